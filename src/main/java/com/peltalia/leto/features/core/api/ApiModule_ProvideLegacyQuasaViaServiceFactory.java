/*
 * Builds the CloudPaymentService binding from a Retrofit obtained through its provider, leaving
 * the actual construction to ApiModule.INSTANCE.provideLegacyQuasaViaService.
 */
package com.peltalia.leto.features.core.api;

import com.peltalia.leto.features.subscription.data.api.CloudPaymentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideLegacyQuasaViaServiceFactory implements Factory<CloudPaymentService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideLegacyQuasaViaServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CloudPaymentService get() {
    // A Retrofit is requested from the provider on each get(), so which instance arrives depends
    // on the provider passed to create.
    return provideLegacyQuasaViaService(retrofitProvider.get());
  }

  public static ApiModule_ProvideLegacyQuasaViaServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideLegacyQuasaViaServiceFactory(retrofitProvider);
  }

  public static CloudPaymentService provideLegacyQuasaViaService(Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here, so it is not handed on as
    // a dependency.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLegacyQuasaViaService(retrofit));
  }
}
