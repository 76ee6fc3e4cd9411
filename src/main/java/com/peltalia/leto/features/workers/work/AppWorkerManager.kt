/*
 * Contract for scheduling the app-version, geo and subscription background jobs.
 */
package com.peltalia.leto.features.workers.work

interface AppWorkerManager {
    fun requestAppVersion()

    fun requestGeoData()

    fun requestSubscriptionData()
}
