package com.yandex.pay.token.presentation.activity.intentparser

import android.app.Activity
import com.yandex.pay.token.TokenData

/**
 * Partial implementation of tokenize data parser that is able to extract data as `Parcelable`
 *
 * @param activity an activity which stores data within its `intent`
 *
 */
internal class TokenDataIntentParser(private val activity: Activity) {

    /**
     * @return tokenize data object without sensitive information
     * @throws IllegalStateException if the data is not provided in the intent of an activity
     */
    val tokenData: TokenData
        get() = activity.intent.getParcelableExtra(TOKEN_DATA_EXTRA_KEY)
            ?: error("no data provided")

    companion object {
        // Must match the key used to put the data into the intent, otherwise tokenData throws.
        const val TOKEN_DATA_EXTRA_KEY = "token_data_extra_key"
    }
}
