/*
 * Robolectric tests of SubscriptionManager's premium gate. They use an AppSettings built on the
 * test application with Gson. setUp hands that AppSettings to SubscriptionManager before each
 * test, so each test writes subscriptions into appSettings and then asks SubscriptionManager.
 * cardSubscription builds a card-payment subscription whose start and last transaction dates are
 * both the given value. The cases are no subscription, a BASIC plan with a store access level
 * added, a cancelled plan, and the counter of premium-content exports.
 */
package com.peltalia.leto.utils

import android.app.Application
import android.content.Context
import com.adapty.models.AdaptyProfile
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscription
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscriptionStatus
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The premium gate decides from the subscriptions AppSettings stores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val appSettings = AppSettings(context, Gson())

    @Before
    fun setUp() {
        // JUnit makes a new instance per test, so each test's own AppSettings is handed over here.
        SubscriptionManager.setAppSettings(appSettings)
    }

    private fun cardSubscription(status: CloudPaymentSubscriptionStatus, plan: String, lastPaid: String) =
        CloudPaymentSubscription(
            id = "s1", accountId = "a@example.com", startDateIso = lastPaid, period = 1, statusCode = 0,
            status = status, lastTransactionDateIso = lastPaid, plan = plan,
        )

    @Test
    fun unpaidUserHasNoFeature() {
        PremiumFeature.values().forEach { assertFalse(it.name, SubscriptionManager.hasAccess(it)) }
        assertFalse(SubscriptionManager.isPro)
    }

    @Test
    fun planDecidesWhichFeaturesOpen() {
        // An Active BASIC plan is expected to open every feature except EXPORT_4K, even though its
        // last payment is long past.
        appSettings.cloudPaymentSubscription = cardSubscription(CloudPaymentSubscriptionStatus.Active, "BASIC", "2020-01-01T00:00:00")
        assertEquals(
            PremiumFeature.values().toList() - PremiumFeature.EXPORT_4K,
            PremiumFeature.values().filter { SubscriptionManager.hasAccess(it) },
        )

        // An active store access level added on top is expected to open EXPORT_4K as well.
        appSettings.googlePlaySubscription =
            AdaptyProfile.AccessLevel("premium", true, "one_year_max", "2020-01-01", "2020-01-01", null)
        assertTrue(SubscriptionManager.hasAccess(PremiumFeature.EXPORT_4K))
    }

    @Test
    fun cancelledSubscriptionPastItsPaidPeriodOpensNothing() {
        // A Cancelled MAX plan whose last payment is long past is expected to open nothing.
        appSettings.cloudPaymentSubscription = cardSubscription(CloudPaymentSubscriptionStatus.Cancelled, "MAX", "2020-01-01T00:00:00")

        assertFalse(SubscriptionManager.hasAccess(PremiumFeature.EXPORT_PREMIUM_CONTENT))
        assertFalse(SubscriptionManager.isPro())
    }

    @Test
    fun unpaidUserHasFivePremiumContentExports() {
        // Nothing changes between the six calls, so the call itself must count each export. The
        // first five are allowed and the sixth is refused.
        val allowed = (1..6).map { appSettings.isPremiumContentExportIsAvalable() }

        assertEquals(listOf(true, true, true, true, true, false), allowed)
    }
}
