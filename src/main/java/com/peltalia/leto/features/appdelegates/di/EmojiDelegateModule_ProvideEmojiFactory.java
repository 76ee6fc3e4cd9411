/*
 * Provides an AppDelegate from EmojiDelegateModule.INSTANCE.provideEmoji, which takes no inputs,
 * so one shared factory instance is enough.
 */
package com.peltalia.leto.features.appdelegates.di;

import com.peltalia.leto.features.core.delegates.AppDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmojiDelegateModule_ProvideEmojiFactory implements Factory<AppDelegate> {
  @Override
  public AppDelegate get() {
    return provideEmoji();
  }

  public static EmojiDelegateModule_ProvideEmojiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppDelegate provideEmoji() {
    return Preconditions.checkNotNullFromProvides(EmojiDelegateModule.INSTANCE.provideEmoji());
  }

  /**
   * JVM class initialization builds INSTANCE once, the first time create() reads it.
   */
  private static final class InstanceHolder {
    private static final EmojiDelegateModule_ProvideEmojiFactory INSTANCE = new EmojiDelegateModule_ProvideEmojiFactory();
  }
}
