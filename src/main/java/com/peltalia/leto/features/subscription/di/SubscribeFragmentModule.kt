/*
 * Dagger module for the main subscribe screen. It subclasses FragmentModule, typed with
 * SubscribeFragment, its view model and state, and includes a nested module that binds the view
 * model.
 */
package com.peltalia.leto.features.subscription.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.subscription.presentation.SubscribeFragment
import com.peltalia.leto.features.subscription.presentation.SubscribeState
import com.peltalia.leto.features.subscription.presentation.SubscribeViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The nested module is only installed because it is listed here.
 */
@Module(includes = [SubscribeFragmentModule.ViewModelModule::class])
class SubscribeFragmentModule :
    FragmentModule<SubscribeFragment, SubscribeViewModel, SubscribeState>() {

    @Module
    interface ViewModelModule {
        /**
         * Puts SubscribeViewModel into the multibound ViewModel map, keyed by its class.
         */
        @Binds
        @IntoMap
        @ViewModelKey(SubscribeViewModel::class)
        fun bindViewModel(viewModel: SubscribeViewModel): ViewModel
    }
}
