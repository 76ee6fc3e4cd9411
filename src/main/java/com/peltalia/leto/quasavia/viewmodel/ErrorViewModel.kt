/*
 * Holds the latest error message, null allowed, as LiveData that other view models write through
 * setError and observers read.
 */
package com.peltalia.leto.quasavia.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ErrorViewModel : ViewModel() {
    private val mutableErrorLiveData = MutableLiveData<String?>()
    val errorLiveData: LiveData<String?> = mutableErrorLiveData

    fun setError(error: String?) {
        mutableErrorLiveData.value = error
    }
}
