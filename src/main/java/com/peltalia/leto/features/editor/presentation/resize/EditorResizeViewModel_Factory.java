/*
 * Creates EditorResizeViewModel instances from four Dagger providers: the router, app settings,
 * the project edit interactor and the EditorResizeParams the screen starts with. get resolves each
 * provider and hands the values to newInstance, which calls the constructor, so each call yields a
 * new view model.
 */
package com.peltalia.leto.features.editor.presentation.resize;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorResizeViewModel_Factory implements Factory<EditorResizeViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ProjectEditInteractor> projectEditInteractorProvider;

  /**
   * The init params provider comes last here, unlike in LayerEditorViewModel_Factory, where it is
   * third. create, newInstance and get all follow this class's own order.
   */
  private final Provider<EditorResizeParams> initParamsProvider;

  public EditorResizeViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<EditorResizeParams> initParamsProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.projectEditInteractorProvider = projectEditInteractorProvider;
    this.initParamsProvider = initParamsProvider;
  }

  public static EditorResizeViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<EditorResizeParams> initParamsProvider) {
    return new EditorResizeViewModel_Factory(routerProvider, appSettingsProvider, projectEditInteractorProvider, initParamsProvider);
  }

  public static EditorResizeViewModel newInstance(AppRouter router, AppSettings appSettings,
      ProjectEditInteractor projectEditInteractor, EditorResizeParams initParams) {
    return new EditorResizeViewModel(router, appSettings, projectEditInteractor, initParams);
  }

  @Override
  public EditorResizeViewModel get() {
    // Each provider is asked for one value per call, and nothing is cached between calls.
    return newInstance(routerProvider.get(), appSettingsProvider.get(), projectEditInteractorProvider.get(), initParamsProvider.get());
  }
}
