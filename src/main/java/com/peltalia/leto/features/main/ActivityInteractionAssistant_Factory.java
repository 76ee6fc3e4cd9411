/*
 * Supplies ActivityInteractionAssistant objects, which need no dependencies. One factory is shared
 * through the holder class, yet get still builds a new assistant on every call.
 */
package com.peltalia.leto.features.main;

import dagger.internal.Factory;

public final class ActivityInteractionAssistant_Factory implements Factory<ActivityInteractionAssistant> {
  @Override
  public ActivityInteractionAssistant get() {
    return newInstance();
  }

  public static ActivityInteractionAssistant_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityInteractionAssistant newInstance() {
    return new ActivityInteractionAssistant();
  }

  /**
   * This class is loaded only when create first reads INSTANCE, so the shared factory is made
   * once, lazily, with class loading providing the thread safety.
   */
  private static final class InstanceHolder {
    private static final ActivityInteractionAssistant_Factory INSTANCE = new ActivityInteractionAssistant_Factory();
  }
}
