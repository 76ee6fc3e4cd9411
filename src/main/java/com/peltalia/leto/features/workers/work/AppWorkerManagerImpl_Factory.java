/*
 * Creates AppWorkerManagerImpl and hands it a lazily resolved WorkManager instead of the
 * WorkManager itself.
 */
package com.peltalia.leto.features.workers.work;

import androidx.work.WorkManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppWorkerManagerImpl_Factory implements Factory<AppWorkerManagerImpl> {
  private final Provider<WorkManager> workManagerProvider;

  public AppWorkerManagerImpl_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public AppWorkerManagerImpl get() {
    // DoubleCheck.lazy wraps the provider so that WorkManager is fetched only on the first get on
    // the Lazy, and that same value is returned on later calls. Building the manager therefore
    // does not itself resolve WorkManager.
    return newInstance(DoubleCheck.lazy(workManagerProvider));
  }

  public static AppWorkerManagerImpl_Factory create(Provider<WorkManager> workManagerProvider) {
    return new AppWorkerManagerImpl_Factory(workManagerProvider);
  }

  public static AppWorkerManagerImpl newInstance(Lazy<WorkManager> workManager) {
    return new AppWorkerManagerImpl(workManager);
  }
}
