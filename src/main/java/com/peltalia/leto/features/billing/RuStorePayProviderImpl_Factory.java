/*
 * Builds RuStorePayProviderImpl, which needs no dependencies, so one factory object serves every
 * caller.
 */
package com.peltalia.leto.features.billing;

import dagger.internal.Factory;

public final class RuStorePayProviderImpl_Factory implements Factory<RuStorePayProviderImpl> {
  @Override
  public RuStorePayProviderImpl get() {
    return newInstance();
  }

  public static RuStorePayProviderImpl_Factory create() {
    // The nested holder class is loaded by the JVM only on first access, so the shared factory is
    // created once, the first time create() runs.
    return InstanceHolder.INSTANCE;
  }

  /**
   * get() still builds a new provider object on each call, even though the factory itself is
   * shared.
   */
  public static RuStorePayProviderImpl newInstance() {
    return new RuStorePayProviderImpl();
  }

  private static final class InstanceHolder {
    private static final RuStorePayProviderImpl_Factory INSTANCE = new RuStorePayProviderImpl_Factory();
  }
}
