package com.peltalia.leto.features.main

import android.view.View
import android.widget.TextView
import com.peltalia.leto.R
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.tabs.presentation.TabsFragment
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** J4: the tab shell's in-app toast reaches the activity's message card; back twice leaves the app. */
@RunWith(RobolectricTestRunner::class)
class LetoMainActivityTest {

    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun serve() {
            server = StartSupport.serve()
        }

        @JvmStatic
        @AfterClass
        fun stop() = StartSupport.stop(server)
    }

    private lateinit var timer: TestScheduler

    @Before
    fun holdTimers() {
        timer = StartSupport.holdTimers()
        StartSupport.settings().onboardingPassed = true
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    @Test
    fun deviceLimitNoticeShowsInMessageCard() {
        val settings = StartSupport.settings()
        settings.pendingDeviceLimitWarning = true
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }

        StartSupport.waitUntil { activity.findViewById<View>(R.id.toastMessageContainer)!!.visibility == View.VISIBLE }
        assertEquals(
            activity.getString(R.string.device_limit_exceeded_warning),
            activity.findViewById<TextView>(R.id.messageText)!!.text.toString()
        )
        assertFalse(settings.pendingDeviceLimitWarning)
    }

    @Test
    fun backTwiceExits() {
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }

        activity.onBackPressed()
        StartSupport.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.double_click_for_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        StartSupport.waitUntil { activity.isFinishing }
    }
}
