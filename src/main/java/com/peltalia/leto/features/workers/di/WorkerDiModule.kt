package com.peltalia.leto.features.workers.di

import com.peltalia.leto.features.core.delegates.AppDelegate
import com.peltalia.leto.features.workers.delegate.AppInfoAppDelegate
import com.peltalia.leto.features.workers.delegate.GeoAppDelegate
import com.peltalia.leto.features.workers.delegate.SubscriptionPrecacheDelegate
import com.peltalia.leto.features.workers.work.AppInfoWorker
import com.peltalia.leto.features.workers.work.AppWorkerManager
import com.peltalia.leto.features.workers.work.AppWorkerManagerImpl
import com.peltalia.leto.features.workers.work.StartupDataWorker
import com.peltalia.leto.features.workers.work.SubscriptionPrecacheWorker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import javax.inject.Singleton

/**
 * Each worker's Builder module is included so its bindings join this graph.
 */
@Module(
    includes = [
        StartupDataWorker.Builder::class,
        AppInfoWorker.Builder::class,
        SubscriptionPrecacheWorker.Builder::class,
    ]
)
interface WorkerDiModule {

    /**
     * One manager is shared across the component, so every delegate gets the same instance.
     */
    @Binds
    @Singleton
    fun bindAppWorkerManager(impl: AppWorkerManagerImpl): AppWorkerManager

    /**
     * Each delegate joins the multibound Set<AppDelegate> as a single scoped instance.
     */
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
