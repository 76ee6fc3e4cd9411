/*
 * Navigation screen that builds the paywall segment fragment from subscribe params, which default
 * to a new SubscribeParams.
 */
package com.peltalia.leto.features.paywallsegment.presentation

import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import ru.terrakok.cicerone.android.support.SupportAppScreen

class PaywallSegmentScreen(
    private val params: SubscribeParams = SubscribeParams()
) : SupportAppScreen() {
    /**
     * Each call creates a new fragment instance.
     */
    override fun getFragment(): PaywallSegmentFragment = PaywallSegmentFragment.newInstance(params)
}
