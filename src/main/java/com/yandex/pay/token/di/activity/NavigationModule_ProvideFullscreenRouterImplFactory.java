/*
 * Creates the FullscreenRouterImpl through NavigationModule.provideFullscreenRouterImpl, feeding
 * it CoroutineScopes and a map from FeaturesGraph subclasses to FeaturesGraph instances. The
 * fullscreen router and navigator-holder factories each take a provider of FullscreenRouterImpl,
 * the type this factory supplies. Both inputs are resolved from providers on every get call, and
 * the module method decides how they are combined.
 */
package com.yandex.pay.token.di.activity;

import com.yandex.pay.core.navigation.FeaturesGraph;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouterImpl;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class NavigationModule_ProvideFullscreenRouterImplFactory implements Factory<FullscreenRouterImpl> {
  private final NavigationModule module;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  /**
   * Keyed by the class of each graph; the map from this provider is passed to the module method as
   * its destination argument without change.
   */
  private final Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationProvider;

  public NavigationModule_ProvideFullscreenRouterImplFactory(NavigationModule module,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationProvider) {
    this.module = module;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.destinationProvider = destinationProvider;
  }

  @Override
  public FullscreenRouterImpl get() {
    return provideFullscreenRouterImpl(module, coroutineScopesProvider.get(), destinationProvider.get());
  }

  public static NavigationModule_ProvideFullscreenRouterImplFactory create(NavigationModule module,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> destinationProvider) {
    return new NavigationModule_ProvideFullscreenRouterImplFactory(module, coroutineScopesProvider, destinationProvider);
  }

  public static FullscreenRouterImpl provideFullscreenRouterImpl(NavigationModule instance,
      CoroutineScopes coroutineScopes,
      Map<Class<? extends FeaturesGraph>, FeaturesGraph> destination) {
    return Preconditions.checkNotNullFromProvides(instance.provideFullscreenRouterImpl(coroutineScopes, destination));
  }
}
