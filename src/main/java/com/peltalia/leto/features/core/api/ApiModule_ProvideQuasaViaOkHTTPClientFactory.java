/*
 * Supplies the QuasaVia OkHttpClient by fetching a store headers Interceptor, an auth Interceptor
 * and an ErrorsHandlerInterceptor from their providers and passing them to
 * ApiModule.INSTANCE.provideQuasaViaOkHTTPClient. The module method decides how they are attached.
 * Nothing is cached here, so each get() re-fetches all three and calls the module again.
 */
package com.peltalia.leto.features.core.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ApiModule_ProvideQuasaViaOkHTTPClientFactory implements Factory<OkHttpClient> {
  /**
   * Shares the type Provider<Interceptor> with authInterceptorProvider, so the compiler will not
   * catch the two being swapped when create or the constructor is called.
   */
  private final Provider<Interceptor> storeHeadersInterceptorProvider;

  private final Provider<Interceptor> authInterceptorProvider;

  private final Provider<ErrorsHandlerInterceptor> errorsHandlerInterceptorProvider;

  public ApiModule_ProvideQuasaViaOkHTTPClientFactory(
      Provider<Interceptor> storeHeadersInterceptorProvider,
      Provider<Interceptor> authInterceptorProvider,
      Provider<ErrorsHandlerInterceptor> errorsHandlerInterceptorProvider) {
    this.storeHeadersInterceptorProvider = storeHeadersInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.errorsHandlerInterceptorProvider = errorsHandlerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are queried in argument order, store headers, auth, then errors handler, and an
    // exception from one stops the rest and the module call.
    return provideQuasaViaOkHTTPClient(storeHeadersInterceptorProvider.get(), authInterceptorProvider.get(), errorsHandlerInterceptorProvider.get());
  }

  public static ApiModule_ProvideQuasaViaOkHTTPClientFactory create(
      Provider<Interceptor> storeHeadersInterceptorProvider,
      Provider<Interceptor> authInterceptorProvider,
      Provider<ErrorsHandlerInterceptor> errorsHandlerInterceptorProvider) {
    return new ApiModule_ProvideQuasaViaOkHTTPClientFactory(storeHeadersInterceptorProvider, authInterceptorProvider, errorsHandlerInterceptorProvider);
  }

  public static OkHttpClient provideQuasaViaOkHTTPClient(
      Interceptor storeHeadersInterceptor, Interceptor authInterceptor,
      ErrorsHandlerInterceptor errorsHandlerInterceptor) {
    // A null from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideQuasaViaOkHTTPClient(storeHeadersInterceptor, authInterceptor, errorsHandlerInterceptor));
  }
}
