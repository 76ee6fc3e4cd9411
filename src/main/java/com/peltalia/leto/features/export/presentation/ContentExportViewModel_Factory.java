/*
 * Builds ContentExportViewModel instances for Dagger from providers for the router, app settings,
 * the export screen's ContentExportScreenParams and an ActivityInteractionAssistant. get resolves
 * all four and passes them to newInstance, which calls the constructor, so each call produces a
 * new view model. newInstance also accepts values that were resolved elsewhere.
 */
package com.peltalia.leto.features.export.presentation;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentExportViewModel_Factory implements Factory<ContentExportViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  /**
   * Resolved once per get, so each view model receives whatever params the provider yields when it
   * is built. This factory does not update them afterwards.
   */
  private final Provider<ContentExportScreenParams> initParamsProvider;

  private final Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

  public ContentExportViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ContentExportScreenParams> initParamsProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.initParamsProvider = initParamsProvider;
    this.activityInteractionAssistantProvider = activityInteractionAssistantProvider;
  }

  public static ContentExportViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ContentExportScreenParams> initParamsProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider) {
    return new ContentExportViewModel_Factory(routerProvider, appSettingsProvider, initParamsProvider, activityInteractionAssistantProvider);
  }

  public static ContentExportViewModel newInstance(AppRouter router, AppSettings appSettings,
      ContentExportScreenParams initParams,
      ActivityInteractionAssistant activityInteractionAssistant) {
    return new ContentExportViewModel(router, appSettings, initParams, activityInteractionAssistant);
  }

  @Override
  public ContentExportViewModel get() {
    // Providers are queried in the constructor's parameter order: router, settings, params, then
    // the activity assistant.
    return newInstance(routerProvider.get(), appSettingsProvider.get(), initParamsProvider.get(), activityInteractionAssistantProvider.get());
  }
}
