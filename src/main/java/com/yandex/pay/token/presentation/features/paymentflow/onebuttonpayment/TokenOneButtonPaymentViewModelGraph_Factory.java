/*
 * Builds TokenOneButtonPaymentViewModelGraph instances from two javax.inject providers, one for
 * the checkout interactor and one for the fullscreen router. The providers are only stored until
 * get() runs, so each get() asks both providers again and constructs a new graph. newInstance lets
 * a caller that already holds both dependencies skip the providers.
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment;

import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor;

import javax.inject.Provider;

public final class TokenOneButtonPaymentViewModelGraph_Factory {
  private final Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider;

  private final Provider<FullscreenRouter> routerProvider;

  public TokenOneButtonPaymentViewModelGraph_Factory(
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider,
      Provider<FullscreenRouter> routerProvider) {
    this.tokenCheckoutInteractorProvider = tokenCheckoutInteractorProvider;
    this.routerProvider = routerProvider;
  }

  public static TokenOneButtonPaymentViewModelGraph_Factory create(
      Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider,
      Provider<FullscreenRouter> routerProvider) {
    return new TokenOneButtonPaymentViewModelGraph_Factory(
        tokenCheckoutInteractorProvider, routerProvider);
  }

  public static TokenOneButtonPaymentViewModelGraph newInstance(
      TokenCheckoutInteractor tokenCheckoutInteractor, FullscreenRouter router) {
    return new TokenOneButtonPaymentViewModelGraph(tokenCheckoutInteractor, router);
  }

  /**
   * The interactor provider is read before the router provider; if either throws, the exception
   * propagates and no graph is built.
   */
  public TokenOneButtonPaymentViewModelGraph get() {
    return newInstance(tokenCheckoutInteractorProvider.get(), routerProvider.get());
  }
}
