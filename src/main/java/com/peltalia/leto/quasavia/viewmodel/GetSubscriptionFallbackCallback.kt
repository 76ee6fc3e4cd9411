/*
 * Final step of the get-subscription chain. It publishes an accepted legacy reply to
 * _subscriptionLiveData and otherwise passes an error message to errorViewModel, with no further
 * retry.
 */
package com.peltalia.leto.quasavia.viewmodel

import com.peltalia.leto.quasavia.model.Response
import com.peltalia.leto.quasavia.model.subscription.Subscription

import retrofit2.Call
import retrofit2.Callback

class GetSubscriptionFallbackCallback(
    private val viewModel: SubscriptionViewModel,
    private val errorViewModel: ErrorViewModel
) : Callback<Response<Subscription>> {
    override fun onResponse(call: Call<Response<Subscription>>, response: retrofit2.Response<Response<Subscription>>) {
        val body = response.body()
        val error: String?
        if (response.isSuccessful && body != null) {
            if (body.success && body.model != null) {
                // The model is read after the success and null checks above, and it replaces
                // whatever the LiveData held before.
                viewModel._subscriptionLiveData.value = body.model!!
                return
            }
            error = body.message
        } else {
            // For a non-2xx reply the error body is read as text; without one the status code is
            // used, so a 404 gives "HTTP 404".
            error = response.errorBody()?.string() ?: "HTTP ${response.code()}"
        }

        errorViewModel.setError(error)
    }

    override fun onFailure(call: Call<Response<Subscription>>, t: Throwable) {
        val error = t.message
        // A transport failure reports Throwable.message, which may be null.
        errorViewModel.setError(error)
    }
}
