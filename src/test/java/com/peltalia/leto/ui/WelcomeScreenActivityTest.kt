package com.peltalia.leto.ui

import com.peltalia.leto.ui.onboarding.OnboardingActivity
import com.peltalia.leto.StartSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The old splash, on a first start (no premium id, onboarding not done), goes on to the onboarding. */
@RunWith(RobolectricTestRunner::class)
class WelcomeScreenActivityTest {

    @Test
    fun firstStartGoesToOnboarding() {
        val activity = Robolectric.buildActivity(WelcomeScreenActivity::class.java).setup().get()
        StartSupport.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(
            OnboardingActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className
        )
    }
}
