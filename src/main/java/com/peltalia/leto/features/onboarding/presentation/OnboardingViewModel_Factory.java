/*
 * Builds OnboardingViewModel objects from a router provider and an app settings provider. The get
 * method resolves both, router first, and passes them to newInstance, which calls the constructor.
 * Each get returns a new view model. Callers holding the values can use newInstance directly.
 */
package com.peltalia.leto.features.onboarding.presentation;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public OnboardingViewModel_Factory(
      Provider<AppRouter> routerProvider, Provider<AppSettings> appSettingsProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  /**
   * Returns a new factory per call and keeps no shared instance.
   */
  public static OnboardingViewModel_Factory create(
      Provider<AppRouter> routerProvider, Provider<AppSettings> appSettingsProvider) {
    return new OnboardingViewModel_Factory(routerProvider, appSettingsProvider);
  }

  public static OnboardingViewModel newInstance(AppRouter router, AppSettings appSettings) {
    return new OnboardingViewModel(router, appSettings);
  }

  /**
   * If the router provider throws, the settings provider is never called.
   */
  @Override
  public OnboardingViewModel get() {
    return newInstance(routerProvider.get(), appSettingsProvider.get());
  }
}
