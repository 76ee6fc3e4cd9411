/*
 * Creates ErrorsHandlerInterceptor through its no-argument constructor; with no dependencies, a
 * single shared factory is enough.
 */
package com.peltalia.leto.features.core.api;

import dagger.internal.Factory;

public final class ErrorsHandlerInterceptor_Factory implements Factory<ErrorsHandlerInterceptor> {
  @Override
  public ErrorsHandlerInterceptor get() {
    return newInstance();
  }

  public static ErrorsHandlerInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorsHandlerInterceptor newInstance() {
    return new ErrorsHandlerInterceptor();
  }

  /**
   * Initialised on the first create() call; JVM class-initialisation rules make this happen once,
   * even across threads.
   */
  private static final class InstanceHolder {
    private static final ErrorsHandlerInterceptor_Factory INSTANCE = new ErrorsHandlerInterceptor_Factory();
  }
}
