package com.peltalia.leto.features.subscription.presentation.checkout

import com.peltalia.leto.features.core.presentation.BaseState
import kotlinx.parcelize.Parcelize

/**
 * Состояние экрана оплаты.
 *
 * @property screenState текущая фаза экрана
 */
@Parcelize
data class CheckoutState(
    val screenState: CheckoutScreenState = CheckoutScreenState.IDLE,
) : BaseState
