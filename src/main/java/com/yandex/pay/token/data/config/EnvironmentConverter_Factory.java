/*
 * Supplies EnvironmentConverter objects, which need no dependencies, so one stateless factory held
 * lazily in InstanceHolder serves every create call while get still returns a new converter each
 * time.
 */
package com.yandex.pay.token.data.config;

import dagger.internal.Factory;

public final class EnvironmentConverter_Factory implements Factory<EnvironmentConverter> {
  @Override
  public EnvironmentConverter get() {
    return newInstance();
  }

  public static EnvironmentConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EnvironmentConverter newInstance() {
    return new EnvironmentConverter();
  }

  private static final class InstanceHolder {
    private static final EnvironmentConverter_Factory INSTANCE = new EnvironmentConverter_Factory();
  }
}
