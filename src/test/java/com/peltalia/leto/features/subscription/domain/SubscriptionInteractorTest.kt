/*
 * Runs the subscription interactor's purchase, restore, sign-in and entitlement jobs against a
 * local StubServer whose account is unpaid, and checks both the answers and what ends up in
 * AppSettings. setUp starts the server, points the server URL property at it and makes Rx run on
 * the calling thread, so each test can read results at once. interactor() builds the real services
 * from that property, so it must be called only after the property holds the address the test
 * wants. tearDown stops the server and clears the properties and Rx hooks, so no test inherits
 * another's server or signing key.
 */
package com.peltalia.leto.features.subscription.domain

import android.app.Application
import android.content.Context
import android.os.Looper
import android.util.Base64
import com.peltalia.leto.features.billing.BillingResolver
import com.peltalia.leto.features.billing.RuStorePayProviderImpl
import com.peltalia.leto.features.core.api.ErrorsHandlerInterceptor
import com.peltalia.leto.features.core.api.ServerSettings
import com.peltalia.leto.features.core.di.ResourceProviderModule
import com.peltalia.leto.features.subscription.data.api.CloudPaymentBackendService
import com.peltalia.leto.features.subscription.data.api.CloudPaymentService
import com.peltalia.leto.features.subscription.data.api.SubscriptionService
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.EntitlementDto
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.SubscriptionStatusResponse
import com.peltalia.leto.features.subscription.domain.model.CloudPaymentProduct
import com.peltalia.leto.features.subscription.domain.model.PaymentCard
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.PremiumFeature
import com.peltalia.leto.utils.SubscriptionManager
import com.google.gson.Gson
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.nio.file.Paths
import java.security.KeyPairGenerator
import java.security.Signature
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/** The subscription jobs through the interactor, against the stand-in server (always unpaid). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionInteractorTest {

    /**
     * Robolectric's application stands in for the device context, so AppSettings reads and writes
     * real SharedPreferences-backed state that each test can inspect afterwards.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    private val appSettings = AppSettings(context, gson)
    private lateinit var stub: StubServer

    @Before
    fun setUp() {
        // Trampoline runs the io and main work in line on the test thread, so blockingGet() and
        // test() see the finished result without waiting.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        stub = StubServer(Paths.get(StubServer.DEFAULT_DATA_FOLDER), 0)
        // Services built in interactor() take their base URL from ServerSettings, which reads this
        // property; the invalid-card test overrides it before building its own interactor.
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, stub.url)
        // SubscriptionManager keeps its settings globally, so hasAccess() in the restore test
        // reads the same AppSettings the interactor writes.
        SubscriptionManager.setAppSettings(appSettings)
    }

    @After
    fun tearDown() {
        stub.stop()
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        // The entitlement key set by the signature test is cleared here too, so later tests do not
        // validate against a key from an earlier run.
        System.clearProperty(SubscriptionInteractor.ENTITLEMENT_KEY_PROPERTY)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** A service of the app's servers at the configured base URL, with the app's error interceptor. */
    private fun <T> service(type: Class<T>): T = Retrofit.Builder()
        .baseUrl(ServerSettings.retrofitBaseUrl)
        .client(OkHttpClient.Builder().addInterceptor(ErrorsHandlerInterceptor()).build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(type)

    /**
     * The same backend service instance goes to both SubscriptionService and the interactor, while
     * the two CloudPaymentService arguments are separate instances built from the same base URL.
     */
    private fun interactor(): SubscriptionInteractor {
        val backend = service(CloudPaymentBackendService::class.java)
        val resources = ResourceProviderModule().provideResourceProvider(context)
        return SubscriptionInteractor(
            appSettings, SubscriptionService(appSettings, backend, resources),
            service(CloudPaymentService::class.java), service(CloudPaymentService::class.java), backend,
            resources, BillingResolver(appSettings), RuStorePayProviderImpl(),
        )
    }

    /**
     * forceUpdate skips any cached list and asks the server again; first() throws
     * NoSuchElementException if no "pro-month" product comes back.
     */
    private fun cardProduct(interactor: SubscriptionInteractor): CloudPaymentProduct =
        interactor.getSubscriptions(SubscriptionType.CLOUDPAYMENT, forceUpdate = true).blockingGet()
            .filterIsInstance<CloudPaymentProduct>().first { it.productId == "pro-month" }

    // Restoring Google Play purchases on an unpaid Adapty profile finds nothing and opens nothing.
    @Test
    fun googlePlayRestoreOfUnpaidProfileStaysUnpaid() {
        // The restore reports through a callback rather than a return value, so the result is
        // captured in this variable.
        var result: AdaptyRestoreResult? = null
        interactor().requestRestore { result = it }
        // Idling the main looper runs anything the restore posted there, so the callback has fired
        // before the asserts read result.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AdaptyRestoreResult.ERROR_RESTORE, result)
        assertNull(appSettings.googlePlaySubscription)
        assertFalse(SubscriptionManager.hasAccess(PremiumFeature.EXPORT_PREMIUM_CONTENT))
    }

    // The gateway declines the card; the answer carries the error the checkout screen shows.
    @Test
    fun declinedCardReturnsTheDeclineError() {
        val interactor = interactor()
        val card = PaymentCard(number = "4242 4242 4242 4242", cvv = "123", expDate = "12/30")

        // blockingGet() gets the session the server answers with, even though its status is a
        // decline; it is not an error the Single signals.
        val session = interactor.createCloudCheckoutSession(cardProduct(interactor), card, "Buyer@Example.com").blockingGet()

        assertEquals("declined", session.status)
        assertEquals("The card was declined", session.error?.message)
        // A declined session must leave no active subscription stored.
        assertFalse(appSettings.hasActiveSubscription())
    }

    // A card number failing the Luhn check is refused before anything is sent.
    @Test
    fun invalidCardNumberIsRefusedBeforeAnyCall() {
        // A bare MockWebServer with nothing queued counts requests; use() shuts it down when the
        // block ends.
        MockWebServer().use { server ->
            System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
            val interactor = interactor()
            // The product is built by hand because this server lists no plans.
            val product = CloudPaymentProduct(productId = "pro-month", price = 399, freeTrial = 0, showDiscount = false, alternatePrice = 0)
            // The number differs from the valid 4242 4242 4242 4242 only in its last digit, so the
            // Luhn sum is off by one and fails.
            val card = PaymentCard(number = "4242 4242 4242 4241", cvv = "123", expDate = "12/30")

            interactor.createCloudCheckoutSession(product, card, "buyer@example.com").test()
                .assertError(IllegalArgumentException::class.java)
            // A request count of zero shows the IllegalArgumentException came from the local check
            // and not from a server reply.
            assertEquals(0, server.requestCount)
        }
    }

    // RuStore Pay is absent from this flavour; the card paywall it falls back to has the backend's plans.
    @Test
    fun ruStoreUnavailableFallsBackToCardPlans() {
        val interactor = interactor()

        // RuStore Pay reports its absence as an UnsupportedOperationException, not an empty list.
        interactor.getSubscriptions(SubscriptionType.RUSTORE_PAY).test().assertError(UnsupportedOperationException::class.java)
        val plans = interactor.getSubscriptions(SubscriptionType.CLOUDPAYMENT, forceUpdate = true).blockingGet()
            .filterIsInstance<CloudPaymentProduct>().map { it.planId }.toSet()
        // Products are compared as a set of plan ids, so order and duplicate products for one plan
        // do not matter.
        assertEquals(setOf("BASIC", "PRO", "MAX"), plans)
    }

    // Restore with an e-mail the backend does not know reports nothing to restore.
    @Test
    fun restoreWithUnknownEmailFindsNothing() {
        val interactor = interactor()

        // Both restore paths must answer an unknown e-mail with NoSuchElementException.
        interactor.restoreCloudSubscriptionPasswordless("nobody@example.com").test()
            .assertError(NoSuchElementException::class.java)
        interactor.restoreCloudSubscriptionLegacy("nobody@example.com").test()
            .assertError(NoSuchElementException::class.java)
        // Neither failed restore may store a card subscription.
        assertNull(appSettings.cloudPaymentSubscription)
    }

    // Signing in to the card account with a wrong password is refused and stores no token.
    @Test
    fun cloudSignInWithWrongPasswordIsRefused() {
        // The 401 from the server reaches the caller as a Retrofit HttpException, and no JWT is
        // kept.
        interactor().restoreCloudSubscriptionWithPassword("nobody@example.com", "wrong").test()
            .assertError { it is HttpException && it.code() == 401 }
        assertNull(appSettings.cloudPaymentJwtToken)
    }

    // Entitlement validation: a correctly signed entitlement is accepted, a changed one is refused.
    @Test
    fun signedEntitlementIsAcceptedAndTamperedOneRefused() {
        // A fresh P-256 key pair per run; its public key, X.509-encoded and Base64 without line
        // breaks, is what the interactor verifies against.
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.genKeyPair()
        System.setProperty(SubscriptionInteractor.ENTITLEMENT_KEY_PROPERTY, Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP))
        // The signature covers these exact bytes, so for the untampered DTO to pass, the
        // interactor must rebuild this same text from it: keys in this order, no spaces.
        val canonical = """{"periodEndUtc":"2099-01-01T00:00:00Z","plan":"basic","status":"active","sub":"u1","version":1}"""
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(keys.private)
            update(canonical.toByteArray())
            Base64.encodeToString(sign(), Base64.NO_WRAP)
        }
        val entitlement = EntitlementDto(sub = "u1", version = 1, plan = "basic", status = "active", periodEndUtc = "2099-01-01T00:00:00Z")
        val interactor = interactor()

        // validateEntitlementResponse throws on a bad signature, so reaching the next line means
        // it was accepted.
        interactor.validateEntitlementResponse(SubscriptionStatusResponse(entitlement, signature))
        // periodEndUtc lies in 2099, so the converted subscription counts as active.
        assertTrue(interactor.toCloudPaymentSubscription(entitlement, "a@example.com").isSubscriptionActive())

        // Changing the plan to "max" changes the bytes the interactor rebuilds, so the old
        // signature no longer matches them.
        val tampered = SubscriptionStatusResponse(entitlement.copy(plan = "max"), signature)
        assertTrue(runCatching { interactor.validateEntitlementResponse(tampered) }.exceptionOrNull() is InvalidEntitlementSignatureException)
    }
}
