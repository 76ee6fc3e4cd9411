/*
 * Constructs a FontsViewModel from seven dependencies: router, app settings, content interactor,
 * content storage, activity interaction assistant, projects interactor and resource provider.
 * get() resolves all seven providers in that order and passes them to newInstance, which hands
 * them to the constructor in the same order. Unlike the fragment path, this factory does no field
 * injection after construction.
 */
package com.peltalia.leto.features.fonts.presentation;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.features.fonts.domain.ContentInteractor;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.features.projects.domain.ProjectsInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FontsViewModel_Factory implements Factory<FontsViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ContentInteractor> contentInteractorProvider;

  private final Provider<ContentStorage> contentStorageProvider;

  private final Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

  private final Provider<ProjectsInteractor> projectsInteractorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  /**
   * The constructor only stores the providers; none of them is resolved until get() runs.
   */
  public FontsViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ContentInteractor> contentInteractorProvider,
      Provider<ContentStorage> contentStorageProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<ProjectsInteractor> projectsInteractorProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.contentInteractorProvider = contentInteractorProvider;
    this.contentStorageProvider = contentStorageProvider;
    this.activityInteractionAssistantProvider = activityInteractionAssistantProvider;
    this.projectsInteractorProvider = projectsInteractorProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public FontsViewModel get() {
    // Every call resolves all seven providers and builds a new FontsViewModel. Keeping one
    // instance per screen is left to whoever calls get().
    return newInstance(routerProvider.get(), appSettingsProvider.get(), contentInteractorProvider.get(), contentStorageProvider.get(), activityInteractionAssistantProvider.get(), projectsInteractorProvider.get(), resourceProvider.get());
  }

  public static FontsViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ContentInteractor> contentInteractorProvider,
      Provider<ContentStorage> contentStorageProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider,
      Provider<ProjectsInteractor> projectsInteractorProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new FontsViewModel_Factory(routerProvider, appSettingsProvider, contentInteractorProvider, contentStorageProvider, activityInteractionAssistantProvider, projectsInteractorProvider, resourceProvider);
  }

  /**
   * Arguments must be passed in constructor order. The ContentStorage passed here is requested
   * separately from the one injected into FontsFragment, and the two are the same object only if
   * that binding is scoped.
   */
  public static FontsViewModel newInstance(AppRouter router, AppSettings appSettings,
      ContentInteractor contentInteractor, ContentStorage contentStorage,
      ActivityInteractionAssistant activityInteractionAssistant,
      ProjectsInteractor projectsInteractor, ResourceProvider resourceProvider) {
    return new FontsViewModel(router, appSettings, contentInteractor, contentStorage, activityInteractionAssistant, projectsInteractor, resourceProvider);
  }
}
