/*
 * Wires the update screen into Dagger. The outer module reuses FragmentModule for the fragment,
 * view model and state types. It also includes the inner interface, which adds UpdateViewModel to
 * the ViewModel map under its own class key.
 */
package com.peltalia.leto.features.update.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.update.presentation.UpdateFragment
import com.peltalia.leto.features.update.presentation.UpdateState
import com.peltalia.leto.features.update.presentation.UpdateViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(includes = [UpdateFragmentModule.ViewModelModule::class])
class UpdateFragmentModule :
    FragmentModule<UpdateFragment, UpdateViewModel, UpdateState>() {

    @Module
    interface ViewModelModule {
        /**
         * With Binds, Dagger builds UpdateViewModel through its Inject constructor, so no provider
         * method is needed.
         */
        @Binds
        @IntoMap
        @ViewModelKey(UpdateViewModel::class)
        fun bindViewModel(viewModel: UpdateViewModel): ViewModel
    }
}
