/*
 * Handles the primary API's reply to a cancel-subscription call. When the reply is accepted,
 * meaning HTTP success, a parsed body, a true success flag and a non-null model, it reloads the
 * subscription through SubscriptionViewModel.get. Every other outcome resends the same
 * GetSubscriptionRequest to RestClient.legacyApi. Those outcomes are an HTTP error, a false flag,
 * a missing model or a transport failure. CancelSubscriptionFallbackCallback handles the legacy
 * reply, so a cancel reaches the legacy endpoint at most once.
 */
package com.peltalia.leto.quasavia.viewmodel

import android.app.Activity

import com.peltalia.leto.quasavia.RestClient
import com.peltalia.leto.quasavia.model.Response
import com.peltalia.leto.quasavia.model.subscription.GetSubscriptionRequest

import retrofit2.Call
import retrofit2.Callback

class CancelSubscriptionCallback(
    private val viewModel: SubscriptionViewModel,
    private val activity: Activity,
    private val subscriptionId: String,
    private val errorViewModel: ErrorViewModel,
    private val viewModelCopy: SubscriptionViewModel,
    private val activityCopy: Activity,
    private val subscriptionIdCopy: String,
    private val errorViewModelCopy: ErrorViewModel,
    private val request: GetSubscriptionRequest,
) : Callback<Response<Any>> {
    /**
     * Only the presence of the model is checked; its contents are not used.
     */
    override fun onResponse(call: Call<Response<Any>>, response: retrofit2.Response<Response<Any>>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            if (body.success && body.model != null) {
                body.model!!
                // The cancel result is not stored; a fresh get for the same id refreshes the
                // subscription data, and that get reports its own failures to errorViewModel.
                viewModel.get(activity, subscriptionId, errorViewModel)
                // Returning here keeps an accepted reply from falling through to the legacy retry
                // below.
                return
            }
            body.message
        } else {
            response.errorBody()?.toString() ?: "HTTP ${response.code()}"
        }

        // The same request object is resent unchanged, so the legacy endpoint receives the
        // identical subscription id; errorViewModelCopy fills both error view model slots of the
        // fallback.
        RestClient.legacyApi.cancelSubscription(request).enqueue(CancelSubscriptionFallbackCallback(viewModel, activityCopy, subscriptionIdCopy, errorViewModelCopy, errorViewModelCopy))
    }

    override fun onFailure(call: Call<Response<Any>>, t: Throwable) {
        t.message

        // A transport failure, such as no network or a timeout, takes the same legacy route as a
        // rejected reply.
        RestClient.legacyApi.cancelSubscription(request).enqueue(CancelSubscriptionFallbackCallback(viewModel, activityCopy, subscriptionIdCopy, errorViewModelCopy, errorViewModelCopy))
    }
}
