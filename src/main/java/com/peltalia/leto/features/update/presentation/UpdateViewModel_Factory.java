/*
 * Builds UpdateViewModel objects from an AppRouter provider and an AppSettings provider. The
 * constructor and create only keep the providers. get() resolves both on each call and passes them
 * to newInstance, which calls the view model constructor directly.
 */
package com.peltalia.leto.features.update.presentation;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateViewModel_Factory implements Factory<UpdateViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public UpdateViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public UpdateViewModel get() {
    // A new UpdateViewModel is made on every call; no instance is cached here.
    return newInstance(routerProvider.get(), appSettingsProvider.get());
  }

  public static UpdateViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new UpdateViewModel_Factory(routerProvider, appSettingsProvider);
  }

  public static UpdateViewModel newInstance(AppRouter router, AppSettings appSettings) {
    return new UpdateViewModel(router, appSettings);
  }
}
