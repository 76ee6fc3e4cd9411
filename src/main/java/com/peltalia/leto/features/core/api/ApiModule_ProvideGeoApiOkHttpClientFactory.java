/*
 * Supplies the OkHttpClient used for the geo API by collecting three interceptors from their
 * providers and passing them to ApiModule.INSTANCE.provideGeoApiOkHttpClient. How the interceptors
 * are attached to the client is decided by the module method. The factory holds only providers, so
 * each get() fetches fresh interceptor references and calls the module again.
 */
package com.peltalia.leto.features.core.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ApiModule_ProvideGeoApiOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Typed only as Interceptor, so the compiler cannot tell it apart from any other Interceptor
   * provider; the caller of create or the constructor must pass the store headers one.
   */
  private final Provider<Interceptor> storeHeadersInterceptorProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  private final Provider<ErrorsHandlerInterceptor> errorsHandlerInterceptorProvider;

  public ApiModule_ProvideGeoApiOkHttpClientFactory(
      Provider<Interceptor> storeHeadersInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<ErrorsHandlerInterceptor> errorsHandlerInterceptorProvider) {
    this.storeHeadersInterceptorProvider = storeHeadersInterceptorProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
    this.errorsHandlerInterceptorProvider = errorsHandlerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right: store headers, then connectivity, then errors
    // handler; an exception from any provider stops the module method from being called.
    return provideGeoApiOkHttpClient(storeHeadersInterceptorProvider.get(), connectivityInterceptorProvider.get(), errorsHandlerInterceptorProvider.get());
  }

  public static ApiModule_ProvideGeoApiOkHttpClientFactory create(
      Provider<Interceptor> storeHeadersInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<ErrorsHandlerInterceptor> errorsHandlerInterceptorProvider) {
    return new ApiModule_ProvideGeoApiOkHttpClientFactory(storeHeadersInterceptorProvider, connectivityInterceptorProvider, errorsHandlerInterceptorProvider);
  }

  public static OkHttpClient provideGeoApiOkHttpClient(
      Interceptor storeHeadersInterceptor, ConnectivityInterceptor connectivityInterceptor,
      ErrorsHandlerInterceptor errorsHandlerInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideGeoApiOkHttpClient(storeHeadersInterceptor, connectivityInterceptor, errorsHandlerInterceptor));
  }
}
