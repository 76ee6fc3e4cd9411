/*
 * Supplies RemoveBodyBackgroundDataSource objects through one shared factory that needs no
 * dependencies, and every get() builds a new data source.
 */
package com.peltalia.leto.features.cutback.data;

import dagger.internal.Factory;

public final class RemoveBodyBackgroundDataSource_Factory implements Factory<RemoveBodyBackgroundDataSource> {
  @Override
  public RemoveBodyBackgroundDataSource get() {
    return newInstance();
  }

  public static RemoveBodyBackgroundDataSource_Factory create() {
    // The JVM initializes the nested holder class on first access, so INSTANCE is created lazily
    // and only once.
    return InstanceHolder.INSTANCE;
  }

  public static RemoveBodyBackgroundDataSource newInstance() {
    return new RemoveBodyBackgroundDataSource();
  }

  private static final class InstanceHolder {
    private static final RemoveBodyBackgroundDataSource_Factory INSTANCE = new RemoveBodyBackgroundDataSource_Factory();
  }
}
