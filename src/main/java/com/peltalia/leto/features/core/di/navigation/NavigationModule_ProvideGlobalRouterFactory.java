/*
 * Hands out the GlobalRouter made by NavigationModule.provideGlobalRouter; the module is its only
 * input, so it has no other dependencies.
 */
package com.peltalia.leto.features.core.di.navigation;

import com.peltalia.leto.features.core.presentation.navigation.GlobalRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationModule_ProvideGlobalRouterFactory implements Factory<GlobalRouter> {
  private final NavigationModule module;

  public NavigationModule_ProvideGlobalRouterFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public GlobalRouter get() {
    // Calls the module on every get(); whether calls share one router depends on the module or a
    // scope, not on this class.
    return provideGlobalRouter(module);
  }

  public static NavigationModule_ProvideGlobalRouterFactory create(NavigationModule module) {
    return new NavigationModule_ProvideGlobalRouterFactory(module);
  }

  public static GlobalRouter provideGlobalRouter(NavigationModule instance) {
    // Throws if the module returns null rather than injecting a missing router.
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalRouter());
  }
}
