/*
 * Supplies Dagger bindings for the splash fragment, reusing the generic FragmentModule setup and
 * adding SplashViewModel to the ViewModel multibinding map under its class key, so a map-based
 * factory can create it.
 */
package com.peltalia.leto.features.splash.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.splash.presentation.SplashFragment
import com.peltalia.leto.features.splash.presentation.SplashState
import com.peltalia.leto.features.splash.presentation.SplashViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(includes = [SplashFragmentModule.ViewModelModule::class])
class SplashFragmentModule :
    FragmentModule<SplashFragment, SplashViewModel, SplashState>() {

    @Module
    interface ViewModelModule {
        @Binds
        @IntoMap
        @ViewModelKey(SplashViewModel::class)
        fun bindViewModel(vm: SplashViewModel): ViewModel
    }
}
