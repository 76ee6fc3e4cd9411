package com.peltalia.leto.features.workers.delegate

import com.peltalia.leto.features.core.delegates.AppDelegate
import com.peltalia.leto.features.workers.work.AppWorkerManager
import javax.inject.Inject

/**
 * Added to the AppDelegate set by WorkerDiModule; on app start it enqueues the app info fetch
 * (AppInfoWorker), which WorkManager runs once a network is there.
 */
class AppInfoAppDelegate @Inject constructor(private val appWorkerManager: AppWorkerManager) :
    AppDelegate {

    override fun onAppCreate() {
        appWorkerManager.requestAppVersion()
    }
}
