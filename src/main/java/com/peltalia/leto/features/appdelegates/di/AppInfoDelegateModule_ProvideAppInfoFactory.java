/*
 * Builds an AppDelegate for the injection graph from an AppInfoInteractor and AppSettings, passing
 * both to AppInfoDelegateModule.INSTANCE.provideAppInfo. create only wraps the providers, and
 * nothing is resolved until get(). Each get() fetches fresh values from both providers and calls
 * the module again, with no caching.
 */
package com.peltalia.leto.features.appdelegates.di;

import com.peltalia.leto.features.core.delegates.AppDelegate;
import com.peltalia.leto.features.workers.domain.AppInfoInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppInfoDelegateModule_ProvideAppInfoFactory implements Factory<AppDelegate> {
  private final Provider<AppInfoInteractor> appInfoInteractorProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public AppInfoDelegateModule_ProvideAppInfoFactory(
      Provider<AppInfoInteractor> appInfoInteractorProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.appInfoInteractorProvider = appInfoInteractorProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public AppDelegate get() {
    return provideAppInfo(appInfoInteractorProvider.get(), appSettingsProvider.get());
  }

  public static AppInfoDelegateModule_ProvideAppInfoFactory create(
      Provider<AppInfoInteractor> appInfoInteractorProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new AppInfoDelegateModule_ProvideAppInfoFactory(appInfoInteractorProvider, appSettingsProvider);
  }

  /**
   * Static entry point usable without a factory instance; the result is checked, so a null from
   * the module becomes a NullPointerException.
   */
  public static AppDelegate provideAppInfo(AppInfoInteractor appInfoInteractor,
      AppSettings appSettings) {
    return Preconditions.checkNotNullFromProvides(AppInfoDelegateModule.INSTANCE.provideAppInfo(appInfoInteractor, appSettings));
  }
}
