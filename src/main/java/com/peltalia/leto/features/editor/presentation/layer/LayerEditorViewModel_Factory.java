/*
 * Builds LayerEditorViewModel instances for Dagger from eight providers: routing, settings, the
 * screen's LayerEditorParams, the content and project interactors, content storage and a resource
 * provider. The factory holds only providers. Each get call resolves all eight and passes them to
 * newInstance, which calls the view model constructor, so every get returns a new view model.
 * newInstance can also be called directly with values already in hand, without going through the
 * providers.
 */
package com.peltalia.leto.features.editor.presentation.layer;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor;
import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.features.fonts.domain.ContentInteractor;
import com.peltalia.leto.features.projects.domain.ProjectsInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LayerEditorViewModel_Factory implements Factory<LayerEditorViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  /**
   * Supplies the LayerEditorParams the view model starts from. Like the other providers, it is
   * resolved afresh on every get.
   */
  private final Provider<LayerEditorParams> initParamsProvider;

  private final Provider<ContentInteractor> contentInteractorProvider;

  private final Provider<ContentStorage> contentStorageProvider;

  private final Provider<ProjectEditInteractor> projectEditInteractorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ProjectsInteractor> projectInteractorProvider;

  public LayerEditorViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<LayerEditorParams> initParamsProvider,
      Provider<ContentInteractor> contentInteractorProvider,
      Provider<ContentStorage> contentStorageProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ProjectsInteractor> projectInteractorProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.initParamsProvider = initParamsProvider;
    this.contentInteractorProvider = contentInteractorProvider;
    this.contentStorageProvider = contentStorageProvider;
    this.projectEditInteractorProvider = projectEditInteractorProvider;
    this.resourceProvider = resourceProvider;
    this.projectInteractorProvider = projectInteractorProvider;
  }

  /**
   * Static create does the same as the constructor and keeps its argument order, so code that
   * wires the graph must pass the eight providers in exactly this sequence.
   */
  public static LayerEditorViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<LayerEditorParams> initParamsProvider,
      Provider<ContentInteractor> contentInteractorProvider,
      Provider<ContentStorage> contentStorageProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ProjectsInteractor> projectInteractorProvider) {
    return new LayerEditorViewModel_Factory(routerProvider, appSettingsProvider, initParamsProvider, contentInteractorProvider, contentStorageProvider, projectEditInteractorProvider, resourceProvider, projectInteractorProvider);
  }

  /**
   * Each argument is passed through unchanged. Adding a constructor dependency means changing this
   * method, get, create, the constructor, and adding a new provider field.
   */
  public static LayerEditorViewModel newInstance(AppRouter router, AppSettings appSettings,
      LayerEditorParams initParams, ContentInteractor contentInteractor,
      ContentStorage contentStorage, ProjectEditInteractor projectEditInteractor,
      ResourceProvider resourceProvider, ProjectsInteractor projectInteractor) {
    return new LayerEditorViewModel(router, appSettings, initParams, contentInteractor, contentStorage, projectEditInteractor, resourceProvider, projectInteractor);
  }

  @Override
  public LayerEditorViewModel get() {
    // Calls get on each provider in constructor order, so each provider is asked once per view
    // model built.
    return newInstance(routerProvider.get(), appSettingsProvider.get(), initParamsProvider.get(), contentInteractorProvider.get(), contentStorageProvider.get(), projectEditInteractorProvider.get(), resourceProvider.get(), projectInteractorProvider.get());
  }
}
