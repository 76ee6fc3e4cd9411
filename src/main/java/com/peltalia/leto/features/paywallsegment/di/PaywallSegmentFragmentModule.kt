/*
 * Registers the paywall segment view model in Dagger's ViewModel map and ties the fragment, view
 * model and state types to the shared fragment module base.
 */
package com.peltalia.leto.features.paywallsegment.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentFragment
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentState
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(
    includes = [PaywallSegmentFragmentModule.ViewModelModule::class]
)
class PaywallSegmentFragmentModule : FragmentModule<
    PaywallSegmentFragment,
    PaywallSegmentViewModel,
    PaywallSegmentState
    >() {

    @Module
    interface ViewModelModule {
        /**
         * Adds the view model to the map under its class key; a duplicate key in one graph is a
         * Dagger error.
         */
        @Binds
        @IntoMap
        @ViewModelKey(PaywallSegmentViewModel::class)
        fun bindViewModel(viewModel: PaywallSegmentViewModel): ViewModel
    }
}
