/*
 * Handles the primary API's reply to a get-subscription call. An accepted reply, with HTTP
 * success, a true success flag and a non-null model, is published to the view model's
 * _subscriptionLiveData. Every other outcome, transport failure included, sends a new
 * GetSubscriptionRequest for the same id to RestClient.legacyApi. GetSubscriptionFallbackCallback
 * then publishes that result or reports its error, so only the legacy call's outcome can reach
 * errorViewModel.
 */
package com.peltalia.leto.quasavia.viewmodel

import android.app.Activity

import com.peltalia.leto.quasavia.RestClient
import com.peltalia.leto.quasavia.model.Response
import com.peltalia.leto.quasavia.model.subscription.GetSubscriptionRequest
import com.peltalia.leto.quasavia.model.subscription.Subscription

import retrofit2.Call
import retrofit2.Callback

class GetSubscriptionCallback(
    private val viewModel: SubscriptionViewModel,
    private val viewModelCopy: SubscriptionViewModel,
    private val activity: Activity,
    private val errorViewModel: ErrorViewModel,
    private val subscriptionId: String
) : Callback<Response<Subscription>> {
    override fun onResponse(
        call: Call<Response<Subscription>>,
        response: retrofit2.Response<Response<Subscription>>
    ) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            if (body.success && body.model != null) {
                val subscription = body.model!!
                // Assigning value directly needs the main thread; on Android, Retrofit delivers
                // enqueue callbacks on the main thread by default, and this line depends on that.
                viewModel._subscriptionLiveData.value = subscription
                return
            }
            body.message
        } else {
            response.errorBody()?.toString() ?: "HTTP ${response.code()}"
        }

        // Unlike the cancel chain, this retry builds a fresh request from subscriptionId rather
        // than reusing the primary request.
        RestClient.legacyApi.getSubscription(
            GetSubscriptionRequest(
                subscriptionId
            )
        ).enqueue(GetSubscriptionFallbackCallback(viewModel, errorViewModel))
    }

    /**
     * Network or conversion failures take the same legacy route as a rejected reply.
     */
    override fun onFailure(call: Call<Response<Subscription>>, t: Throwable) {
        t.message

        RestClient.legacyApi.getSubscription(GetSubscriptionRequest(subscriptionId))
            .enqueue(GetSubscriptionFallbackCallback(viewModel, errorViewModel))
    }
}
