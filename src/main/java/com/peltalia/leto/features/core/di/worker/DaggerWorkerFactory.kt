/*
 * Builds WorkManager workers through a Dagger subcomponent. For each request it resolves the class
 * name; for the listed worker classes it builds a fresh subcomponent bound to that request's
 * parameters and takes the worker from its provider map. Any other class gets null.
 */
package com.peltalia.leto.features.core.di.worker

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import com.peltalia.leto.features.workers.work.AppInfoWorker
import com.peltalia.leto.features.workers.work.StartupDataWorker
import com.peltalia.leto.features.workers.work.SubscriptionPrecacheWorker

internal class DaggerWorkerFactory(
    private val workerSubcomponent: WorkerSubcomponent.Builder,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Class.forName throws if the name cannot be loaded, and asSubclass throws if the class is
        // not a ListenableWorker; neither exception is caught here.
        val workerClass = Class.forName(workerClassName)
            .asSubclass(ListenableWorker::class.java)
        return when (workerClass) {
            // Здесь перечислить все RxWorker, создаваемые через WorkerSubcomponent
            StartupDataWorker::class.java,
            AppInfoWorker::class.java,
            SubscriptionPrecacheWorker::class.java,
            -> workerSubcomponent
                .workerParameters(workerParameters)
                .build()
                .workers()[workerClass]?.get()
            else -> null
        }
    }
}
