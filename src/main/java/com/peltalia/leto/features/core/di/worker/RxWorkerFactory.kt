/*
 * Single delegating factory whose only delegate is the Dagger-backed one; when it returns null,
 * construction falls to WorkManager's default.
 */
package com.peltalia.leto.features.core.di.worker

import androidx.work.DelegatingWorkerFactory

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RxWorkerFactory @Inject constructor(
    workerSubcomponent: WorkerSubcomponent.Builder,
) : DelegatingWorkerFactory() {

    init {
        addFactory(DaggerWorkerFactory(workerSubcomponent))
    }
}
