/*
 * Holds the one-button screen state for the token payment flow under the shared State contract,
 * with a fresh OneButtonScreenState as its default.
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment

import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.OneButtonScreenState
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.State

internal data class TokenOneButtonState(
    override val oneButtonScreenState: OneButtonScreenState = OneButtonScreenState()
) : State
