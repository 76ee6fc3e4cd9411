/*
 * Adapts TokenOneButtonPaymentViewModelGraph_Factory to the
 * TokenOneButtonPaymentViewModelGraph.Factory interface, so create() just forwards to the
 * delegate's get().
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TokenOneButtonPaymentViewModelGraph_Factory_Impl implements TokenOneButtonPaymentViewModelGraph.Factory {
  private final TokenOneButtonPaymentViewModelGraph_Factory delegateFactory;

  TokenOneButtonPaymentViewModelGraph_Factory_Impl(TokenOneButtonPaymentViewModelGraph_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TokenOneButtonPaymentViewModelGraph create() {
    return delegateFactory.get();
  }

  /**
   * InstanceFactory hands back this one adapter on every get(), yet each create() on it still
   * builds a fresh graph.
   */
  public static Provider<TokenOneButtonPaymentViewModelGraph.Factory> create(TokenOneButtonPaymentViewModelGraph_Factory delegateFactory) {
    return InstanceFactory.create(new TokenOneButtonPaymentViewModelGraph_Factory_Impl(delegateFactory));
  }
}
