/*
 * Launches the app into the settings screen and checks the subscription tile and the promo-code
 * flow. Onboarding is marked passed before each test. openSettings passes the onboarding offer,
 * then taps the fonts tab's settings button. Values stored in settings before launch (a JWT token
 * with an expiry, an auth e-mail, a stored subscription) decide which path the screen takes. Promo
 * codes are entered into AlertDialogs that answerLatestDialog fills and confirms. Outcomes are
 * read from the activity's messageText.
 */
package com.peltalia.leto.features.settings.presentation

import android.app.AlertDialog
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.peltalia.leto.R
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.fonts.presentation.FontsFragment
import com.peltalia.leto.features.main.LetoMainActivity
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscription
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscriptionStatus
import com.peltalia.leto.features.subscription.presentation.OnboardingOffer
import com.peltalia.leto.features.tabs.presentation.TabsFragment
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The tab's settings button opens the profile with the unpaid subscription tile; a promo code
 * the stand-in server does not know ends in the invalid-code message.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsStartTest : ServedTest() {

    /**
     * The TestScheduler held for one test and passed to startPastSplash.
     */
    private lateinit var timer: TestScheduler

    /**
     * The timer is taken, then the onboarding flag is stored, before any test launches the app.
     */
    @Before
    fun holdTimers() {
        timer = StartSupport.holdTimers()
        StartSupport.settings().onboardingPassed = true
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    /**
     * Returns the activity together with the SettingsFragment reached from the fonts tab.
     * FontsFragment is looked up in TabsFragment's child fragment manager, where it lives.
     */
    private fun openSettings(): Pair<LetoMainActivity, SettingsFragment> {
        val activity = StartSupport.startPastSplash(timer)
        OnboardingOffer.pass(activity)
        val tabs = StartSupport.screen(activity) as TabsFragment
        StartSupport.waitUntil { tabs.childFragmentManager.findFragmentById(R.id.container) is FontsFragment }
        val fonts = tabs.childFragmentManager.findFragmentById(R.id.container) as FontsFragment
        fonts.requireView().requireViewById<View>(R.id.settings_btn).performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is SettingsFragment }
        return activity to StartSupport.screen(activity) as SettingsFragment
    }

    @Test
    fun tabsOpenSettingsWithTheUnpaidTile() {
        // With no stored subscription, the tile title reads the basic plan. The premium button and
        // the no-subscription call to action are both visible.
        val (activity, settings) = openSettings()

        val view = settings.requireView()
        StartSupport.waitUntil {
            view.requireViewById<TextView>(R.id.title).text.toString() ==
                activity.getString(R.string.settings_subscription_plan_basic)
        }
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.premium_btn).visibility)
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.noSubscriptionCta).visibility)
        // The tile and its call to action lie inside the window.
        StartSupport.waitUntil { view.requireViewById<View>(R.id.noSubscriptionCta).getGlobalVisibleRect(Rect()) }
    }

    @Test
    fun unknownPromoCodeShowsTheInvalidCodeMessage() {
        // A signed-in account (a token that is still valid) sends the code straight to the server.
        StartSupport.settings().apply {
            // The token expires one hour (3,600,000 ms) after now, so it is still valid during the
            // test.
            cloudPaymentJwtToken = "test-token"
            cloudPaymentJwtExpiresAtMs = System.currentTimeMillis() + 3_600_000L
        }
        val (activity, settings) = openSettings()

        // The promo button opens a dialog. The code is typed into it and confirmed with its
        // positive button.
        settings.requireView().requireViewById<View>(R.id.promo_code_btn).performClick()
        answerLatestDialog("NOSUCHCODE")

        StartSupport.waitUntil {
            activity.requireViewById<TextView>(R.id.messageText).text.toString() ==
                activity.getString(R.string.promo_code_error_invalid)
        }
    }

    /** Types [text] into the dialog on screen and confirms it. */
    private fun answerLatestDialog(text: String) {
        // Each call reads the most recently shown AlertDialog. When confirming one dialog opens
        // another, a second call fills the new one. The cast to the platform AlertDialog gives
        // access to getButton.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        findEditText(dialog.window!!.decorView)!!.setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Depth-first search of the view tree. It returns the first EditText found, or null if there
     * is none.
     */
    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    /** A signed-in account whose status holds no subscription loses the stored one; the tile turns unpaid. */
    @Test
    fun statusWithoutSubscriptionClearsTheStoredOne() {
        // Stores an Active PRO subscription for the same account as the auth e-mail, together with
        // a token valid for an hour. A status call can then be made at launch.
        StartSupport.settings().apply {
            cloudPaymentSubscription = CloudPaymentSubscription(
                id = "s1", accountId = "a@example.com", startDateIso = "2020-01-01T00:00:00", period = 1, statusCode = 0,
                status = CloudPaymentSubscriptionStatus.Active, nextTransactionDateIso = "2099-01-01T00:00:00", plan = "PRO",
            )
            cloudPaymentAuthEmail = "a@example.com"
            cloudPaymentJwtToken = "test-token"
            cloudPaymentJwtExpiresAtMs = System.currentTimeMillis() + 3_600_000L
        }
        // This test does not call openSettings. It waits for TabsFragment itself before reaching
        // FontsFragment.
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }
        val tabs = StartSupport.screen(activity) as TabsFragment
        StartSupport.waitUntil { tabs.childFragmentManager.findFragmentById(R.id.container) is FontsFragment }
        (tabs.childFragmentManager.findFragmentById(R.id.container) as FontsFragment)
            .requireView().requireViewById<View>(R.id.settings_btn).performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is SettingsFragment }
        val view = StartSupport.screen(activity)!!.requireView()

        // The title turning back to the basic plan shows that the status replaced the stored
        // subscription. After that, the stored field must be null.
        StartSupport.waitUntil {
            view.requireViewById<TextView>(R.id.title).text.toString() ==
                activity.getString(R.string.settings_subscription_plan_basic)
        }
        assertNull(StartSupport.settings().cloudPaymentSubscription)
    }

    /** A promo code given with an e-mail whose account has no subscription yet is still sent for activation. */
    @Test
    fun promoCodeWithEmailOfAnAccountWithoutSubscriptionIsSent() {
        // Two dialogs are answered in order: the code first, then an e-mail in the dialog that
        // follows.
        val (activity, settings) = openSettings()

        settings.requireView().requireViewById<View>(R.id.promo_code_btn).performClick()
        answerLatestDialog("SPRING24")
        answerLatestDialog("nobody@example.com")

        // The stand-in signs no one in by e-mail alone, so the activation asks for the account.
        StartSupport.waitUntil {
            activity.requireViewById<TextView>(R.id.messageText).text.toString() ==
                activity.getString(R.string.promo_code_error_auth_required)
        }
    }
}
