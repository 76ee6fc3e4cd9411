/*
 * Sends a cancel-charge request once connectivity is confirmed and publishes the response's
 * success flag through cancelLiveData, while ApiResponse receives the given ErrorViewModel for
 * error reporting.
 */
package com.peltalia.leto.quasavia.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltalia.leto.quasavia.ApiResponse
import com.peltalia.leto.quasavia.RestClient
import com.peltalia.leto.quasavia.model.CancelRequestBody
import kotlinx.coroutines.launch

class CancelViewModel : BaseViewModel() {
    private val mutableCancelLiveData = MutableLiveData<Boolean>()
    val cancelLiveData: LiveData<Boolean> = mutableCancelLiveData

    fun cancelCharge(activity: Activity, cancelRequestBody: CancelRequestBody, errorViewModel: ErrorViewModel) {
        request(activity) {
            viewModelScope.launch {
                // enqueue is asynchronous, so the coroutine only starts the call and the success
                // flag arrives later through the ApiResponse callback.
                RestClient.api.cancelCharge(cancelRequestBody)
                    .enqueue(ApiResponse(onSuccess = {
                        mutableCancelLiveData.value = it.success
                    }, errorViewModel))
            }
        }
    }
}
