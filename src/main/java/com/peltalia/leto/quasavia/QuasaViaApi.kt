/*
 * Declares the card-payment and subscription endpoints as POST calls with JSON bodies. Each result
 * is parsed into the model Response type wrapped around its payload. charge and post3DS both
 * return a Transaction. The subscription calls create, find, fetch or cancel a Subscription.
 */
package com.peltalia.leto.quasavia

import com.peltalia.leto.quasavia.model.CancelRequestBody
import com.peltalia.leto.quasavia.model.PaymentRequestBody
import com.peltalia.leto.quasavia.model.Response
import com.peltalia.leto.quasavia.model.ThreeDsRequestBody
import com.peltalia.leto.quasavia.model.Transaction
import com.peltalia.leto.quasavia.model.subscription.CreateSubscriptionRequest
import com.peltalia.leto.quasavia.model.subscription.FindSubscriptionRequest
import com.peltalia.leto.quasavia.model.subscription.GetSubscriptionRequest
import com.peltalia.leto.quasavia.model.subscription.Subscription
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface QuasaViaApi {

    @POST("payments/cards/auth")
    fun charge(@Body body: PaymentRequestBody): Call<Response<Transaction>>

    @POST("payments/cards/post3ds")
    fun post3DS(@Body body: ThreeDsRequestBody): Call<Response<Transaction>>

    /**
     * Only the transaction id is sent. The payload type is Any, so callers get nothing typed back
     * beyond the Response wrapper.
     */
    @POST("payments/void")
    fun cancelCharge(@Body transactionId: CancelRequestBody): Call<Response<Any>>

    @POST("subscriptions/create")
    fun createSubscription(@Body body: CreateSubscriptionRequest): Call<Response<Subscription>>

    @POST("subscriptions/find")
    fun findSubscriptions(@Body body: FindSubscriptionRequest): Call<Response<List<Subscription>>>

    @POST("subscriptions/get")
    fun getSubscription(@Body body: GetSubscriptionRequest): Call<Response<Subscription>>

    /**
     * Uses the same body type as getSubscription, so fetching and cancelling pick out a
     * subscription the same way.
     */
    @POST("subscriptions/cancel")
    fun cancelSubscription(@Body body: GetSubscriptionRequest): Call<Response<Any>>
}
