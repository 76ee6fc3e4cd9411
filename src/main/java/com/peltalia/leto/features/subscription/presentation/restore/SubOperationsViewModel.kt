/*
 * Restores or cancels a cloud-payment subscription by email and drives a screen state through
 * LOADING to SUCCESS, CANCEL_SUCCESS or an error exit. Each operation sets LOADING, subscribes to
 * a SubscriptionInteractor call and adds the result to the inherited disposables. A restored
 * subscription counts as success only when it is non-null and active; it is then saved in
 * AppSettings. Any other result, or any error, shows a toast and exits through the router. Errors
 * become string resources through a restore mapping and a cancel mapping.
 */
package com.peltalia.leto.features.subscription.presentation.restore

import com.peltalia.leto.R
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscriptionStatus
import com.peltalia.leto.features.subscription.domain.MissingCloudAuthCredentialsException
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor
import com.peltalia.leto.features.subscription.presentation.CallPath
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.features.tabs.presentation.TabsScreen
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants

import io.reactivex.rxkotlin.addTo

import java.io.IOException
import java.util.NoSuchElementException

import javax.inject.Inject

import retrofit2.HttpException

class SubOperationsViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings,
    private val subscribeInteractor: SubscriptionInteractor,
    private val activityInteractionAssistant: ActivityInteractionAssistant,
    private val resourceProvider: ResourceProvider
) : BaseViewModel<SubOperationsState>(SubOperationsState(), router) {

    /**
     * Only SETTINGS and ONBOARDING navigate. SETTINGS goes back to the tabs screen already in the
     * stack, while ONBOARDING makes a new tabs screen the root. Any other path does nothing and
     * leaves this screen where it is.
     */
    fun onOperationSuccess(params: SubscribeParams) {
        when (params.path) {
            CallPath.SETTINGS -> {
                router.backTo(TabsScreen())
            }

            CallPath.ONBOARDING -> {
                router.newRootScreen(TabsScreen())
            }

            else -> {}
        }
    }

    /**
     * Delegates to the passwordless variant, so callers get its behaviour and its error mapping.
     */
    fun restoreSubscription(email: String) = restoreSubscriptionPasswordless(email)

    fun restoreSubscriptionPasswordless(email: String) {
        updateState { it.copy(screenState = SubOperationsScreenState.LOADING) }
        // The safe call below treats a null subscription the same as an inactive one.
        subscribeInteractor.restoreCloudSubscriptionPasswordless(email = email)
            .subscribe(
                { sub ->
                    if (sub?.isSubscriptionActive() == true) {
                        // The subscription and its id are both written before the state changes to
                        // SUCCESS.
                        appSettings.cloudPaymentSubscription = sub
                        appSettings.userSubscriptionId = sub.id
                        updateState { it.copy(screenState = SubOperationsScreenState.SUCCESS) }
                    } else {
                        // Reached for a null or inactive subscription, not for an error.
                        showErrorAndClose(R.string.no_active_subscriptions)
                    }
                },
                { err -> showErrorAndClose(mapRestoreError(err)) }
            )
            .addTo(disposables)
    }

    fun restoreSubscriptionWithPassword(email: String, password: String) {
        updateState { it.copy(screenState = SubOperationsScreenState.LOADING) }
        subscribeInteractor.restoreCloudSubscriptionWithPassword(email = email, password = password)
            .subscribe(
                { sub ->
                    if (sub?.isSubscriptionActive() == true) {
                        appSettings.cloudPaymentSubscription = sub
                        appSettings.userSubscriptionId = sub.id
                        updateState { it.copy(screenState = SubOperationsScreenState.SUCCESS) }
                    } else {
                        showErrorAndClose(R.string.no_active_subscriptions)
                    }
                },
                { err ->
                    val resId = when {
                        // These three checks give the same resources that mapRestoreError would.
                        // Other errors, such as a 403, a 429 or a network IOException, fall
                        // through to mapRestoreError.
                        err is NoSuchElementException -> R.string.no_active_subscriptions
                        err is HttpException && err.code() == 401 -> R.string.paywall_cloud_auth_invalid_credentials
                        err is MissingCloudAuthCredentialsException -> R.string.promo_code_error_auth_required
                        else -> mapRestoreError(err)
                    }
                    showErrorAndClose(resId)
                }
            )
            .addTo(disposables)
    }

    fun restoreSubscriptionLegacy(email: String) {
        updateState { it.copy(screenState = SubOperationsScreenState.LOADING) }
        subscribeInteractor.restoreCloudSubscriptionLegacy(email = email)
            .subscribe(
                { sub ->
                    if (sub?.isSubscriptionActive() == true) {
                        // The same persistence as the other restore variants, so the app's stored
                        // subscription does not depend on which endpoint restored it.
                        appSettings.cloudPaymentSubscription = sub
                        appSettings.userSubscriptionId = sub.id
                        updateState { it.copy(screenState = SubOperationsScreenState.SUCCESS) }
                    } else {
                        showErrorAndClose(R.string.no_active_subscriptions)
                    }
                },
                { err -> showErrorAndClose(mapRestoreError(err)) }
            )
            .addTo(disposables)
    }

    fun cancelSubscription(email: String) {
        updateState { it.copy(screenState = SubOperationsScreenState.LOADING) }
        subscribeInteractor.cancelCloudSubscription(email = email)
            .subscribe(
                { success ->
                    if (success) {
                        // Only an already stored subscription is copied with status Cancelled. If
                        // none is stored, nothing is written, yet the state still becomes
                        // CANCEL_SUCCESS.
                        appSettings.cloudPaymentSubscription?.let { current ->
                            appSettings.cloudPaymentSubscription = current.copy(
                                status = CloudPaymentSubscriptionStatus.Cancelled
                            )
                        }
                        updateState { it.copy(screenState = SubOperationsScreenState.CANCEL_SUCCESS) }
                    } else {
                        // A completed call that reports false counts as a server-side refusal,
                        // separate from thrown errors.
                        showErrorAndClose(R.string.subscription_cancel_error_server)
                    }
                },
                { err -> showErrorAndClose(mapCancelError(err)) }
            )
            .addTo(disposables)
    }

    /**
     * The copy arguments are positional, so they depend on the constructor order of
     * SubOperationsState's fields. Reordering those fields would change what gets reset.
     */
    fun resetState() {
        // Keeps the second field, resets the third one to 0
        updateState { it.copy(SubOperationsScreenState.IDLE, it.component2(), 0) }
    }

    /**
     * Every failure path ends here. The state stays at LOADING because the screen is exited rather
     * than returned to IDLE.
     */
    private fun showErrorAndClose(message: Int) {
        activityInteractionAssistant.showToastMessage(
            Constants.Toast.getDefaultMessage(
                resourceProvider.getString(message),
                R.drawable.ic_sub_fail
            )
        )
        router.exit()
    }

    /**
     * The first matching branch wins. For example, an HttpException with code 404 gives
     * no_active_subscriptions, while one with code 500 matches no branch and gives the generic
     * server error. Retrofit's HttpException is not an IOException, so the IOException branch only
     * catches transport failures.
     */
    private fun mapRestoreError(err: Throwable): Int = when {
        err is NoSuchElementException -> R.string.no_active_subscriptions
        err is HttpException && err.code() == 401 -> R.string.paywall_cloud_auth_invalid_credentials
        err is HttpException && err.code() == 403 -> R.string.subscription_error_account_blocked
        err is HttpException && err.code() == 404 -> R.string.no_active_subscriptions
        err is HttpException && err.code() == 429 -> R.string.rate_limited_error
        err is IOException -> R.string.subscription_error_network
        err is MissingCloudAuthCredentialsException -> R.string.promo_code_error_auth_required
        else -> R.string.subscription_restore_error_server
    }

    /**
     * This mirrors the restore mapping, but missing data means the subscription to cancel was not
     * found. A NoSuchElementException or an HTTP 404 gives subscription_cancel_error_not_found,
     * and an unmatched code such as 502 gives the cancel server error.
     */
    private fun mapCancelError(err: Throwable): Int = when {
        err is NoSuchElementException -> R.string.subscription_cancel_error_not_found
        err is HttpException && err.code() == 401 -> R.string.paywall_cloud_auth_invalid_credentials
        err is HttpException && err.code() == 403 -> R.string.subscription_error_account_blocked
        err is HttpException && err.code() == 404 -> R.string.subscription_cancel_error_not_found
        err is HttpException && err.code() == 429 -> R.string.rate_limited_error
        err is IOException -> R.string.subscription_error_network
        err is MissingCloudAuthCredentialsException -> R.string.promo_code_error_auth_required
        else -> R.string.subscription_cancel_error_server
    }
}
