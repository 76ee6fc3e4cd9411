/*
 * Creates AppInfoInteractor through its constructor, pairing an AppInfoService with AppSettings.
 * get resolves both providers again on each call and passes them through newInstance. Each call
 * therefore yields a distinct interactor, even when the providers hand back shared service and
 * settings objects.
 */
package com.peltalia.leto.features.workers.domain;

import com.peltalia.leto.features.workers.data.api.AppInfoService;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppInfoInteractor_Factory implements Factory<AppInfoInteractor> {
  private final Provider<AppInfoService> serviceProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public AppInfoInteractor_Factory(Provider<AppInfoService> serviceProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.serviceProvider = serviceProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public AppInfoInteractor get() {
    // Provider order matches the constructor's parameter order: the service comes first and the
    // settings second.
    return newInstance(serviceProvider.get(), appSettingsProvider.get());
  }

  public static AppInfoInteractor_Factory create(Provider<AppInfoService> serviceProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new AppInfoInteractor_Factory(serviceProvider, appSettingsProvider);
  }

  public static AppInfoInteractor newInstance(AppInfoService service, AppSettings appSettings) {
    return new AppInfoInteractor(service, appSettings);
  }
}
