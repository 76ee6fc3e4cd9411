package com.peltalia.leto.features.core.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Supplies the GsonConverterFactory from ApiModule.INSTANCE.provideGsonFactory; with no inputs, a
 * single factory object is shared through InstanceHolder.
 */
public final class ApiModule_ProvideGsonFactoryFactory implements Factory<GsonConverterFactory> {
  @Override
  public GsonConverterFactory get() {
    return provideGsonFactory();
  }

  public static ApiModule_ProvideGsonFactoryFactory create() {
    // The nested holder class is initialized on first access, so the one factory object is made at
    // the first create() call.
    return InstanceHolder.INSTANCE;
  }

  public static GsonConverterFactory provideGsonFactory() {
    // A null from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideGsonFactory());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvideGsonFactoryFactory INSTANCE = new ApiModule_ProvideGsonFactoryFactory();
  }
}
