/*
 * Creates an RxWorkerFactory by handing its constructor a WorkerSubcomponent.Builder taken from
 * the provider.
 */
package com.peltalia.leto.features.core.di.worker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxWorkerFactory_Factory implements Factory<RxWorkerFactory> {
  private final Provider<WorkerSubcomponent.Builder> workerSubcomponentProvider;

  public RxWorkerFactory_Factory(
      Provider<WorkerSubcomponent.Builder> workerSubcomponentProvider) {
    this.workerSubcomponentProvider = workerSubcomponentProvider;
  }

  @Override
  public RxWorkerFactory get() {
    // A new RxWorkerFactory is made on each get(), using the builder the provider returns at that
    // moment.
    return newInstance(workerSubcomponentProvider.get());
  }

  public static RxWorkerFactory_Factory create(
      Provider<WorkerSubcomponent.Builder> workerSubcomponentProvider) {
    return new RxWorkerFactory_Factory(workerSubcomponentProvider);
  }

  /**
   * The constructor is called directly, with no null check on the builder or the result, unlike
   * the module-backed factories.
   */
  public static RxWorkerFactory newInstance(WorkerSubcomponent.Builder workerSubcomponent) {
    return new RxWorkerFactory(workerSubcomponent);
  }
}
