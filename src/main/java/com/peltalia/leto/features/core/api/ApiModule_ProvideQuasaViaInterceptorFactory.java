/*
 * Supplies the Interceptor from ApiModule.INSTANCE.provideQuasaViaInterceptor; with no inputs, one
 * factory object is shared through InstanceHolder.
 */
package com.peltalia.leto.features.core.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ApiModule_ProvideQuasaViaInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideQuasaViaInterceptor();
  }

  public static ApiModule_ProvideQuasaViaInterceptorFactory create() {
    // InstanceHolder is initialized once on first access, so every create() returns the same
    // factory object.
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideQuasaViaInterceptor() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideQuasaViaInterceptor());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvideQuasaViaInterceptorFactory INSTANCE = new ApiModule_ProvideQuasaViaInterceptorFactory();
  }
}
