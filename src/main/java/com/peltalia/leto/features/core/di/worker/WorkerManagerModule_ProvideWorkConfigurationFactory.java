/*
 * Produces the WorkManager Configuration by passing the RxWorkerFactory from its provider to
 * provideWorkConfiguration on the static WorkerManagerModule.INSTANCE. No module object is passed
 * in, so the factory holds only that provider.
 */
package com.peltalia.leto.features.core.di.worker;

import androidx.work.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkerManagerModule_ProvideWorkConfigurationFactory implements Factory<Configuration> {
  private final Provider<RxWorkerFactory> rxWorkerFactoryProvider;

  public WorkerManagerModule_ProvideWorkConfigurationFactory(
      Provider<RxWorkerFactory> rxWorkerFactoryProvider) {
    this.rxWorkerFactoryProvider = rxWorkerFactoryProvider;
  }

  @Override
  public Configuration get() {
    // The RxWorkerFactory is fetched on each call, so every Configuration is built around the
    // factory the provider returns at that time.
    return provideWorkConfiguration(rxWorkerFactoryProvider.get());
  }

  public static WorkerManagerModule_ProvideWorkConfigurationFactory create(
      Provider<RxWorkerFactory> rxWorkerFactoryProvider) {
    return new WorkerManagerModule_ProvideWorkConfigurationFactory(rxWorkerFactoryProvider);
  }

  public static Configuration provideWorkConfiguration(RxWorkerFactory rxWorkerFactory) {
    // The module is reached through its static INSTANCE, and a null Configuration from it throws
    // here instead of being returned.
    return Preconditions.checkNotNullFromProvides(WorkerManagerModule.INSTANCE.provideWorkConfiguration(rxWorkerFactory));
  }
}
