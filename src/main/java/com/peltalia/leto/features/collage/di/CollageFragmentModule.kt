/*
 * Dagger module for CollageEditorFragment that reuses the generic FragmentModule wiring with
 * CollageEditorViewModel and CollageEditorState, and includes a nested module that puts the view
 * model into a map keyed by its class.
 */
package com.peltalia.leto.features.collage.di

import androidx.lifecycle.ViewModel

import com.peltalia.leto.features.collage.presentation.CollageEditorFragment
import com.peltalia.leto.features.collage.presentation.canvas.CollageEditorState
import com.peltalia.leto.features.collage.presentation.canvas.CollageEditorViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(
    includes = [
        CollageFragmentModule.ViewModelModule::class,
    ],
)
class CollageFragmentModule : FragmentModule<
    CollageEditorFragment,
    CollageEditorViewModel,
    CollageEditorState
>() {
    @Module
    interface ViewModelModule {
        /**
         * The binding is the same one CollageCanvasFragmentModule declares, so both fragments
         * resolve CollageEditorViewModel through the same map key.
         */
        @Binds
        @IntoMap
        @ViewModelKey(CollageEditorViewModel::class)
        fun bindViewModel(
            viewModel: CollageEditorViewModel,
        ): ViewModel
    }
}
