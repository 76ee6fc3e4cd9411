/*
 * Gives the stickers screen its Dagger bindings, in the same shape as the effect picker module.
 * The fragment's initParams become StickersScreenParams, and StickerViewModel is added to the
 * ViewModel map through the included nested module.
 */
package com.peltalia.leto.features.stickers.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.stickers.presentation.StickerViewModel
import com.peltalia.leto.features.stickers.presentation.StickersFragment
import com.peltalia.leto.features.stickers.presentation.StickersState
import com.peltalia.leto.features.stickers.presentation.model.StickersScreenParams
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [StickersFragmentModule.ViewModelModule::class])
class StickersFragmentModule :
    FragmentModule<StickersFragment, StickerViewModel, StickersState>() {

    /**
     * The params are read from the injected StickersFragment instance, not built here.
     */
    @Provides
    fun provideStickersParams(fragment: StickersFragment): StickersScreenParams =
        fragment.initParams

    @Module
    interface ViewModelModule {

        /**
         * The entry is keyed by StickerViewModel::class, and Dagger rejects a second binding with
         * the same key in one map.
         */
        @Binds
        @IntoMap
        @ViewModelKey(StickerViewModel::class)
        fun bindViewModel(viewModel: StickerViewModel): ViewModel
    }
}
