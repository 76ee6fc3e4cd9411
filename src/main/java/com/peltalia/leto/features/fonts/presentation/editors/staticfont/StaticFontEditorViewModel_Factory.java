/*
 * Creates StaticFontEditorViewModel objects from six stored providers. The get method resolves all
 * six and passes them to newInstance, which forwards them unchanged to the view model constructor.
 * Each get therefore produces a new view model, because the factory keeps no instance. The static
 * newInstance builds one from plain values without involving any provider.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor;
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor;
import com.peltalia.leto.features.fonts.domain.ContentInteractor;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StaticFontEditorViewModel_Factory
    implements Factory<StaticFontEditorViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ContentEditorInteractor> contentEditorInteractorProvider;

  private final Provider<ContentInteractor> contentInteractorProvider;

  private final Provider<ProjectEditInteractor> projectEditInteractorProvider;

  /**
   * Provides the StaticFontEditorParams the view model starts from. It is read fresh on each get,
   * like the other providers.
   */
  private final Provider<StaticFontEditorParams> initParamsProvider;

  public StaticFontEditorViewModel_Factory(
      Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ContentEditorInteractor> contentEditorInteractorProvider,
      Provider<ContentInteractor> contentInteractorProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<StaticFontEditorParams> initParamsProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.contentEditorInteractorProvider = contentEditorInteractorProvider;
    this.contentInteractorProvider = contentInteractorProvider;
    this.projectEditInteractorProvider = projectEditInteractorProvider;
    this.initParamsProvider = initParamsProvider;
  }

  /**
   * Each call constructs a separate factory around the given providers, and nothing is shared or
   * cached.
   */
  public static StaticFontEditorViewModel_Factory create(
      Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ContentEditorInteractor> contentEditorInteractorProvider,
      Provider<ContentInteractor> contentInteractorProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<StaticFontEditorParams> initParamsProvider) {
    return new StaticFontEditorViewModel_Factory(
        routerProvider,
        appSettingsProvider,
        contentEditorInteractorProvider,
        contentInteractorProvider,
        projectEditInteractorProvider,
        initParamsProvider);
  }

  /**
   * Arguments are passed straight through in constructor order. Since all six types differ,
   * reordering them here would be a compile error, not a silent mix-up.
   */
  public static StaticFontEditorViewModel newInstance(
      AppRouter router,
      AppSettings appSettings,
      ContentEditorInteractor contentEditorInteractor,
      ContentInteractor contentInteractor,
      ProjectEditInteractor projectEditInteractor,
      StaticFontEditorParams initParams) {
    return new StaticFontEditorViewModel(
        router,
        appSettings,
        contentEditorInteractor,
        contentInteractor,
        projectEditInteractor,
        initParams);
  }

  /**
   * Resolution runs from router to init params in order. A provider that throws prevents the ones
   * after it from running, and no view model is returned.
   */
  @Override
  public StaticFontEditorViewModel get() {
    return newInstance(
        routerProvider.get(),
        appSettingsProvider.get(),
        contentEditorInteractorProvider.get(),
        contentInteractorProvider.get(),
        projectEditInteractorProvider.get(),
        initParamsProvider.get());
  }
}
