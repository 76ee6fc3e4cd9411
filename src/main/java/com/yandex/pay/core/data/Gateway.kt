package com.yandex.pay.core.data

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlin.jvm.JvmStatic
import kotlinx.parcelize.Parcelize

/**
 * Unique value that identifies your payment service provider(PSP).
 *
 * @property value raw string representation of the gateway
 */
@Parcelize
@JvmInline
value class Gateway private constructor(private val value: String) : Parcelable {
    companion object {
        /**
         * Create [Gateway] instance from raw string
         *
         * @param value string representation of the gateway
         * @return [Gateway] instance
         *
         * @see [Gateway.value] for details
         */
        @JvmStatic
        fun from(value: String) = Gateway(value)
    }
}
