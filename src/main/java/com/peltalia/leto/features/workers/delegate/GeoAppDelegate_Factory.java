/*
 * Creates GeoAppDelegate objects, each built around an AppWorkerManager taken from the stored
 * provider when get() is called. create and the constructor only keep the provider. newInstance
 * builds the delegate from a manager supplied directly.
 */
package com.peltalia.leto.features.workers.delegate;

import com.peltalia.leto.features.workers.work.AppWorkerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoAppDelegate_Factory implements Factory<GeoAppDelegate> {
  private final Provider<AppWorkerManager> appWorkerManagerProvider;

  public GeoAppDelegate_Factory(Provider<AppWorkerManager> appWorkerManagerProvider) {
    this.appWorkerManagerProvider = appWorkerManagerProvider;
  }

  @Override
  public GeoAppDelegate get() {
    // Returns a new delegate on every call.
    return newInstance(appWorkerManagerProvider.get());
  }

  public static GeoAppDelegate_Factory create(Provider<AppWorkerManager> appWorkerManagerProvider) {
    return new GeoAppDelegate_Factory(appWorkerManagerProvider);
  }

  public static GeoAppDelegate newInstance(AppWorkerManager appWorkerManager) {
    return new GeoAppDelegate(appWorkerManager);
  }
}
