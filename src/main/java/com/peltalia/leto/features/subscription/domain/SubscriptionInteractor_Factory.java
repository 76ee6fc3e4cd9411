/*
 * Builds SubscriptionInteractor instances from eight dependency providers. The constructor or the
 * static create method keeps the providers in fields; get resolves each one in declaration order
 * and forwards the values to newInstance, which calls the interactor's constructor with the same
 * parameter order. Nothing is cached, so each get call yields a new interactor, while whether the
 * dependencies themselves are shared depends on the providers passed in.
 */
package com.peltalia.leto.features.subscription.domain;

import com.peltalia.leto.features.billing.BillingResolver;
import com.peltalia.leto.features.billing.RuStorePayProvider;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.subscription.data.api.CloudPaymentBackendService;
import com.peltalia.leto.features.subscription.data.api.CloudPaymentService;
import com.peltalia.leto.features.subscription.data.api.SubscriptionService;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Usable wherever a Provider of SubscriptionInteractor is expected, since Dagger's Factory extends
 * that interface.
 */
public final class SubscriptionInteractor_Factory implements Factory<SubscriptionInteractor> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<SubscriptionService> subscriptionServiceProvider;

  private final Provider<CloudPaymentService> quasaViaServiceProvider;

  /**
   * This has the same type as quasaViaServiceProvider, so only position tells the two apart.
   * Swapping them in any constructor or call below still compiles but hands the interactor the
   * wrong service.
   */
  private final Provider<CloudPaymentService> quasaViaLegacyServiceProvider;

  private final Provider<CloudPaymentBackendService> cloudPaymentBackendServiceProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<BillingResolver> billingResolverProvider;

  private final Provider<RuStorePayProvider> ruStorePayProvider;

  /**
   * Providers are stored without null checks; a null one fails with a NullPointerException only
   * later, when get is called.
   */
  public SubscriptionInteractor_Factory(Provider<AppSettings> appSettingsProvider,
      Provider<SubscriptionService> subscriptionServiceProvider,
      Provider<CloudPaymentService> quasaViaServiceProvider,
      Provider<CloudPaymentService> quasaViaLegacyServiceProvider,
      Provider<CloudPaymentBackendService> cloudPaymentBackendServiceProvider,
      Provider<ResourceProvider> resourceProvider, Provider<BillingResolver> billingResolverProvider,
      Provider<RuStorePayProvider> ruStorePayProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.subscriptionServiceProvider = subscriptionServiceProvider;
    this.quasaViaServiceProvider = quasaViaServiceProvider;
    this.quasaViaLegacyServiceProvider = quasaViaLegacyServiceProvider;
    this.cloudPaymentBackendServiceProvider = cloudPaymentBackendServiceProvider;
    this.resourceProvider = resourceProvider;
    this.billingResolverProvider = billingResolverProvider;
    this.ruStorePayProvider = ruStorePayProvider;
  }

  @Override
  public SubscriptionInteractor get() {
    // The eight values are fetched in this exact order and passed by position; the two
    // CloudPaymentService arguments sit third and fourth, matching newInstance's quasaViaService
    // and quasaViaLegacyService parameters.
    return newInstance(appSettingsProvider.get(), subscriptionServiceProvider.get(), quasaViaServiceProvider.get(), quasaViaLegacyServiceProvider.get(), cloudPaymentBackendServiceProvider.get(), resourceProvider.get(), billingResolverProvider.get(), ruStorePayProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor and returns a new factory on each call; the
   * argument order must match the constructor's.
   */
  public static SubscriptionInteractor_Factory create(Provider<AppSettings> appSettingsProvider,
      Provider<SubscriptionService> subscriptionServiceProvider,
      Provider<CloudPaymentService> quasaViaServiceProvider,
      Provider<CloudPaymentService> quasaViaLegacyServiceProvider,
      Provider<CloudPaymentBackendService> cloudPaymentBackendServiceProvider,
      Provider<ResourceProvider> resourceProvider, Provider<BillingResolver> billingResolverProvider,
      Provider<RuStorePayProvider> ruStorePayProvider) {
    return new SubscriptionInteractor_Factory(appSettingsProvider, subscriptionServiceProvider, quasaViaServiceProvider, quasaViaLegacyServiceProvider, cloudPaymentBackendServiceProvider, resourceProvider, billingResolverProvider, ruStorePayProvider);
  }

  /**
   * Builds the interactor directly from already resolved values, bypassing providers, which suits
   * manual wiring or tests; each value is passed through unchanged to the constructor.
   */
  public static SubscriptionInteractor newInstance(AppSettings appSettings,
      SubscriptionService subscriptionService, CloudPaymentService quasaViaService,
      CloudPaymentService quasaViaLegacyService,
      CloudPaymentBackendService cloudPaymentBackendService, ResourceProvider resourceProvider,
      BillingResolver billingResolver, RuStorePayProvider ruStorePayProvider) {
    return new SubscriptionInteractor(appSettings, subscriptionService, quasaViaService, quasaViaLegacyService, cloudPaymentBackendService, resourceProvider, billingResolver, ruStorePayProvider);
  }
}
