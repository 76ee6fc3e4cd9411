/*
 * Runs the checkout screen for a card subscription purchase. makePurchase opens a checkout
 * session, and the response decides what happens next: a 3-D Secure challenge is handed to the
 * observer of transactionResult, a finished payment goes to activation, and anything else shows an
 * error. After 3-D Secure, post3ds confirms the payment. That path, the already-subscribed path
 * and the active path all end in onCloudPaymentActivated, which polls the backend status and, only
 * on an active result, stores the subscription in appSettings and sets SUCCESS. Screen state moves
 * between PROCESSING, SUCCESS, ERROR and IDLE through updateState, every Rx subscription is added
 * to disposables, and error toasts go through activityInteractionAssistant.
 */
package com.peltalia.leto.features.subscription.presentation.checkout

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.peltalia.leto.R
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscription
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.CheckoutSessionResponse
import com.peltalia.leto.features.subscription.domain.MissingCloudAuthCredentialsException
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor
import com.peltalia.leto.features.subscription.domain.model.CloudPaymentProduct
import com.peltalia.leto.features.subscription.domain.model.PaymentCard
import com.peltalia.leto.features.subscription.presentation.CallPath
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.features.subscription.presentation.SubscribeScreen
import com.peltalia.leto.features.tabs.presentation.TabsScreen
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.recordCrash

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import retrofit2.HttpException

class CheckoutViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings,
    private val activityInteractionAssistant: ActivityInteractionAssistant,
    private val subscriptionInteractor: SubscriptionInteractor,
    private val resourceProvider: ResourceProvider,
) : BaseViewModel<CheckoutState>(CheckoutState(), router) {

    /**
     * Set only when a checkout response asks for 3-D Secure. postValue lets the value be set from
     * the Rx callback rather than the main thread.
     */
    private val _transactionResult = MutableLiveData<CheckoutSessionResponse>()
    val transactionResult: LiveData<CheckoutSessionResponse> = _transactionResult

    // Polls the subscription status until it is active, giving up after STATUS_RETRY_ATTEMPTS attempts.
    private fun fetchActiveSubscriptionWithRetry(email: String): Single<CloudPaymentSubscription> {
        // Any error enters retryWhen, whether the fetch itself failed or the flatMap below
        // rejected an inactive status. The original cause is replaced by the final
        // IllegalStateException.
        return subscriptionInteractor
            .fetchCloudSubscriptionStatus(email)
            .flatMap { subscription: CloudPaymentSubscription ->
                if (subscription.isSubscriptionActive) {
                    Single.just(subscription)
                } else {
                    // Turning an inactive status into an error is what makes retryWhen run the
                    // fetch again.
                    Single.error(IllegalStateException("Subscription not active yet"))
                }
            }
            .retryWhen { errors: Flowable<Throwable> ->
                errors
                    .zipWith(Flowable.range(1, STATUS_RETRY_ATTEMPTS)) { _, attempt -> attempt }
                    .flatMap { attempt ->
                        if (attempt >= STATUS_RETRY_ATTEMPTS) {
                            Flowable.error(IllegalStateException("Status retry exceeded"))
                        } else {
                            Flowable.timer(STATUS_RETRY_DELAY_SEC, TimeUnit.SECONDS)
                        }
                    }
            }
    }

    /**
     * Weekly is checked before yearly, so a product with both flags gets R.string.week, and a
     * product with neither gets R.string.month.
     */
    private fun getPeriodRes(product: CloudPaymentProduct): Int {
        return when {
            product.isWeeklySubscription -> R.string.week
            product.isYearSubscription -> R.string.year
            else -> R.string.month
        }
    }

    /**
     * The credentials exception is matched first. HTTP codes pick specific texts, so 503 gives the
     * server message while 401 or 404 fall to the generic purchase message. An IOException gives
     * the network text and any other throwable gives the generic text.
     */
    private fun mapCheckoutError(throwable: Throwable): String {
        return when (throwable) {
            is MissingCloudAuthCredentialsException -> resourceProvider.getString(R.string.paywall_error_cloud_auth_not_configured)
            is HttpException -> when (throwable.code()) {
                400 -> resourceProvider.getString(R.string.subscription_error_card_declined)
                403 -> resourceProvider.getString(R.string.subscription_error_account_blocked)
                409 -> resourceProvider.getString(R.string.subscription_error_already_subscribed)
                422 -> resourceProvider.getString(R.string.subscription_error_invalid_email)
                429 -> resourceProvider.getString(R.string.rate_limited_error)
                in 500..599 -> resourceProvider.getString(R.string.subscription_error_server)
                else -> resourceProvider.getString(R.string.subscription_error_purchase)
            }
            is IOException -> resourceProvider.getString(R.string.subscription_error_network)
            else -> resourceProvider.getString(R.string.subscription_error_purchase)
        }
    }

    /**
     * The backend status, not the checkout response, decides SUCCESS here. fallbackMessage
     * replaces the generic toast text if polling ends without an active subscription.
     */
    private fun onCloudPaymentActivated(
        email: String,
        fallbackMessage: String? = null,
    ) {
        fetchActiveSubscriptionWithRetry(email)
            .subscribe(
                { subscription ->
                    if (subscription?.isSubscriptionActive == true) {
                        // Both settings are written before the state turns SUCCESS.
                        appSettings.cloudPaymentSubscription = subscription
                        appSettings.userSubscriptionId = subscription.id
                        updateState {
                            it.copy(CheckoutScreenState.SUCCESS)
                        }
                    } else {
                        showPurchaseError(fallbackMessage)
                    }
                },
                {
                    // Reached when all six polls failed or stayed inactive.
                    showPurchaseError(fallbackMessage)
                },
            )
            .addTo(disposables)
    }

    /**
     * Sets ERROR, then shows fallbackMessage, or the generic purchase text when it is null.
     */
    private fun showPurchaseError(fallbackMessage: String? = null) {
        updateState {
            it.copy(CheckoutScreenState.ERROR)
        }

        activityInteractionAssistant.showToastMessage(
            Constants.Toast.getDefaultMessage(
                fallbackMessage ?: resourceProvider.getString(R.string.subscription_error_purchase),
                R.drawable.ic_sub_fail,
            ),
        )
    }

    fun closeScreen(params: SubscribeParams) {
        router.backTo(SubscribeScreen(params))
    }

    fun makePurchase(
        product: CloudPaymentProduct,
        card: PaymentCard,
        accountId: String,
        context: Context,
    ) {
        // PROCESSING holds until one of the branches below replaces it.
        updateState { it.copy(CheckoutScreenState.PROCESSING) }
        subscriptionInteractor
            .createCloudCheckoutSession(product, card, accountId)
            .subscribe(
                { checkout ->
                    when {
                        // The order of checks matters. An already-subscribed response is activated
                        // even if it also asks for 3-D Secure, and requires3ds wins over an
                        // "active" status, so a response with both flags goes to the challenge.
                        checkout.alreadySubscribed == true -> {
                            Log.d("LetoSub", "checkout: alreadySubscribed, activating existing")
                            onCloudPaymentActivated(accountId)
                        }
                        checkout.requires3ds -> _transactionResult.postValue(checkout)
                        // The comparison ignores case, so "ACTIVE" counts too.
                        checkout.status.equals("active", ignoreCase = true) -> onCloudPaymentActivated(accountId)
                        else -> {
                            // Any other status shows the backend's error message if there is one,
                            // else the generic purchase text. No status poll runs on this path.
                            updateState { it.copy(CheckoutScreenState.ERROR) }
                            activityInteractionAssistant.showToastMessage(
                                Constants.Toast.getDefaultMessage(
                                    checkout.error?.message
                                        ?: resourceProvider.getString(R.string.subscription_error_purchase),
                                    R.drawable.ic_sub_fail,
                                ),
                            )
                        }
                    }
                },
                { error ->
                    updateState { it.copy(CheckoutScreenState.ERROR) }
                    // Request failures are recorded and shown with mapCheckoutError's text, and no
                    // status poll runs here either.
                    recordCrash(error)
                    activityInteractionAssistant.showToastMessage(
                        Constants.Toast.getDefaultMessage(mapCheckoutError(error), R.drawable.ic_sub_fail),
                    )
                },
            ).addTo(disposables)
    }

    /**
     * A failed 3-D Secure authorization still polls the status, so a subscription that became
     * active anyway ends in SUCCESS. reason is shown only if polling fails.
     */
    fun onAuthorizationFailedAfter3ds(email: String, reason: String?) {
        onCloudPaymentActivated(
            email,
            fallbackMessage = reason ?: resourceProvider.getString(R.string.subscription_error_purchase),
        )
    }

    /**
     * Unlike the 3-D Secure failure above, this does not poll. It sets ERROR and shows the generic
     * error message built from context.
     */
    fun onChargeFailed(reason: String?, context: Context) {
        updateState { it.copy(CheckoutScreenState.ERROR) }
        activityInteractionAssistant.showToastMessage(Constants.Toast.getErrorMessage(context))
    }

    fun onCheckoutSuccess(path: CallPath) {
        // Both ONBOARDING and SETTINGS replace the back stack with TabsScreen. Any other CallPath
        // leaves navigation unchanged.
        when (path) {
            CallPath.ONBOARDING ->
                router.newRootScreen(TabsScreen())

            CallPath.SETTINGS ->
                router.newRootScreen(TabsScreen())

            else -> {
            }
        }
    }

    fun post3ds(
        md: String,
        paRes: String,
        product: CloudPaymentProduct,
        email: String,
        isBillRequired: Boolean,
    ) {
        // md is "<subscriptionId>|<transactionId>", as CheckoutFragment.show3ds builds it
        val parts = md.split("|")
        // A value like "sub42|1001" gives subscriptionId "sub42" and transactionId 1001. Any other
        // number of "|" separators fails here.
        if (parts.size != 2) {
            updateState { it.copy(CheckoutScreenState.ERROR) }
            return
        }
        val subscriptionId = parts[0]
        // A non-numeric transaction id such as "sub42|abc" sets ERROR without showing a toast.
        val transactionId = parts[1].toLongOrNull()
        if (transactionId == null) {
            updateState { it.copy(CheckoutScreenState.ERROR) }
            return
        }
        // Every outcome of the confirm call leads to a status poll, and only the fallback text
        // differs.
        subscriptionInteractor.confirmCloud3ds(subscriptionId, transactionId, paRes, email).subscribe(
            { checkout ->
                if (checkout.status.equals("active", ignoreCase = true) || checkout.error == null) {
                    onCloudPaymentActivated(email)
                } else {
                    onCloudPaymentActivated(email, fallbackMessage = checkout.error?.message)
                }
            },
            {
                // A failed confirm call still polls, with the generic fallback text.
                onCloudPaymentActivated(email)
            },
        ).addTo(disposables)
    }

    fun resetState() {
        // The only place in this class that sets IDLE.
        updateState { it.copy(CheckoutScreenState.IDLE) }
    }

    private companion object {
        /**
         * Read only by fetchActiveSubscriptionWithRetry. The count includes the first fetch.
         */
        const val STATUS_RETRY_ATTEMPTS = 6
        const val STATUS_RETRY_DELAY_SEC = 1L
    }
}
