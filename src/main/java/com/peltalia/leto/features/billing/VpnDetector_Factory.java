/*
 * Builds a VpnDetector from an Android Context supplied by a provider. Every get() produces a new
 * detector.
 */
package com.peltalia.leto.features.billing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VpnDetector_Factory implements Factory<VpnDetector> {
  private final Provider<Context> contextProvider;

  public VpnDetector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnDetector get() {
    // Nothing is cached here, so each call reads the context again and constructs a new
    // VpnDetector.
    return newInstance(contextProvider.get());
  }

  public static VpnDetector_Factory create(Provider<Context> contextProvider) {
    return new VpnDetector_Factory(contextProvider);
  }

  public static VpnDetector newInstance(Context context) {
    return new VpnDetector(context);
  }
}
