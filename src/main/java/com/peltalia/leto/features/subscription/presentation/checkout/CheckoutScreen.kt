/*
 * Cicerone screen that builds a new checkout fragment from its stored params whenever requested.
 */
package com.peltalia.leto.features.subscription.presentation.checkout

import ru.terrakok.cicerone.android.support.SupportAppScreen

class CheckoutScreen(private val checkoutParams: CheckoutParams) : SupportAppScreen() {
    override fun getFragment(): CheckoutFragment = CheckoutFragment.newInstance(checkoutParams)
}
