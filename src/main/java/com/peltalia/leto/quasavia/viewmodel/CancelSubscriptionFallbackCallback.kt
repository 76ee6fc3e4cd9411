/*
 * Handles the legacy API's reply to a cancel retry, the last step of the cancel chain. An accepted
 * reply triggers SubscriptionViewModel.get for the same id. Anything else is reported as an error,
 * with no further retry.
 */
package com.peltalia.leto.quasavia.viewmodel

import android.app.Activity

import com.peltalia.leto.quasavia.model.Response

import retrofit2.Call
import retrofit2.Callback

class CancelSubscriptionFallbackCallback(
    private val viewModel: SubscriptionViewModel,
    private val activity: Activity,
    private val subscriptionId: String,
    private val errorViewModel: ErrorViewModel,
    private val errorViewModelCopy: ErrorViewModel
) : Callback<Response<Any>> {
    override fun onResponse(call: Call<Response<Any>>, response: retrofit2.Response<Response<Any>>) {
        val body = response.body()
        val error: String?
        if (response.isSuccessful && body != null) {
            if (body.success && body.model != null) {
                body.model!!
                // The reload reports its failures to errorViewModel, while this callback reports
                // to errorViewModelCopy; the shown caller passes the same object for both.
                viewModel.get(activity, subscriptionId, errorViewModel)
                return
            }
            error = body.message
        } else {
            // A non-2xx reply reports the error body text; with no error body the status is used,
            // so a 503 gives "HTTP 503".
            error = response.errorBody()?.string() ?: "HTTP ${response.code()}"
        }

        errorViewModelCopy.setError(error)
    }

    override fun onFailure(call: Call<Response<Any>>, t: Throwable) {
        // Throwable.message can be null, so setError may receive null here.
        val error = t.message
        errorViewModelCopy.setError(error)
    }
}
