/*
 * Picks the screen that follows the splash. onNavigateToNextScreen may start a subscription
 * prefetch, then waits SPLASH_DELAY on a timer and chooses the next screen from stored settings on
 * the main thread. Both subscriptions are held in disposables.
 */
package com.peltalia.leto.features.splash.presentation

import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.editor.presentation.EditorParams
import com.peltalia.leto.features.editor.presentation.EditorScreen
import com.peltalia.leto.features.onboarding.presentation.OnboardingScreen
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.tabs.presentation.TabsScreen
import com.peltalia.leto.features.tabs.presentation.TypeTabsScreens
import com.peltalia.leto.features.update.presentation.UpdateScreen
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.SubscriptionManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplashViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings,
    private val subscriptionInteractor: SubscriptionInteractor
) : BaseViewModel<SplashState>(SplashState(), router) {

    companion object {
        /**
         * In milliseconds, so 3500 is three and a half seconds.
         */
        const val SPLASH_DELAY = 3500L
    }

    init {
        // Hands the injected settings to the shared SubscriptionManager on each view model
        // creation.
        SubscriptionManager.setAppSettings(appSettings)
    }


    /**
     * First match wins: update needed, then a resumable editor project, then onboarding passed,
     * else onboarding. Update and onboarding are pushed, while editor and tabs become the new
     * root.
     */
    private fun navigateToOnboarding() {
        val lastEditorId = appSettings.getLastEditorProjectId()
        if (appSettings.isAppNeedUpdate()) {
            router.navigateTo(UpdateScreen)
        } else if (appSettings.getLastEditorActive() && lastEditorId.isNullOrBlank().not()) {
            // Clearing the flag first means the same project is resumed only once.
            appSettings.setLastEditorActive(false)
            val params = EditorParams(lastEditorId!!)
            router.newRootScreen(EditorScreen(params))
        } else if (appSettings.isOnboardingPassed()) {
            router.newRootScreen(TabsScreen(TypeTabsScreens.CALLIGRAPHY))
        } else {
            router.navigateTo(OnboardingScreen)
        }
    }

    fun onNavigateToNextScreen() {
        if (appSettings.getAvailablePaymentType() == SubscriptionType.CLOUDPAYMENT) {
            // Both results are ignored, so this fetch never delays or blocks navigation.
            subscriptionInteractor.prefetchQuasaViaSubscriptions(false)
                .subscribe({}, {}).addTo(disposables)
        }
        Single.timer(SPLASH_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ navigateToOnboarding() }, { navigateToOnboarding() })
            .addTo(disposables)
    }
}
