/*
 * Builds ActivityViewModel objects for Dagger from four Providers: the restored ActivityState, the
 * activity interaction assistant, the global router and the app settings. Each get() asks every
 * provider for its value in turn and passes the four results to newInstance, which calls the
 * ActivityViewModel constructor. The static create method only wraps given providers in a factory.
 * newInstance can also be called directly with values that are already resolved.
 */
package com.peltalia.leto.features.core.presentation.activity;

import com.peltalia.leto.features.core.di.activity.ActivityState;
import com.peltalia.leto.features.core.presentation.navigation.GlobalRouter;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityViewModel_Factory implements Factory<ActivityViewModel> {
  private final Provider<ActivityState> restoredStateProvider;

  private final Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

  private final Provider<GlobalRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public ActivityViewModel_Factory(
      Provider<ActivityState> restoredStateProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<GlobalRouter> routerProvider, Provider<AppSettings> appSettingsProvider) {

    this.restoredStateProvider = restoredStateProvider;
    this.activityInteractionAssistantProvider = activityInteractionAssistantProvider;
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static ActivityViewModel_Factory create(
      Provider<ActivityState> restoredStateProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<GlobalRouter> routerProvider, Provider<AppSettings> appSettingsProvider) {

    return new ActivityViewModel_Factory(
        restoredStateProvider,
        activityInteractionAssistantProvider,
        routerProvider,
        appSettingsProvider);
  }

  /**
   * Passes its arguments straight to the constructor without checking them, so a null argument
   * reaches ActivityViewModel unchanged.
   */
  public static ActivityViewModel newInstance(
      ActivityState restoredState,
      ActivityInteractionAssistant activityInteractionAssistant,
      GlobalRouter router,
      AppSettings appSettings) {

    return new ActivityViewModel(
        restoredState, activityInteractionAssistant, router, appSettings);
  }

  @Override
  public ActivityViewModel get() {
    // The providers are called on every get(), in constructor order, and the factory caches
    // nothing. Whether the view model gets shared or fresh dependencies therefore depends on each
    // Provider's own scoping.
    return newInstance(
        restoredStateProvider.get(),
        activityInteractionAssistantProvider.get(),
        routerProvider.get(),
        appSettingsProvider.get());
  }
}
