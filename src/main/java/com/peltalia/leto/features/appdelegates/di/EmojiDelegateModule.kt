/*
 * Contributes a singleton AppDelegate to the Dagger set whose onAppCreate installs the iOS-style
 * emoji provider into the vanniktech EmojiManager, which that library needs before its emoji views
 * are used.
 */
package com.peltalia.leto.features.appdelegates.di

import com.peltalia.leto.features.core.delegates.AppDelegate
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.ios.IosEmojiProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
object EmojiDelegateModule {

    @Provides
    @IntoSet
    @Singleton
    fun provideEmoji(): AppDelegate {
        return object : AppDelegate {
            override fun onAppCreate() {
                EmojiManager.install(IosEmojiProvider())
            }
        }
    }
}
