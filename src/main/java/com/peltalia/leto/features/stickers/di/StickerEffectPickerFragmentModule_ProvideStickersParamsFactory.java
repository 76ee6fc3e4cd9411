/*
 * Supplies StickerEffectPickerScreenParams by delegating to
 * StickerEffectPickerFragmentModule.provideStickersParams. On each get(), the fragment is resolved
 * from its provider and passed, with the module instance stored at construction, to the static
 * provideStickersParams.
 */
package com.peltalia.leto.features.stickers.di;

import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerFragment;
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerScreenParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StickerEffectPickerFragmentModule_ProvideStickersParamsFactory implements Factory<StickerEffectPickerScreenParams> {
  private final StickerEffectPickerFragmentModule module;

  private final Provider<StickerEffectPickerFragment> fragmentProvider;

  public StickerEffectPickerFragmentModule_ProvideStickersParamsFactory(
      StickerEffectPickerFragmentModule module,
      Provider<StickerEffectPickerFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public StickerEffectPickerScreenParams get() {
    // The module is fixed for the factory's lifetime, but the fragment is fetched on every call,
    // so the params follow whatever fragment the provider currently returns.
    return provideStickersParams(module, fragmentProvider.get());
  }

  public static StickerEffectPickerFragmentModule_ProvideStickersParamsFactory create(
      StickerEffectPickerFragmentModule module,
      Provider<StickerEffectPickerFragment> fragmentProvider) {
    return new StickerEffectPickerFragmentModule_ProvideStickersParamsFactory(module, fragmentProvider);
  }

  public static StickerEffectPickerScreenParams provideStickersParams(
      StickerEffectPickerFragmentModule instance, StickerEffectPickerFragment fragment) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module method returns
    // null, so a null never reaches the view model. Any non-null result is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideStickersParams(fragment));
  }
}
