/*
 * Dagger module for the CutBack fragment. It pulls the screen's parameters out of the fragment
 * that is being injected. Through the nested ViewModelModule, it also registers CutBackViewModel
 * in the ViewModel map that is keyed by class.
 */
package com.peltalia.leto.features.cutback.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.cutback.presentation.CutBackFragment
import com.peltalia.leto.features.cutback.presentation.CutBackScreenParams
import com.peltalia.leto.features.cutback.presentation.CutBackState
import com.peltalia.leto.features.cutback.presentation.CutBackViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(
    includes = [
        CutBackFragmentModule.ViewModelModule::class
    ]
)
class CutBackFragmentModule :
    FragmentModule<CutBackFragment, CutBackViewModel, CutBackState>() {

    /**
     * Gives CutBackScreenParams to anything that is built in this fragment's graph. The value is
     * read straight from the fragment's initParams, so it has to be set before injection runs.
     */
    @Provides
    fun provideCutBackScreenParams(fragment: CutBackFragment): CutBackScreenParams =
        fragment.initParams

    @Module
    interface ViewModelModule {
        @Binds
        @IntoMap
        @ViewModelKey(CutBackViewModel::class)
        fun bindViewModel(viewModel: CutBackViewModel): ViewModel
    }
}
