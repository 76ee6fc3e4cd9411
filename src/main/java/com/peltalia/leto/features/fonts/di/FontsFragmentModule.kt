/*
 * Registers the fonts screen with Dagger through FragmentModule, typed with its fragment, view
 * model and state.
 */
package com.peltalia.leto.features.fonts.di

import androidx.lifecycle.ViewModel

import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.fonts.presentation.FontsFragment
import com.peltalia.leto.features.fonts.presentation.FontsState
import com.peltalia.leto.features.fonts.presentation.FontsViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(includes = [FontsFragmentModule.ViewModelModule::class])
class FontsFragmentModule : FragmentModule<FontsFragment, FontsViewModel, FontsState>() {
    @Module
    interface ViewModelModule {
        /**
         * Puts FontsViewModel into the multibound ViewModel map under its own class key, so a
         * lookup by that class returns it.
         */
        @Binds
        @IntoMap
        @ViewModelKey(FontsViewModel::class)
        fun bindViewModel(viewModel: FontsViewModel): ViewModel
    }
}
