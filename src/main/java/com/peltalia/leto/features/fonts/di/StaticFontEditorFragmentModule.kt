/*
 * Registers the static font editor with Dagger by extending FragmentModule with its fragment, view
 * model and state types. The nested module binds StaticFontEditorViewModel into the ViewModel map
 * under its class key. The provider supplies the fragment's initParams as StaticFontEditorParams.
 */
package com.peltalia.leto.features.fonts.di

import androidx.lifecycle.ViewModel

import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorFragment
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorParams
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorState
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [StaticFontEditorFragmentModule.ViewModelModule::class])
class StaticFontEditorFragmentModule :
    FragmentModule<StaticFontEditorFragment, StaticFontEditorViewModel, StaticFontEditorState>() {

    @Module
    interface ViewModelModule {

        @Binds
        @IntoMap
        @ViewModelKey(StaticFontEditorViewModel::class)
        fun bindViewModel(viewModel: StaticFontEditorViewModel): ViewModel
    }

    /**
     * Reads initParams from the fragment when the params are requested, so the fragment must hold
     * them before injection.
     */
    @Provides
    fun provideStickersParams(fragment: StaticFontEditorFragment): StaticFontEditorParams =
        fragment.initParams
}
