/*
 * Supplies FileDownloaderApi to Dagger: get() takes a Retrofit from the held provider and passes
 * it to ApiModule.INSTANCE.provideFileDownloaderService. The static method lets callers that
 * already hold a Retrofit build the API without a provider.
 */
package com.peltalia.leto.features.core.api;

import com.peltalia.leto.features.fonts.data.FileDownloaderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideFileDownloaderServiceFactory implements Factory<FileDownloaderApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideFileDownloaderServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FileDownloaderApi get() {
    return provideFileDownloaderService(retrofitProvider.get());
  }

  public static ApiModule_ProvideFileDownloaderServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideFileDownloaderServiceFactory(retrofitProvider);
  }

  public static FileDownloaderApi provideFileDownloaderService(Retrofit retrofit) {
    // A null from the module method is rejected with a NullPointerException instead of being
    // handed to callers.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideFileDownloaderService(retrofit));
  }
}
