/*
 * Supplies BackgroundEffectPickerParams to Dagger by having BackgroundEffectPickerFragmentModule
 * derive them from a BackgroundEffectPickerFragment. Each get() pulls the fragment from its
 * provider and hands it to the static provideStickersParams helper. That helper lets component
 * code get the params without holding a factory instance.
 */
package com.peltalia.leto.features.backgrounds.di;

import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerFragment;
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BackgroundEffectPickerFragmentModule_ProvideStickersParamsFactory implements Factory<BackgroundEffectPickerParams> {
  private final BackgroundEffectPickerFragmentModule module;

  private final Provider<BackgroundEffectPickerFragment> fragmentProvider;

  public BackgroundEffectPickerFragmentModule_ProvideStickersParamsFactory(
      BackgroundEffectPickerFragmentModule module,
      Provider<BackgroundEffectPickerFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BackgroundEffectPickerParams get() {
    // The fragment is fetched from its provider on every call, and nothing is cached here, so each
    // call asks the module again.
    return provideStickersParams(module, fragmentProvider.get());
  }

  public static BackgroundEffectPickerFragmentModule_ProvideStickersParamsFactory create(
      BackgroundEffectPickerFragmentModule module,
      Provider<BackgroundEffectPickerFragment> fragmentProvider) {
    return new BackgroundEffectPickerFragmentModule_ProvideStickersParamsFactory(module, fragmentProvider);
  }

  public static BackgroundEffectPickerParams provideStickersParams(
      BackgroundEffectPickerFragmentModule module, BackgroundEffectPickerFragment fragment) {
    // Throws a NullPointerException if the module method returns null, because Dagger forbids a
    // null result from a @Provides method that is not marked nullable.
    return Preconditions.checkNotNullFromProvides(module.provideStickersParams(fragment));
  }
}
