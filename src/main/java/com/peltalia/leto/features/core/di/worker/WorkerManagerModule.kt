/*
 * Supplies singleton WorkManager setup: a configuration that logs at INFO and above and builds
 * workers through RxWorkerFactory.
 */
package com.peltalia.leto.features.core.di.worker

import android.content.Context
import android.util.Log

import androidx.work.Configuration
import androidx.work.WorkManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object WorkerManagerModule {

    @Provides
    @Singleton
    fun provideWorkConfiguration(
        rxWorkerFactory: RxWorkerFactory,
    ): Configuration = Configuration.Builder()
        .setMinimumLoggingLevel(Log.INFO)
        .setWorkerFactory(rxWorkerFactory)
        .build()

    @Provides
    @Singleton
    fun provideWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)
}
