package com.peltalia.leto.ui.premium

import android.os.Looper
import android.view.View
import com.peltalia.leto.StartSupport
import com.peltalia.leto.model.premium.PremiumPlan
import com.peltalia.leto.playbilling.BillingRepository
import com.peltalia.leto.tools.ContentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J40: the old premium screens show their plans, and a purchase attempt leaves the user unpaid. */
@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {

    @Test
    fun plansShownAndPurchaseLeavesUnpaid() {
        val card = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        assertEquals(PremiumPlan.values().size, card.binding.plansLayout.premiumPlanList.adapter!!.itemCount)
        assertNull(ContentProvider.premium)

        val play = Robolectric.buildActivity(PremiumGoogleBillingActivity::class.java).setup().get()
        val plans = play.binding.plansLayout.premiumPlanList.adapter!!
        StartSupport.waitUntil { plans.itemCount > 0 }
        assertEquals(View.VISIBLE, play.binding.premiumPlanContainer.visibility)

        play.binding.tryFreeBtn.root.performClick()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(BillingRepository.isPremium())
        assertEquals(View.GONE, play.binding.premiumSuccess.visibility)
    }
}
