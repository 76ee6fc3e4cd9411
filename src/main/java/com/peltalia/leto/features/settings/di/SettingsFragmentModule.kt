/*
 * Connects the settings screen to Dagger. The class extends the shared fragment module, typed by
 * fragment, view model and state. Its nested module adds SettingsViewModel to the multibound
 * ViewModel map, keyed by its class.
 */
package com.peltalia.leto.features.settings.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.settings.presentation.SettingsFragment
import com.peltalia.leto.features.settings.presentation.SettingsState
import com.peltalia.leto.features.settings.presentation.SettingsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(includes = [SettingsFragmentModule.ViewModelModule::class])
class SettingsFragmentModule : FragmentModule<SettingsFragment, SettingsViewModel, SettingsState>() {
    @Module
    interface ViewModelModule {
        @Binds
        @IntoMap
        @ViewModelKey(SettingsViewModel::class)
        fun bindViewModel(viewModel: SettingsViewModel): ViewModel
    }
}
