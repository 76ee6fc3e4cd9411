/*
 * Ends onboarding. It records in AppSettings that onboarding was passed and replaces the
 * navigation root with the tabs screen. If a payment type is available, it opens the subscription
 * screen five seconds later with CallPath.ONBOARDING. Back presses are ignored.
 */
package com.peltalia.leto.features.onboarding.presentation

import android.os.Handler
import android.os.Looper

import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.subscription.presentation.CallPath
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.features.subscription.presentation.SubscribeScreen
import com.peltalia.leto.features.tabs.presentation.TabsScreen
import com.peltalia.leto.utils.AppSettings

import javax.inject.Inject

class OnboardingViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings
) : BaseViewModel<OnboardingState>(
    initialState = OnboardingState(),
    router = router
) {

    override fun onBackPressed() {}

    fun onOnboardingPassed() {
        appSettings.onboardingPassed = true
        router.newRootScreen(TabsScreen())
        val paymentType = appSettings.getAvailablePaymentType()
        if (paymentType != null) {
            // The delayed post is bound to the main looper, not to this view model. It is never
            // cancelled, so after 5000 ms it navigates over whatever screen is showing then.
            Handler(Looper.getMainLooper()).postDelayed({
                router.navigateTo(SubscribeScreen(SubscribeParams(
                    feature = paymentType,
                    callPath = CallPath.ONBOARDING
                )))
            }, 5000L)
        }
    }
}
