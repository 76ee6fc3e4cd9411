/*
 * Builds CollageEditorViewModel instances for Dagger: get() pulls an AppRouter from the held
 * provider and passes it to newInstance, which calls the view model constructor directly.
 */
package com.peltalia.leto.features.collage.presentation.canvas;

import com.peltalia.leto.features.core.presentation.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollageEditorViewModel_Factory implements Factory<CollageEditorViewModel> {
  private final Provider<AppRouter> routerProvider;

  public CollageEditorViewModel_Factory(Provider<AppRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public CollageEditorViewModel get() {
    // The router is fetched anew on each call, and newInstance always uses new, so every get()
    // returns a separate view model.
    return newInstance(routerProvider.get());
  }

  public static CollageEditorViewModel_Factory create(Provider<AppRouter> routerProvider) {
    return new CollageEditorViewModel_Factory(routerProvider);
  }

  public static CollageEditorViewModel newInstance(AppRouter router) {
    return new CollageEditorViewModel(router);
  }
}
