/*
 * Supplies EditorViewModel instances to Dagger from nine providers, one per constructor argument.
 * get() resolves every provider on each call, in field order, and hands the results to
 * newInstance. newInstance then calls the EditorViewModel constructor with them in the same
 * positions. No instance is kept here, so each get() yields a new view model, while sharing of its
 * dependencies follows the providers' own scopes.
 */
package com.peltalia.leto.features.editor.presentation;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor;
import com.peltalia.leto.features.fonts.domain.ContentInteractor;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.features.projects.domain.ProjectsInteractor;
import com.peltalia.leto.utils.AppSettings;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The field, constructor, create and newInstance parameter lists all follow one order that matches
 * the EditorViewModel constructor. Changing that constructor requires changing all four in step,
 * plus the argument list in get().
 */
public final class EditorViewModel_Factory implements Factory<EditorViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ProjectsInteractor> projectInteractorProvider;

  private final Provider<ProjectEditInteractor> projectEditInteractorProvider;

  private final Provider<ContentInteractor> contentInteractorProvider;

  /**
   * Like the other eight, the EditorParams provider is asked again on every get(), so a view model
   * receives the params the provider returns at that moment, not a value captured when this
   * factory was made.
   */
  private final Provider<EditorParams> initParamsProvider;

  /**
   * Gson comes through its own provider, as it does in ProjectEditInteractor_Factory; whether both
   * receive one shared Gson depends on how the providers are bound.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

  public EditorViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ProjectsInteractor> projectInteractorProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<ContentInteractor> contentInteractorProvider,
      Provider<EditorParams> initParamsProvider, Provider<Gson> gsonProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.projectInteractorProvider = projectInteractorProvider;
    this.projectEditInteractorProvider = projectEditInteractorProvider;
    this.contentInteractorProvider = contentInteractorProvider;
    this.initParamsProvider = initParamsProvider;
    this.gsonProvider = gsonProvider;
    this.resourceProvider = resourceProvider;
    this.activityInteractionAssistantProvider = activityInteractionAssistantProvider;
  }

  @Override
  public EditorViewModel get() {
    return newInstance(routerProvider.get(), appSettingsProvider.get(), projectInteractorProvider.get(), projectEditInteractorProvider.get(), contentInteractorProvider.get(), initParamsProvider.get(), gsonProvider.get(), resourceProvider.get(), activityInteractionAssistantProvider.get());
  }

  public static EditorViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ProjectsInteractor> projectInteractorProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<ContentInteractor> contentInteractorProvider,
      Provider<EditorParams> initParamsProvider, Provider<Gson> gsonProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider) {
    return new EditorViewModel_Factory(routerProvider, appSettingsProvider, projectInteractorProvider, projectEditInteractorProvider, contentInteractorProvider, initParamsProvider, gsonProvider, resourceProvider, activityInteractionAssistantProvider);
  }

  /**
   * Static route for callers that already hold all nine dependencies; it performs no checks and
   * only forwards them to the constructor.
   */
  public static EditorViewModel newInstance(AppRouter router, AppSettings appSettings,
      ProjectsInteractor projectInteractor, ProjectEditInteractor projectEditInteractor,
      ContentInteractor contentInteractor, EditorParams initParams, Gson gson,
      ResourceProvider resourceProvider,
      ActivityInteractionAssistant activityInteractionAssistant) {
    return new EditorViewModel(router, appSettings, projectInteractor, projectEditInteractor, contentInteractor, initParams, gson, resourceProvider, activityInteractionAssistant);
  }
}
