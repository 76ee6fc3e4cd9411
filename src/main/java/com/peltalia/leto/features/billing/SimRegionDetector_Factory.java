/*
 * Builds a SimRegionDetector from an Android Context. Each get() reads the context from its
 * provider and constructs a new detector with it.
 */
package com.peltalia.leto.features.billing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimRegionDetector_Factory implements Factory<SimRegionDetector> {
  private final Provider<Context> contextProvider;

  public SimRegionDetector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SimRegionDetector get() {
    // The Context is resolved on each call, so the provider's binding decides which Context the
    // detector holds.
    return newInstance(contextProvider.get());
  }

  public static SimRegionDetector_Factory create(Provider<Context> contextProvider) {
    return new SimRegionDetector_Factory(contextProvider);
  }

  public static SimRegionDetector newInstance(Context context) {
    return new SimRegionDetector(context);
  }
}
