/*
 * Adapts TokenOneButtonPaymentViewModel_Factory to the TokenOneButtonPaymentViewModel.Factory
 * interface, so each create() forwards to the delegate's get() and returns a new view model.
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TokenOneButtonPaymentViewModel_Factory_Impl implements TokenOneButtonPaymentViewModel.Factory {
  private final TokenOneButtonPaymentViewModel_Factory delegateFactory;

  TokenOneButtonPaymentViewModel_Factory_Impl(TokenOneButtonPaymentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TokenOneButtonPaymentViewModel create() {
    return delegateFactory.get();
  }

  /**
   * The returned provider always yields this same adapter instance.
   */
  public static Provider<TokenOneButtonPaymentViewModel.Factory> create(TokenOneButtonPaymentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TokenOneButtonPaymentViewModel_Factory_Impl(delegateFactory));
  }
}
