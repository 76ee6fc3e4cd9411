/*
 * Builds WebViewerViewModel objects from a single AppRouter provider. The router is resolved only
 * when get() runs, and newInstance constructs the view model from it, so callers that already hold
 * a router can skip the provider.
 */
package com.peltalia.leto.features.webviewer.presentation;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewerViewModel_Factory implements Factory<WebViewerViewModel> {
  private final Provider<AppRouter> appRouterProvider;

  public WebViewerViewModel_Factory(Provider<AppRouter> appRouterProvider) {
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public WebViewerViewModel get() {
    // No instance is kept between calls.
    return newInstance(appRouterProvider.get());
  }

  public static WebViewerViewModel_Factory create(Provider<AppRouter> appRouterProvider) {
    return new WebViewerViewModel_Factory(appRouterProvider);
  }

  public static WebViewerViewModel newInstance(AppRouter appRouter) {
    return new WebViewerViewModel(appRouter);
  }
}
