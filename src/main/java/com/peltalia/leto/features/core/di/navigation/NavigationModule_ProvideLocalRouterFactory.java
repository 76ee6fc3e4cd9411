/*
 * Hands out the LocalRouter made by NavigationModule.provideLocalRouter, with the module as its
 * only input.
 */
package com.peltalia.leto.features.core.di.navigation;

import com.peltalia.leto.features.core.presentation.navigation.LocalRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationModule_ProvideLocalRouterFactory implements Factory<LocalRouter> {
  private final NavigationModule module;

  public NavigationModule_ProvideLocalRouterFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public LocalRouter get() {
    // Goes to the module on each call; this class keeps no instance, so any sharing depends on the
    // module or a scope.
    return provideLocalRouter(module);
  }

  public static NavigationModule_ProvideLocalRouterFactory create(NavigationModule module) {
    return new NavigationModule_ProvideLocalRouterFactory(module);
  }

  public static LocalRouter provideLocalRouter(NavigationModule instance) {
    // A null LocalRouter from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalRouter());
  }
}
