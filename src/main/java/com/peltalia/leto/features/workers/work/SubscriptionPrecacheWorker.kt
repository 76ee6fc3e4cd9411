package com.peltalia.leto.features.workers.work

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.peltalia.leto.features.core.di.worker.WorkerKey
import com.peltalia.leto.features.workers.domain.AdaptyInteractor
import com.peltalia.leto.utils.AppSettings
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import io.reactivex.Single
import javax.inject.Inject

class SubscriptionPrecacheWorker @Inject constructor(
    appContext: Context,
    private val workerParams: WorkerParameters,
    private val adaptyInteractor: AdaptyInteractor,
    private val appSettings: AppSettings,
) : RxWorker(appContext, workerParams) {

    /**
     * Fetches the paywall products and caches them in the settings. Any error is turned into
     * Result.failure(), so WorkManager marks this run failed and does not retry it.
     */
    override fun createWork(): Single<Result> {
        val subscriptionsSource: Single<Result> = adaptyInteractor.requestSubscriptions()
            .map {
                appSettings.preCachedAdaptySubscriptions = it
                Result.success()
            }

        return subscriptionsSource.onErrorReturn { Result.failure() }
    }

    /**
     * Registers this worker in the multibound map under SubscriptionPrecacheWorker::class.
     */
    @Module
    interface Builder {
        @Binds
        @IntoMap
        @WorkerKey(SubscriptionPrecacheWorker::class)
        fun bindSubscriptionPrecacheWorker(worker: SubscriptionPrecacheWorker): RxWorker
    }
}
