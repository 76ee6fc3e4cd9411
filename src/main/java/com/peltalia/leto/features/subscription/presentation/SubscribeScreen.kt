package com.peltalia.leto.features.subscription.presentation

import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class SubscribeScreen(
    private val subscribeParams: SubscribeParams
) : SupportAppScreen() {
    /**
     * Each navigation to this screen builds a new paywall fragment that carries these params.
     */
    override fun getFragment(): PaywallSegmentFragment {
        return PaywallSegmentFragment.newInstance(subscribeParams)
    }
}
