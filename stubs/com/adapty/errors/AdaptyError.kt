// Stand-in for the Adapty SDK (com.adapty; no registry serves it, and the real one needs Adapty's servers and Play
// Billing): only the members the app calls. It answers unpaid: see Adapty.kt.
package com.adapty.errors

/** An error of an Adapty call, with its code and the error behind it, if any. */
class AdaptyError(
    val originalError: Throwable?,
    override val message: String,
    val adaptyErrorCode: AdaptyErrorCode,
) : Exception(message, originalError)
