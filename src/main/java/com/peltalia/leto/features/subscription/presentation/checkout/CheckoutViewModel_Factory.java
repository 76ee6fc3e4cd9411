/*
 * Builds CheckoutViewModel instances from five providers. The factory stores them at construction,
 * get resolves each in order and calls newInstance, which forwards the values to the
 * CheckoutViewModel constructor; repeated get calls give distinct view models.
 */
package com.peltalia.leto.features.subscription.presentation.checkout;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, hence usable as a javax.inject Provider of CheckoutViewModel.
 */
public final class CheckoutViewModel_Factory implements Factory<CheckoutViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

  private final Provider<SubscriptionInteractor> subscriptionInteractorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  /**
   * Here the interactor provider comes fourth, after the activity interaction assistant, unlike
   * the other view model factories; every method in this class follows this order.
   */
  public CheckoutViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.activityInteractionAssistantProvider = activityInteractionAssistantProvider;
    this.subscriptionInteractorProvider = subscriptionInteractorProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // Settings and assistant are fetched before the interactor, so if the interactor provider
    // throws, those earlier values have already been obtained but go unused.
    return newInstance(routerProvider.get(), appSettingsProvider.get(), activityInteractionAssistantProvider.get(), subscriptionInteractorProvider.get(), resourceProvider.get());
  }

  /**
   * Static shortcut that returns a new factory wrapping the given providers.
   */
  public static CheckoutViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new CheckoutViewModel_Factory(routerProvider, appSettingsProvider, activityInteractionAssistantProvider, subscriptionInteractorProvider, resourceProvider);
  }

  /**
   * Creates a view model straight from concrete dependencies, skipping the providers entirely.
   */
  public static CheckoutViewModel newInstance(AppRouter router, AppSettings appSettings,
      ActivityInteractionAssistant activityInteractionAssistant,
      SubscriptionInteractor subscriptionInteractor, ResourceProvider resourceProvider) {
    return new CheckoutViewModel(router, appSettings, activityInteractionAssistant, subscriptionInteractor, resourceProvider);
  }
}
