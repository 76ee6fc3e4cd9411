/*
 * Creates the SubscriptionService binding from three inputs: AppSettings, a
 * CloudPaymentBackendService and a ResourceProvider. get() fetches each from its provider and
 * passes them in that order to ApiModule.INSTANCE.provideSubscriptionService, which builds the
 * service. The result is null-checked before it is returned, so a module returning null fails
 * immediately with NullPointerException.
 */
package com.peltalia.leto.features.core.api;

import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.subscription.data.api.CloudPaymentBackendService;
import com.peltalia.leto.features.subscription.data.api.SubscriptionService;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideSubscriptionServiceFactory implements Factory<SubscriptionService> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<CloudPaymentBackendService> cloudPaymentBackendServiceProvider;

  /**
   * Named resourceProvider even though it is a Provider of ResourceProvider; get() calls it to
   * obtain the ResourceProvider itself.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public ApiModule_ProvideSubscriptionServiceFactory(Provider<AppSettings> appSettingsProvider,
      Provider<CloudPaymentBackendService> cloudPaymentBackendServiceProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.cloudPaymentBackendServiceProvider = cloudPaymentBackendServiceProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SubscriptionService get() {
    // Three provider lookups happen on every call, and none of their results is cached.
    return provideSubscriptionService(appSettingsProvider.get(), cloudPaymentBackendServiceProvider.get(), resourceProvider.get());
  }

  public static ApiModule_ProvideSubscriptionServiceFactory create(
      Provider<AppSettings> appSettingsProvider,
      Provider<CloudPaymentBackendService> cloudPaymentBackendServiceProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ApiModule_ProvideSubscriptionServiceFactory(appSettingsProvider, cloudPaymentBackendServiceProvider, resourceProvider);
  }

  /**
   * The parameter named cloudPayment receives the CloudPaymentBackendService; being static, this
   * lets callers that already hold instances skip the providers.
   */
  public static SubscriptionService provideSubscriptionService(AppSettings appSettings,
      CloudPaymentBackendService cloudPayment, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideSubscriptionService(appSettings, cloudPayment, resourceProvider));
  }
}
