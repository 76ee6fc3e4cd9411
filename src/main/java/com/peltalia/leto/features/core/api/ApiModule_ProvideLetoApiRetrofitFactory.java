/*
 * Produces the Retrofit binding from an OkHttpClient, a BaseUrlSelectionManager and a Gson,
 * delegating to ApiModule.INSTANCE.provideLetoApiRetrofit.
 * ContentServerFallbackInterceptor_Factory also takes a BaseUrlSelectionManager, so whether both
 * receive one instance depends on how that binding is scoped.
 */
package com.peltalia.leto.features.core.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideLetoApiRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Only forwarded to the module method; this class never calls the manager itself.
   */
  private final Provider<BaseUrlSelectionManager> baseUrlSelectionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideLetoApiRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<BaseUrlSelectionManager> baseUrlSelectionManagerProvider,
      Provider<Gson> gsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlSelectionManagerProvider = baseUrlSelectionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Each call fetches values from all three providers and builds again through the module
    // method; no result is kept between calls.
    return provideLetoApiRetrofit(okHttpClientProvider.get(), baseUrlSelectionManagerProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideLetoApiRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<BaseUrlSelectionManager> baseUrlSelectionManagerProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideLetoApiRetrofitFactory(okHttpClientProvider, baseUrlSelectionManagerProvider, gsonProvider);
  }

  public static Retrofit provideLetoApiRetrofit(OkHttpClient okHttpClient,
      BaseUrlSelectionManager baseUrlSelectionManager, Gson gson) {
    // A null result from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLetoApiRetrofit(okHttpClient, baseUrlSelectionManager, gson));
  }
}
