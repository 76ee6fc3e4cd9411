/*
 * Wires the backgrounds screen into Dagger like the effect picker. The BackgroundsFragment's init
 * params become injectable BackgroundScreenParams, and BackgroundsViewModel is added to the
 * ViewModel map under its own class key.
 */
package com.peltalia.leto.features.backgrounds.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.backgrounds.presentation.BackgroundsFragment
import com.peltalia.leto.features.backgrounds.presentation.BackgroundsState
import com.peltalia.leto.features.backgrounds.presentation.BackgroundsViewModel
import com.peltalia.leto.features.backgrounds.presentation.models.BackgroundScreenParams
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [BackgroundsFragmentModule.ViewModelModule::class])
class BackgroundsFragmentModule :
    FragmentModule<BackgroundsFragment, BackgroundsViewModel, BackgroundsState>() {

    @Provides
    fun provideStickersParams(fragment: BackgroundsFragment): BackgroundScreenParams =
        fragment.initParams

    @dagger.Module
    interface ViewModelModule {

        @Binds
        @IntoMap
        @ViewModelKey(BackgroundsViewModel::class)
        fun bindViewModel(viewModel: BackgroundsViewModel): ViewModel
    }
}
