package com.yandex.pay.core.data

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlin.jvm.JvmStatic
import kotlinx.parcelize.Parcelize

/**
 * A sequence of characters that express the amount of an order.
 *
 * @property value raw string representation of the amount value
 */
@Parcelize
@JvmInline
value class Amount private constructor(private val value: String) : Parcelable {
    /**
     * Raw string value for internal use.
     */
    internal val xplat: String
        get() = value

    companion object {
        /**
         * Create [Amount] instance from raw string
         *
         * @param value string representation of the amount value
         * @return [Amount] instance
         *
         * @see [Amount.value] for details
         */
        @JvmStatic
        fun from(value: String) = Amount(value)
    }
}
