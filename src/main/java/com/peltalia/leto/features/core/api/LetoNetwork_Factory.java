/*
 * Builds LetoNetwork from an Android Context supplied by the provider;
 * ConnectivityInterceptor_Factory depends on the LetoNetwork this yields.
 */
package com.peltalia.leto.features.core.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LetoNetwork_Factory implements Factory<LetoNetwork> {
  private final Provider<Context> contextProvider;

  public LetoNetwork_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LetoNetwork get() {
    // The Context is read again on each get(), and a new LetoNetwork is built on every call.
    return newInstance(contextProvider.get());
  }

  public static LetoNetwork_Factory create(Provider<Context> contextProvider) {
    return new LetoNetwork_Factory(contextProvider);
  }

  public static LetoNetwork newInstance(Context context) {
    return new LetoNetwork(context);
  }
}
