/*
 * Exposes PaymentResultErrorViewModel_Factory through the PaymentResultErrorViewModel.Factory
 * interface by forwarding create() to the delegate's get().
 */
package com.yandex.pay.token.presentation.features.paymentflow.result;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PaymentResultErrorViewModel_Factory_Impl implements PaymentResultErrorViewModel.Factory {
  private final PaymentResultErrorViewModel_Factory delegateFactory;

  PaymentResultErrorViewModel_Factory_Impl(PaymentResultErrorViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentResultErrorViewModel create() {
    return delegateFactory.get();
  }

  /**
   * One adapter per call, returned unchanged by every get() of the InstanceFactory.
   */
  public static Provider<PaymentResultErrorViewModel.Factory> create(PaymentResultErrorViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentResultErrorViewModel_Factory_Impl(delegateFactory));
  }
}
