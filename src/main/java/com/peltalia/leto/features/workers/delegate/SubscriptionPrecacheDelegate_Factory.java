/*
 * Creates SubscriptionPrecacheDelegate objects from an AppWorkerManager provider. Construction and
 * create only store the provider. get() resolves the manager and hands it to newInstance, which
 * constructs the delegate. Nothing is cached, so every get() call returns a new delegate.
 */
package com.peltalia.leto.features.workers.delegate;

import com.peltalia.leto.features.workers.work.AppWorkerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionPrecacheDelegate_Factory implements Factory<SubscriptionPrecacheDelegate> {
  private final Provider<AppWorkerManager> appWorkerManagerProvider;

  public SubscriptionPrecacheDelegate_Factory(
      Provider<AppWorkerManager> appWorkerManagerProvider) {
    this.appWorkerManagerProvider = appWorkerManagerProvider;
  }

  @Override
  public SubscriptionPrecacheDelegate get() {
    return newInstance(appWorkerManagerProvider.get());
  }

  public static SubscriptionPrecacheDelegate_Factory create(
      Provider<AppWorkerManager> appWorkerManagerProvider) {
    return new SubscriptionPrecacheDelegate_Factory(appWorkerManagerProvider);
  }

  public static SubscriptionPrecacheDelegate newInstance(AppWorkerManager appWorkerManager) {
    // No null check is applied to the manager before the delegate is constructed.
    return new SubscriptionPrecacheDelegate(appWorkerManager);
  }
}
