/*
 * Supplies AdaptyInteractor instances by asking AdaptyInteractorModule's bindAdaptyInteractor
 * method for one. On each get call it takes the Application from its provider, then goes through
 * the static bindAdaptyInteractor, which rejects a null result from the module.
 */
package com.peltalia.leto.features.workers.di;

import android.app.Application;

import com.peltalia.leto.features.workers.domain.AdaptyInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AdaptyInteractorModule_BindAdaptyInteractorFactory implements Factory<AdaptyInteractor> {
  private final AdaptyInteractorModule module;

  private final Provider<Application> applicationProvider;

  public AdaptyInteractorModule_BindAdaptyInteractorFactory(AdaptyInteractorModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdaptyInteractor get() {
    return bindAdaptyInteractor(module, applicationProvider.get());
  }

  public static AdaptyInteractorModule_BindAdaptyInteractorFactory create(
      AdaptyInteractorModule module, Provider<Application> applicationProvider) {
    return new AdaptyInteractorModule_BindAdaptyInteractorFactory(module, applicationProvider);
  }

  public static AdaptyInteractor bindAdaptyInteractor(AdaptyInteractorModule instance,
      Application application) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a bad module result fails here, when the interactor is requested, rather than later where
    // it is used.
    return Preconditions.checkNotNullFromProvides(instance.bindAdaptyInteractor(application));
  }
}
