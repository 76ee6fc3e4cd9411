/*
 * Sealed, Parcelable base for store subscription products. Subclasses supply prices and display
 * strings, and the title methods take a Context to read localized unit words.
 */
package com.peltalia.leto.features.subscription.domain.model

import android.content.Context
import android.os.Parcelable

sealed class SubscriptionProduct : Parcelable {

    abstract val price: Int

    abstract val freeTrial: Int

    abstract val showDiscount: Boolean

    abstract val alternatePrice: Int

    abstract val discount: Int

    abstract val formattedPriceType: String

    abstract val alternativePriceFormatted: String

    abstract fun getPriceTitle(context: Context): String

    abstract fun getAlternatePriceTitle(context: Context): String
}
