/*
 * Supplies the Retrofit instance for the provideLegacyQuasaViaRetrofit binding. It fetches an
 * OkHttpClient and a GsonConverterFactory from their providers and hands both to
 * ApiModule.INSTANCE. get() resolves both dependencies when it is called, while the static method
 * lets callers pass instances they already hold.
 */
package com.peltalia.leto.features.core.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideLegacyQuasaViaRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> factoryProvider;

  public ApiModule_ProvideLegacyQuasaViaRetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> factoryProvider) {
    this.clientProvider = clientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are queried on every call and nothing is cached here, so any reuse depends on
    // how those providers are scoped.
    return provideLegacyQuasaViaRetrofit(clientProvider.get(), factoryProvider.get());
  }

  public static ApiModule_ProvideLegacyQuasaViaRetrofitFactory create(
      Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> factoryProvider) {
    return new ApiModule_ProvideLegacyQuasaViaRetrofitFactory(clientProvider, factoryProvider);
  }

  public static Retrofit provideLegacyQuasaViaRetrofit(OkHttpClient client,
      GsonConverterFactory factory) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLegacyQuasaViaRetrofit(client, factory));
  }
}
