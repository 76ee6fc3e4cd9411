/*
 * Robolectric tests of the onboarding screen. One test presses the next button through the pager
 * and checks two things: the completion flag in shared preferences stays false until the tap on
 * the last page, and that tap starts two activities, read back from the shadow. The other test
 * recreates the activity and then looks up the shown feature fragment again. Both tests wait with
 * StartSupport.waitUntil before acting, because views and fragments settle on the looper.
 */
package com.peltalia.leto.ui.onboarding

import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.onboarding.presentation.slide.model.OnboardingFeatureType
import com.peltalia.leto.tools.SharedPreferencesProvider
import com.peltalia.leto.ui.main.MainActivity
import com.peltalia.leto.ui.premium.PremiumGoogleBillingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The next button walks the pages; on the last one it stores the flag and opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    @Test
    fun lastPageCompletesOnboarding() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pages = activity.binding.features.adapter!!.itemCount
        // Taps are only sent once the pager and button lie in the window.
        StartSupport.waitUntil { StartSupport.liesInWindow(activity.binding.features) && StartSupport.liesInWindow(activity.binding.nextBtn.root) }
        // With n pages, n - 1 taps move from index 0 to the last index. For example, 4 pages take
        // 3 taps and land on index 3.
        repeat(pages - 1) { activity.binding.nextBtn.root.performClick() }
        assertEquals(pages - 1, activity.binding.features.currentItem)
        assertFalse(SharedPreferencesProvider.readOnboardingComplete(activity))

        // This tap, on the last page, is the one expected to store the flag and start the next
        // screens.
        activity.binding.nextBtn.root.performClick()

        assertTrue(SharedPreferencesProvider.readOnboardingComplete(activity))
        // The main screen opens with the paywall over it (Robolectric hands back the last one first).
        assertEquals(PremiumGoogleBillingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aRotationKeepsTheShownPage() {
        val main = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        fun page() = main.get().supportFragmentManager.fragments.filterIsInstance<OnboardingFeatureFragment>().firstOrNull { it.view?.isShown == true }
        StartSupport.waitUntil { page() != null }
        // After recreate, main.get() returns the new activity, so page() searches its fragments.
        main.recreate()
        StartSupport.waitUntil { page()?.binding?.type == OnboardingFeatureType.WELCOME }
    }
}
