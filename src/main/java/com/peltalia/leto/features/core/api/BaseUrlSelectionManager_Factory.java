/*
 * Constructs BaseUrlSelectionManager directly through its constructor, using an AppSettings taken
 * from the provider, rather than going through ApiModule.
 */
package com.peltalia.leto.features.core.api;

import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseUrlSelectionManager_Factory implements Factory<BaseUrlSelectionManager> {
  private final Provider<AppSettings> appSettingsProvider;

  public BaseUrlSelectionManager_Factory(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public BaseUrlSelectionManager get() {
    // Each get() creates a new BaseUrlSelectionManager, so sharing one between the Retrofit and
    // fallback-interceptor factories needs a scoped provider around this factory.
    return newInstance(appSettingsProvider.get());
  }

  public static BaseUrlSelectionManager_Factory create(Provider<AppSettings> appSettingsProvider) {
    return new BaseUrlSelectionManager_Factory(appSettingsProvider);
  }

  public static BaseUrlSelectionManager newInstance(AppSettings appSettings) {
    return new BaseUrlSelectionManager(appSettings);
  }
}
