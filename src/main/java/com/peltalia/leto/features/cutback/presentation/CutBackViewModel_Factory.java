/*
 * Assembles a CutBackViewModel from five dependencies: the router, the app settings, the screen's
 * initial parameters, the background-removal interactor and the activity interaction assistant.
 * Each dependency is held as a Provider. get() resolves all five and forwards them to newInstance,
 * which calls the constructor. The factory keeps no other state and caches no view model, so every
 * get() yields a new CutBackViewModel.
 */
package com.peltalia.leto.features.cutback.presentation;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;
import com.peltalia.leto.features.cutback.domain.BackgroundRemoveInteractor;
import com.peltalia.leto.features.main.ActivityInteractionAssistant;
import com.peltalia.leto.utils.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CutBackViewModel_Factory implements Factory<CutBackViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<CutBackScreenParams> initParamsProvider;

  private final Provider<BackgroundRemoveInteractor> interactorProvider;

  private final Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider;

  public CutBackViewModel_Factory(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<CutBackScreenParams> initParamsProvider,
      Provider<BackgroundRemoveInteractor> interactorProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider) {
    this.routerProvider = routerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.initParamsProvider = initParamsProvider;
    this.interactorProvider = interactorProvider;
    this.activityInteractionAssistantProvider = activityInteractionAssistantProvider;
  }

  @Override
  public CutBackViewModel get() {
    // Providers are called in the order router, settings, params, interactor, assistant. If one of
    // them throws, construction stops before any later provider is called.
    return newInstance(routerProvider.get(), appSettingsProvider.get(), initParamsProvider.get(), interactorProvider.get(), activityInteractionAssistantProvider.get());
  }

  public static CutBackViewModel_Factory create(Provider<AppRouter> routerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<CutBackScreenParams> initParamsProvider,
      Provider<BackgroundRemoveInteractor> interactorProvider,
      Provider<ActivityInteractionAssistant> activityInteractionAssistantProvider) {
    return new CutBackViewModel_Factory(routerProvider, appSettingsProvider, initParamsProvider, interactorProvider, activityInteractionAssistantProvider);
  }

  /**
   * Lets callers skip the providers and build the view model from values they already hold. It
   * does no null checks of its own.
   */
  public static CutBackViewModel newInstance(AppRouter router, AppSettings appSettings,
      CutBackScreenParams initParams, BackgroundRemoveInteractor interactor,
      ActivityInteractionAssistant activityInteractionAssistant) {
    return new CutBackViewModel(router, appSettings, initParams, interactor, activityInteractionAssistant);
  }
}
