/*
 * Checks under Robolectric that the app's start-up delegates store the country code and app
 * version read from a StubServer, and enqueue three named unique works. The server is started once
 * per class and serves a temporary folder holding copies of two data files, so editing that folder
 * changes what the server answers. One test deletes geo.json to make the geo request fail, and the
 * After hook copies it back for the next test. A Timber tree planted before each test collects log
 * messages, which is how that failure is seen.
 */
package com.peltalia.leto.features.appdelegates.di

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.peltalia.leto.StartSupport
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import timber.log.Timber

/** The app delegates LetoApp runs on start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AppDelegatesStartTest {

    companion object {
        /**
         * Created once, when the class loads. It is the folder the server serves, so every copy or
         * delete here changes the next answer.
         */
        private val data: Path = Files.createTempDirectory("leto-start")
        private lateinit var server: StubServer

        /**
         * REPLACE_EXISTING lets the After hook copy geo.json again when it is still present,
         * without a FileAlreadyExistsException.
         */
        private fun copyData(name: String) =
            Files.copy(Paths.get(StubServer.DEFAULT_DATA_FOLDER, name), data.resolve(name), StandardCopyOption.REPLACE_EXISTING)

        @JvmStatic
        @BeforeClass
        fun serve() {
            copyData("geo.json")
            copyData("allVersionedItemsA15055A7.plist")
            server = StartSupport.serve(data)
        }

        @JvmStatic
        @AfterClass
        fun stop() = StartSupport.stop(server)
    }

    /**
     * Written by the tree and read by waitUntil's predicate; a copy-on-write list lets appends and
     * iteration overlap without a ConcurrentModificationException.
     */
    private val logged = CopyOnWriteArrayList<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += message
        }
    }

    @Before
    fun plant() = Timber.plant(tree)

    @After
    fun uproot() {
        Timber.uproot(tree)
        // Restores the file that geoFailureKeepsPreviousCountry deletes, because JUnit fixes no
        // order for the tests.
        copyData("geo.json")
    }

    @Test
    fun startStoresCountryAndVersionAndEnqueuesWorkers() {
        val settings = StartSupport.settings()
        StartSupport.waitUntil { settings.countryCode == "us" && settings.appVersion == 329 }

        val workManager = WorkManager.getInstance(StartSupport.app())
        listOf("get_geo_data", "get_app_version", "get_adapty_subscriptions").forEach { name ->
            val states = workManager.getWorkInfosForUniqueWork(name).get().map { it.state }
            // The message lists every state found, so a failure shows what each work reached
            // instead.
            assertTrue("$name: $states", WorkInfo.State.ENQUEUED in states)
        }
    }

    @Test
    fun geoFailureKeepsPreviousCountry() {
        val settings = StartSupport.settings()
        // The first successful run must have stored the country before the file goes, so the later
        // check compares against a value that was really fetched.
        StartSupport.waitUntil { settings.countryCode == "us" }
        Files.delete(data.resolve("geo.json"))

        // The geo delegate runs again, as on the next start, and the server now has no answer.
        StartSupport.app().appDelegates
            .single { it.javaClass.name.startsWith(GeoDataDelegateModule::class.java.name) }
            .onAppCreate()

        // Waiting for the delegate's failure message keeps the assertion from running before the
        // repeated request has ended, where it would pass without testing anything.
        StartSupport.waitUntil { logged.any { it.endsWith("GeoDataDelegateModule fail") } }
        assertEquals("us", settings.countryCode)
    }
}
