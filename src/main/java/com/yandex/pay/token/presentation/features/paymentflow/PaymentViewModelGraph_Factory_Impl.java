/*
 * Adapts PaymentViewModelGraph_Factory to the PaymentViewModelGraph.Factory interface by
 * forwarding create() to the delegate's get().
 */
package com.yandex.pay.token.presentation.features.paymentflow;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PaymentViewModelGraph_Factory_Impl implements PaymentViewModelGraph.Factory {
  private final PaymentViewModelGraph_Factory delegateFactory;

  /**
   * Package-private, so code outside this package obtains an adapter only through the static
   * create, which wraps it in an InstanceFactory returning that one adapter.
   */
  PaymentViewModelGraph_Factory_Impl(PaymentViewModelGraph_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentViewModelGraph create() {
    return delegateFactory.get();
  }

  public static Provider<PaymentViewModelGraph.Factory> create(
      PaymentViewModelGraph_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentViewModelGraph_Factory_Impl(delegateFactory));
  }
}
