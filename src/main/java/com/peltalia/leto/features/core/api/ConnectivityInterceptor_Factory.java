/*
 * Builds ConnectivityInterceptor by calling its constructor with a LetoNetwork obtained from the
 * provider; the OkHttpClient factory consumes the result.
 */
package com.peltalia.leto.features.core.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityInterceptor_Factory implements Factory<ConnectivityInterceptor> {
  private final Provider<LetoNetwork> letoNetworkProvider;

  public ConnectivityInterceptor_Factory(Provider<LetoNetwork> letoNetworkProvider) {
    this.letoNetworkProvider = letoNetworkProvider;
  }

  @Override
  public ConnectivityInterceptor get() {
    return newInstance(letoNetworkProvider.get());
  }

  public static ConnectivityInterceptor_Factory create(Provider<LetoNetwork> letoNetworkProvider) {
    return new ConnectivityInterceptor_Factory(letoNetworkProvider);
  }

  /**
   * Only a constructor call with no null check, unlike the module-backed factories that route
   * their results through checkNotNullFromProvides.
   */
  public static ConnectivityInterceptor newInstance(LetoNetwork letoNetwork) {
    return new ConnectivityInterceptor(letoNetwork);
  }
}
