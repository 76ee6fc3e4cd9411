/*
 * Dagger module for a single onboarding slide. It supplies FragmentModule with the slide fragment,
 * its view model and EmptyState, since the slide keeps no state of its own, and binds
 * OnboardingSlideViewModel into the ViewModel map under its class key.
 */
package com.peltalia.leto.features.onboarding.di

import androidx.lifecycle.ViewModel

import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.core.presentation.EmptyState
import com.peltalia.leto.features.onboarding.presentation.slide.OnboardingSlideFragment
import com.peltalia.leto.features.onboarding.presentation.slide.OnboardingSlideViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(
    includes = [
        OnboardingSlideFragmentModule.ViewModelModule::class
    ]
)
class OnboardingSlideFragmentModule : FragmentModule<OnboardingSlideFragment, OnboardingSlideViewModel, EmptyState>() {

    @Module
    interface ViewModelModule {

        @Binds
        @IntoMap
        @ViewModelKey(OnboardingSlideViewModel::class)
        fun bindViewModel(viewModel: OnboardingSlideViewModel): ViewModel
    }
}
