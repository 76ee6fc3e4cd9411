/*
 * Supplies the Interceptor that ApiModule.INSTANCE.provideLegacyQuasaViaInterceptor builds; since
 * it needs no inputs, one factory object is shared through InstanceHolder.
 */
package com.peltalia.leto.features.core.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ApiModule_ProvideLegacyQuasaViaInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideLegacyQuasaViaInterceptor();
  }

  public static ApiModule_ProvideLegacyQuasaViaInterceptorFactory create() {
    // The JVM initializes InstanceHolder once, on first access, so every create() returns the same
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideLegacyQuasaViaInterceptor() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLegacyQuasaViaInterceptor());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvideLegacyQuasaViaInterceptorFactory INSTANCE = new ApiModule_ProvideLegacyQuasaViaInterceptorFactory();
  }
}
