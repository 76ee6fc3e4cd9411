/*
 * Sends a 3-D Secure request body to the REST API and publishes the resulting transaction response
 * through LiveData. postThreeDS passes the work to the base class's request together with the
 * activity, starts it in the view model's coroutine scope, and enqueues it with an ApiResponse
 * built from a success handler and the given ErrorViewModel.
 */
package com.peltalia.leto.quasavia.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltalia.leto.quasavia.ApiResponse
import com.peltalia.leto.quasavia.RestClient
import com.peltalia.leto.quasavia.model.Response
import com.peltalia.leto.quasavia.model.ThreeDsRequestBody
import com.peltalia.leto.quasavia.model.Transaction
import kotlinx.coroutines.launch

class ThreeDSViewModel : BaseViewModel() {

    private val mutableThreeDSLiveData = MutableLiveData<Response<Transaction>>()
    /**
     * Observers get this read-only view, so only this class can set values, through the private
     * mutable field.
     */
    val threeDSLiveData: LiveData<Response<Transaction>> = mutableThreeDSLiveData

    fun postThreeDS(
        activity: Activity,
        threeDsRequestBody: ThreeDsRequestBody,
        errorViewModel: ErrorViewModel
    ) {
        request(activity) {
            viewModelScope.launch {
                // The result comes later through the ApiResponse callback rather than as a return
                // value, and each delivered response replaces the previous LiveData value.
                RestClient.api.post3DS(threeDsRequestBody)
                    .enqueue(
                        ApiResponse(
                            { mutableThreeDSLiveData.value = it },
                            errorViewModel
                        )
                    )
            }
        }
    }
}
