/*
 * One-off events for the error screen; the only kind shows a snackbar.
 */
package com.yandex.pay.token.presentation.features.paymentflow.result

import androidx.annotation.StringRes

internal sealed interface PaymentResultErrorSideEffect {

    class SnackBar(@StringRes val message: Int, val duration: Int) :
        PaymentResultErrorSideEffect
}
