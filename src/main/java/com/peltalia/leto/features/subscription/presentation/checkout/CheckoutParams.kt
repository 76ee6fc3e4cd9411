/*
 * Bundles the chosen product and its purchase parameters into one parcelable value, which
 * CheckoutScreen hands to the checkout fragment when navigating there.
 */
package com.peltalia.leto.features.subscription.presentation.checkout

import android.os.Parcelable
import com.peltalia.leto.features.subscription.domain.model.CloudPaymentProduct
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import kotlinx.parcelize.Parcelize

/**
 * Параметры для перехода на [CheckoutFragment].
 *
 * @property product    выбранный продукт
 * @property subParams  параметры покупки
 */
@Parcelize
data class CheckoutParams(
    val product: CloudPaymentProduct,
    val subParams: SubscribeParams,
) : Parcelable {
    companion object {
        /**
         * Passes both arguments unchanged to the primary constructor, with params becoming
         * subParams.
         */
        operator fun invoke(product: CloudPaymentProduct, params: SubscribeParams) = CheckoutParams(product, subParams = params)
    }
}
