/*
 * Builds OnboardingSlideViewModel objects for Dagger by asking the stored provider for an
 * AppRouter at each get() call and passing it to the constructor through newInstance.
 */
package com.peltalia.leto.features.onboarding.presentation.slide;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingSlideViewModel_Factory implements Factory<OnboardingSlideViewModel> {
  private final Provider<AppRouter> routerProvider;

  public OnboardingSlideViewModel_Factory(Provider<AppRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public OnboardingSlideViewModel get() {
    // The router is fetched here, not when the factory is built, so each new view model gets
    // whatever the provider yields at that moment.
    return newInstance(routerProvider.get());
  }

  public static OnboardingSlideViewModel_Factory create(Provider<AppRouter> routerProvider) {
    return new OnboardingSlideViewModel_Factory(routerProvider);
  }

  public static OnboardingSlideViewModel newInstance(AppRouter router) {
    return new OnboardingSlideViewModel(router);
  }
}
