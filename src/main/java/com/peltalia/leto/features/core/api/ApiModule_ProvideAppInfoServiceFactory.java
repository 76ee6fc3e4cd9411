/*
 * Supplies AppInfoService to Dagger by taking a Retrofit from its provider and handing it to
 * ApiModule.INSTANCE.provideAppInfoService. The static provideAppInfoService lets callers that
 * already hold a Retrofit skip the Provider wrapper.
 */
package com.peltalia.leto.features.core.api;

import com.peltalia.leto.features.workers.data.api.AppInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAppInfoServiceFactory implements Factory<AppInfoService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAppInfoServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppInfoService get() {
    return provideAppInfoService(retrofitProvider.get());
  }

  public static ApiModule_ProvideAppInfoServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAppInfoServiceFactory(retrofitProvider);
  }

  public static AppInfoService provideAppInfoService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never see a null service.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAppInfoService(retrofit));
  }
}
