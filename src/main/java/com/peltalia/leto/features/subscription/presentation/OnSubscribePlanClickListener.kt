/*
 * Lambda-compatible callback taking a clicked plan's position and its subscription product.
 */
package com.peltalia.leto.features.subscription.presentation

import com.peltalia.leto.features.subscription.domain.model.SubscriptionProduct

fun interface OnSubscribePlanClickListener {
    fun onSubscribePlanClick(position: Int, product: SubscriptionProduct)
}
