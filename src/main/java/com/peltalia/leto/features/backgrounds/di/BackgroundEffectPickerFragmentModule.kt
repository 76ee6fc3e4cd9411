/*
 * Dagger module for the background effect picker screen. It hands the fragment's init params to
 * the graph and, through an included nested interface, adds the screen's ViewModel to a ViewModel
 * map multibinding.
 */
package com.peltalia.leto.features.backgrounds.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerFragment
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerParams
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerState
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

/**
 * The generic base receives the fragment, ViewModel and state types, and the includes list brings
 * in the abstract ViewModel binding.
 */
@Module(includes = [BackgroundEffectPickerFragmentModule.ViewModelModule::class])
class BackgroundEffectPickerFragmentModule :
    FragmentModule<BackgroundEffectPickerFragment, BackgroundEffectPickerViewModel, BackgroundEffectPickerState>() {

    /**
     * Reads fragment.initParams whenever Dagger resolves BackgroundEffectPickerParams, so the
     * value comes from the fragment instance bound in this graph.
     */
    @Provides
    fun provideStickersParams(fragment: BackgroundEffectPickerFragment): BackgroundEffectPickerParams =
        fragment.initParams

    @dagger.Module
    interface ViewModelModule {

        @Binds
        @IntoMap
        @ViewModelKey(BackgroundEffectPickerViewModel::class)
        fun bindViewModel(viewModel: BackgroundEffectPickerViewModel): ViewModel
    }
}
