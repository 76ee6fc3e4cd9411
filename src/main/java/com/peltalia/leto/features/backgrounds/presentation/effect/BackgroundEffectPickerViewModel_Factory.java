/*
 * Creates a BackgroundEffectPickerViewModel from an AppRouter and AppSettings. get() resolves both
 * providers and passes the values to newInstance, which calls the constructor. Unlike the
 * backgrounds view model, this one takes no screen params.
 */
package com.peltalia.leto.features.backgrounds.presentation.effect;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundEffectPickerViewModel_Factory implements Factory<BackgroundEffectPickerViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public BackgroundEffectPickerViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public BackgroundEffectPickerViewModel get() {
    // A new view model is built on every call, and both dependencies are resolved again each time.
    return newInstance(routerProvider.get(), appSettingsProvider.get());
  }

  public static BackgroundEffectPickerViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new BackgroundEffectPickerViewModel_Factory(routerProvider, appSettingsProvider);
  }

  /**
   * The argument order must match the BackgroundEffectPickerViewModel constructor: router first,
   * then settings.
   */
  public static BackgroundEffectPickerViewModel newInstance(AppRouter router,
      AppSettings appSettings) {
    return new BackgroundEffectPickerViewModel(router, appSettings);
  }
}
