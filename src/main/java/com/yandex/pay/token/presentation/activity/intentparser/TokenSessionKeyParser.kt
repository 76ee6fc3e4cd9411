package com.yandex.pay.token.presentation.activity.intentparser

import android.app.Activity
import com.yandex.pay.token.PaymentSessionKey

/**
 * Partial implementation of sessionKey parser that is able to extract sessionKey
 *
 * @param activity an activity which stores data within its `intent`
 */
internal class TokenSessionKeyParser(private val activity: Activity) {

    /**
     * Read from the intent on every access; throws IllegalStateException when the extra is absent.
     */
    val sessionKey: PaymentSessionKey
        get() = activity.intent.getParcelableExtra(SESSION_KEY_EXTRA_KEY)
            ?: error("no data provided")

    companion object {
        const val SESSION_KEY_EXTRA_KEY = "session_key_extra_key"
    }
}
