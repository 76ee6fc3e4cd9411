/*
 * Wires the editor screen into Dagger: the generic FragmentModule base is typed to the editor
 * fragment, view model and state, the params are read from the fragment, and the view model joins
 * a map keyed by its class.
 */
package com.peltalia.leto.features.editor.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.editor.presentation.EditorFragment
import com.peltalia.leto.features.editor.presentation.EditorParams
import com.peltalia.leto.features.editor.presentation.EditorState
import com.peltalia.leto.features.editor.presentation.EditorViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [EditorFragmentModule.ViewModelModule::class])
class EditorFragmentModule :
    FragmentModule<EditorFragment, EditorViewModel, EditorState>() {

    /**
     * This is unscoped, so each injection of EditorParams reads initParams from the fragment
     * again.
     */
    @Provides
    fun provideEditorParams(fragment: EditorFragment): EditorParams {
        return fragment.initParams
    }

    @Module
    interface ViewModelModule {
        @Binds
        @IntoMap
        @ViewModelKey(EditorViewModel::class)
        fun bindViewModel(viewModel: EditorViewModel): ViewModel
    }
}
