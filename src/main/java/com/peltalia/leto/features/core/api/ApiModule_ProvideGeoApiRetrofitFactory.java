/*
 * Supplies the Retrofit for the geo API by pulling an OkHttpClient, a BaseUrlSelectionManager and
 * a Gson from their providers and passing them to ApiModule.INSTANCE.provideGeoApiRetrofit. How
 * the base URL is chosen from the manager is decided by the module method. Nothing is kept between
 * calls, so each get() builds through the module again.
 */
package com.peltalia.leto.features.core.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideGeoApiRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Provides the manager the module method receives alongside the client and Gson.
   */
  private final Provider<BaseUrlSelectionManager> baseUrlSelectionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideGeoApiRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<BaseUrlSelectionManager> baseUrlSelectionManagerProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlSelectionManagerProvider = baseUrlSelectionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are queried in argument order, client first, then manager, then Gson; a failure in
    // an earlier one skips the later ones.
    return provideGeoApiRetrofit(okHttpClientProvider.get(), baseUrlSelectionManagerProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideGeoApiRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<BaseUrlSelectionManager> baseUrlSelectionManagerProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideGeoApiRetrofitFactory(okHttpClientProvider, baseUrlSelectionManagerProvider, gsonProvider);
  }

  public static Retrofit provideGeoApiRetrofit(OkHttpClient okHttpClient,
      BaseUrlSelectionManager baseUrlSelectionManager, Gson gson) {
    // A null Retrofit from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideGeoApiRetrofit(okHttpClient, baseUrlSelectionManager, gson));
  }
}
