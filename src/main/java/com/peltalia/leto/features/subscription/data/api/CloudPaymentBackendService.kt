/*
 * Declares, as a Retrofit interface, the app's own backend calls for subscriptions: token and
 * email-based sign-in restore, checkout sessions for guests or signed-in users, 3-D Secure
 * confirmation, status, restore, cancel, promo codes, paywall configuration and a ping. Each
 * method returns an RxJava Single, so no request is sent until it is subscribed, and it then emits
 * one parsed body or an error. Signed-in calls take the full Authorization header value from the
 * caller. The calls that create or confirm a payment also take an X-Idempotency-Key header, so a
 * retry can reuse the same key.
 */
package com.peltalia.leto.features.subscription.data.api

import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.AuthCredentialsRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.AuthCredentialsResponse
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.AuthTokenRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.AuthTokenResponse
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.CancelResponse
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.Checkout3dsRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.Checkout3dsResponse
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.CheckoutSessionRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.CheckoutSessionResponse
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.GuestCheckoutSessionRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.PaywallConfigResponse
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.PromoActivateRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.PromoActivateResponse
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.RestoreByEmailRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.RestoreByEmailResponse
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.RestoreResponse
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.SubscriptionStatusResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL given to its
 * builder.
 */
interface CloudPaymentBackendService {
    @POST("api/v1/auth/token")
    fun authToken(@Body body: AuthTokenRequest): Single<AuthTokenResponse>

    @POST("api/v1/auth/restore")
    fun restoreByEmail(@Body body: RestoreByEmailRequest): Single<RestoreByEmailResponse>

    /**
     * Unlike createCheckoutSession, this sends no Authorization header; only the idempotency key
     * and the body identify the request.
     */
    @POST("api/v1/subscriptions/quasavia/guest-checkout")
    fun createGuestCheckoutSession(
        @Header("X-Idempotency-Key") idempotencyKey: String,
        @Body body: GuestCheckoutSessionRequest
    ): Single<CheckoutSessionResponse>

    /**
     * The bearerToken string is sent verbatim, so any scheme prefix must already be part of it.
     */
    @POST("api/v1/subscriptions/quasavia/checkout-session")
    fun createCheckoutSession(
        @Header("Authorization") bearerToken: String,
        @Header("X-Idempotency-Key") idempotencyKey: String,
        @Body body: CheckoutSessionRequest
    ): Single<CheckoutSessionResponse>

    @POST("api/v1/subscriptions/quasavia/3ds")
    fun confirm3ds(
        @Header("Authorization") bearerToken: String,
        @Header("X-Idempotency-Key") idempotencyKey: String,
        @Body body: Checkout3dsRequest
    ): Single<Checkout3dsResponse>

    /**
     * Kotlin callers may omit platform, but the query parameter is still sent, as
     * platform=android.
     */
    @GET("api/v1/subscriptions/me/status")
    fun getMyStatus(
        @Header("Authorization") bearerToken: String,
        @Query("platform") platform: String = "android"
    ): Single<SubscriptionStatusResponse>

    /**
     * The empty-map default lets callers skip the body while the POST still carries one, since
     * Retrofit rejects a null body argument.
     */
    @POST("api/v1/subscriptions/me/restore")
    fun restoreMySubscription(
        @Header("Authorization") bearerToken: String,
        @Body body: Map<String, String> = emptyMap()
    ): Single<RestoreResponse>

    @POST("api/v1/promo/activate")
    fun activatePromoCode(
        @Header("Authorization") bearerToken: String,
        @Body body: PromoActivateRequest
    ): Single<PromoActivateResponse>

    @POST("api/v1/auth/send-credentials")
    fun sendAuthCredentials(
        @Body body: AuthCredentialsRequest
    ): Single<AuthCredentialsResponse>

    @POST("api/v1/ping")
    fun ping(): Single<Map<String, Any>>

    @POST("api/v1/subscriptions/me/cancel")
    fun cancelMySubscription(
        @Header("Authorization") bearerToken: String,
        @Body body: Map<String, String> = emptyMap()
    ): Single<CancelResponse>

    @POST("api/webhooks/rustore")
    fun registerRuStorePurchase(
        @Header("Authorization") bearerToken: String,
        @Body body: Map<String, String>
    ): Single<Map<String, Any>>

    /**
     * A null bearerToken makes Retrofit leave the Authorization header out, so the config can be
     * fetched without signing in.
     */
    @GET("api/v1/paywall/config")
    fun getPaywallConfig(
        @Query("platform") platform: String = "android",
        @Query("locale") locale: String,
        @Query("appVersion") appVersion: String,
        @Header("Authorization") bearerToken: String? = null
    ): Single<PaywallConfigResponse>
}
