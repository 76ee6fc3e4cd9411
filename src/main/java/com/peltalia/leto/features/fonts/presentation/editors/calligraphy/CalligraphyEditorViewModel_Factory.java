/*
 * Builds CalligraphyEditorViewModel objects for the dependency graph. The six providers are stored
 * at construction. The get method resolves each provider and hands the values to newInstance,
 * which calls the view model constructor with the arguments in the same order. Nothing is cached,
 * so every get yields a new view model. Callers that already hold the values can call newInstance
 * directly and skip the providers.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor;
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor;
import com.peltalia.leto.features.fonts.domain.ContentInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalligraphyEditorViewModel_Factory
    implements Factory<CalligraphyEditorViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ContentEditorInteractor> contentEditorInteractorProvider;

  private final Provider<ContentInteractor> contentInteractorProvider;

  private final Provider<ProjectEditInteractor> projectEditInteractorProvider;

  /**
   * Supplies the CalligraphyEditorParams that the view model is created with. Like the other five
   * providers, it is resolved again on every get.
   */
  private final Provider<CalligraphyEditorParams> initParamsProvider;

  public CalligraphyEditorViewModel_Factory(
      Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ContentEditorInteractor> contentEditorInteractorProvider,
      Provider<ContentInteractor> contentInteractorProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<CalligraphyEditorParams> initParamsProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.contentEditorInteractorProvider = contentEditorInteractorProvider;
    this.contentInteractorProvider = contentInteractorProvider;
    this.projectEditInteractorProvider = projectEditInteractorProvider;
    this.initParamsProvider = initParamsProvider;
  }

  /**
   * Allocates a new factory on each call, and no instance is shared between calls.
   */
  public static CalligraphyEditorViewModel_Factory create(
      Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ContentEditorInteractor> contentEditorInteractorProvider,
      Provider<ContentInteractor> contentInteractorProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<CalligraphyEditorParams> initParamsProvider) {
    return new CalligraphyEditorViewModel_Factory(
        routerProvider,
        appSettingsProvider,
        contentEditorInteractorProvider,
        contentInteractorProvider,
        projectEditInteractorProvider,
        initParamsProvider);
  }

  /**
   * The parameter order mirrors the view model constructor. Because every parameter has a distinct
   * type, a mismatch in order would fail to compile rather than pass a value to the wrong
   * parameter.
   */
  public static CalligraphyEditorViewModel newInstance(
      AppRouter router,
      AppSettings appSettings,
      ContentEditorInteractor contentEditorInteractor,
      ContentInteractor contentInteractor,
      ProjectEditInteractor projectEditInteractor,
      CalligraphyEditorParams initParams) {
    return new CalligraphyEditorViewModel(
        router,
        appSettings,
        contentEditorInteractor,
        contentInteractor,
        projectEditInteractor,
        initParams);
  }

  /**
   * Providers are called in declaration order, router first and init params last. If one of them
   * throws, the later providers are not called and no view model is built.
   */
  @Override
  public CalligraphyEditorViewModel get() {
    return newInstance(
        routerProvider.get(),
        appSettingsProvider.get(),
        contentEditorInteractorProvider.get(),
        contentInteractorProvider.get(),
        projectEditInteractorProvider.get(),
        initParamsProvider.get());
  }
}
