/*
 * Builds SubscriptionPrecacheWorker from an application Context, WorkerParameters, an
 * AdaptyInteractor and AppSettings. The four providers are stored without being resolved; get
 * resolves each one per call in constructor order and builds a new worker through newInstance. The
 * public constructor and create are interchangeable ways to obtain the factory.
 */
package com.peltalia.leto.features.workers.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.peltalia.leto.features.workers.domain.AdaptyInteractor;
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
public final class SubscriptionPrecacheWorker_Factory implements Factory<SubscriptionPrecacheWorker> {
  private final Provider<Context> appContextProvider;

  private final Provider<WorkerParameters> workerParamsProvider;

  // Which AdaptyInteractor this yields, whether from the module binding or from direct
  // construction, is decided by whoever supplies the provider.
  private final Provider<AdaptyInteractor> adaptyInteractorProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public SubscriptionPrecacheWorker_Factory(Provider<Context> appContextProvider,
      Provider<WorkerParameters> workerParamsProvider,
      Provider<AdaptyInteractor> adaptyInteractorProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.appContextProvider = appContextProvider;
    this.workerParamsProvider = workerParamsProvider;
    this.adaptyInteractorProvider = adaptyInteractorProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public SubscriptionPrecacheWorker get() {
    // The interactor and the settings are passed last, matching the worker's constructor. Because
    // their types differ, swapping their order here would not compile.
    return newInstance(appContextProvider.get(), workerParamsProvider.get(), adaptyInteractorProvider.get(), appSettingsProvider.get());
  }

  public static SubscriptionPrecacheWorker_Factory create(Provider<Context> appContextProvider,
      Provider<WorkerParameters> workerParamsProvider,
      Provider<AdaptyInteractor> adaptyInteractorProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new SubscriptionPrecacheWorker_Factory(appContextProvider, workerParamsProvider, adaptyInteractorProvider, appSettingsProvider);
  }

  public static SubscriptionPrecacheWorker newInstance(Context appContext,
      WorkerParameters workerParams, AdaptyInteractor adaptyInteractor, AppSettings appSettings) {
    return new SubscriptionPrecacheWorker(appContext, workerParams, adaptyInteractor, appSettings);
  }
}
