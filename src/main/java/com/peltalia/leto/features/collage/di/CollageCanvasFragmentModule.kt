/*
 * Dagger module for CollageCanvasFragment that reuses the generic FragmentModule wiring with
 * CollageEditorViewModel and CollageEditorState, and includes a nested module that puts the view
 * model into a map keyed by its class.
 */
package com.peltalia.leto.features.collage.di

import androidx.lifecycle.ViewModel

import com.peltalia.leto.features.collage.presentation.CollageCanvasFragment
import com.peltalia.leto.features.collage.presentation.canvas.CollageEditorState
import com.peltalia.leto.features.collage.presentation.canvas.CollageEditorViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(
    includes = [
        CollageCanvasFragmentModule.ViewModelModule::class,
    ],
)
class CollageCanvasFragmentModule : FragmentModule<
    CollageCanvasFragment,
    CollageEditorViewModel,
    CollageEditorState
>() {
    @Module
    interface ViewModelModule {
        /**
         * Dagger constructs CollageEditorViewModel itself and enters it into the multibound
         * ViewModel map under the CollageEditorViewModel key.
         */
        @Binds
        @IntoMap
        @ViewModelKey(CollageEditorViewModel::class)
        fun bindViewModel(
            viewModel: CollageEditorViewModel,
        ): ViewModel
    }
}
