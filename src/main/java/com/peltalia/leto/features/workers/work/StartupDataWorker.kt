/*
 * Wraps the geo-data request from GeoInteractor in a WorkManager job, turns its outcome into a
 * Result and logs either case. Dagger builds the worker by constructor injection, and the nested
 * module adds it to the RxWorker map keyed by its class.
 */
package com.peltalia.leto.features.workers.work

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.peltalia.leto.features.core.di.worker.WorkerKey
import com.peltalia.leto.features.workers.domain.GeoInteractor
import com.peltalia.leto.utils.debugConsole
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import io.reactivex.Single
import javax.inject.Inject

class StartupDataWorker @Inject constructor(
    appContext: Context,
    private val workerParams: WorkerParameters,
    private val geoInteractor: GeoInteractor,
) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> {
        // The interactor saves the country; success only means it emitted.
        val singleSource: Single<Result> = geoInteractor.requestGeoData()
            .map {
                debugConsole("StartupDataWorker success")
                Result.success()
            }

        // Any error from the geo request becomes Result.failure(), so WorkManager records the run
        // as failed and does not retry it.
        return singleSource.onErrorReturn {
            debugConsole("StartupDataWorker fail")
            Result.failure()
        }
    }

    @Module
    interface Builder {
        @Binds
        @IntoMap
        @WorkerKey(StartupDataWorker::class)
        fun bindStartupDataWorker(worker: StartupDataWorker): RxWorker
    }
}
