/*
 * Drives the app from launch into the segmented paywall and checks what it renders and where its
 * buttons lead. Before each test the timers are held and onboarding is marked passed, so launch
 * goes to the tabs. The timers are released after each test. openFontsTab reaches the fonts tab,
 * which is where the tests start. Values stored in settings before launch (a store product id with
 * an expiry, an auth e-mail, a country code) decide which paywall branch appears. prices reads the
 * plan rows that are shown, so a test can wait for a segment's plans to load.
 */
package com.peltalia.leto.features.paywallsegment.presentation

import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.peltalia.leto.R
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.fonts.presentation.FontsFragment
import com.peltalia.leto.features.main.LetoMainActivity
import com.peltalia.leto.features.settings.presentation.SettingsFragment
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.features.subscription.presentation.SubscribeFragment
import com.peltalia.leto.features.subscription.presentation.SubscribeScreen
import com.peltalia.leto.features.subscription.presentation.OnboardingOffer
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsFragment
import com.peltalia.leto.features.tabs.presentation.TabsFragment
import com.peltalia.leto.features.webviewer.presentation.WebViewerFragment
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The paywall opened from the settings shows the Adapty stand-in's plans with their yearly
 * savings, a plan and a period can be chosen, and the terms link opens the web viewer; with an
 * active subscription the paywall shows the blocked view, whose manage button leads to the
 * settings. The onboarding offer's restore reports that nothing was found.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallStartTest : ServedTest() {

    /**
     * The TestScheduler taken for one test and handed to startPastSplash, which uses it to get the
     * start past the splash's wait.
     */
    private lateinit var timer: TestScheduler

    /**
     * Runs before each test. The timer is taken first, then the onboarding flag is stored, so
     * every launch in this class skips the onboarding slides.
     */
    @Before
    fun holdTimers() {
        timer = StartSupport.holdTimers()
        StartSupport.settings().onboardingPassed = true
    }

    /**
     * JUnit runs this after every test, even a failing one, so timers held by holdTimers are
     * always given back.
     */
    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    /**
     * Starts past the splash and waits until TabsFragment's container holds FontsFragment, then
     * returns both. When unpaid is true, OnboardingOffer.pass runs before the wait. The
     * active-subscription test passes false.
     */
    private fun openFontsTab(unpaid: Boolean): Pair<LetoMainActivity, FontsFragment> {
        val activity = StartSupport.startPastSplash(timer)
        if (unpaid) OnboardingOffer.pass(activity)
        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }
        val tabs = StartSupport.screen(activity) as TabsFragment
        // The fonts screen lives in TabsFragment's own childFragmentManager, not the activity's,
        // so the lookup must go through it.
        StartSupport.waitUntil { tabs.childFragmentManager.findFragmentById(R.id.container) is FontsFragment }
        return activity to tabs.childFragmentManager.findFragmentById(R.id.container) as FontsFragment
    }

    /**
     * Returns the optionPrice text of each row in pricingContainer, in row order. An empty
     * container gives an empty list, so waiting for an exact list also waits for that segment's
     * rows to be built.
     */
    private fun prices(paywall: PaywallSegmentFragment): List<String> {
        val container = paywall.requireView().requireViewById<ViewGroup>(R.id.pricingContainer)
        return (0 until container.childCount).map {
            container.getChildAt(it).requireViewById<TextView>(R.id.optionPrice).text.toString()
        }
    }

    /**
     * Opens the paywall the way a user does: fonts tab, then the settings button, then premium. It
     * then walks the BASIC, PRO and MAX segments, the plan selection, the savings badge and the
     * terms link.
     */
    @Test
    fun settingsPaywallShowsTheStandInPlansAndAPlanChoice() {
        val (activity, fonts) = openFontsTab(unpaid = true)
        fonts.requireView().requireViewById<View>(R.id.settings_btn).performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is SettingsFragment }
        StartSupport.screen(activity)!!.requireView().requireViewById<View>(R.id.premium_btn).performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is PaywallSegmentFragment }
        val paywall = StartSupport.screen(activity) as PaywallSegmentFragment

        // BASIC: the intro price of the trial product.
        StartSupport.waitUntil { prices(paywall) == listOf("$0.99 a month") }
        // The buy button and the terms lie inside the window, and the plan scrolls into it.
        val plan = paywall.requireView().requireViewById<View>(R.id.pricingContainer)
        // The rectangle below is built from the plan's size, and before layout that size is 0.
        // Passing an empty rectangle would scroll nothing.
        StartSupport.waitUntil { plan.height > 0 }
        // Asks the scrolling parents to bring the whole plan block on screen at once (true forbids
        // animated scrolling). After that, getGlobalVisibleRect returns true only for views that
        // actually show in the window.
        plan.requestRectangleOnScreen(Rect(0, 0, plan.width, plan.height), true)
        listOf(R.id.pricingContainer, R.id.actionButton, R.id.termsText).forEach {
            StartSupport.waitUntil { paywall.requireView().requireViewById<View>(it).getGlobalVisibleRect(Rect()) }
        }

        // Switching to PRO builds two rows, monthly then yearly. The yearly row, at index 1,
        // starts out selected.
        paywall.requireView().requireViewById<View>(R.id.segmentPro).performClick()
        StartSupport.waitUntil { prices(paywall) == listOf("$4.99 a month", "$59.99 a year") }
        assertEquals(1, paywall.viewModel.state.selectedProIndex)

        // Tapping the first (monthly) row moves selectedProIndex to 0. The selection is read from
        // the view model's state, not from the views.
        paywall.requireView().requireViewById<ViewGroup>(R.id.pricingContainer).getChildAt(0).performClick()
        StartSupport.waitUntil { paywall.viewModel.state.selectedProIndex == 0 }
        // Only the shown plan's period changes.
        assertEquals(PaywallSegmentPlan.PRO, paywall.viewModel.state.selectedPlan)
        // MAX's index is still 1 after PRO changed, which shows that each segment keeps its own
        // period choice.
        assertEquals(1, paywall.viewModel.state.selectedMaxIndex)

        // MAX's yearly badge: $99.99 a year against 12 x $12.99 saves 36%.
        paywall.requireView().requireViewById<View>(R.id.segmentMax).performClick()
        StartSupport.waitUntil { prices(paywall) == listOf("$12.99 a month", "$99.99 a year") }
        // Row 1 is the yearly plan, the one that carries the savings badge.
        val yearly = paywall.requireView().requireViewById<ViewGroup>(R.id.pricingContainer).getChildAt(1)
        assertEquals("Save 36%", yearly.requireViewById<TextView>(R.id.badgeView).text.toString())

        // The terms link opens the terms page in the web viewer.
        val terms = paywall.requireView().requireViewById<TextView>(R.id.termsText)
        // The terms text holds several ClickableSpans. The terms-of-use span is picked by matching
        // its start to where that string occurs in the text.
        val text = terms.text as Spanned
        // If the string is missing, indexOf returns -1. No span then starts there, and first
        // throws, which fails the test.
        val termsStart = text.toString().indexOf(activity.getString(R.string.paywall_segment_terms_use))
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.getSpanStart(it) == termsStart }
            .onClick(terms)
        StartSupport.waitUntil { StartSupport.screen(activity) is WebViewerFragment }
        // The shadow of the web viewer's WebView records the last URL passed to loadUrl.
        val web = StartSupport.screen(activity)!!.requireView().requireViewById<WebView>(R.id.changePhoneWeb)
        assertEquals("https://app.example/terms_use/", shadowOf(web).lastLoadedUrl)
    }

    /** The onboarding offer's restore asks Adapty, which finds nothing: the offer says so. */
    @Test
    fun onboardingOfferRestoreReportsNoSubscription() {
        // Onboarding is not marked passed here. Once the tabs show, eight seconds of main-looper
        // time are idled, and the test then waits for SubscribeFragment to take the screen.
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        StartSupport.waitUntil { StartSupport.screen(activity) is SubscribeFragment }

        // A restore that finds nothing must end in the no-active-subscriptions message. Settings
        // must still report no active subscription afterwards.
        StartSupport.screen(activity)!!.requireView().requireViewById<View>(R.id.restore_btn).performClick()
        StartSupport.waitUntil {
            activity.requireViewById<TextView>(R.id.messageText).text.toString() ==
                activity.getString(R.string.no_active_subscriptions)
        }
        assertFalse(StartSupport.settings().hasActiveSubscription())
    }

    @Test
    fun activeSubscriptionBlocksThePaywallAndLeadsToSettings() {
        // The expiry is thirty days ahead (30 × 24 × 3,600,000 ms) and the product id is
        // "max-year". Stored before launch, these make the subscription active, so the paywall
        // opens in its blocked state.
        StartSupport.settings().apply {
            ruStoreProductId = "max-year"
            ruStoreExpirationMs = System.currentTimeMillis() + 30L * 24 * 3_600_000L
        }
        val (activity, fonts) = openFontsTab(unpaid = false)

        // Goes to the paywall through the fonts view model directly rather than through any
        // button.
        fonts.viewModel.navigateTo(SubscribeScreen(SubscribeParams()))
        StartSupport.waitUntil { StartSupport.screen(activity) is PaywallSegmentFragment }
        val paywall = StartSupport.screen(activity) as PaywallSegmentFragment
        val view = paywall.requireView()

        // In the blocked state the blocked container is visible and the normal content is not. The
        // text names MAX, the manage button shows in the window, and the buy button is not shown.
        StartSupport.waitUntil { view.requireViewById<View>(R.id.blockedSubscriptionContainer).visibility == View.VISIBLE }
        assertFalse(view.requireViewById<View>(R.id.paywallContentLayout).visibility == View.VISIBLE)
        assertTrue(view.requireViewById<TextView>(R.id.blockedSubscriptionText).text.contains("MAX"))
        StartSupport.waitUntil { view.requireViewById<View>(R.id.blockedManageBtn).getGlobalVisibleRect(Rect()) }
        assertFalse(view.requireViewById<View>(R.id.actionButton).isShown)

        // The blocked view's manage button must lead to the settings screen.
        view.requireViewById<View>(R.id.blockedManageBtn).performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is SettingsFragment }
    }

    /** The paywall's card restore opens with the stored account e-mail filled in, as the settings' does. */
    @Test
    fun cardRestoreOpensWithTheStoredEmail() {
        // The auth e-mail is stored before launch. The restore form must show exactly this
        // address.
        StartSupport.settings().cloudPaymentAuthEmail = "a@example.com"
        val (activity, fonts) = openFontsTab(unpaid = true)
        // Card restore is offered in Russia; the stand-in's geo answer ("us") is replaced once it is in.
        StartSupport.waitUntil { StartSupport.settings().countryCode == "us" }
        // "ru" is written only after "us" has been stored. Written earlier, it would be
        // overwritten when the geo answer arrives.
        StartSupport.settings().countryCode = "ru"

        fonts.viewModel.navigateTo(SubscribeScreen(SubscribeParams()))
        StartSupport.waitUntil { StartSupport.screen(activity) is PaywallSegmentFragment }
        // btnRestore leads to SubOperationsFragment, and its emailInputText is compared with the
        // stored e-mail.
        StartSupport.screen(activity)!!.requireView().requireViewById<View>(R.id.btnRestore).performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is SubOperationsFragment }
        val email = StartSupport.screen(activity)!!.requireView().requireViewById<TextView>(R.id.emailInputText)
        assertEquals("a@example.com", email.text.toString())
    }
}
