/*
 * Exposes NavigationModule.provideFullscreenNavigatorHolder as a factory for
 * NavigatorHolder<FullscreenNavigator>. It keeps the module instance and a provider of
 * FullscreenRouterImpl; get resolves the router implementation and passes it to the module method,
 * so the holder is derived from the same implementation type that the fullscreen router binding
 * also consumes.
 */
package com.yandex.pay.token.di.activity;

import com.yandex.pay.core.navigation.NavigatorHolder;
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigator;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideFullscreenNavigatorHolderFactory implements Factory<NavigatorHolder<FullscreenNavigator>> {
  private final NavigationModule module;

  private final Provider<FullscreenRouterImpl> implProvider;

  public NavigationModule_ProvideFullscreenNavigatorHolderFactory(NavigationModule module,
      Provider<FullscreenRouterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NavigatorHolder<FullscreenNavigator> get() {
    return provideFullscreenNavigatorHolder(module, implProvider.get());
  }

  public static NavigationModule_ProvideFullscreenNavigatorHolderFactory create(
      NavigationModule module, Provider<FullscreenRouterImpl> implProvider) {
    return new NavigationModule_ProvideFullscreenNavigatorHolderFactory(module, implProvider);
  }

  public static NavigatorHolder<FullscreenNavigator> provideFullscreenNavigatorHolder(
      NavigationModule instance, FullscreenRouterImpl impl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null holder never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideFullscreenNavigatorHolder(impl));
  }
}
