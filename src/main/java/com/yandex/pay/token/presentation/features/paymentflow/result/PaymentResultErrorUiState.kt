/*
 * One-state UI model: the screen only ever shows Error.
 */
package com.yandex.pay.token.presentation.features.paymentflow.result

internal sealed interface PaymentResultErrorUiState {
    object Error : PaymentResultErrorUiState
}
