/*
 * Builds SplitInfoViewModel instances from a fullscreen router provider and a store config
 * provider, plus a SavedStateHandle that the caller supplies at each creation. The handle is not
 * injected: get(stateHandle) reads the two providers and passes all three values through
 * newInstance to the constructor, in the order router, store config, handle.
 */
package com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;

import javax.inject.Provider;

public final class SplitInfoViewModel_Factory {
  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<StoreConfig> storeConfigProvider;

  public SplitInfoViewModel_Factory(Provider<FullscreenRouter> routerProvider,
      Provider<StoreConfig> storeConfigProvider) {
    this.routerProvider = routerProvider;
    this.storeConfigProvider = storeConfigProvider;
  }

  public static SplitInfoViewModel_Factory create(Provider<FullscreenRouter> routerProvider,
      Provider<StoreConfig> storeConfigProvider) {
    return new SplitInfoViewModel_Factory(routerProvider, storeConfigProvider);
  }

  public static SplitInfoViewModel newInstance(FullscreenRouter router, StoreConfig storeConfig,
      SavedStateHandle stateHandle) {
    return new SplitInfoViewModel(router, storeConfig, stateHandle);
  }

  /**
   * The stateHandle argument is forwarded unchanged, so each view model gets exactly the handle
   * the caller passes; the router and store config come fresh from their providers on every call.
   */
  public SplitInfoViewModel get(SavedStateHandle stateHandle) {
    return newInstance(routerProvider.get(), storeConfigProvider.get(), stateHandle);
  }
}
