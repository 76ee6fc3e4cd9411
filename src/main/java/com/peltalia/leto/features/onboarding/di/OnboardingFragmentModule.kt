/*
 * Dagger module for the onboarding screen. It supplies the shared FragmentModule with the
 * onboarding fragment, view model and state types, and includes a nested module that puts
 * OnboardingViewModel into the ViewModel map under its own class key.
 */
package com.peltalia.leto.features.onboarding.di

import androidx.lifecycle.ViewModel

import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.onboarding.presentation.OnboardingFragment
import com.peltalia.leto.features.onboarding.presentation.OnboardingState
import com.peltalia.leto.features.onboarding.presentation.OnboardingViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(
    includes = [
        OnboardingFragmentModule.ViewModelModule::class
    ]
)
class OnboardingFragmentModule : FragmentModule<OnboardingFragment, OnboardingViewModel, OnboardingState>() {

    @Module
    interface ViewModelModule {

        @Binds
        @IntoMap
        @ViewModelKey(OnboardingViewModel::class)
        fun bindViewModel(viewModel: OnboardingViewModel): ViewModel
    }
}
