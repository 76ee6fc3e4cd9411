/*
 * Dagger module for the cloud auth screen. It subclasses FragmentModule, typed with the auth
 * fragment, view model and state, and includes a nested module that contributes the view model.
 */
package com.peltalia.leto.features.subscription.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.subscription.presentation.auth.CloudAuthFragment
import com.peltalia.leto.features.subscription.presentation.auth.CloudAuthState
import com.peltalia.leto.features.subscription.presentation.auth.CloudAuthViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Listing the nested module here is what installs its binding along with this one.
 */
@Module(includes = [CloudAuthFragmentModule.ViewModelModule::class])
class CloudAuthFragmentModule : FragmentModule<CloudAuthFragment, CloudAuthViewModel, CloudAuthState>() {

    @Module
    interface ViewModelModule {
        @Binds
        @IntoMap
        @ViewModelKey(CloudAuthViewModel::class)
        fun bindViewModel(viewModel: CloudAuthViewModel): ViewModel
    }
}
