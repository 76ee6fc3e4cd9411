/*
 * Supplies ContentApi to Dagger by passing the Retrofit from its provider to
 * ApiModule.INSTANCE.provideContentService. Nothing is cached, so every get() reaches the module
 * method again.
 */
package com.peltalia.leto.features.core.api;

import com.peltalia.leto.features.fonts.data.ContentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideContentServiceFactory implements Factory<ContentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideContentServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentApi get() {
    return provideContentService(retrofitProvider.get());
  }

  public static ApiModule_ProvideContentServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideContentServiceFactory(retrofitProvider);
  }

  public static ContentApi provideContentService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // ContentApi from here is never null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideContentService(retrofit));
  }
}
