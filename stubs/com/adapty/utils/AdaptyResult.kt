// Stand-in for the Adapty SDK (com.adapty; no registry serves it, and the real one needs Adapty's servers and Play
// Billing): only the members the app calls. It answers unpaid: see Adapty.kt.
package com.adapty.utils

import com.adapty.errors.AdaptyError

/** The outcome of an Adapty call: a value or an error. */
sealed class AdaptyResult<out T> {
    class Success<T>(val value: T) : AdaptyResult<T>()
    class Error(val error: AdaptyError) : AdaptyResult<Nothing>()
}
