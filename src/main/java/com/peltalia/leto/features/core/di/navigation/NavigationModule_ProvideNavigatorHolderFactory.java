/*
 * Hands out the NavigatorHolder returned by NavigationModule.provideNavigatorHolder, with the
 * module as its only input.
 */
package com.peltalia.leto.features.core.di.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigationModule_ProvideNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final NavigationModule module;

  public NavigationModule_ProvideNavigatorHolderFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    // Asks the module again on each call; nothing here holds the NavigatorHolder between calls.
    return provideNavigatorHolder(module);
  }

  public static NavigationModule_ProvideNavigatorHolderFactory create(NavigationModule module) {
    return new NavigationModule_ProvideNavigatorHolderFactory(module);
  }

  public static NavigatorHolder provideNavigatorHolder(NavigationModule instance) {
    // A null NavigatorHolder from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigatorHolder());
  }
}
