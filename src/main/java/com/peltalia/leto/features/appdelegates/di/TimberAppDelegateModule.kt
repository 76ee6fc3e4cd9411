/*
 * Contributes a singleton AppDelegate that plants a CrashReportingTree in Timber during
 * onAppCreate, so Timber log calls made after that point are also passed to that tree.
 */
package com.peltalia.leto.features.appdelegates.di

import com.peltalia.leto.features.core.delegates.AppDelegate
import com.peltalia.leto.features.core.logger.CrashReportingTree
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import timber.log.Timber

@Module
object TimberAppDelegateModule {

    @Provides
    @IntoSet
    @Singleton
    fun provideTimber(): AppDelegate {
        return object : AppDelegate {
            override fun onAppCreate() {
                Timber.plant(CrashReportingTree())
            }
        }
    }

}
