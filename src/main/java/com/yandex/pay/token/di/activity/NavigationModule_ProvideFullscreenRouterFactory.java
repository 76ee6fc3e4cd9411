/*
 * Publishes a FullscreenRouterImpl as the FullscreenRouter interface by delegating to
 * NavigationModule.provideFullscreenRouter. get first pulls the implementation from its provider,
 * then lets the module method map it to the interface; whether callers share one implementation
 * instance depends on what that provider returns.
 */
package com.yandex.pay.token.di.activity;

import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideFullscreenRouterFactory implements Factory<FullscreenRouter> {
  private final NavigationModule module;

  private final Provider<FullscreenRouterImpl> implProvider;

  public NavigationModule_ProvideFullscreenRouterFactory(NavigationModule module,
      Provider<FullscreenRouterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public FullscreenRouter get() {
    return provideFullscreenRouter(module, implProvider.get());
  }

  public static NavigationModule_ProvideFullscreenRouterFactory create(NavigationModule module,
      Provider<FullscreenRouterImpl> implProvider) {
    return new NavigationModule_ProvideFullscreenRouterFactory(module, implProvider);
  }

  public static FullscreenRouter provideFullscreenRouter(NavigationModule instance,
      FullscreenRouterImpl impl) {
    // A null result from the module method fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFullscreenRouter(impl));
  }
}
