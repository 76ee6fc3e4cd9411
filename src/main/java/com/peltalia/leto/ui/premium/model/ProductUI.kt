/*
 * Holds the display data for one purchasable product and builds its price label for each billing
 * period from the formatted price.
 */
package com.peltalia.leto.ui.premium.model

import android.content.Context
import com.peltalia.leto.R

data class ProductUI(
    val productId: String,
    val formattedProductPrice: String,
    val productPrice: Int,
    val showDiscount : Boolean = false,
    val discount : Int = 37,
    val currencyCode: String?
    ){
    fun getPriceTitle(context: Context): String {
        // Only the ids one_year and one_month get a localized period suffix; any other id returns
        // an empty string.
        return when(productId){
            "one_year" -> "$formattedProductPrice/${context.getString(R.string.year)}"
            "one_month" -> "$formattedProductPrice/${context.getString(R.string.month)}"
            else -> ""
        }
    }
}
