/*
 * Closes the given PremiumActivity after eight seconds; each one-second tick does nothing.
 */
package com.peltalia.leto.ui.premium

import android.os.CountDownTimer

class CheckoutTimer(private val activity: PremiumActivity) : CountDownTimer(8000, 1000) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        activity.finish()
    }
}
