/*
 * Dagger subcomponent built once per worker request. Its builder binds that request's
 * WorkerParameters, and the listed modules contribute each worker's provider into a map keyed by
 * worker class.
 */
package com.peltalia.leto.features.core.di.worker

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.peltalia.leto.features.workers.work.AppInfoWorker
import com.peltalia.leto.features.workers.work.StartupDataWorker
import com.peltalia.leto.features.workers.work.SubscriptionPrecacheWorker

import dagger.BindsInstance
import dagger.Subcomponent

import javax.inject.Provider

@Subcomponent(
    modules = [
        StartupDataWorker.Builder::class,
        AppInfoWorker.Builder::class,
        SubscriptionPrecacheWorker.Builder::class,
    ]
)
interface WorkerSubcomponent {

    /**
     * JvmSuppressWildcards keeps this Kotlin type matching the Map<Class, Provider<RxWorker>>
     * binding that Dagger generates.
     */
    fun workers(): Map<Class<out RxWorker>, @JvmSuppressWildcards Provider<RxWorker>>

    @Subcomponent.Builder
    interface Builder {
        fun build(): WorkerSubcomponent

        @BindsInstance
        fun workerParameters(param: WorkerParameters): Builder
    }
}
