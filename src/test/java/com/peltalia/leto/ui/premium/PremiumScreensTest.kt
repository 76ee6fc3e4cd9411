package com.peltalia.leto.ui.premium

import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.peltalia.leto.StartSupport
import com.peltalia.leto.model.premium.PremiumPlan
import com.peltalia.leto.playbilling.BillingRepository
import com.peltalia.leto.quasavia.RestClient
import com.peltalia.leto.quasavia.model.CardInfo
import com.peltalia.leto.quasavia.tools.PaymentUtil
import com.peltalia.leto.tools.ContentProvider
import com.peltalia.leto.ui.checkout.CheckoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The old premium screens show their plans, a purchase attempt leaves the user unpaid, a declined card says why. */
@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {

    @Test
    fun plansShownAndPurchaseLeavesUnpaid() {
        val card = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        assertEquals(PremiumPlan.values().size, card.binding.plansLayout.premiumPlanList.adapter!!.itemCount)
        shadowOf(Looper.getMainLooper()).idle()
        // The plans and features draw rows, and the buy button lies inside the window.
        assertTrue(card.binding.plansLayout.premiumPlanList.childCount > 0)
        assertTrue(card.binding.premiumFeatureList.childCount > 0)
        assertTrue(card.binding.tryFreeBtn.root.getGlobalVisibleRect(Rect()))
        assertNull(ContentProvider.premium)

        val play = Robolectric.buildActivity(PremiumGoogleBillingActivity::class.java).setup().get()
        val plans = play.binding.plansLayout.premiumPlanList.adapter!!
        StartSupport.waitUntil { plans.itemCount > 0 }
        assertEquals(View.VISIBLE, play.binding.premiumPlanContainer.visibility)
        StartSupport.waitUntil { play.binding.plansLayout.premiumPlanList.childCount > 0 }
        assertTrue(play.binding.tryFreeBtn.root.getGlobalVisibleRect(Rect()))

        play.binding.tryFreeBtn.root.performClick()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(BillingRepository.isPremium())
        assertEquals(View.GONE, play.binding.premiumSuccess.visibility)
    }

    @Test
    fun oldCheckoutRefusesAWrongCardNumberAndShowsTheGatewaysDecline() {
        // Touch mode, as on a phone: only the fields and the screen's root take focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val intent = CheckoutActivity.getLauncher().createIntent(StartSupport.app(), PremiumPlan.MONTH)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        val cardNumber = checkout.binding.main.cardNumber
        cardNumber.input.requestFocus()
        cardNumber.input.setText("1234")
        assertTrue(cardNumber.input.isInTouchMode && cardNumber.input.hasFocus())

        // The pay button takes the focus off the field, so its check runs and refuses the number.
        checkout.binding.payBtn.performClick()
        assertNotNull(cardNumber.inputLayout.error)
        assertEquals(View.GONE, checkout.binding.progressBar.root.visibility)

        // A good card: the stand-in gateway declines its charge and the checkout shows the card holder's message. (The
        // charge is made here as the checkout makes it: under the JVM, Retrofit would answer off the main thread.)
        val server = StartSupport.serve()
        try {
            val body = PaymentUtil.getPaymentRequestBody(checkout, CardInfo("4242 4242 4242 4242", "12/30", "123", "buyer@example.com"), "11")
            PaymentUtil.checkResponse(checkout, RestClient.api.charge(body).execute().body()!!) {}
            assertEquals("Payment declined: the card was not charged", ShadowToast.getTextOfLatestToast())
        } finally {
            StartSupport.stop(server)
        }
    }
}
