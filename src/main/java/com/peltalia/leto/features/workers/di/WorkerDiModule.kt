/*
 * Binds the worker manager interface to its implementation and adds three startup delegates to the
 * multibound AppDelegate set, so each can enqueue its work when the app starts.
 */
package com.peltalia.leto.features.workers.di

import com.peltalia.leto.features.core.delegates.AppDelegate
import com.peltalia.leto.features.workers.delegate.AppInfoAppDelegate
import com.peltalia.leto.features.workers.delegate.GeoAppDelegate
import com.peltalia.leto.features.workers.delegate.SubscriptionPrecacheDelegate
import com.peltalia.leto.features.workers.work.AppWorkerManager
import com.peltalia.leto.features.workers.work.AppWorkerManagerImpl
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import javax.inject.Singleton

/**
 * The workers' Builder modules belong to WorkerSubcomponent, where WorkerParameters is bound.
 */
@Module
interface WorkerDiModule {

    @Binds
    @Singleton
    fun bindAppWorkerManager(impl: AppWorkerManagerImpl): AppWorkerManager

    @Binds
    @IntoSet
    @Singleton
    fun bindGeoDelegate(impl: GeoAppDelegate): AppDelegate

    @Binds
    @IntoSet
    @Singleton
    fun bindAppInfoDelegate(impl: AppInfoAppDelegate): AppDelegate

    @Binds
    @IntoSet
    @Singleton
    fun bindSubscriptionPrecacheDelegate(impl: SubscriptionPrecacheDelegate): AppDelegate

}
