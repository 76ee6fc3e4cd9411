/*
 * Looks up an account's subscriptions on a primary and a legacy backend at once and publishes one
 * merged list. find creates a fresh DualFindState and enqueues the same payload on both APIs, each
 * with a callback from makeCallback. Each callback records its side's outcome in the shared state
 * and then asks it to emit. Nothing is published until both sides have reported, and then either
 * the merged list or a single error goes out.
 */
package com.peltalia.leto.quasavia.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltalia.leto.quasavia.RestClient
import com.peltalia.leto.quasavia.model.subscription.FindSubscriptionRequest
import com.peltalia.leto.quasavia.model.subscription.Subscription
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.peltalia.leto.quasavia.model.Response as CloudResponse

class SubscriptionsViewModel : BaseViewModel() {
    private val mutableSubscriptionsLiveData = MutableLiveData<List<Subscription>>()
    val subscriptionsLiveData: LiveData<List<Subscription>> = mutableSubscriptionsLiveData

    /**
     * Accumulates the results of both APIs (primary and legacy)
     * and issues a single call to [mutableSubscriptionsLiveData].
     * This allows getting the result of only one API (if the user does not have a second one).
     */
    private class DualFindState {
        /**
         * Done flags, not results, mark completion, because a finished call leaves its result null
         * after an error.
         */
        private var primaryDone = false
        private var legacyDone = false

        /**
         * Null means that side failed; a success without a model is stored as an empty list.
         */
        private var primaryResult: List<Subscription>? = null
        private var legacyResult: List<Subscription>? = null

        /**
         * A failure whose message is null leaves this null, so it does not count as an error in
         * the both-failed check.
         */
        private var primaryError: String? = null
        private var legacyError: String? = null

        /**
         * isLegacy picks the side to overwrite; a repeated report for one side replaces its
         * earlier values.
         */
        @Synchronized
        fun onResult(
            isLegacy: Boolean,
            result: List<Subscription>?,
            error: String?,
        ) {
            if (isLegacy) {
                legacyResult = result
                legacyError = error
                legacyDone = true
            } else {
                primaryResult = result
                primaryError = error
                primaryDone = true
            }
        }

        @Synchronized
        fun maybeEmit(live: MutableLiveData<List<Subscription>>, errorViewModel: ErrorViewModel) {
            // The first callback to finish returns here, so only the later report can publish.
            if (!primaryDone || !legacyDone) return
            // Merge and deduplicate both lists by subscription ID
            val combined = ((primaryResult ?: emptyList()) + (legacyResult ?: emptyList()))
                .distinctBy { it.id }
            // Example: primary fails with a message and legacy succeeds with an empty list, so
            // combined is empty but legacyError is null and an empty list is published.
            if (combined.isEmpty() && primaryError != null && legacyError != null) {
                // Both requests returned an error — report about it
                errorViewModel.setError(primaryError ?: legacyError)
            } else {
                // Partial success publishes what was found and drops the other side's error; among
                // duplicate IDs the primary copy wins because it comes first.
                live.value = combined
            }
        }
    }

    private fun makeCallback(
        isLegacy: Boolean,
        state: DualFindState,
        errorViewModel: ErrorViewModel
    ): Callback<CloudResponse<List<Subscription>>> {
        return object : Callback<CloudResponse<List<Subscription>>> {
            override fun onResponse(
                call: Call<CloudResponse<List<Subscription>>>,
                response: Response<CloudResponse<List<Subscription>>>
            ) {
                val parsedResponse = response.body()
                // A parsed body with success false is treated as a failure carrying the server's
                // message.
                if (response.isSuccessful && parsedResponse != null) {
                    if (parsedResponse.success) {
                        val subscriptions = parsedResponse.model
                        state.onResult(isLegacy, subscriptions ?: emptyList(), null)
                    } else {
                        state.onResult(isLegacy, null, parsedResponse.message)
                    }
                } else {
                    // HTTP errors and empty bodies land here, with the raw error body text as the
                    // message.
                    state.onResult(isLegacy, null, response.errorBody()?.string())
                }
                state.maybeEmit(mutableSubscriptionsLiveData, errorViewModel)
            }

            /**
             * Network or conversion failures record the exception message as this side's error.
             */
            override fun onFailure(call: Call<CloudResponse<List<Subscription>>>, t: Throwable) {
                state.onResult(isLegacy, null, t.message)
                state.maybeEmit(mutableSubscriptionsLiveData, errorViewModel)
            }
        }
    }

    fun find(activity: Activity, accountId: String, errorViewModel: ErrorViewModel) {
        val payload = FindSubscriptionRequest(accountId)
        // A new state for each find keeps overlapping lookups apart, and both callbacks below
        // share it.
        val state = DualFindState()
        request(activity) {
            viewModelScope.launch {
                RestClient.api.findSubscriptions(payload)
                    .enqueue(makeCallback(isLegacy = false, state, errorViewModel))

                // Both calls are enqueued back to back without waiting, so either may finish
                // first.
                RestClient.legacyApi.findSubscriptions(payload)
                    .enqueue(makeCallback(isLegacy = true, state, errorViewModel))
            }
        }
    }
}
