/*
 * Serves a modified copy of the server's app info to a whole test class, then starts the app past
 * its splash and checks that the update screen opens and that skipping it leads to the tabs. The
 * served data is written once per class in a temporary folder, while the Rx timers are held for
 * each test through a TestScheduler that startPastSplash advances.
 */
package com.peltalia.leto.features.update.presentation

import android.view.View
import com.peltalia.leto.R
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.tabs.presentation.TabsFragment
import io.reactivex.schedulers.TestScheduler
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The app info the server gives names a newer version, so the splash opens the update screen. */
@RunWith(RobolectricTestRunner::class)
class UpdateStartTest {

    companion object {
        /**
         * The served file's name, used both to read the original and to write the changed copy
         * under the same name.
         */
        private const val APP_INFO = "allVersionedItemsA15055A7.plist"
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun serve() {
            val data: Path = Files.createTempDirectory("leto-update")
            val info = Files.readString(Paths.get(StubServer.DEFAULT_DATA_FOLDER, APP_INFO))
            // Only the first matching version string changes; if the text is not found, replace
            // leaves the file as it was and the update screen never appears.
            Files.writeString(data.resolve(APP_INFO), info.replace("<string>3.2.9</string>", "<string>9.9.9</string>"))
            server = StartSupport.serve(data)
        }

        @JvmStatic
        @AfterClass
        fun stop() = StartSupport.stop(server)
    }

    /**
     * Held timers let startPastSplash move the splash delay on by hand instead of waiting on a
     * real clock.
     */
    private lateinit var timer: TestScheduler

    @Before
    fun holdTimers() {
        timer = StartSupport.holdTimers()
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    @Test
    fun newerVersionOpensUpdateScreenAndSkipOpensTabs() {
        val settings = StartSupport.settings()
        // Starting the activity only after appVersion reads 999 means the splash runs against that
        // stored value, not whatever it held before.
        StartSupport.waitUntil { settings.appVersion == 999 }
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) is UpdateFragment }
        // Both buttons must be laid out in the window before a click on either counts.
        StartSupport.waitUntil {
            StartSupport.liesInWindow(activity.findViewById(R.id.updateButton)!!) &&
                StartSupport.liesInWindow(activity.findViewById(R.id.updateInfoButton)!!)
        }

        activity.findViewById<View>(R.id.updateInfoButton)!!.performClick()

        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }
        // The skip counter in settings is expected to stand at 2 after this one click.
        assertEquals(2, settings.updateSkipTimes)
    }
}
