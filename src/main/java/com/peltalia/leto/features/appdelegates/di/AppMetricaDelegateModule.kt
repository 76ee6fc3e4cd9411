/*
 * Contributes an AppDelegate to the multibound set; its onAppCreate has an empty body, so it does
 * no work when the app is created.
 */
package com.peltalia.leto.features.appdelegates.di

import android.app.Application
import com.peltalia.leto.features.core.delegates.AppDelegate
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
object AppMetricaDelegateModule {

    @Provides
    @Singleton
    @IntoSet
    fun provideAppMetrica(
        application: Application,
    ): AppDelegate = object : AppDelegate {
        override fun onAppCreate() {
        }
    }
}
