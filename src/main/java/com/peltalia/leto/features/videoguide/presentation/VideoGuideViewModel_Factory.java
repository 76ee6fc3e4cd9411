/*
 * Builds VideoGuideViewModel objects whose only dependency is an AppRouter. get() resolves the
 * router from the stored provider and passes it to newInstance. create is the static equivalent of
 * the constructor.
 */
package com.peltalia.leto.features.videoguide.presentation;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoGuideViewModel_Factory implements Factory<VideoGuideViewModel> {
  private final Provider<AppRouter> appRouterProvider;

  public VideoGuideViewModel_Factory(Provider<AppRouter> appRouterProvider) {
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public VideoGuideViewModel get() {
    // Each call yields a fresh view model, because nothing is cached.
    return newInstance(appRouterProvider.get());
  }

  public static VideoGuideViewModel_Factory create(Provider<AppRouter> appRouterProvider) {
    return new VideoGuideViewModel_Factory(appRouterProvider);
  }

  public static VideoGuideViewModel newInstance(AppRouter appRouter) {
    return new VideoGuideViewModel(appRouter);
  }
}
