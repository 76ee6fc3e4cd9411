/*
 * Retrofit interface for calls to the payment provider itself: charging a card, finishing a charge
 * after 3-D Secure, voiding a payment, and creating, finding, reading and cancelling recurring
 * subscriptions. Every method is a POST that takes a request object as its body and returns an
 * RxJava Single, which sends nothing until subscribed.
 */
package com.peltalia.leto.features.subscription.data.api

import com.peltalia.leto.features.subscription.data.model.ResponseResult
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CancelRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscription
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CreateSubscriptionRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.FindSubscriptionRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.GetSubscriptionRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.PaymentRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.ThreeDsRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.Transaction
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Direct QuasaVia API calls. Every reply is wrapped in ResponseResult, so a successful HTTP
 * call can still carry a failure.
 */
interface CloudPaymentService {

    @POST("payments/cards/auth")
    fun charge(@Body body: PaymentRequest): Single<ResponseResult<Transaction>>

    @POST("payments/cards/post3ds")
    fun post3DS(@Body body: ThreeDsRequest): Single<ResponseResult<Transaction>>

    @POST("subscriptions/create")
    fun createSubscription(@Body body: CreateSubscriptionRequest): Single<ResponseResult<CloudPaymentSubscription>>

    /**
     * Returns a list, so one find request can match several subscriptions.
     */
    @POST("subscriptions/find")
    fun findSubscriptions(@Body body: FindSubscriptionRequest): Single<ResponseResult<List<CloudPaymentSubscription>>>

    @POST("subscriptions/get")
    fun getSubscription(@Body body: GetSubscriptionRequest): Single<ResponseResult<CloudPaymentSubscription>>

    /**
     * Cancel takes the same GetSubscriptionRequest body as getSubscription, so a subscription is
     * named the same way for both calls.
     */
    @POST("subscriptions/cancel")
    fun cancelSubscription(@Body body: GetSubscriptionRequest): Single<ResponseResult<Any>>

    /**
     * The transactionId parameter holds the whole CancelRequest, which Retrofit sends as the body.
     */
    @POST("payments/void")
    fun cancelCharge(@Body transactionId: CancelRequest): Single<ResponseResult<Any>>
}
