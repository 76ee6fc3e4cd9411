/*
 * Builds SubOperationsViewModel instances for the Dagger object graph from five providers: a
 * router, app settings, a subscription interactor, an activity interaction assistant and a
 * resource provider. The constructor only stores the providers, and nothing is resolved until
 * get() is called. get() then pulls one value from each provider and passes them to newInstance.
 * create is a static route to the same constructor, and newInstance can be called directly when
 * the dependencies are already at hand.
 */
package com.peltalia.leto.features.subscription.presentation.restore;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubOperationsViewModel_Factory implements Factory<SubOperationsViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<SubscriptionInteractor> subscribeInteractorProvider;

  private final Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public SubOperationsViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<SubscriptionInteractor> subscribeInteractorProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.subscribeInteractorProvider = subscribeInteractorProvider;
    this.activityInteractionAssistantProvider = activityInteractionAssistantProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SubOperationsViewModel get() {
    // Each call asks every provider afresh, so whether the view model shares these dependencies
    // with other objects depends on how each provider scopes its value. The argument order must
    // match the view model constructor: router, settings, interactor, assistant, resources.
    return newInstance(routerProvider.get(), appSettingsProvider.get(), subscribeInteractorProvider.get(), activityInteractionAssistantProvider.get(), resourceProvider.get());
  }

  public static SubOperationsViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<SubscriptionInteractor> subscribeInteractorProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new SubOperationsViewModel_Factory(routerProvider, appSettingsProvider, subscribeInteractorProvider, activityInteractionAssistantProvider, resourceProvider);
  }

  /**
   * Passes its arguments straight to the constructor with no null checks and caches nothing, so
   * each call yields a separate view model.
   */
  public static SubOperationsViewModel newInstance(AppRouter router, AppSettings appSettings,
      SubscriptionInteractor subscribeInteractor,
      ActivityInteractionAssistant activityInteractionAssistant,
      ResourceProvider resourceProvider) {
    return new SubOperationsViewModel(router, appSettings, subscribeInteractor, activityInteractionAssistant, resourceProvider);
  }
}
