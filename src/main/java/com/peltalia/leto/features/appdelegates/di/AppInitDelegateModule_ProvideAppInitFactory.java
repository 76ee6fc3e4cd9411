/*
 * Yields an AppDelegate built by AppInitDelegateModule.INSTANCE.provideAppInit from the
 * AppSettings its single provider supplies; get() resolves that provider and calls the module on
 * every invocation.
 */
package com.peltalia.leto.features.appdelegates.di;

import com.peltalia.leto.features.core.delegates.AppDelegate;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppInitDelegateModule_ProvideAppInitFactory implements Factory<AppDelegate> {
  private final Provider<AppSettings> appSettingsProvider;

  public AppInitDelegateModule_ProvideAppInitFactory(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public AppDelegate get() {
    return provideAppInit(appSettingsProvider.get());
  }

  public static AppInitDelegateModule_ProvideAppInitFactory create(
      Provider<AppSettings> appSettingsProvider) {
    return new AppInitDelegateModule_ProvideAppInitFactory(appSettingsProvider);
  }

  public static AppDelegate provideAppInit(AppSettings appSettings) {
    // A null result from the module is rejected with NullPointerException rather than passed on.
    return Preconditions.checkNotNullFromProvides(AppInitDelegateModule.INSTANCE.provideAppInit(appSettings));
  }
}
