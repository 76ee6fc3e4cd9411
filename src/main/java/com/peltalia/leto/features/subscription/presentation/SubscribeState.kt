/*
 * Parcelable state for the subscribe screen: the subscription type, the product list, the current
 * phase and an optional error text.
 */
package com.peltalia.leto.features.subscription.presentation

import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.subscription.domain.model.SubscriptionProduct
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import kotlinx.parcelize.Parcelize

/**
 * Only subscriptionType is required; a fresh state starts in NORMAL with no products.
 */
@Parcelize
data class SubscribeState(
    val subscriptionType: SubscriptionType,
    val products: List<SubscriptionProduct>? = null,
    val screenState: SubscribeScreenState = SubscribeScreenState.NORMAL,
    val errorMessage: String? = null
) : BaseState
