/*
 * Builds the ViewModelProvider.Factory for the error fragment. It gets the error component scoped
 * to the fragment, takes its view model factory, and wraps that in a saved-state factory through
 * ErrorViewModelCreator.
 */
package com.yandex.pay.base.presentation.features.error

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.base.presentation.features.error.di.ErrorComponent

internal class ErrorViewModelFactoryProvider(private val fragment: Fragment) :
    (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        // ErrorComponentProvider is passed as the builder and called to create the component.
        val component: ErrorComponent = scopedComponent(
            fragment,
            ErrorComponentProvider(fragment)
        ).value
        val errorViewModelFactory: IViewModelFactory = component.errorViewModelFactory

        // fragment.arguments may be null when the fragment was created without arguments.
        return ViewModelSavedStateFactory(
            fragment,
            fragment.arguments,
            ErrorViewModelCreator(errorViewModelFactory)
        )
    }
}
