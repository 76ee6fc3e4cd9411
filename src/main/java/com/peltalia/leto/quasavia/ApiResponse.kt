/*
 * Adapts a Retrofit callback to this app's error handling. A successful response with a non-null
 * body goes to the onSuccess lambda. Network failures, empty bodies and non-2xx responses are sent
 * as text to the ErrorViewModel's setError.
 */
package com.peltalia.leto.quasavia

import com.peltalia.leto.quasavia.viewmodel.ErrorViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiResponse<T> constructor(
        private val onSuccess: (T) -> Unit,
        private val errorViewModel: ErrorViewModel
) :
        Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) {
        errorViewModel.setError(t.message)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            // A successful status can still bring a null body, for example on a 204, so that case
            // needs the branch below.
            val data = response.body()
            if (data != null) {
                onSuccess(data)
            } else {
                errorViewModel.setError("something goes wrong")
            }
        } else
            errorViewModel.setError(response.errorBody()?.string())
    }
}
