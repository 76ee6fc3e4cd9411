/*
 * Wires the tabs screen into Dagger: it reuses the shared fragment module setup for TabsFragment
 * and TabsState, exposes the fragment's start parameters for injection, and adds TabsViewModel to
 * the ViewModel map under its own class key.
 */
package com.peltalia.leto.features.tabs.di

import androidx.lifecycle.ViewModel

import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.tabs.presentation.TabsFragment
import com.peltalia.leto.features.tabs.presentation.TabsState
import com.peltalia.leto.features.tabs.presentation.TabsViewModel
import com.peltalia.leto.features.tabs.presentation.model.TabScreenParams

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [TabsFragmentModule.ViewModelModule::class])
class TabsFragmentModule : FragmentModule<TabsFragment, TabsViewModel, TabsState>() {

    /**
     * Reading initParams here runs the argument delegate, so this throws if the fragment was built
     * without params.
     */
    @Provides
    fun provideTabScreenParams(fragment: TabsFragment) = fragment.initParams

    @Module
    interface ViewModelModule {
        @Binds
        @IntoMap
        @ViewModelKey(TabsViewModel::class)
        fun bindViewModel(viewModel: TabsViewModel): ViewModel
    }
}
