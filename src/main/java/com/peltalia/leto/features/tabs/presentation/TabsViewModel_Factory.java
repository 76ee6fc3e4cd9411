/*
 * Creates TabsViewModel instances from six providers: a restored TabsState, the tab screen
 * parameters, a LocalRouter, the AppRouter, app settings and an activity interaction assistant.
 * The providers are stored at construction and resolved only when get() runs, one value each, in
 * the order of the view model constructor. create mirrors the constructor for static use.
 * newInstance builds the view model from values that have already been resolved.
 */
package com.peltalia.leto.features.tabs.presentation;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.core.presentation.navigation.LocalRouter;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.features.tabs.presentation.model.TabScreenParams;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabsViewModel_Factory implements Factory<TabsViewModel> {
  /**
   * Supplies the TabsState that the view model receives as restoredState; its content depends on
   * the binding behind this provider.
   */
  private final Provider<TabsState> restoredStateProvider;

  private final Provider<TabScreenParams> paramsProvider;

  private final Provider<LocalRouter> routerProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

  public TabsViewModel_Factory(Provider<TabsState> restoredStateProvider,
      Provider<TabScreenParams> paramsProvider, Provider<LocalRouter> routerProvider,
      Provider<AppRouter> appRouterProvider, Provider<AppSettings> appSettingsProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider) {
    this.restoredStateProvider = restoredStateProvider;
    this.paramsProvider = paramsProvider;
    this.routerProvider = routerProvider;
    this.appRouterProvider = appRouterProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.activityInteractionAssistantProvider = activityInteractionAssistantProvider;
  }

  @Override
  public TabsViewModel get() {
    // routerProvider yields the LocalRouter and appRouterProvider yields the AppRouter. They fill
    // the third and fourth constructor arguments respectively, so their order here must match the
    // constructor.
    return newInstance(restoredStateProvider.get(), paramsProvider.get(), routerProvider.get(), appRouterProvider.get(), appSettingsProvider.get(), activityInteractionAssistantProvider.get());
  }

  public static TabsViewModel_Factory create(Provider<TabsState> restoredStateProvider,
      Provider<TabScreenParams> paramsProvider, Provider<LocalRouter> routerProvider,
      Provider<AppRouter> appRouterProvider, Provider<AppSettings> appSettingsProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider) {
    return new TabsViewModel_Factory(restoredStateProvider, paramsProvider, routerProvider, appRouterProvider, appSettingsProvider, activityInteractionAssistantProvider);
  }

  /**
   * Passes all six arguments on unchanged, with no checks, and returns a new view model on each
   * call.
   */
  public static TabsViewModel newInstance(TabsState restoredState, TabScreenParams params,
      LocalRouter router, AppRouter appRouter, AppSettings appSettings,
      ActivityInteractionAssistant activityInteractionAssistant) {
    return new TabsViewModel(restoredState, params, router, appRouter, appSettings, activityInteractionAssistant);
  }
}
