/*
 * Supplies the legacy QuasaVia OkHttpClient by gathering two Interceptors and an
 * ErrorsHandlerInterceptor from their providers and passing them to
 * ApiModule.INSTANCE.provideLegacyQuasaViaOkHTTPClient. How each interceptor is attached is up to
 * the module method. The factory keeps only providers, so every get() calls the module again with
 * freshly fetched arguments.
 */
package com.peltalia.leto.features.core.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ApiModule_ProvideLegacyQuasaViaOkHTTPClientFactory implements Factory<OkHttpClient> {
  /**
   * This provider and authInterceptorProvider share the type Provider<Interceptor>, so swapping
   * them in create or the constructor still compiles but hands each interceptor to the wrong
   * parameter.
   */
  private final Provider<Interceptor> storeHeadersInterceptorProvider;

  private final Provider<Interceptor> authInterceptorProvider;

  private final Provider<ErrorsHandlerInterceptor> errorsHandlerInterceptorProvider;

  public ApiModule_ProvideLegacyQuasaViaOkHTTPClientFactory(
      Provider<Interceptor> storeHeadersInterceptorProvider,
      Provider<Interceptor> authInterceptorProvider,
      Provider<ErrorsHandlerInterceptor> errorsHandlerInterceptorProvider) {
    this.storeHeadersInterceptorProvider = storeHeadersInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.errorsHandlerInterceptorProvider = errorsHandlerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right: store headers, auth, then errors handler; if any
    // provider throws, the module method is not reached.
    return provideLegacyQuasaViaOkHTTPClient(storeHeadersInterceptorProvider.get(), authInterceptorProvider.get(), errorsHandlerInterceptorProvider.get());
  }

  public static ApiModule_ProvideLegacyQuasaViaOkHTTPClientFactory create(
      Provider<Interceptor> storeHeadersInterceptorProvider,
      Provider<Interceptor> authInterceptorProvider,
      Provider<ErrorsHandlerInterceptor> errorsHandlerInterceptorProvider) {
    return new ApiModule_ProvideLegacyQuasaViaOkHTTPClientFactory(storeHeadersInterceptorProvider, authInterceptorProvider, errorsHandlerInterceptorProvider);
  }

  public static OkHttpClient provideLegacyQuasaViaOkHTTPClient(
      Interceptor storeHeadersInterceptor, Interceptor authInterceptor,
      ErrorsHandlerInterceptor errorsHandlerInterceptor) {
    // A null client from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLegacyQuasaViaOkHTTPClient(storeHeadersInterceptor, authInterceptor, errorsHandlerInterceptor));
  }
}
