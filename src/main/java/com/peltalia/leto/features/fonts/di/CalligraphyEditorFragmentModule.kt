/*
 * Registers the calligraphy editor with Dagger by extending FragmentModule with its fragment, view
 * model and state types. The nested module binds CalligraphyEditorViewModel into the ViewModel map
 * under its class key. The provider hands out the fragment's initParams wherever
 * CalligraphyEditorParams is injected.
 */
package com.peltalia.leto.features.fonts.di

import androidx.lifecycle.ViewModel

import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorFragment
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorParams
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorState
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [CalligraphyEditorFragmentModule.ViewModelModule::class])
class CalligraphyEditorFragmentModule :
    FragmentModule<CalligraphyEditorFragment, CalligraphyEditorViewModel, CalligraphyEditorState>() {

    @Module
    interface ViewModelModule {

        @Binds
        @IntoMap
        @ViewModelKey(CalligraphyEditorViewModel::class)
        fun bindViewModel(viewModel: CalligraphyEditorViewModel): ViewModel
    }

    /**
     * The params are read from the fragment each time they are requested, so they match whatever
     * initParams holds at injection.
     */
    @Provides
    fun provideStickersParams(fragment: CalligraphyEditorFragment): CalligraphyEditorParams =
        fragment.initParams
}
