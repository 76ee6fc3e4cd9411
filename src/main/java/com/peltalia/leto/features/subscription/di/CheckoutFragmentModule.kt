/*
 * Dagger module for the checkout screen. It extends FragmentModule, typed with the checkout
 * fragment, view model and state, and pulls in a nested module that registers the view model.
 */
package com.peltalia.leto.features.subscription.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutFragment
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutState
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Without the includes entry, the nested interface module and its binding would not be installed.
 */
@Module(includes = [CheckoutFragmentModule.ViewModelModule::class])
class CheckoutFragmentModule : FragmentModule<CheckoutFragment, CheckoutViewModel, CheckoutState>() {

    @Module
    interface ViewModelModule {
        /**
         * Adds CheckoutViewModel to a multibound Map of ViewModel entries under its class key,
         * with no provider method.
         */
        @Binds
        @IntoMap
        @ViewModelKey(CheckoutViewModel::class)
        fun bindViewModel(viewModel: CheckoutViewModel): ViewModel
    }
}
