/*
 * Produces an AppDelegate by handing the Application from its only provider to
 * AppMetricaDelegateModule.INSTANCE.provideAppMetrica; each get() call resolves the Application
 * again and asks the module for a new result.
 */
package com.peltalia.leto.features.appdelegates.di;

import android.app.Application;

import com.peltalia.leto.features.core.delegates.AppDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricaDelegateModule_ProvideAppMetricaFactory implements Factory<AppDelegate> {
  private final Provider<Application> applicationProvider;

  public AppMetricaDelegateModule_ProvideAppMetricaFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDelegate get() {
    return provideAppMetrica(applicationProvider.get());
  }

  public static AppMetricaDelegateModule_ProvideAppMetricaFactory create(
      Provider<Application> applicationProvider) {
    return new AppMetricaDelegateModule_ProvideAppMetricaFactory(applicationProvider);
  }

  public static AppDelegate provideAppMetrica(Application application) {
    // A null from the module is turned into a NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(AppMetricaDelegateModule.INSTANCE.provideAppMetrica(application));
  }
}
