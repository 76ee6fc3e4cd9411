/*
 * Schedules three background workers through WorkManager as uniquely named one-time requests. Each
 * public method pairs a fixed work name with an existing-work policy and a request built in the
 * companion. Every request requires a connected network and uses exponential backoff with a 10,000
 * ms initial delay. WorkManager is taken from a Dagger Lazy only when the first job is enqueued.
 */
package com.peltalia.leto.features.workers.work

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AppWorkerManagerImpl @Inject constructor(
    workManager: dagger.Lazy<WorkManager>,
) : AppWorkerManager {
    /**
     * The Kotlin lazy unwraps the Dagger Lazy once, on first use, rather than in the constructor.
     */
    private val workManager by lazy { workManager.get() }

    override fun requestAppVersion() {
        // REPLACE cancels any pending or running job with this name and queues the new request, so
        // repeated calls leave a single job.
        workManager.enqueueUniqueWork(
            APP_VERSION_WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            buildAppInfoWorkRequest())
    }

    override fun requestGeoData() {
        workManager.enqueueUniqueWork(
            GEO_UNIQUE_WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            buildStartupDataWorkRequest()
        )
    }

    override fun requestSubscriptionData() {
        // KEEP ignores this request while a job with this name is still pending or running, so a
        // precache already in flight is not restarted.
        workManager.enqueueUniqueWork(
            ADAPTY_SUBSCRIPTIONS,
            ExistingWorkPolicy.KEEP,
            buildSubscriptionPrecacheWork()
        )
    }

    companion object {
        private const val APP_VERSION_WORK_NAME = "get_app_version"
        private const val GEO_UNIQUE_WORK_NAME = "get_geo_data"
        private const val ADAPTY_SUBSCRIPTIONS = "get_adapty_subscriptions"

        private fun buildAppInfoWorkRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<AppInfoWorker>()
                .setConstraints(buildConstraints())
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    10000L,
                    TimeUnit.MILLISECONDS
                )
                .build()
        }

        /**
         * The job waits until some network connection is available before it runs.
         */
        private fun buildConstraints() = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        private fun buildStartupDataWorkRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<StartupDataWorker>()
                .setConstraints(buildConstraints())
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    10000L,
                    TimeUnit.MILLISECONDS
                )
                .build()
        }

        private fun buildSubscriptionPrecacheWork(): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<SubscriptionPrecacheWorker>()
                .setConstraints(buildConstraints())
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    10000L,
                    TimeUnit.MILLISECONDS
                )
                .build()
        }
    }
}
