/*
 * A Dagger Factory for WorkManager. Each get() takes a Context from contextProvider and passes it
 * to the provision method on WorkerManagerModule's INSTANCE. The static create and
 * provideWorkManager let a component either keep this factory or call the provision directly.
 */
package com.peltalia.leto.features.core.di.worker;

import android.content.Context;
import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkerManagerModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final Provider<Context> contextProvider;

  public WorkerManagerModule_ProvideWorkManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(contextProvider.get());
  }

  public static WorkerManagerModule_ProvideWorkManagerFactory create(
      Provider<Context> contextProvider) {
    return new WorkerManagerModule_ProvideWorkManagerFactory(contextProvider);
  }

  public static WorkManager provideWorkManager(Context context) {
    // A null from the module method throws NullPointerException here instead of reaching the
    // injected code.
    return Preconditions.checkNotNullFromProvides(WorkerManagerModule.INSTANCE.provideWorkManager(context));
  }
}
