/*
 * Creates AppInfoAppDelegate objects around an AppWorkerManager. The factory holds only the
 * provider. get() resolves a manager, and newInstance wraps it in a new delegate, so each call
 * returns a separate delegate even when the manager itself is shared.
 */
package com.peltalia.leto.features.workers.delegate;

import com.peltalia.leto.features.workers.work.AppWorkerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInfoAppDelegate_Factory implements Factory<AppInfoAppDelegate> {
  private final Provider<AppWorkerManager> appWorkerManagerProvider;

  public AppInfoAppDelegate_Factory(Provider<AppWorkerManager> appWorkerManagerProvider) {
    this.appWorkerManagerProvider = appWorkerManagerProvider;
  }

  @Override
  public AppInfoAppDelegate get() {
    // The manager is looked up at call time, not when the factory is built.
    return newInstance(appWorkerManagerProvider.get());
  }

  public static AppInfoAppDelegate_Factory create(
      Provider<AppWorkerManager> appWorkerManagerProvider) {
    return new AppInfoAppDelegate_Factory(appWorkerManagerProvider);
  }

  public static AppInfoAppDelegate newInstance(AppWorkerManager appWorkerManager) {
    return new AppInfoAppDelegate(appWorkerManager);
  }
}
