/*
 * Restores a cloud payment subscription for an email address through three routes: legacy,
 * passwordless and email-plus-password. Each route sets the screen to LOADING and subscribes to
 * the matching SubscriptionInteractor stream. An active result is stored in AppSettings, the state
 * moves to SUCCESS, and navigation depends on the caller's CallPath. Other results and errors
 * become a string resource, shown as a failure toast before the screen exits. Each subscription is
 * added to the inherited disposables so it is tied to the view model's lifetime.
 */
package com.peltalia.leto.features.subscription.presentation.auth

import android.util.Log
import com.peltalia.leto.R
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor
import com.peltalia.leto.features.subscription.presentation.CallPath
import com.peltalia.leto.features.tabs.presentation.TabsScreen
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants
import io.reactivex.rxkotlin.addTo
import retrofit2.HttpException
import java.io.IOException
import java.util.NoSuchElementException
import javax.inject.Inject

/**
 * Starts from a default CloudAuthState, and hands the same router to BaseViewModel, so navigation
 * here and in the base class go through one instance.
 */
class CloudAuthViewModel @Inject constructor(
    private val router: AppRouter,
    private val subscriptionInteractor: SubscriptionInteractor,
    private val appSettings: AppSettings,
    private val activityInteractionAssistant: ActivityInteractionAssistant,
    private val resourceProvider: ResourceProvider
) : BaseViewModel<CloudAuthState>(CloudAuthState(), router) {

    fun resetState() {
        // Returns to IDLE and puts the error text back to the invalid-credentials message, so a
        // later error display does not keep the text from an earlier attempt.
        updateState { copy(screenState = CloudAuthScreenState.IDLE, errorMessageRes = R.string.paywall_cloud_auth_invalid_credentials) }
    }

    fun restoreLegacy(params: CloudAuthParams, email: String) {
        updateState { copy(screenState = CloudAuthScreenState.LOADING) }
        subscriptionInteractor.restoreCloudSubscriptionLegacy(email)
            .subscribe(
                { sub ->
                    if (sub != null && sub.isSubscriptionActive) {
                        // The subscription and its id are saved before SUCCESS is published and
                        // navigation runs, so the next screen can already read them.
                        appSettings.cloudPaymentSubscription = sub
                        appSettings.userSubscriptionId = sub.id
                        updateState { copy(screenState = CloudAuthScreenState.SUCCESS) }
                        onRestoreSuccess(params)
                    } else {
                        showErrorAndClose(R.string.no_active_subscriptions)
                    }
                },
                { error ->
                    val msg = when {
                        error is NoSuchElementException -> R.string.no_active_subscriptions
                        error is HttpException && error.code() == 404 -> R.string.no_active_subscriptions
                        error is HttpException && error.code() == 429 -> R.string.rate_limited_error
                        error is HttpException && error.code() in 500..599 -> R.string.subscription_restore_error_server
                        error is IOException -> R.string.subscription_error_network
                        else -> R.string.subscription_restore_error_server
                    }
                    showErrorAndClose(msg)
                }
            )
            .addTo(disposables)
    }

    fun restorePasswordless(email: String, params: CloudAuthParams) {
        updateState { copy(screenState = CloudAuthScreenState.LOADING) }
        subscriptionInteractor.restoreCloudSubscriptionPasswordless(email)
            .subscribe(
                { sub ->
                    if (sub != null && sub.isSubscriptionActive) {
                        appSettings.cloudPaymentSubscription = sub
                        appSettings.userSubscriptionId = sub.id
                        updateState { copy(screenState = CloudAuthScreenState.SUCCESS) }
                        onRestoreSuccess(params)
                    } else if (sub != null) {
                        // Inactive subscription: drop cached data and go to the main tabs
                        appSettings.cloudPaymentSubscription = null
                        appSettings.cloudPaywallProductsCacheFetchedAtMs = 0L
                        router.newRootScreen(TabsScreen())
                    } else {
                        showErrorAndClose(R.string.no_active_subscriptions)
                    }
                },
                { error ->
                    Log.e("LetoSub", "restorePasswordless error: ${error::class.java.simpleName}: ${error.message}")
                    // Same mapping as the legacy route, plus a 403 that maps to the
                    // account-blocked message.
                    val msg = when {
                        error is NoSuchElementException -> R.string.no_active_subscriptions
                        error is HttpException && error.code() == 404 -> R.string.no_active_subscriptions
                        error is HttpException && error.code() == 403 -> R.string.subscription_error_account_blocked
                        error is HttpException && error.code() == 429 -> R.string.rate_limited_error
                        error is HttpException && error.code() in 500..599 -> R.string.subscription_restore_error_server
                        error is IOException -> R.string.subscription_error_network
                        else -> R.string.subscription_restore_error_server
                    }
                    showErrorAndClose(msg)
                }
            )
            .addTo(disposables)
    }

    fun restoreWithPassword(email: String, password: String, params: CloudAuthParams) {
        updateState { copy(screenState = CloudAuthScreenState.LOADING) }
        subscriptionInteractor.restoreCloudSubscriptionWithPassword(email, password)
            .subscribe(
                { sub ->
                    if (sub != null && sub.isSubscriptionActive) {
                        appSettings.cloudPaymentSubscription = sub
                        appSettings.userSubscriptionId = sub.id
                        updateState { copy(screenState = CloudAuthScreenState.SUCCESS) }
                        onRestoreSuccess(params)
                    } else {
                        showErrorAndClose(R.string.no_active_subscriptions)
                    }
                },
                { error ->
                    val msg = when {
                        error is NoSuchElementException -> R.string.no_active_subscriptions
                        error is HttpException && error.code() == 401 -> R.string.paywall_cloud_auth_invalid_credentials
                        error is HttpException && error.code() == 403 -> R.string.subscription_error_account_blocked
                        error is HttpException && error.code() == 429 -> R.string.rate_limited_error
                        error is HttpException && error.code() in 500..599 -> R.string.subscription_restore_error_server
                        error is IOException -> R.string.subscription_error_network
                        else -> R.string.paywall_cloud_auth_invalid_credentials
                    }
                    showErrorAndClose(msg)
                }
            )
            .addTo(disposables)
    }

    private fun onRestoreSuccess(params: CloudAuthParams) {
        // ONBOARDING replaces the whole back stack with the tabs, and SETTINGS returns to the
        // existing tabs screen. Any other path does no navigation, so the screen stays open in the
        // SUCCESS state.
        when (params.params.path) {
            CallPath.ONBOARDING -> router.newRootScreen(TabsScreen())
            CallPath.SETTINGS -> router.backTo(TabsScreen())
            else -> {}
        }
    }

    /**
     * Every failure ends here: the message resource is resolved to text, shown as a toast with the
     * failure icon, and then the screen is closed. The screen state is never set to an error value
     * on these paths.
     */
    private fun showErrorAndClose(@androidx.annotation.StringRes messageRes: Int) {
        activityInteractionAssistant.showToastMessage(
            Constants.Toast.getDefaultMessage(
                resourceProvider.getString(messageRes),
                R.drawable.ic_sub_fail
            )
        )
        router.exit()
    }

}
