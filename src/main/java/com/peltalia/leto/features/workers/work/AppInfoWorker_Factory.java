/*
 * Builds AppInfoWorker from an application Context, WorkerParameters and an AppInfoInteractor. get
 * resolves all three providers on each call and constructs a new worker through newInstance. Each
 * call therefore returns a separate worker object.
 */
package com.peltalia.leto.features.workers.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.peltalia.leto.features.workers.domain.AppInfoInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppInfoWorker_Factory implements Factory<AppInfoWorker> {
  private final Provider<Context> appContextProvider;

  // This provider is resolved on each get call along with the other two, so the worker receives
  // whatever parameters the provider holds at that moment.
  private final Provider<WorkerParameters> workerParamsProvider;

  private final Provider<AppInfoInteractor> appInfoInteractorProvider;

  public AppInfoWorker_Factory(Provider<Context> appContextProvider,
      Provider<WorkerParameters> workerParamsProvider,
      Provider<AppInfoInteractor> appInfoInteractorProvider) {
    this.appContextProvider = appContextProvider;
    this.workerParamsProvider = workerParamsProvider;
    this.appInfoInteractorProvider = appInfoInteractorProvider;
  }

  @Override
  public AppInfoWorker get() {
    return newInstance(appContextProvider.get(), workerParamsProvider.get(), appInfoInteractorProvider.get());
  }

  public static AppInfoWorker_Factory create(Provider<Context> appContextProvider,
      Provider<WorkerParameters> workerParamsProvider,
      Provider<AppInfoInteractor> appInfoInteractorProvider) {
    return new AppInfoWorker_Factory(appContextProvider, workerParamsProvider, appInfoInteractorProvider);
  }

  public static AppInfoWorker newInstance(Context appContext, WorkerParameters workerParams,
      AppInfoInteractor appInfoInteractor) {
    // Argument order follows AppInfoWorker's constructor: the context first, then the parameters,
    // then the interactor.
    return new AppInfoWorker(appContext, workerParams, appInfoInteractor);
  }
}
