/*
 * Adapts BottomSheetNavViewModel_Factory to BottomSheetNavViewModel.Factory, forwarding the
 * caller's SavedStateHandle from create(stateHandle) to the wrapped factory's get. The static
 * create wraps one adapter in a Dagger InstanceFactory, so injection sites receive a Provider that
 * always returns that same adapter.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BottomSheetNavViewModel_Factory_Impl implements BottomSheetNavViewModel.Factory {
  private final BottomSheetNavViewModel_Factory delegateFactory;

  BottomSheetNavViewModel_Factory_Impl(BottomSheetNavViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BottomSheetNavViewModel create(SavedStateHandle stateHandle) {
    return delegateFactory.get(stateHandle);
  }

  public static Provider<BottomSheetNavViewModel.Factory> create(
      BottomSheetNavViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BottomSheetNavViewModel_Factory_Impl(delegateFactory));
  }
}
