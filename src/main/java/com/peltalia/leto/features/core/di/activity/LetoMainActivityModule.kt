/*
 * Dagger module for LetoMainActivity. It reuses the generic ActivityWithArgsModule wiring and
 * includes a nested module that adds ActivityViewModel to the ViewModel map.
 */
package com.peltalia.leto.features.core.di.activity

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.ActivityWithArgsModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.core.presentation.activity.ActivityViewModel
import com.peltalia.leto.features.main.LetoMainActivity
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(includes = [LetoMainActivityModule.ViewModelModule::class])
class LetoMainActivityModule : ActivityWithArgsModule<LetoMainActivity, ActivityViewModel, ActivityState, LetoMainActivity.Args>() {

    @Module
    interface ViewModelModule {
        /**
         * Contributes ActivityViewModel to the multibound map of ViewModel under its class key.
         * The ActivityViewModel instance must itself be injectable for Dagger to satisfy this
         * binding.
         */
        @Binds
        @IntoMap
        @ViewModelKey(ActivityViewModel::class)
        fun bindViewModel(viewModel: ActivityViewModel): ViewModel
    }

}
