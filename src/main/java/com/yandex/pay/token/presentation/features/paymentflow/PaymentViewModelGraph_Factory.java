/*
 * Builds PaymentViewModelGraph objects from a TokenCheckoutInteractor and a FullscreenRouter.
 * Unlike most factories here it implements no Factory interface.
 * PaymentViewModelGraph_Factory_Impl holds one and calls its get() whenever a graph is requested.
 */
package com.yandex.pay.token.presentation.features.paymentflow;

import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor;

import javax.inject.Provider;

public final class PaymentViewModelGraph_Factory {
  private final Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider;

  private final Provider<FullscreenRouter> routerProvider;

  public PaymentViewModelGraph_Factory(
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider,
      Provider<FullscreenRouter> routerProvider) {
    this.tokenCheckoutInteractorProvider = tokenCheckoutInteractorProvider;
    this.routerProvider = routerProvider;
  }

  public PaymentViewModelGraph get() {
    // Both providers are read on each call, so every graph is newly constructed from whatever the
    // providers yield at that moment.
    return newInstance(tokenCheckoutInteractorProvider.get(), routerProvider.get());
  }

  public static PaymentViewModelGraph_Factory create(
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider,
      Provider<FullscreenRouter> routerProvider) {
    return new PaymentViewModelGraph_Factory(tokenCheckoutInteractorProvider, routerProvider);
  }

  public static PaymentViewModelGraph newInstance(
      TokenCheckoutInteractor tokenCheckoutInteractor, FullscreenRouter router) {
    return new PaymentViewModelGraph(tokenCheckoutInteractor, router);
  }
}
