/*
 * Fills LetoApp's three injected fields. A Dagger component builds the injector once through
 * create with three providers, then calls injectMembers for each instance. Each field receives a
 * fresh provider.get() at injection time, in a fixed order: android injector, app delegates,
 * worker configuration. The static inject methods each assign one field directly, so they also
 * work without providers, but that relies on the fields being visible from this package.
 */
package com.peltalia.leto;

import androidx.work.Configuration;
import com.peltalia.leto.features.core.delegates.AppDelegate;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Set;

import javax.inject.Provider;

public final class LetoApp_MembersInjector implements MembersInjector<LetoApp> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Set<AppDelegate>> appDelegatesProvider;

  private final Provider<Configuration> workerConfigurationProvider;

  public LetoApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Set<AppDelegate>> appDelegatesProvider,
      Provider<Configuration> workerConfigurationProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.appDelegatesProvider = appDelegatesProvider;
    this.workerConfigurationProvider = workerConfigurationProvider;
  }

  public static MembersInjector<LetoApp> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Set<AppDelegate>> appDelegatesProvider,
      Provider<Configuration> workerConfigurationProvider) {
    return new LetoApp_MembersInjector(androidInjectorProvider, appDelegatesProvider, workerConfigurationProvider);
  }

  @Override
  public void injectMembers(LetoApp instance) {
    // get() runs on every injection, so whether instances are shared between calls depends on how
    // each provider is scoped.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAppDelegates(instance, appDelegatesProvider.get());
    injectWorkerConfiguration(instance, workerConfigurationProvider.get());
  }

  public static void injectAndroidInjector(LetoApp instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectAppDelegates(LetoApp instance, Set<AppDelegate> appDelegates) {
    instance.appDelegates = appDelegates;
  }

  public static void injectWorkerConfiguration(LetoApp instance,
      Configuration workerConfiguration) {
    instance.workerConfiguration = workerConfiguration;
  }
}
