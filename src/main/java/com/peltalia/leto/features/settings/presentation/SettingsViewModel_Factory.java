/*
 * Supplies SettingsViewModel instances to Dagger from five providers kept since construction. Each
 * get() resolves them all and passes the results to newInstance, which calls the view model
 * constructor, so every call returns a new view model. Dependencies are not resolved when the
 * factory is built, only when get() runs.
 */
package com.peltalia.leto.features.settings.presentation;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SubscriptionInteractor> subscriptionInteractorProvider;

  /**
   * Fields are assigned one-to-one from the parameters. No provider is invoked here, so creating
   * the factory triggers no dependency creation.
   */
  public SettingsViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.activityInteractionAssistantProvider = activityInteractionAssistantProvider;
    this.resourceProvider = resourceProvider;
    this.subscriptionInteractorProvider = subscriptionInteractorProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers are resolved left to right in the constructor's parameter order. A failing
    // provider aborts the call before SettingsViewModel is created.
    return newInstance(routerProvider.get(), appSettingsProvider.get(), activityInteractionAssistantProvider.get(), resourceProvider.get(), subscriptionInteractorProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order, returning a fresh factory
   * on each call.
   */
  public static SettingsViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SubscriptionInteractor> subscriptionInteractorProvider) {
    return new SettingsViewModel_Factory(routerProvider, appSettingsProvider, activityInteractionAssistantProvider, resourceProvider, subscriptionInteractorProvider);
  }

  /**
   * Direct construction path that get() also uses, for callers that hold the five dependencies
   * themselves.
   */
  public static SettingsViewModel newInstance(AppRouter appRouter, AppSettings appSettings,
      ActivityInteractionAssistant activityInteractionAssistant,
      ResourceProvider resourceProvider, SubscriptionInteractor subscriptionInteractor) {
    return new SettingsViewModel(appRouter, appSettings, activityInteractionAssistant, resourceProvider, subscriptionInteractor);
  }
}
