/*
 * Produces MerchantOriginRepositoryImpl instances, which take no constructor arguments, so the
 * factory is stateless and create always returns the single instance from InstanceHolder, while
 * each get still builds a fresh repository.
 */
package com.yandex.pay.token.data.repositories.merchant;

import dagger.internal.Factory;

public final class MerchantOriginRepositoryImpl_Factory implements Factory<MerchantOriginRepositoryImpl> {
  @Override
  public MerchantOriginRepositoryImpl get() {
    return newInstance();
  }

  public static MerchantOriginRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MerchantOriginRepositoryImpl newInstance() {
    return new MerchantOriginRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final MerchantOriginRepositoryImpl_Factory INSTANCE = new MerchantOriginRepositoryImpl_Factory();
  }
}
