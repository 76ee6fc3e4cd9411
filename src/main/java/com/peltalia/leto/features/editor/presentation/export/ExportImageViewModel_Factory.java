/*
 * Supplies ExportImageViewModel instances to Dagger from eight providers, including an Android
 * Context. get() resolves each provider once per call and passes the values, in field order, to
 * newInstance, which forwards them to the ExportImageViewModel constructor. Each call therefore
 * builds a new view model; the factory itself holds only the providers.
 */
package com.peltalia.leto.features.editor.presentation.export;

import android.content.Context;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor;
import com.peltalia.leto.features.fonts.domain.ContentInteractor;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.features.projects.domain.ProjectsInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Argument order here differs from EditorViewModel_Factory. ExportImageParams comes fourth, before
 * ProjectEditInteractor, and ContentInteractor sits after ActivityInteractionAssistant, so
 * parameter lists copied between the two factories must be reordered to match each constructor.
 */
public final class ExportImageViewModel_Factory implements Factory<ExportImageViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ProjectsInteractor> projectInteractorProvider;

  private final Provider<ExportImageParams> initParamsProvider;

  private final Provider<ProjectEditInteractor> projectEditInteractorProvider;

  private final Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

  private final Provider<ContentInteractor> contentInteractorProvider;

  /**
   * The Context is requested from this provider again on every get(), like the other dependencies;
   * which Context it is depends on the binding that supplies the provider.
   */
  private final Provider<Context> contextProvider;

  public ExportImageViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ProjectsInteractor> projectInteractorProvider,
      Provider<ExportImageParams> initParamsProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<ContentInteractor> contentInteractorProvider, Provider<Context> contextProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.projectInteractorProvider = projectInteractorProvider;
    this.initParamsProvider = initParamsProvider;
    this.projectEditInteractorProvider = projectEditInteractorProvider;
    this.activityInteractionAssistantProvider = activityInteractionAssistantProvider;
    this.contentInteractorProvider = contentInteractorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExportImageViewModel get() {
    // All eight provider calls complete before the constructor runs, so an exception from any
    // provider stops creation with no view model built.
    return newInstance(routerProvider.get(), appSettingsProvider.get(), projectInteractorProvider.get(), initParamsProvider.get(), projectEditInteractorProvider.get(), activityInteractionAssistantProvider.get(), contentInteractorProvider.get(), contextProvider.get());
  }

  public static ExportImageViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ProjectsInteractor> projectInteractorProvider,
      Provider<ExportImageParams> initParamsProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<ContentInteractor> contentInteractorProvider, Provider<Context> contextProvider) {
    return new ExportImageViewModel_Factory(routerProvider, appSettingsProvider, projectInteractorProvider, initParamsProvider, projectEditInteractorProvider, activityInteractionAssistantProvider, contentInteractorProvider, contextProvider);
  }

  /**
   * Static route that skips the providers for callers already holding all eight values; the
   * argument order must match the constructor's exactly.
   */
  public static ExportImageViewModel newInstance(AppRouter router, AppSettings appSettings,
      ProjectsInteractor projectInteractor, ExportImageParams initParams,
      ProjectEditInteractor projectEditInteractor,
      ActivityInteractionAssistant activityInteractionAssistant,
      ContentInteractor contentInteractor, Context context) {
    return new ExportImageViewModel(router, appSettings, projectInteractor, initParams, projectEditInteractor, activityInteractionAssistant, contentInteractor, context);
  }
}
