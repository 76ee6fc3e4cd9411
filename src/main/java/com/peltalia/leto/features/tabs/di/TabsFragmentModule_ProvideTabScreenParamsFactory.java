/*
 * Supplies TabScreenParams by delegating to TabsFragmentModule.provideTabScreenParams, passing it
 * the fragment taken from fragmentProvider. get() resolves the fragment on each call. The static
 * provideTabScreenParams applies Dagger's null check to whatever the module returns.
 */
package com.peltalia.leto.features.tabs.di;

import com.peltalia.leto.features.tabs.presentation.TabsFragment;
import com.peltalia.leto.features.tabs.presentation.model.TabScreenParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TabsFragmentModule_ProvideTabScreenParamsFactory implements Factory<TabScreenParams> {
  private final TabsFragmentModule module;

  private final Provider<TabsFragment> fragmentProvider;

  public TabsFragmentModule_ProvideTabScreenParamsFactory(TabsFragmentModule module,
      Provider<TabsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public TabScreenParams get() {
    return provideTabScreenParams(module, fragmentProvider.get());
  }

  public static TabsFragmentModule_ProvideTabScreenParamsFactory create(TabsFragmentModule module,
      Provider<TabsFragment> fragmentProvider) {
    return new TabsFragmentModule_ProvideTabScreenParamsFactory(module, fragmentProvider);
  }

  public static TabScreenParams provideTabScreenParams(TabsFragmentModule instance,
      TabsFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null TabScreenParams never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideTabScreenParams(fragment));
  }
}
