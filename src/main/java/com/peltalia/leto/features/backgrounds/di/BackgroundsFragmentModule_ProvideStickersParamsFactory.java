/*
 * Supplies BackgroundScreenParams by passing a BackgroundsFragment to
 * BackgroundsFragmentModule.provideStickersParams. get() resolves the fragment and routes it
 * through the static helper, which component code can also call directly. Any BackgroundsViewModel
 * built with these params depends on this module returning a non-null value.
 */
package com.peltalia.leto.features.backgrounds.di;

import com.peltalia.leto.features.backgrounds.presentation.BackgroundsFragment;
import com.peltalia.leto.features.backgrounds.presentation.models.BackgroundScreenParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BackgroundsFragmentModule_ProvideStickersParamsFactory implements Factory<BackgroundScreenParams> {
  private final BackgroundsFragmentModule module;

  private final Provider<BackgroundsFragment> fragmentProvider;

  public BackgroundsFragmentModule_ProvideStickersParamsFactory(
      BackgroundsFragmentModule module, Provider<BackgroundsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BackgroundScreenParams get() {
    // The fragment provider is read anew on each call, so the params always come from the fragment
    // the provider currently returns.
    return provideStickersParams(module, fragmentProvider.get());
  }

  public static BackgroundsFragmentModule_ProvideStickersParamsFactory create(
      BackgroundsFragmentModule module, Provider<BackgroundsFragment> fragmentProvider) {
    return new BackgroundsFragmentModule_ProvideStickersParamsFactory(module, fragmentProvider);
  }

  public static BackgroundScreenParams provideStickersParams(BackgroundsFragmentModule module,
      BackgroundsFragment fragment) {
    // A null from the module fails here at once rather than surfacing later inside the view model.
    return Preconditions.checkNotNullFromProvides(module.provideStickersParams(fragment));
  }
}
