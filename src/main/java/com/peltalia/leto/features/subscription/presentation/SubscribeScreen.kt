package com.peltalia.leto.features.subscription.presentation

import androidx.fragment.app.Fragment
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentScreen
import ru.terrakok.cicerone.android.support.SupportAppScreen

class SubscribeScreen(
    private val subscribeParams: SubscribeParams
) : SupportAppScreen() {
    /**
     * Each navigation to this screen builds a new paywall fragment that carries these params: the
     * onboarding offer (showOnboardingButton) is the older SubscribeFragment, every other call the
     * segment paywall.
     */
    override fun getFragment(): Fragment {
        if (subscribeParams.showOnboardingButton) return SubscribeFragment.newInstance(subscribeParams)
        return PaywallSegmentScreen(subscribeParams).fragment
    }
}
