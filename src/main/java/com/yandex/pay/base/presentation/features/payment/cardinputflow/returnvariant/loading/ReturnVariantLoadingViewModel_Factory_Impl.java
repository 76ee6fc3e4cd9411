/*
 * Adapts ReturnVariantLoadingViewModel_Factory to the view model's own Factory interface: create()
 * delegates to the wrapped factory's get(). The static create wraps a new adapter in a Dagger
 * InstanceFactory so it can be injected as a Provider.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ReturnVariantLoadingViewModel_Factory_Impl implements ReturnVariantLoadingViewModel.Factory {
  private final ReturnVariantLoadingViewModel_Factory delegateFactory;

  /**
   * Package-private, so outside this package the adapter is obtained only through the static
   * create.
   */
  ReturnVariantLoadingViewModel_Factory_Impl(ReturnVariantLoadingViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReturnVariantLoadingViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<ReturnVariantLoadingViewModel.Factory> create(
      ReturnVariantLoadingViewModel_Factory delegateFactory) {
    // The returned Provider hands back this one adapter on every get() rather than building a new
    // one per call.
    return InstanceFactory.create(new ReturnVariantLoadingViewModel_Factory_Impl(delegateFactory));
  }
}
