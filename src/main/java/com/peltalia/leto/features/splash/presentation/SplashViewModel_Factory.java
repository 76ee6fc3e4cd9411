/*
 * Builds SplashViewModel instances from three providers: the router, the app settings and the
 * subscription interactor. The constructor only stores the providers; get() resolves all three at
 * call time and passes them to the static newInstance, which calls the SplashViewModel
 * constructor.
 */
package com.peltalia.leto.features.splash.presentation;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<SubscriptionInteractor> subscriptionInteractorProvider;

  public SplashViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.subscriptionInteractorProvider = subscriptionInteractorProvider;
  }

  @Override
  public SplashViewModel get() {
    // Nothing is cached here, so each get() call returns a new view model. Whether the three
    // dependencies are shared between view models depends on how the providers are scoped.
    return newInstance(routerProvider.get(), appSettingsProvider.get(), subscriptionInteractorProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same three providers in the same order.
   */
  public static SplashViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider) {
    return new SplashViewModel_Factory(routerProvider, appSettingsProvider, subscriptionInteractorProvider);
  }

  /**
   * Builds a view model directly from values the caller already holds, without going through any
   * provider.
   */
  public static SplashViewModel newInstance(AppRouter router, AppSettings appSettings,
      SubscriptionInteractor subscriptionInteractor) {
    return new SplashViewModel(router, appSettings, subscriptionInteractor);
  }
}
