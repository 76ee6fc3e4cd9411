/*
 * Assembles the OkHttpClient binding from five dependencies: a plain Interceptor, the
 * connectivity, errors-handler and content-server-fallback interceptors, and an Android Context.
 * Each get() pulls all five from their providers and forwards them in a fixed order to
 * ApiModule.INSTANCE.provideLetoApiOkHttpClient, which decides how they are attached to the
 * client. The static create and provide methods let other code either wire providers or supply
 * objects it has already built.
 */
package com.peltalia.leto.features.core.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ApiModule_ProvideLetoApiOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Typed only as okhttp3.Interceptor, so whatever is bound to that type is injected here; it is
   * the one interceptor parameter not tied to a concrete class.
   */
  private final Provider<Interceptor> storeHeadersInterceptorProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  private final Provider<ErrorsHandlerInterceptor> errorsHandlerInterceptorProvider;

  private final Provider<ContentServerFallbackInterceptor> contentServerFallbackInterceptorProvider;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideLetoApiOkHttpClientFactory(
      Provider<Interceptor> storeHeadersInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<ErrorsHandlerInterceptor> errorsHandlerInterceptorProvider,
      Provider<ContentServerFallbackInterceptor> contentServerFallbackInterceptorProvider,
      Provider<Context> contextProvider) {
    this.storeHeadersInterceptorProvider = storeHeadersInterceptorProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
    this.errorsHandlerInterceptorProvider = errorsHandlerInterceptorProvider;
    this.contentServerFallbackInterceptorProvider = contentServerFallbackInterceptorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // All five providers are resolved, left to right, before the module method runs; if any
    // provider throws, no client is built.
    return provideLetoApiOkHttpClient(storeHeadersInterceptorProvider.get(), connectivityInterceptorProvider.get(), errorsHandlerInterceptorProvider.get(), contentServerFallbackInterceptorProvider.get(), contextProvider.get());
  }

  public static ApiModule_ProvideLetoApiOkHttpClientFactory create(
      Provider<Interceptor> storeHeadersInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<ErrorsHandlerInterceptor> errorsHandlerInterceptorProvider,
      Provider<ContentServerFallbackInterceptor> contentServerFallbackInterceptorProvider,
      Provider<Context> contextProvider) {
    return new ApiModule_ProvideLetoApiOkHttpClientFactory(storeHeadersInterceptorProvider, connectivityInterceptorProvider, errorsHandlerInterceptorProvider, contentServerFallbackInterceptorProvider, contextProvider);
  }

  public static OkHttpClient provideLetoApiOkHttpClient(Interceptor storeHeadersInterceptor,
      ConnectivityInterceptor connectivityInterceptor,
      ErrorsHandlerInterceptor errorsHandlerInterceptor,
      ContentServerFallbackInterceptor contentServerFallbackInterceptor, Context context) {
    // The module's return value passes through checkNotNullFromProvides, which throws
    // NullPointerException on null, so callers never receive a null client.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLetoApiOkHttpClient(storeHeadersInterceptor, connectivityInterceptor, errorsHandlerInterceptor, contentServerFallbackInterceptor, context));
  }
}
