/*
 * Submits a payment request body to the REST API's charge endpoint and publishes the resulting
 * transaction response through LiveData. charge passes the work to the base class's request
 * together with the activity, launches it in the view model's coroutine scope, and enqueues it
 * with an ApiResponse built from a success handler and the given ErrorViewModel.
 */
package com.peltalia.leto.quasavia.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltalia.leto.quasavia.ApiResponse
import com.peltalia.leto.quasavia.RestClient
import com.peltalia.leto.quasavia.model.PaymentRequestBody
import com.peltalia.leto.quasavia.model.Response
import com.peltalia.leto.quasavia.model.Transaction
import kotlinx.coroutines.launch

class TransactionViewModel : BaseViewModel() {

    private val mutableTransactionLiveData = MutableLiveData<Response<Transaction>>()
    /**
     * This is exposed read-only, so observers cannot set values. Each new response replaces the
     * last, so an observer that attaches late sees only the most recent charge result.
     */
    val transactionLiveData: LiveData<Response<Transaction>> = mutableTransactionLiveData

    fun charge(
        activity: Activity,
        paymentRequestBody: PaymentRequestBody,
        errorViewModel: ErrorViewModel
    ) {
        request(activity) {
            viewModelScope.launch {
                // The response arrives later through ApiResponse's first argument, which stores it
                // in the private mutable LiveData.
                RestClient.api.charge(paymentRequestBody)
                    .enqueue(
                        ApiResponse(
                            { mutableTransactionLiveData.value = it },
                            errorViewModel
                        )
                    )
            }
        }
    }
}
