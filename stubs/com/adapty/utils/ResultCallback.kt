// Stand-in for the Adapty SDK (com.adapty; no registry serves it, and the real one needs Adapty's servers and Play
// Billing): only the members the app calls. It answers unpaid: see Adapty.kt.
package com.adapty.utils

/** Receives the result of an Adapty call. */
fun interface ResultCallback<T> {
    fun onResult(result: AdaptyResult<T>)
}
