/*
 * Yields the same type as the navigator-holder factory, NavigatorHolder, but obtains it through
 * the module's provideTabsHolder.
 */
package com.peltalia.leto.features.core.di.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigationModule_ProvideTabsHolderFactory implements Factory<NavigatorHolder> {
  private final NavigationModule module;

  public NavigationModule_ProvideTabsHolderFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    // Calls the module on each get(); whether one tabs holder is shared depends on the module or a
    // scope.
    return provideTabsHolder(module);
  }

  public static NavigationModule_ProvideTabsHolderFactory create(NavigationModule module) {
    return new NavigationModule_ProvideTabsHolderFactory(module);
  }

  public static NavigatorHolder provideTabsHolder(NavigationModule instance) {
    // Throws if provideTabsHolder returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTabsHolder());
  }
}
