/*
 * Holds the current subscription in LiveData and starts cancel, create and get calls against
 * RestClient.api. Each call is wrapped in the inherited request(activity) block and launched in
 * viewModelScope. Get and cancel hand their replies to callback classes that retry once on
 * RestClient.legacyApi before reporting through the given ErrorViewModel. Cancel ends by calling
 * get again, so a cancel result reaches observers only through that reload. Create has no legacy
 * retry and relies on ApiResponse for its reply.
 */
package com.peltalia.leto.quasavia.viewmodel

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.peltalia.leto.quasavia.ApiResponse
import com.peltalia.leto.quasavia.QuasaViaApi
import com.peltalia.leto.quasavia.RestClient
import com.peltalia.leto.quasavia.model.Response
import com.peltalia.leto.quasavia.model.subscription.CreateSubscriptionRequest
import com.peltalia.leto.quasavia.model.subscription.GetSubscriptionRequest
import com.peltalia.leto.quasavia.model.subscription.Subscription

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback

/**
 * Не добавлен функционал с "GET /subscriptions/find" и "POST subscriptions/list"
 */
@Deprecated("Will be removed")
class SubscriptionViewModel : BaseViewModel() {
    /**
     * Internal so the callback classes in this module can write it directly; UI code observes the
     * read-only subscriptionLiveData instead.
     */
    internal val _subscriptionLiveData = MutableLiveData<Subscription>()

    /**
     * Returns the same object typed as LiveData, so code holding this property cannot set values
     * through it.
     */
    val subscriptionLiveData: LiveData<Subscription>
        get() = _subscriptionLiveData
    
    /**
     * Выполняет запрос: модель успешного ответа передаётся в onAny, сообщение об ошибке — в onPrimaryFailed.
     */
    
    private fun <T> tryTerminal(
        activity: Activity,
        client: QuasaViaApi,
        onAny: (T) -> Unit,
        onPrimaryFailed: (String?) -> Unit,
        apiCall: (QuasaViaApi) -> Call<Response<T>>
    ) {
        val call = apiCall(client)
        call.enqueue(object : Callback<Response<T>> {
            override fun onResponse(call: Call<Response<T>>, response: retrofit2.Response<Response<T>>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    if (body.success && body.model != null) {
                        val model = body.model!!
                        onAny(model)
                        return
                    }
                    onPrimaryFailed(body.message)
                } else {
                    onPrimaryFailed(response.errorBody()?.toString() ?: "HTTP ${response.code()}")
                }
            }

            override fun onFailure(call: Call<Response<T>>, t: Throwable) {
                onPrimaryFailed(t.message)
            }
        })
    }

    /**
     * The callback receives the view model, activity, id, errorViewModel and the request itself.
     * With these it can resend that same request to the legacy API and call get with the same id
     * on success.
     */
    fun cancel(activity: Activity, subscriptionId: String, errorViewModel: ErrorViewModel) {
        request(activity) {
            // enqueue does not suspend, so the coroutine only starts the call. The reply arrives
            // in the callback, and cancelling viewModelScope does not cancel the HTTP call.
            viewModelScope.launch {
                val request = GetSubscriptionRequest(subscriptionId)
                RestClient.api.cancelSubscription(request).enqueue(CancelSubscriptionCallback(this@SubscriptionViewModel, activity, subscriptionId, errorViewModel, this@SubscriptionViewModel, activity, subscriptionId, errorViewModel, request)
                )
            }
        }
    }

    /**
     * Create goes only to the primary API; ApiResponse receives the reply handler below and
     * errorViewModel.
     */
    fun create(activity: Activity, createSubscriptionRequest: CreateSubscriptionRequest, errorViewModel: ErrorViewModel) {
        request(activity) {
            viewModelScope.launch {
                RestClient.api.createSubscription(createSubscriptionRequest).enqueue(
                    ApiResponse({ response ->
                        val model = response.model
                        if (response.success && model != null) {
                            // A success that comes without a model is reported like a failure.
                            _subscriptionLiveData.value = model
                        } else {
                            // A reply with success false, or one without a model, surfaces the
                            // server's message.
                            errorViewModel.setError(response.message)
                        }
                    }, errorViewModel)
                )
            }
        }
    }

    /**
     * Also called after a cancel is accepted. A primary failure falls back to the legacy get
     * through GetSubscriptionCallback, and on success the model lands in _subscriptionLiveData.
     */
    fun get(activity: Activity, subscriptionId: String, errorViewModel: ErrorViewModel) {
        request(activity) {
            viewModelScope.launch {
                RestClient.api.getSubscription(GetSubscriptionRequest(subscriptionId)).enqueue(
                    GetSubscriptionCallback(this@SubscriptionViewModel, this@SubscriptionViewModel, activity, errorViewModel, subscriptionId)
                )
            }
        }
    }
}
