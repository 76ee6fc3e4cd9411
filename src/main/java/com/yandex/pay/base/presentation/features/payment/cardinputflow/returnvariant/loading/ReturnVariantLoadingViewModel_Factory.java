/*
 * Builds ReturnVariantLoadingViewModel instances from providers for the store config, the user
 * details use case and the fullscreen router. get() reads one value from each stored provider and
 * forwards them through newInstance to the constructor. The static create is a plain alias for the
 * constructor.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading;

import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;

import javax.inject.Provider;

public final class ReturnVariantLoadingViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider;

  private final Provider<FullscreenRouter> routerProvider;

  /**
   * Stores the three providers without calling them, so nothing is resolved until get() runs.
   */
  public ReturnVariantLoadingViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<FullscreenRouter> routerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.routerProvider = routerProvider;
  }

  public static ReturnVariantLoadingViewModel_Factory create(
      Provider<StoreConfig> storeConfigProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<FullscreenRouter> routerProvider) {
    return new ReturnVariantLoadingViewModel_Factory(storeConfigProvider, getUserDetailsUseCaseProvider, routerProvider);
  }

  public static ReturnVariantLoadingViewModel newInstance(StoreConfig storeConfig,
      GetUserDetailsUseCase getUserDetailsUseCase, FullscreenRouter router) {
    return new ReturnVariantLoadingViewModel(storeConfig, getUserDetailsUseCase, router);
  }

  /**
   * Each call asks all three providers again and returns a new view model, passing the values in
   * the constructor's order: store config, use case, router.
   */
  public ReturnVariantLoadingViewModel get() {
    return newInstance(storeConfigProvider.get(), getUserDetailsUseCaseProvider.get(), routerProvider.get());
  }
}
