/*
 * Provides the okhttp3.Interceptor binding by passing an Android Context to
 * ApiModule.INSTANCE.provideStoreHeadersInterceptor. ApiModule_ProvideLetoApiOkHttpClientFactory
 * takes a Provider<Interceptor> as its first dependency.
 */
package com.peltalia.leto.features.core.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ApiModule_ProvideStoreHeadersInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Context> contextProvider;

  public ApiModule_ProvideStoreHeadersInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Interceptor get() {
    return provideStoreHeadersInterceptor(contextProvider.get());
  }

  public static ApiModule_ProvideStoreHeadersInterceptorFactory create(
      Provider<Context> contextProvider) {
    return new ApiModule_ProvideStoreHeadersInterceptorFactory(contextProvider);
  }

  public static Interceptor provideStoreHeadersInterceptor(Context context) {
    // Context is the only input; a null interceptor from the module triggers NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideStoreHeadersInterceptor(context));
  }
}
