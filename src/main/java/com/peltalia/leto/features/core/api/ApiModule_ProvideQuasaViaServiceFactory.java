/*
 * Supplies CloudPaymentService to Dagger by handing the Retrofit from its provider to
 * ApiModule.INSTANCE.provideQuasaViaService. Which Retrofit is used depends only on the provider
 * given to create or the constructor.
 */
package com.peltalia.leto.features.core.api;

import com.peltalia.leto.features.subscription.data.api.CloudPaymentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideQuasaViaServiceFactory implements Factory<CloudPaymentService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideQuasaViaServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CloudPaymentService get() {
    // No result is kept, so each call fetches a Retrofit and invokes the module method again.
    return provideQuasaViaService(retrofitProvider.get());
  }

  public static ApiModule_ProvideQuasaViaServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideQuasaViaServiceFactory(retrofitProvider);
  }

  public static CloudPaymentService provideQuasaViaService(Retrofit retrofit) {
    // A null service from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideQuasaViaService(retrofit));
  }
}
