/*
 * Builds a BackgroundsViewModel from six dependencies: a router, app settings, screen params,
 * content storage, a project-edit interactor and an activity-interaction assistant. create() wraps
 * the six providers. get() resolves each provider and passes the values to newInstance, which
 * calls the constructor. The view model therefore depends on the same BackgroundScreenParams type
 * that BackgroundsFragmentModule_ProvideStickersParamsFactory produces.
 */
package com.peltalia.leto.features.backgrounds.presentation;

import com.peltalia.leto.features.backgrounds.presentation.models.BackgroundScreenParams;
import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor;
import com.peltalia.leto.features.fonts.data.ContentStorage;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundsViewModel_Factory implements Factory<BackgroundsViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  /**
   * Yields the screen's starting parameters, which is the only per-screen input among the six.
   */
  private final Provider<BackgroundScreenParams> initParamsProvider;

  private final Provider<ContentStorage> contentStorageProvider;

  private final Provider<ProjectEditInteractor> projectEditInteractorProvider;

  private final Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

  public BackgroundsViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<BackgroundScreenParams> initParamsProvider,
      Provider<ContentStorage> contentStorageProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.initParamsProvider = initParamsProvider;
    this.contentStorageProvider = contentStorageProvider;
    this.projectEditInteractorProvider = projectEditInteractorProvider;
    this.activityInteractionAssistantProvider = activityInteractionAssistantProvider;
  }

  @Override
  public BackgroundsViewModel get() {
    // All six providers are resolved on every call, in constructor order, so each view model gets
    // whatever the bindings return at that moment. The result is a shared object or a new one
    // depending on each binding's scope.
    return newInstance(routerProvider.get(), appSettingsProvider.get(), initParamsProvider.get(), contentStorageProvider.get(), projectEditInteractorProvider.get(), activityInteractionAssistantProvider.get());
  }

  public static BackgroundsViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<BackgroundScreenParams> initParamsProvider,
      Provider<ContentStorage> contentStorageProvider,
      Provider<ProjectEditInteractor> projectEditInteractorProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider) {
    return new BackgroundsViewModel_Factory(routerProvider, appSettingsProvider, initParamsProvider, contentStorageProvider, projectEditInteractorProvider, activityInteractionAssistantProvider);
  }

  /**
   * The arguments are positional and every type is distinct, so a change to the
   * BackgroundsViewModel constructor signature has to be matched here and in get().
   */
  public static BackgroundsViewModel newInstance(AppRouter router, AppSettings appSettings,
      BackgroundScreenParams initParams, ContentStorage contentStorage,
      ProjectEditInteractor projectEditInteractor,
      ActivityInteractionAssistant activityInteractionAssistant) {
    return new BackgroundsViewModel(router, appSettings, initParams, contentStorage, projectEditInteractor, activityInteractionAssistant);
  }
}
