/*
 * Supplies an AppDelegate to the injection graph by pulling an Application and AppSettings from
 * their providers and passing them to the module's INSTANCE.provideAdapty. The factory holds only
 * the two providers, so get() asks each provider again and calls the module anew on every call.
 */
package com.peltalia.leto.features.appdelegates.di;

import android.app.Application;

import com.peltalia.leto.features.core.delegates.AppDelegate;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdaptyDelegateModule_ProvideAdaptyFactory implements Factory<AppDelegate> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public AdaptyDelegateModule_ProvideAdaptyFactory(Provider<Application> applicationProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public AppDelegate get() {
    return provideAdapty(applicationProvider.get(), appSettingsProvider.get());
  }

  public static AdaptyDelegateModule_ProvideAdaptyFactory create(
      Provider<Application> applicationProvider, Provider<AppSettings> appSettingsProvider) {
    return new AdaptyDelegateModule_ProvideAdaptyFactory(applicationProvider, appSettingsProvider);
  }

  public static AppDelegate provideAdapty(Application application, AppSettings appSettings) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // delegate.
    return Preconditions.checkNotNullFromProvides(AdaptyDelegateModule.INSTANCE.provideAdapty(application, appSettings));
  }
}
