/*
 * Builds the app's three background workers through the WorkerFactory taken from LetoApp's
 * WorkManager configuration and runs each one, so any dependency the factory fails to supply shows
 * up as a failed build or result. Each test first waits for the app's own start to finish the same
 * job, then clears the stored result, so what is asserted comes only from the worker.
 */
package com.peltalia.leto.features.workers.work

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The workers are built by the WorkerFactory LetoApp gives WorkManager, and run. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest : ServedTest() {

    @Test
    fun workersRunThroughAppWorkerFactory() {
        val app = StartSupport.app()
        val settings = StartSupport.settings()
        // Clearing the list before the start's prefetch finished could let that prefetch refill it
        // later and hide a worker that did nothing.
        StartSupport.waitUntil { settings.preCachedAdaptySubscriptions.isNotEmpty() } // the start's own prefetch
        settings.preCachedAdaptySubscriptions = emptyList()

        listOf(StartupDataWorker::class.java, AppInfoWorker::class.java, SubscriptionPrecacheWorker::class.java).forEach { type ->
            val worker = TestListenableWorkerBuilder.from(app, type)
                .setWorkerFactory(app.workManagerConfiguration.workerFactory)
                .build()
            val result = worker.startWork()
            StartSupport.waitUntil { result.isDone }
            // The worker's class name is the assert message, so a failure names which of the three
            // it was.
            assertEquals(type.simpleName, ListenableWorker.Result.success(), result.get())
        }

        // The exact ids and their order come from the served Adapty data the precache worker
        // stored.
        assertEquals(
            listOf("one_month_free_trial", "one_week", "one_year", "one_month", "one_year_max"),
            settings.preCachedAdaptySubscriptions.map { it.vendorProductId }
        )
    }

    /** The startup geo worker stores the country it fetched, as the start's geo delegate does. */
    @Test
    fun startupDataWorkerStoresTheCountry() {
        val app = StartSupport.app()
        val settings = StartSupport.settings()
        // Same wait-then-clear as above, for the country the start's geo delegate stores.
        StartSupport.waitUntil { settings.countryCode == "us" } // the start's own geo delegate
        settings.countryCode = null

        val result = TestListenableWorkerBuilder.from(app, StartupDataWorker::class.java)
            .setWorkerFactory(app.workManagerConfiguration.workerFactory)
            .build()
            .startWork()
        StartSupport.waitUntil { result.isDone }
        assertEquals("us", settings.countryCode)
    }
}
