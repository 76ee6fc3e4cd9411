/*
 * Adapts an IViewModelFactory into a function from SavedStateHandle to ViewModel by choosing the
 * matching create call.
 */
package com.yandex.pay.base.presentation.features.error

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory

internal class ErrorViewModelCreator(private val factory: IViewModelFactory) :
    (SavedStateHandle) -> ViewModel {
    override fun invoke(savedStateHandle: SavedStateHandle): ViewModel {
        // A `when` used as an expression must cover every case, so these two branches must be all
        // the IViewModelFactory subtypes.
        return when(factory) {
            is IViewModelFactory.IEmptyArgsViewModelFactory -> factory.create()
            is IViewModelFactory.ISavedStateHandleViewModelFactory -> factory.create(savedStateHandle)
        }
    }
}
