/*
 * Builds StartupDataWorker from an application Context, WorkerParameters and a GeoInteractor. get
 * resolves the three providers in that order on each call and passes them to the worker
 * constructor through newInstance, so every call gives a new worker.
 */
package com.peltalia.leto.features.workers.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.peltalia.leto.features.workers.domain.GeoInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StartupDataWorker_Factory implements Factory<StartupDataWorker> {
  private final Provider<Context> appContextProvider;

  private final Provider<WorkerParameters> workerParamsProvider;

  private final Provider<GeoInteractor> geoInteractorProvider;

  public StartupDataWorker_Factory(Provider<Context> appContextProvider,
      Provider<WorkerParameters> workerParamsProvider,
      Provider<GeoInteractor> geoInteractorProvider) {
    this.appContextProvider = appContextProvider;
    this.workerParamsProvider = workerParamsProvider;
    this.geoInteractorProvider = geoInteractorProvider;
  }

  @Override
  public StartupDataWorker get() {
    // Any exception raised while a provider resolves its value propagates out of get, and no
    // worker is built.
    return newInstance(appContextProvider.get(), workerParamsProvider.get(), geoInteractorProvider.get());
  }

  public static StartupDataWorker_Factory create(Provider<Context> appContextProvider,
      Provider<WorkerParameters> workerParamsProvider,
      Provider<GeoInteractor> geoInteractorProvider) {
    return new StartupDataWorker_Factory(appContextProvider, workerParamsProvider, geoInteractorProvider);
  }

  // Static, so the worker can be constructed directly when the caller already has the context, the
  // parameters and the interactor.
  public static StartupDataWorker newInstance(Context appContext, WorkerParameters workerParams,
      GeoInteractor geoInteractor) {
    return new StartupDataWorker(appContext, workerParams, geoInteractor);
  }
}
