/*
 * Supplies CloudPaymentBackendService to Dagger by feeding the Retrofit from its provider into
 * ApiModule.INSTANCE.provideCloudPaymentBackendService. Which Retrofit arrives depends entirely on
 * the provider passed to create or the constructor.
 */
package com.peltalia.leto.features.core.api;

import com.peltalia.leto.features.subscription.data.api.CloudPaymentBackendService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCloudPaymentBackendServiceFactory implements Factory<CloudPaymentBackendService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCloudPaymentBackendServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CloudPaymentBackendService get() {
    // No result is kept, so each call asks the provider for a Retrofit and calls the module method
    // again.
    return provideCloudPaymentBackendService(retrofitProvider.get());
  }

  public static ApiModule_ProvideCloudPaymentBackendServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCloudPaymentBackendServiceFactory(retrofitProvider);
  }

  public static CloudPaymentBackendService provideCloudPaymentBackendService(Retrofit retrofit) {
    // A null service from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideCloudPaymentBackendService(retrofit));
  }
}
