/*
 * Holds the UI state of the token payment screen as a data class implementing BasePaymentState.
 * Its defaults describe a starting screen: empty email, no phone, and a pay button that is
 * disabled while in progress.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.BasePaymentState
import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.PaymentContentState
import com.yandex.pay.base.presentation.features.payment.UserState
import com.yandex.pay.core.widgets.view.PlusStateView

internal data class State(
    override val userState: UserState = UserState(email = "", userPhone = null),
    override val bottomBarState: BottomBarState = BottomBarState(
        legalTextType = BottomBarState.LegalTextType.CARD,
        isInProgress = true,
        payButtonState = BottomBarState.PayButtonState.DISABLED,
        payButtonText = BottomBarState.PayButtonText.PAY,
        plusState = PlusStateView.DEFAULT_STATE,
        showCreateGiftCard = true,
    ),
    override var contentState: PaymentContentState = PaymentContentState.DEFAULT_STATE,
    val hasConnections: Boolean = true,
) : BasePaymentState
