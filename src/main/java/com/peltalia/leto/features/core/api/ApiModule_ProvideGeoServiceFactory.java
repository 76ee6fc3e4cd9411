/*
 * Supplies GeoService to Dagger by handing the Retrofit from its provider to
 * ApiModule.INSTANCE.provideGeoService. The static method lets callers already holding a Retrofit
 * skip the provider.
 */
package com.peltalia.leto.features.core.api;

import com.peltalia.leto.features.workers.data.api.GeoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideGeoServiceFactory implements Factory<GeoService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideGeoServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeoService get() {
    return provideGeoService(retrofitProvider.get());
  }

  public static ApiModule_ProvideGeoServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideGeoServiceFactory(retrofitProvider);
  }

  public static GeoService provideGeoService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // GeoService is never null here.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideGeoService(retrofit));
  }
}
