/*
 * Builds CloudAuthViewModel instances from five providers, including the SubscriptionInteractor.
 * The constructor or create stores the providers, and get resolves them in order and hands the
 * values to newInstance, which invokes the view model constructor; no instance is cached between
 * calls.
 */
package com.peltalia.leto.features.subscription.presentation.auth;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Being a Dagger Factory, it serves as a javax.inject Provider of CloudAuthViewModel.
 */
public final class CloudAuthViewModel_Factory implements Factory<CloudAuthViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<SubscriptionInteractor> subscriptionInteractorProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

  private final Provider<ResourceProvider> resourceProvider;

  /**
   * Unlike SubscribeViewModel_Factory, the settings provider comes third here, right after the
   * interactor; create, get and newInstance keep that same order.
   */
  public CloudAuthViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.routerProvider = routerProvider;
    this.subscriptionInteractorProvider = subscriptionInteractorProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.activityInteractionAssistantProvider = activityInteractionAssistantProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public CloudAuthViewModel get() {
    // Arguments are resolved left to right, so a failing provider prevents the remaining ones from
    // being queried and no view model is built.
    return newInstance(routerProvider.get(), subscriptionInteractorProvider.get(), appSettingsProvider.get(), activityInteractionAssistantProvider.get(), resourceProvider.get());
  }

  public static CloudAuthViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<ResourceProvider> resourceProvider) {
    // Returns a new factory on every call; no factory instance is reused.
    return new CloudAuthViewModel_Factory(routerProvider, subscriptionInteractorProvider, appSettingsProvider, activityInteractionAssistantProvider, resourceProvider);
  }

  /**
   * Constructs the view model from resolved values directly; each argument is forwarded unchanged
   * to the constructor.
   */
  public static CloudAuthViewModel newInstance(AppRouter router,
      SubscriptionInteractor subscriptionInteractor, AppSettings appSettings,
      ActivityInteractionAssistant activityInteractionAssistant,
      ResourceProvider resourceProvider) {
    return new CloudAuthViewModel(router, subscriptionInteractor, appSettings, activityInteractionAssistant, resourceProvider);
  }
}
