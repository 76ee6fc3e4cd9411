package com.peltalia.leto.features.onboarding.presentation

import android.os.Looper
import android.view.View
import com.peltalia.leto.R
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.tabs.presentation.TabsFragment
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding's slides are passed with its button; passing it stores the flag and opens the tabs. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStartTest : ServedTest() {

    private lateinit var timer: TestScheduler

    @Before
    fun holdTimers() {
        timer = StartSupport.holdTimers()
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    @Test
    fun passingTheSlidesOpensTabs() {
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) is OnboardingFragment }
        StartSupport.waitUntil {
            StartSupport.liesInWindow(activity.findViewById(R.id.features)!!) &&
                StartSupport.liesInWindow(activity.findViewById(R.id.next_btn)!!)
        }

        // Four slides: three taps move to the last one; there a tap shows its after image (when
        // the slide is found) and the next one finishes.
        var taps = 0
        while (StartSupport.screen(activity) is OnboardingFragment && taps < 6) {
            activity.findViewById<View>(R.id.next_btn)!!.performClick()
            taps++
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        assertTrue("left after $taps taps", taps >= 4)
        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }
        assertTrue(StartSupport.settings().isOnboardingPassed())
    }
}
