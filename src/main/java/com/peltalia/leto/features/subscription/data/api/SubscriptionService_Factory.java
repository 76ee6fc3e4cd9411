/*
 * Builds SubscriptionService instances from three dependency providers: the constructor or the
 * static create method stores the providers, and each get call pulls one value from each provider
 * and passes them to newInstance, which calls the SubscriptionService constructor.
 */
package com.peltalia.leto.features.subscription.data.api;

import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can be handed anywhere a javax.inject Provider of
 * SubscriptionService is expected; it caches nothing, so every get call constructs a new service.
 */
public final class SubscriptionService_Factory implements Factory<SubscriptionService> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<CloudPaymentBackendService> cloudPaymentBackendServiceProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public SubscriptionService_Factory(Provider<AppSettings> appSettingsProvider,
      Provider<CloudPaymentBackendService> cloudPaymentBackendServiceProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.cloudPaymentBackendServiceProvider = cloudPaymentBackendServiceProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SubscriptionService get() {
    // Arguments are evaluated left to right, so the settings provider is queried first; if one
    // provider throws, the later ones are not called and no service is built.
    return newInstance(appSettingsProvider.get(), cloudPaymentBackendServiceProvider.get(), resourceProvider.get());
  }

  public static SubscriptionService_Factory create(Provider<AppSettings> appSettingsProvider,
      Provider<CloudPaymentBackendService> cloudPaymentBackendServiceProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new SubscriptionService_Factory(appSettingsProvider, cloudPaymentBackendServiceProvider, resourceProvider);
  }

  public static SubscriptionService newInstance(AppSettings appSettings,
      CloudPaymentBackendService cloudPaymentBackendService, ResourceProvider resourceProvider) {
    return new SubscriptionService(appSettings, cloudPaymentBackendService, resourceProvider);
  }
}
