/*
 * Builds SubscribeViewModel instances from six dependency providers, among them the
 * SubscriptionInteractor that the interactor factory produces. The constructor or the static
 * create method records the providers; get resolves each in turn and passes the results to
 * newInstance, which calls the view model constructor. Each get call creates a fresh view model
 * and also asks the interactor provider again, so whether two view models share an interactor
 * depends on that provider.
 */
package com.peltalia.leto.features.subscription.presentation;

import com.peltalia.leto.features.billing.BillingResolver;
import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory it is itself a Provider of SubscribeViewModel and can be injected or wrapped
 * like one.
 */
public final class SubscribeViewModel_Factory implements Factory<SubscribeViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<SubscriptionInteractor> subscriptionInteractorProvider;

  private final Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<BillingResolver> billingResolverProvider;

  /**
   * This parameter order is the one create, get and newInstance all rely on; the fields mirror the
   * parameters one to one.
   */
  public SubscribeViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<ResourceProvider> resourceProvider, Provider<AppSettings> appSettingsProvider,
      Provider<BillingResolver> billingResolverProvider) {
    this.routerProvider = routerProvider;
    this.subscriptionInteractorProvider = subscriptionInteractorProvider;
    this.activityInteractionAssistantProvider = activityInteractionAssistantProvider;
    this.resourceProvider = resourceProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.billingResolverProvider = billingResolverProvider;
  }

  @Override
  public SubscribeViewModel get() {
    // Providers are queried left to right, router first and billing resolver last; an exception
    // from any provider stops construction before the later providers run.
    return newInstance(routerProvider.get(), subscriptionInteractorProvider.get(), activityInteractionAssistantProvider.get(), resourceProvider.get(), appSettingsProvider.get(), billingResolverProvider.get());
  }

  public static SubscribeViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<ResourceProvider> resourceProvider, Provider<AppSettings> appSettingsProvider,
      Provider<BillingResolver> billingResolverProvider) {
    return new SubscribeViewModel_Factory(routerProvider, subscriptionInteractorProvider, activityInteractionAssistantProvider, resourceProvider, appSettingsProvider, billingResolverProvider);
  }

  /**
   * Lets callers construct the view model from concrete values without any providers.
   */
  public static SubscribeViewModel newInstance(AppRouter router,
      SubscriptionInteractor subscriptionInteractor,
      ActivityInteractionAssistant activityInteractionAssistant, ResourceProvider resourceProvider,
      AppSettings appSettings, BillingResolver billingResolver) {
    return new SubscribeViewModel(router, subscriptionInteractor, activityInteractionAssistant, resourceProvider, appSettings, billingResolver);
  }
}
