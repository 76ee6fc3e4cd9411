/*
 * An error list item: the error text and a snackbar callback that takes a string resource id.
 */
package com.yandex.pay.token.presentation.features.paymentflow.result

sealed interface PaymentResultErrorAdapter {
    data class ErrorCode(
        val error: String,
        val snackBarShow: (Int) -> Unit
    ) : PaymentResultErrorAdapter
}
