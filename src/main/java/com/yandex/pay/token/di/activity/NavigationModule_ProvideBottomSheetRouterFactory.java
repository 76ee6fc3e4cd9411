/*
 * Publishes a BottomSheetRouterImpl as the BottomSheetRouter interface by delegating to
 * NavigationModule.provideBottomSheetRouter. get first pulls the implementation from its provider,
 * then lets the module method map it to the interface; whether callers share one implementation
 * instance depends on what that provider returns.
 */
package com.yandex.pay.token.di.activity;

import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideBottomSheetRouterFactory implements Factory<BottomSheetRouter> {
  private final NavigationModule module;

  private final Provider<BottomSheetRouterImpl> implProvider;

  public NavigationModule_ProvideBottomSheetRouterFactory(NavigationModule module,
      Provider<BottomSheetRouterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public BottomSheetRouter get() {
    return provideBottomSheetRouter(module, implProvider.get());
  }

  public static NavigationModule_ProvideBottomSheetRouterFactory create(NavigationModule module,
      Provider<BottomSheetRouterImpl> implProvider) {
    return new NavigationModule_ProvideBottomSheetRouterFactory(module, implProvider);
  }

  public static BottomSheetRouter provideBottomSheetRouter(NavigationModule instance,
      BottomSheetRouterImpl impl) {
    // A null result from the module method fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBottomSheetRouter(impl));
  }
}
