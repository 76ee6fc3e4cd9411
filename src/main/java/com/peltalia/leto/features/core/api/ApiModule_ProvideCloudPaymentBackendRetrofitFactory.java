/*
 * Supplies a Retrofit for the cloud payment backend by pulling an OkHttpClient and a Gson from
 * their providers and passing both to ApiModule.INSTANCE.provideCloudPaymentBackendRetrofit. The
 * factory keeps no result, so each get() reaches the module method again.
 */
package com.peltalia.leto.features.core.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCloudPaymentBackendRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideCloudPaymentBackendRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the client provider is queried before the Gson
    // provider, and an exception from either means the module method is not called.
    return provideCloudPaymentBackendRetrofit(okHttpClientProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideCloudPaymentBackendRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideCloudPaymentBackendRetrofitFactory(okHttpClientProvider, gsonProvider);
  }

  public static Retrofit provideCloudPaymentBackendRetrofit(OkHttpClient okHttpClient,
      Gson gson) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // Retrofit.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideCloudPaymentBackendRetrofit(okHttpClient, gson));
  }
}
