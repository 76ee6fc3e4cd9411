package com.peltalia.leto.features.workers.delegate

import com.peltalia.leto.features.core.delegates.AppDelegate
import com.peltalia.leto.features.workers.work.AppWorkerManager
import javax.inject.Inject

/**
 * Added to the AppDelegate set by WorkerDiModule, but onAppCreate schedules no work.
 */
class GeoAppDelegate @Inject constructor(private val appWorkerManager: AppWorkerManager) :
    AppDelegate {

    override fun onAppCreate() {
        // Nothing to do on app start.
    }
}
