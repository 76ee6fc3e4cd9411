/*
 * Supplies PaywallSegmentViewModel instances to Dagger. The constructor or create() stores six
 * providers. Every get() resolves each provider once and hands the results to newInstance, which
 * calls the view model constructor. No dependency is resolved before get() runs, and the factory
 * caches nothing, so two get() calls yield two separate view models.
 */
package com.peltalia.leto.features.paywallsegment.presentation;

import com.peltalia.leto.features.billing.BillingResolver;
import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaywallSegmentViewModel_Factory implements Factory<PaywallSegmentViewModel> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<SubscriptionInteractor> subscriptionInteractorProvider;

  private final Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<BillingResolver> billingResolverProvider;

  /**
   * The six providers are stored unchanged and are not called here, so building the factory
   * resolves no dependency. Because all six types differ, the compiler enforces the pairing of
   * each argument with its field.
   */
  public PaywallSegmentViewModel_Factory(Provider<AppRouter> appRouterProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<ResourceProvider> resourceProvider, Provider<AppSettings> appSettingsProvider,
      Provider<BillingResolver> billingResolverProvider) {
    this.appRouterProvider = appRouterProvider;
    this.subscriptionInteractorProvider = subscriptionInteractorProvider;
    this.activityInteractionAssistantProvider = activityInteractionAssistantProvider;
    this.resourceProvider = resourceProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.billingResolverProvider = billingResolverProvider;
  }

  @Override
  public PaywallSegmentViewModel get() {
    // Providers are called left to right, router first and billing resolver last. If any of them
    // throws, no view model is built and the exception propagates out of get().
    return newInstance(appRouterProvider.get(), subscriptionInteractorProvider.get(), activityInteractionAssistantProvider.get(), resourceProvider.get(), appSettingsProvider.get(), billingResolverProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order, returning a new factory
   * on each call.
   */
  public static PaywallSegmentViewModel_Factory create(
      Provider<AppRouter> appRouterProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<ResourceProvider> resourceProvider, Provider<AppSettings> appSettingsProvider,
      Provider<BillingResolver> billingResolverProvider) {
    return new PaywallSegmentViewModel_Factory(appRouterProvider, subscriptionInteractorProvider, activityInteractionAssistantProvider, resourceProvider, appSettingsProvider, billingResolverProvider);
  }

  /**
   * Creates the view model from ready objects without providers. get() delegates here, so both
   * paths share one construction call.
   */
  public static PaywallSegmentViewModel newInstance(AppRouter appRouter,
      SubscriptionInteractor subscriptionInteractor,
      ActivityInteractionAssistant activityInteractionAssistant, ResourceProvider resourceProvider,
      AppSettings appSettings, BillingResolver billingResolver) {
    return new PaywallSegmentViewModel(appRouter, subscriptionInteractor, activityInteractionAssistant, resourceProvider, appSettings, billingResolver);
  }
}
