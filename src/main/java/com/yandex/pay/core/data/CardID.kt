package com.yandex.pay.core.data

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize

/**
 * Card ID.
 *
 * [CardID] is arbitrary value that identifies a payment card.
 *
 * @property value raw string representation of the card ID
 */
@Parcelize
@JvmInline
value class CardID private constructor(private val value: String) : Parcelable {
    companion object {
        /**
         * Create [CardID] instance from raw string
         *
         * @param value string representation of the card ID
         * @return [CardID] instance
         */
        fun from(value: String) = CardID(value)
    }
}
