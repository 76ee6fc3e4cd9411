/*
 * Drives the tabs screen. It picks the starting tab from restored state or from the requested
 * screen type, keeps the local router on that tab's screen, and tracks menu and add-font
 * visibility in TabsState. A seven-second countdown started from init may open the subscription
 * screen through the app router. onCleared cancels it so it cannot fire after the view model is
 * gone.
 */
package com.peltalia.leto.features.tabs.presentation

import android.os.CountDownTimer
import com.peltalia.leto.R
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.presentation.navigation.LocalRouter
import com.peltalia.leto.features.fonts.presentation.FontsScreen
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.main.models.ToastRichMessage
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.subscription.presentation.CallPath
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.features.subscription.presentation.SubscribeScreen
import com.peltalia.leto.features.tabs.presentation.model.TabScreenParams
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.PremiumFeature
import com.peltalia.leto.utils.SubscriptionManager
import javax.inject.Inject

class TabsViewModel @Inject constructor(
    restoredState: TabsState?,
    private val params: TabScreenParams,
    private val router: LocalRouter,
    private val appRouter: AppRouter,
    private val appSettings: AppSettings,
    private val activityInteractionAssistant: ActivityInteractionAssistant,
): BaseViewModel<TabsState>(
    initialState = restoredState ?: getInitialState(params),
    router = router
) {
    companion object {
        private const val SUBSCRIPTION_DELAY = 7000L
        /**
         * Lives in the companion because the constructor calls it before the instance exists. For
         * example, CALLIGRAPHY gives selectedItem R.id.navigation_calligraphy with
         * isAddFontVisible true, and every other type gives false.
         */
        fun getInitialState (params : TabScreenParams) : TabsState{
            val page = when(params.typeScreen){
                TypeTabsScreens.FONTS -> R.id.navigation_fonts
                TypeTabsScreens.CALLIGRAPHY -> R.id.navigation_calligraphy
                TypeTabsScreens.STICKERS -> R.id.navigation_stickers
                TypeTabsScreens.BACKGROUNDS -> R.id.navigation_backdrops
                TypeTabsScreens.FAVOURITES -> R.id.navigation_favorites
            }

            return TabsState(
                selectedItem = page,
                isAddFontVisible = page == R.id.navigation_calligraphy
            )
        }
    }

    /**
     * Declared above init, so the property is initialised before init starts it. Ticks are
     * ignored; only onFinish acts.
     */
    var timer: CountDownTimer? = object : CountDownTimer(SUBSCRIPTION_DELAY, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            // Cleared whether or not the subscribe screen is then opened.
            appSettings.showSubscriptionAfterOnboarding = false
            if (appSettings.activeSubscription == null) {
                // Falls back to GOOGLEPLAY when no payment type is stored.
                val type = appSettings.availablePaymentType ?: SubscriptionType.GOOGLEPLAY
                appRouter.navigateTo(
                    SubscribeScreen(
                        SubscribeParams(
                            type = type,
                            callPath = CallPath.ONBOARDING,
                            showOnboardingOffer = true
                        )
                    )
                )
            }
        }
    }

    init {
        // Recomputes the same source the constructor passed as initialState, so selected matches
        // the state the base class started with.
        val selected = (restoredState ?: getInitialState(params)).selectedItem
        // Points the local router at the selected tab's screen, which also restores the right
        // screen after state restoration.
        router.backTo(screenFor(selected))
        // isAddFontVisible is recomputed from the selected item even when the state was restored.
        updateState { state ->
            state.copy(
                isAddFontVisible = selected == R.id.navigation_calligraphy
            )
        }
        // Runs even for a subscriber while the onboarding flag is still set; onFinish then only
        // clears the flag and skips navigation.
        if (appSettings.showSubscriptionAfterOnboarding || appSettings.activeSubscription == null) {
            timer?.start()
        }
    }

    /**
     * One-shot check that returns true at most once per warning, because it clears the flag as it
     * reads it.
     */
    fun checkAndClearDeviceLimitWarning(): Boolean {
        if (appSettings.pendingDeviceLimitWarning) {
            appSettings.pendingDeviceLimitWarning = false
            return true
        }
        return false
    }

    fun isAddFontPremiumActive(): Boolean {
        // Returns false when there is no active subscription. The same gate as the Fonts tab's.
        return SubscriptionManager.hasAccess(PremiumFeature.CUSTOM_FONT)
    }

    /**
     * Chooses the payment type from isCloudPaymentAvailable, unlike the timer, which uses
     * availablePaymentType.
     */
    fun navigateToSubscribe() {
        appRouter.navigateTo(
            SubscribeScreen(
                SubscribeParams(
                    if (appSettings.isCloudPaymentAvailable) SubscriptionType.CLOUDPAYMENT
                        else SubscriptionType.GOOGLEPLAY,
                    CallPath.ONBOARDING,
                )
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending countdown so onFinish cannot navigate after the screen is gone.
        timer?.cancel()
        timer = null
    }

    /**
     * Inverse of the mapping in getInitialState. Any unknown id falls back to the static fonts
     * screen.
     */
    private fun screenFor(id: Int) = when(id) {
        R.id.navigation_fonts -> FontsScreen.StaticFontsScreen()
        R.id.navigation_calligraphy -> FontsScreen.CalligraphyScreen()
        R.id.navigation_stickers -> FontsScreen.StickersScreen()
        R.id.navigation_backdrops -> FontsScreen.BackgroundsScreen()
        R.id.navigation_favorites -> FontsScreen.FavoritesScreen()
        else -> FontsScreen.StaticFontsScreen()
    }

    fun onItemClicked(id: Int) {
        // Switches the screen before updating state. An unknown id still gets stored as
        // selectedItem, while the router shows the fonts screen.
        router.backTo(screenFor(id))
        updateState {
            it.copy(
                selectedItem = id,
                isAddFontVisible = id == R.id.navigation_calligraphy
            )
        }
    }

    fun onKeyboardOpen() {
        // Hides the menu while the keyboard is open; onKeyboardClosed restores it.
        updateState {
            it.copy(
                isVisibleMenu = false
            )
        }
    }

    fun onKeyboardClosed() {
        updateState {
            it.copy(
                isVisibleMenu = true
            )
        }
    }

    fun showMessage(text: ToastRichMessage) {
        activityInteractionAssistant.showToastMessage(text)
    }

}
