/*
 * Supplies the QuasaVia Retrofit by passing an OkHttpClient and a GsonConverterFactory from their
 * providers to ApiModule.INSTANCE.provideQuasaViaRetrofit. The factory keeps no result, so each
 * get() builds through the module again.
 */
package com.peltalia.leto.features.core.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideQuasaViaRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> factoryProvider;

  public ApiModule_ProvideQuasaViaRetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> factoryProvider) {
    this.clientProvider = clientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Retrofit get() {
    // The client provider is queried before the converter factory provider, since Java evaluates
    // arguments left to right; a failure in either skips the module call.
    return provideQuasaViaRetrofit(clientProvider.get(), factoryProvider.get());
  }

  public static ApiModule_ProvideQuasaViaRetrofitFactory create(
      Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> factoryProvider) {
    return new ApiModule_ProvideQuasaViaRetrofitFactory(clientProvider, factoryProvider);
  }

  public static Retrofit provideQuasaViaRetrofit(OkHttpClient client,
      GsonConverterFactory factory) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideQuasaViaRetrofit(client, factory));
  }
}
