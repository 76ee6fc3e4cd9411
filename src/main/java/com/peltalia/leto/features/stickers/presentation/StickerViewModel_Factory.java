/*
 * Creates StickerViewModel instances from five providers: router, settings, content storage,
 * project edit interactor and screen params. The constructor only stores the providers. get()
 * resolves each provider at call time and forwards the values in that order to the static
 * newInstance, which calls the view model constructor.
 */
package com.peltalia.leto.features.stickers.presentation;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor;
import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.features.stickers.presentation.model.StickersScreenParams;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerViewModel_Factory implements Factory<StickerViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ContentStorage> contentStorageProvider;

  private final Provider<ProjectEditInteractor> projectEditInteractorProvider;

  /**
   * Within this document, StickersFragmentModule_ProvideStickersParamsFactory is a factory of this
   * type. It derives the params from a StickersFragment and rejects null.
   */
  private final Provider<StickersScreenParams> initParamsProvider;

  public StickerViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ContentStorage> contentStorageProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<StickersScreenParams> initParamsProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.contentStorageProvider = contentStorageProvider;
    this.projectEditInteractorProvider = projectEditInteractorProvider;
    this.initParamsProvider = initParamsProvider;
  }

  @Override
  public StickerViewModel get() {
    // The providers are queried on every call, and a new StickerViewModel is built each time, so
    // two get() calls yield two separate view models.
    return newInstance(routerProvider.get(), appSettingsProvider.get(), contentStorageProvider.get(), projectEditInteractorProvider.get(), initParamsProvider.get());
  }

  public static StickerViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ContentStorage> contentStorageProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<StickersScreenParams> initParamsProvider) {
    return new StickerViewModel_Factory(routerProvider, appSettingsProvider, contentStorageProvider, projectEditInteractorProvider, initParamsProvider);
  }

  /**
   * Static, so the constructor call can be made without a factory instance when a caller already
   * holds all five values. The argument order mirrors the providers' order in get().
   */
  public static StickerViewModel newInstance(AppRouter router, AppSettings appSettings,
      ContentStorage contentStorage, ProjectEditInteractor projectEditInteractor,
      StickersScreenParams initParams) {
    return new StickerViewModel(router, appSettings, contentStorage, projectEditInteractor, initParams);
  }
}
