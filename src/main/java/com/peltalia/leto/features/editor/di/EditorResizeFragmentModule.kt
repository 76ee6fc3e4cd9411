/*
 * Wires the resize screen into Dagger by typing the generic FragmentModule base to its fragment,
 * view model and state. The params are taken from the fragment, and the view model is added to a
 * map keyed by its class.
 */
package com.peltalia.leto.features.editor.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeFragment
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeParams
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeState
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [EditorResizeFragmentModule.ViewModelModule::class])
class EditorResizeFragmentModule :
    FragmentModule<EditorResizeFragment, EditorResizeViewModel, EditorResizeState>() {

    /**
     * Requires EditorResizeFragment to be bound in this graph; the value is whatever initParams
     * holds when injection happens.
     */
    @Provides
    fun provideResizerParams(fragment: EditorResizeFragment): EditorResizeParams {
        return fragment.initParams
    }

    @Module
    interface ViewModelModule {
        @Binds
        @IntoMap
        @ViewModelKey(EditorResizeViewModel::class)
        fun bindViewModel(viewModel: EditorResizeViewModel): ViewModel
    }
}
