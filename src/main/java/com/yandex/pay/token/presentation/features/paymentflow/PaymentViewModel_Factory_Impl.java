/*
 * Adapts PaymentViewModel_Factory to PaymentViewModel.Factory, so each create() call runs the
 * delegate's get() and yields a new PaymentViewModel. The static create wraps a single adapter in
 * an InstanceFactory provider that returns that one adapter.
 */
package com.yandex.pay.token.presentation.features.paymentflow;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PaymentViewModel_Factory_Impl implements PaymentViewModel.Factory {
  private final PaymentViewModel_Factory delegateFactory;

  PaymentViewModel_Factory_Impl(PaymentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<PaymentViewModel.Factory> create(PaymentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentViewModel_Factory_Impl(delegateFactory));
  }
}
