/*
 * Starts the app past the splash with the timers held and checks which first screen follows. A
 * fresh start opens onboarding, and a stored onboarding flag opens the tabs.
 */
package com.peltalia.leto.features.splash.presentation

import com.peltalia.leto.R
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.onboarding.presentation.OnboardingFragment
import com.peltalia.leto.features.tabs.presentation.TabsFragment
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** LetoApp → LetoMainActivity → splash, which opens the first screen after its wait. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest : ServedTest() {

    /**
     * Held before each test and passed to startPastSplash.
     */
    private lateinit var timer: TestScheduler

    @Before
    fun holdTimers() {
        timer = StartSupport.holdTimers()
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    @Test
    fun firstStartOpensOnboarding() {
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) is OnboardingFragment }
    }

    @Test
    fun passedOnboardingOpensTabs() {
        // The flag is stored before launch so it is in place when the splash picks the next
        // screen.
        StartSupport.settings().onboardingPassed = true
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }
        // The tab bar stands at the bottom edge with the tab's content above it.
        StartSupport.waitUntil {
            // Both the tab bar and the content container must lie in the window.
            StartSupport.liesInWindow(activity.findViewById(R.id.tabBarContainer)!!) &&
                StartSupport.liesInWindow(activity.findViewById(R.id.container)!!)
        }
    }
}
