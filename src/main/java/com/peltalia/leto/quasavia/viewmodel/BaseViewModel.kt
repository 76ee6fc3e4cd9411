/*
 * Runs a network request only when the activity reports internet access; otherwise the lambda
 * given to the no-internet dialog calls request again, repeating the check.
 */
package com.peltalia.leto.quasavia.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.peltalia.leto.network.checkInternet
import com.peltalia.leto.network.showNoInternetDialog

abstract class BaseViewModel : ViewModel() {
    protected fun request(activity: Activity, onRequest: () -> Unit) {
        if (activity.checkInternet()) onRequest() else activity.showNoInternetDialog {
            request(activity = activity, onRequest = onRequest)
        }
    }
}
