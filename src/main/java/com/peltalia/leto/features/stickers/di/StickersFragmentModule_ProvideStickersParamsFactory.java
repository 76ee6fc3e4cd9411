/*
 * Supplies StickersScreenParams by passing the StickersFragment from its provider to
 * StickersFragmentModule.provideStickersParams. The module instance is fixed at construction,
 * while the fragment is resolved again on each get().
 */
package com.peltalia.leto.features.stickers.di;

import com.peltalia.leto.features.stickers.presentation.StickersFragment;
import com.peltalia.leto.features.stickers.presentation.model.StickersScreenParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StickersFragmentModule_ProvideStickersParamsFactory implements Factory<StickersScreenParams> {
  private final StickersFragmentModule module;

  private final Provider<StickersFragment> fragmentProvider;

  public StickersFragmentModule_ProvideStickersParamsFactory(StickersFragmentModule module,
      Provider<StickersFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public StickersScreenParams get() {
    return provideStickersParams(module, fragmentProvider.get());
  }

  public static StickersFragmentModule_ProvideStickersParamsFactory create(
      StickersFragmentModule module, Provider<StickersFragment> fragmentProvider) {
    return new StickersFragmentModule_ProvideStickersParamsFactory(module, fragmentProvider);
  }

  public static StickersScreenParams provideStickersParams(StickersFragmentModule instance,
      StickersFragment fragment) {
    // A null from the module method throws a NullPointerException here rather than being handed on
    // to StickerViewModel_Factory. Any non-null value passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideStickersParams(fragment));
  }
}
