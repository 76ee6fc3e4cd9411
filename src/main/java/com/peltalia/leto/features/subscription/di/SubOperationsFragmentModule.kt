/*
 * Dagger module for the subscription operations screen, whose classes live in the restore package.
 * It extends FragmentModule, typed with that screen's fragment, view model and state, and includes
 * a nested module for the view model binding.
 */
package com.peltalia.leto.features.subscription.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsFragment
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsState
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The includes list brings in the nested binding module; without it the map entry below would be
 * absent.
 */
@Module(includes = [SubOperationsFragmentModule.ViewModelModule::class])
class SubOperationsFragmentModule :
    FragmentModule<SubOperationsFragment, SubOperationsViewModel, SubOperationsState>() {

    @Module
    interface ViewModelModule {
        /**
         * Contributes SubOperationsViewModel to the ViewModel multibinding map, keyed by its
         * class, through a Binds cast instead of a provider.
         */
        @Binds
        @IntoMap
        @ViewModelKey(SubOperationsViewModel::class)
        fun bindViewModel(viewModel: SubOperationsViewModel): ViewModel
    }
}
