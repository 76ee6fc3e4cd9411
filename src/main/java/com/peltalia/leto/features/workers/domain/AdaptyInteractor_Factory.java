/*
 * Builds AdaptyInteractor directly through its constructor, taking the Application from a provider
 * on each get call. create gives a reusable factory, while newInstance builds a single instance
 * from an Application the caller already holds.
 */
package com.peltalia.leto.features.workers.domain;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AdaptyInteractor_Factory implements Factory<AdaptyInteractor> {
  private final Provider<Application> applicationProvider;

  public AdaptyInteractor_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdaptyInteractor get() {
    return newInstance(applicationProvider.get());
  }

  public static AdaptyInteractor_Factory create(Provider<Application> applicationProvider) {
    return new AdaptyInteractor_Factory(applicationProvider);
  }

  // Unlike the module-based factory, no null check is applied here, because a constructor cannot
  // return null.
  public static AdaptyInteractor newInstance(Application application) {
    return new AdaptyInteractor(application);
  }
}
