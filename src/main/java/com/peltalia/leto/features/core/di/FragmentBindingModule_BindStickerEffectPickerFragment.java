/*
 * Sets up the injector for StickerEffectPickerFragment. dagger.android finds the subcomponent
 * factory under the fragment's class in the multibound map. It creates a subcomponent with
 * StickerEffectPickerFragmentModule for the given instance and injects its members.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.stickers.di.StickerEffectPickerFragmentModule;
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers StickerEffectPickerFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindStickerEffectPickerFragment.StickerEffectPickerFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindStickerEffectPickerFragment {

  private FragmentBindingModule_BindStickerEffectPickerFragment() {}

  @Binds
  @ClassKey(StickerEffectPickerFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StickerEffectPickerFragmentSubcomponent.Factory builder);

  /**
   * Created anew for each injected fragment instance.
   */
  @Subcomponent(modules = StickerEffectPickerFragmentModule.class)
  public interface StickerEffectPickerFragmentSubcomponent extends AndroidInjector<StickerEffectPickerFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StickerEffectPickerFragment> {}
  }
}
