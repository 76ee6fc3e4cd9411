/*
 * Wires the sticker effect picker screen into Dagger. The outer module exposes the fragment's
 * initParams as StickerEffectPickerScreenParams. The nested ViewModelModule, pulled in through
 * includes, adds StickerEffectPickerViewModel to the ViewModel map under its class key.
 */
package com.peltalia.leto.features.stickers.di

import androidx.lifecycle.ViewModel
import com.peltalia.leto.features.core.di.FragmentModule
import com.peltalia.leto.features.core.di.ViewModelKey
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerFragment
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerScreenParams
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerState
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [StickerEffectPickerFragmentModule.ViewModelModule::class])
class StickerEffectPickerFragmentModule :
    FragmentModule<StickerEffectPickerFragment, StickerEffectPickerViewModel, StickerEffectPickerState>() {

    /**
     * The params come straight from the fragment instance the graph was given, so they are
     * whatever its initParams returns at injection time.
     */
    @Provides
    fun provideStickersParams(fragment: StickerEffectPickerFragment): StickerEffectPickerScreenParams =
        fragment.initParams

    @Module
    interface ViewModelModule {

        /**
         * The concrete view model comes from its own binding and is only upcast to ViewModel for
         * this map entry.
         */
        @Binds
        @IntoMap
        @ViewModelKey(StickerEffectPickerViewModel::class)
        fun bindViewModel(viewModel: StickerEffectPickerViewModel): ViewModel
    }
}
