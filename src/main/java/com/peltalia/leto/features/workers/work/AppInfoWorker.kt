/*
 * Wraps the app-info request from AppInfoInteractor in a WorkManager job and maps its outcome to a
 * Result. Dagger builds the worker by constructor injection, and the nested module adds it to a
 * map of RxWorker keyed by its class.
 */
package com.peltalia.leto.features.workers.work

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.peltalia.leto.features.core.di.worker.WorkerKey
import com.peltalia.leto.features.workers.domain.AppInfoInteractor
import com.peltalia.leto.utils.debugConsole
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import io.reactivex.Single
import javax.inject.Inject

class AppInfoWorker @Inject constructor(
    appContext: Context,
    private val workerParams: WorkerParameters,
    private val appInfoInteractor: AppInfoInteractor,
) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> {
        // The emitted value is dropped, so any emission counts as success.
        val singleSource: Single<Result> = appInfoInteractor.getAppInfoData()
            .map {
                debugConsole("AppInfoWorker success")
                Result.success()
            }

        // Errors are turned into Result.failure() instead of propagating, so WorkManager marks the
        // run failed and does not retry it.
        return singleSource.onErrorReturn {
            debugConsole("AppInfoWorker fail")
            Result.failure()
        }
    }

    @Module
    interface Builder {
        @Binds
        @IntoMap
        @WorkerKey(AppInfoWorker::class)
        fun bindAppInfoWorker(worker: AppInfoWorker): RxWorker
    }
}
