/*
 * Produces ProjectsViewModel instances for Dagger from seven stored providers covering navigation,
 * settings, project data, editing, content and file downloads. The constructor and create() only
 * keep the providers. get() resolves all seven in one pass and forwards them to newInstance, which
 * calls the view model constructor, so each get() yields a separate view model.
 */
package com.peltalia.leto.features.projects.presentation;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor;
import com.peltalia.leto.features.fonts.domain.ContentInteractor;
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler;
import com.peltalia.leto.features.projects.domain.ProjectsInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectsViewModel_Factory implements Factory<ProjectsViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ProjectsInteractor> projectsInteractorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ProjectEditInteractor> projectEditInteractorProvider;

  private final Provider<ContentInteractor> contentInteractorProvider;

  private final Provider<FileDownloadHandler> fileDownloadHandlerProvider;

  /**
   * The seven parameters are stored unchanged and are not checked here, so a null provider
   * surfaces only as a NullPointerException on the first get().
   */
  public ProjectsViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ProjectsInteractor> projectsInteractorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<ContentInteractor> contentInteractorProvider,
      Provider<FileDownloadHandler> fileDownloadHandlerProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.projectsInteractorProvider = projectsInteractorProvider;
    this.resourceProvider = resourceProvider;
    this.projectEditInteractorProvider = projectEditInteractorProvider;
    this.contentInteractorProvider = contentInteractorProvider;
    this.fileDownloadHandlerProvider = fileDownloadHandlerProvider;
  }

  @Override
  public ProjectsViewModel get() {
    // Each provider is called on every get(), in the order of the ProjectsViewModel constructor
    // parameters. An exception from any one stops construction and propagates, and the providers
    // after it are not called.
    return newInstance(routerProvider.get(), appSettingsProvider.get(), projectsInteractorProvider.get(), resourceProvider.get(), projectEditInteractorProvider.get(), contentInteractorProvider.get(), fileDownloadHandlerProvider.get());
  }

  /**
   * Static counterpart of the constructor with an identical parameter list, returning a new
   * factory on each call.
   */
  public static ProjectsViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ProjectsInteractor> projectsInteractorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<ContentInteractor> contentInteractorProvider,
      Provider<FileDownloadHandler> fileDownloadHandlerProvider) {
    return new ProjectsViewModel_Factory(routerProvider, appSettingsProvider, projectsInteractorProvider, resourceProvider, projectEditInteractorProvider, contentInteractorProvider, fileDownloadHandlerProvider);
  }

  /**
   * Lets a caller that already holds the seven objects build the view model without providers. The
   * arguments pass unchanged to the ProjectsViewModel constructor in the same order.
   */
  public static ProjectsViewModel newInstance(AppRouter appRouter, AppSettings appSettings,
      ProjectsInteractor projectsInteractor, ResourceProvider resourceProvider,
      ProjectEditInteractor projectEditInteractor, ContentInteractor contentInteractor,
      FileDownloadHandler fileDownloadHandler) {
    return new ProjectsViewModel(appRouter, appSettings, projectsInteractor, resourceProvider, projectEditInteractor, contentInteractor, fileDownloadHandler);
  }
}
