/*
 * Hands out the AppDelegate from TimberAppDelegateModule.INSTANCE.provideTimber, which needs no
 * dependencies, through one shared factory instance returned by every create() call.
 */
package com.peltalia.leto.features.appdelegates.di;

import com.peltalia.leto.features.core.delegates.AppDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimberAppDelegateModule_ProvideTimberFactory implements Factory<AppDelegate> {
  @Override
  public AppDelegate get() {
    return provideTimber();
  }

  public static TimberAppDelegateModule_ProvideTimberFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppDelegate provideTimber() {
    return Preconditions.checkNotNullFromProvides(TimberAppDelegateModule.INSTANCE.provideTimber());
  }

  /**
   * Holder class whose JVM initialization creates the single factory lazily, on the first
   * create().
   */
  private static final class InstanceHolder {
    private static final TimberAppDelegateModule_ProvideTimberFactory INSTANCE = new TimberAppDelegateModule_ProvideTimberFactory();
  }
}
