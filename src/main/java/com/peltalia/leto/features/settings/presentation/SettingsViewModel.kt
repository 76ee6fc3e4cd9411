/*
 * Backs the settings screen: it turns subscription data held in AppSettings into SettingsState and
 * handles promo codes, purchase restores and the paywall navigation. On creation it fills the
 * state at once from stored values. It then starts async refreshes of the paywall cache, the cloud
 * status and the RuStore status; these write their results to AppSettings and, on most success
 * paths, call requestSubscriptions so the state is rebuilt from the updated store. Promo and
 * restore results reach the user as toasts through ActivityInteractionAssistant, with
 * mapPromoError turning failures into localized text.
 */
package com.peltalia.leto.features.settings.presentation

import android.util.Log
import android.util.Patterns
import com.adapty.Adapty
import com.adapty.utils.AdaptyResult
import com.peltalia.leto.R
import com.peltalia.leto.features.core.api.InternalServerException
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.subscription.domain.AdaptyRestoreResult
import com.peltalia.leto.features.subscription.domain.CloudPromoApiException
import com.peltalia.leto.features.subscription.domain.MissingCloudAuthCredentialsException
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.subscription.presentation.CallPath
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.features.subscription.presentation.SubscribeScreen
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsParams
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsScreen
import com.peltalia.leto.features.subscription.presentation.restore.SubscriptionOperationType
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

/**
 * AppSettings acts as the shared store here: the refresh and restore paths write to it, and
 * requestSubscriptions is the one place that copies it into SettingsState.
 */
class SettingsViewModel @Inject constructor(
    private val router: AppRouter,
    val appSettings: AppSettings,
    private val activityInteractionAssistant: ActivityInteractionAssistant,
    private val resourceProvider: ResourceProvider,
    private val subscriptionInteractor: SubscriptionInteractor
) : BaseViewModel<SettingsState>(SettingsState(), router) {

    /**
     * requestSubscriptions runs synchronously, so the first state comes from cached settings. The
     * other three calls return before their async work finishes and update the state again when
     * their results arrive.
     */
    init {
        prefetchPaywallForSettings()
        requestSubscriptions()
        refreshCloudSubscriptionStatus()
        refreshRuStoreSubscriptionStatus()
    }

    /**
     * Returns the pair shown when no plan is active. It takes the first cached paywall product
     * whose planId is BASIC in any case, that is an intro offer and has introCycles above zero.
     * Its formattedPrice is used if not blank; otherwise the raw price gets a ₽ suffix, so a blank
     * formattedPrice with price 99 gives "99 ₽" inside the try_pro_price string. With no matching
     * product the plain try_pro text is used.
     */
    private fun buildNoSubscriptionTile(): Pair<String, String> {
        val basicName = resourceProvider.getString(R.string.settings_subscription_plan_basic)
        val basicIntro = appSettings.cloudPaywallProductsCache.firstOrNull {
            it.planId.equals("BASIC", ignoreCase = true) && it.isIntroOffer && it.introCycles > 0
        }
        val introPrice = basicIntro?.formattedPrice?.takeIf { it.isNotBlank() }
            ?: basicIntro?.let { res -> "${res.price} ₽" }
        val description = if (!introPrice.isNullOrBlank()) {
            resourceProvider.getString(R.string.settings_subscription_try_pro_price, introPrice)
        } else {
            resourceProvider.getString(R.string.settings_subscription_try_pro)
        }
        return basicName to description
    }

    /**
     * Only an InternalServerException with this exact API code counts; a device-limit status from
     * any other exception type does not.
     */
    private fun isDeviceLimitExceeded(error: Throwable): Boolean {
        return error is InternalServerException && error.apiErrorCode == "DEVICE_LIMIT_EXCEEDED"
    }

    /**
     * Maps a promo failure to text, checking types in this order. Known CloudPromoApiException
     * codes get their own strings, and unknown codes fall back to the exception message. For
     * HttpException, 429 gives the rate-limit text and 500..599 the server text, so a 503 reads as
     * a server error. IOException gives the network text, and anything else gives its message or
     * the internal-error string.
     */
    private fun mapPromoError(error: Throwable): String {
        return when (error) {
            is MissingCloudAuthCredentialsException -> resourceProvider.getString(R.string.promo_code_error_auth_required)
            is CloudPromoApiException -> when (error.code) {
                "PROMO_INVALID" -> resourceProvider.getString(R.string.promo_code_error_invalid)
                "PROMO_EXPIRED" -> resourceProvider.getString(R.string.promo_code_error_expired)
                "PROMO_ALREADY_USED" -> resourceProvider.getString(R.string.promo_code_error_already_used)
                "PROMO_LIMIT_REACHED" -> resourceProvider.getString(R.string.promo_code_error_limit_reached)
                "PROMO_HAS_ACTIVE_SUB" -> resourceProvider.getString(R.string.promo_code_error_active_sub)
                "UNAUTHORIZED" -> resourceProvider.getString(R.string.promo_code_error_auth_required)
                "MISSING_FIELD" -> resourceProvider.getString(R.string.promo_code_error_empty)
                "INTERNAL_ERROR" -> resourceProvider.getString(R.string.promo_code_error_internal)
                "AUTH_SEND_NOT_SUPPORTED" -> resourceProvider.getString(R.string.promo_code_error_auth_send_not_supported)
                "RATE_LIMITED" -> resourceProvider.getString(R.string.rate_limited_error)
                else -> error.message ?: resourceProvider.getString(R.string.promo_code_error_internal)
            }
            is HttpException -> when {
                error.code() == 429 -> resourceProvider.getString(R.string.rate_limited_error)
                error.code() in 500..599 -> resourceProvider.getString(R.string.subscription_error_server)
                else -> resourceProvider.getString(R.string.promo_code_error_internal)
            }
            is IOException -> resourceProvider.getString(R.string.subscription_error_network)
            else -> error.message ?: resourceProvider.getString(R.string.promo_code_error_internal)
        }
    }

    /**
     * Runs only when cloud payment is available. On success the tile is rebuilt so it can pick up
     * the fetched data; failures are ignored, and the stored cache stays in use.
     */
    private fun prefetchPaywallForSettings() {
        if (!appSettings.isCloudPaymentAvailable) return
        execute(
            subscriptionInteractor.prefetchQuasaViaSubscriptions(force = false),
            { requestSubscriptions() },
            { }
        )
    }

    /**
     * Needs a stored, non-blank auth e-mail; without one the cloud status is left as stored.
     */
    private fun refreshCloudSubscriptionStatus() {
        val email = appSettings.cloudPaymentAuthEmail ?: return
        if (email.isBlank()) return

        disposables.add(
            subscriptionInteractor.fetchCloudSubscriptionStatus(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { subscription ->
                        if (subscription != null && subscription.isSubscriptionActive) {
                            // Only an active subscription is stored, together with its id for
                            // later use. A null or inactive result clears the stored subscription
                            // but leaves userSubscriptionId unchanged.
                            appSettings.cloudPaymentSubscription = subscription
                            appSettings.userSubscriptionId = subscription.id
                        } else {
                            appSettings.cloudPaymentSubscription = null
                        }
                        requestSubscriptions()
                    },
                    { error ->
                        if (isDeviceLimitExceeded(error)) {
                            showDeviceLimitError()
                        } else if (error is NoSuchElementException) {
                            // The status holds no subscription: the stored one goes, as an inactive one does.
                            appSettings.cloudPaymentSubscription = null
                            requestSubscriptions()
                        } else {
                            Log.w("LetoSub", "Settings: failed to refresh status: ${error.message}")
                        }
                    }
                )
        )
    }

    private fun refreshRuStoreSubscriptionStatus() {
        // A RuStore refresh is only tried when settings already record an active RuStore
        // subscription and the pay provider reports itself available.
        if (!appSettings.hasActiveRuStoreSubscription()) return
        val provider = subscriptionInteractor.getRuStorePayProvider()
        if (!provider.isAvailable()) return

        disposables.add(
            provider.getActivePurchases()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { purchases ->
                        val active = purchases.firstOrNull()
                        // The first returned purchase is taken as the current one, and its price
                        // label, expiry and product id replace the stored values. An empty list
                        // clears the stored RuStore subscription.
                        if (active != null) {
                            appSettings.ruStoreCurrentPrice = active.currentPriceLabel
                            appSettings.ruStoreExpirationMs = active.expirationDateMs
                            appSettings.ruStoreProductId = active.productId
                        } else {
                            appSettings.clearRuStoreSubscription()
                        }
                        requestSubscriptions()
                    },
                    { error ->
                        Log.w("LetoSub", "Settings: failed to refresh RuStore status: ${error.message}")
                    }
                )
        )
    }

    fun navigateToSubscribe() {
        // When a plan is already active, the state is refreshed instead of opening the paywall.
        // Otherwise cloud payment is preferred over Google Play whenever it is available.
        if (appSettings.hasActiveSubscription()) {
            return requestSubscriptions()
        }
        val subType: SubscriptionType =
            if (appSettings.isCloudPaymentAvailable) SubscriptionType.CLOUDPAYMENT else SubscriptionType.GOOGLEPLAY
        val subParams = SubscribeParams(subType, CallPath.SETTINGS)
        navigateTo(SubscribeScreen(subParams))
    }

    fun navigateToRestore(type: SubscriptionType, opType: SubscriptionOperationType) {
        // Google Play purchases are restored in place through Adapty. Other types open the
        // operations screen with the stored e-mail, which may be null.
        if (type == SubscriptionType.GOOGLEPLAY) {
            restoreGPPurchase()
        } else {
            val email = appSettings.cloudPaymentAuthEmail
            val subParams = SubscribeParams(type, CallPath.SETTINGS)
            val params = SubOperationsParams(subParams, opType, email)
            return navigateTo(SubOperationsScreen(params))
        }
    }

    fun requestSubscriptions() {
        // The no-subscription tile is rebuilt even while a plan is active, so both state branches
        // always hold current values.
        val (tariff, price) = buildNoSubscriptionTile()
        updateState { it.copy(
            isSubActive = appSettings.hasActiveSubscription(),
            subActiveValue = appSettings.getActiveSubscription(),
            noSubActiveValue = tariff,
            noSubActiveTrial = price
        )}
    }

    fun activatePromoCode(code: String) {
        val trimmed = code.trim()
        // The code is trimmed before both local validation and the server call. A local error
        // shows a toast and sends no request.
        val localError = validatePromoCode(trimmed)
        if (localError != null) {
            return showPromoCodeValidationError(localError)
        }
        execute(
            subscriptionInteractor.activatePromoCode(trimmed),
            { response ->
                appSettings.pendingPromoCode = null
                requestSubscriptions()
                // The toast title falls back from planTitle to the plan name in upper case, then
                // to PREMIUM; a null planTitle with plan "pro" shows "PRO".
                val planTitle = response.planTitle ?: (response.plan?.uppercase() ?: "PREMIUM")
                val message = resourceProvider.getString(R.string.promo_code_success, planTitle)
                activityInteractionAssistant.showToastMessage(
                    Constants.Toast.getDefaultMessage(message, R.drawable.ic_sub_okay)
                )
            },
            { error ->
                activityInteractionAssistant.showToastMessage(
                    Constants.Toast.getDefaultMessage(mapPromoError(error), R.drawable.ic_sub_fail)
                )
            }
        )
    }

    fun isCloudAuthRequiredForPromo(): Boolean {
        // Reports whether the promo flow must first ask for an e-mail. It returns true only when
        // there is no usable token and no stored pair of e-mail and password.
        val now = System.currentTimeMillis()
        // A token counts as valid only if it lives at least one more minute
        val hasActiveJwt = !appSettings.cloudPaymentJwtToken.isNullOrBlank() &&
            appSettings.cloudPaymentJwtExpiresAtMs > now + 60_000L
        val hasCredentials = !appSettings.cloudPaymentAuthEmail.isNullOrBlank() &&
            !appSettings.cloudPaymentAuthPassword.isNullOrBlank()
        return !hasActiveJwt && !hasCredentials
    }

    fun requestPromoCredentials(email: String, promoCode: String) {
        // The e-mail is lowercased as well as trimmed before validation and sign-in. Only the
        // e-mail is checked locally; the promo code is sent trimmed, without the length check.
        val normalizedEmail = email.trim().lowercase()
        val localError = validatePromoEmail(normalizedEmail)
        if (localError != null) {
            return showPromoCodeValidationError(localError)
        }
        disposables.add(
            subscriptionInteractor.restoreCloudSubscriptionPasswordless(normalizedEmail)
                // The e-mail signs the account in; an account with no subscription yet still takes the code.
                .map { true }
                .onErrorResumeNext { e: Throwable ->
                    if (e is NoSuchElementException) Single.just(false) else Single.error(e)
                }
                .flatMap { subscriptionInteractor.activatePromoCode(promoCode.trim()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        requestSubscriptions()
                        val planTitle = response.planTitle ?: (response.plan?.uppercase() ?: "PREMIUM")
                        val message = resourceProvider.getString(R.string.promo_code_success, planTitle)
                        activityInteractionAssistant.showToastMessage(
                            Constants.Toast.getDefaultMessage(message, R.drawable.ic_sub_okay)
                        )
                    },
                    { error ->
                        Log.e("LetoSub", "promo with email error: ${error.javaClass.simpleName}: ${error.message}")
                        activityInteractionAssistant.showToastMessage(
                            Constants.Toast.getDefaultMessage(mapPromoError(error), R.drawable.ic_sub_fail)
                        )
                    }
                )
        )
    }

    fun restoreGPSubscription() {
        // Both error results open the subscribe flow, and navigateToSubscribe returns early with
        // only a state refresh if a plan became active in the meantime.
        subscriptionInteractor.requestRestore {
            when (it) {
                AdaptyRestoreResult.SUCCESS -> requestSubscriptions()
                AdaptyRestoreResult.ERROR -> navigateToSubscribe()
                AdaptyRestoreResult.ERROR_RESTORE -> navigateToSubscribe()
            }
        }
    }

    private fun restoreGPPurchase() {
        Adapty.restorePurchases { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    // The first active access level found is stored as the Google Play
                    // subscription, and the state is refreshed. When none is active, the restore
                    // counts as finding nothing.
                    val activeLevel = result.value.accessLevels.values.firstOrNull { it.isActive }
                    if (activeLevel != null) {
                        appSettings.googlePlaySubscription = activeLevel
                        requestSubscriptions()
                        activityInteractionAssistant.showToastMessage(
                            Constants.Toast.getDefaultMessage(
                                resourceProvider.getString(R.string.find_active_subscription),
                                R.drawable.ic_sub_okay
                            )
                        )
                    } else {
                        activityInteractionAssistant.showToastMessage(
                            Constants.Toast.getDefaultMessage(
                                resourceProvider.getString(R.string.no_active_subscriptions),
                                R.drawable.ic_sub_fail
                            )
                        )
                    }
                }

                is AdaptyResult.Error -> {
                    // An Adapty error shows the same no-active-subscriptions toast as a successful
                    // restore with nothing active, so the two cases look the same to the user.
                    activityInteractionAssistant.showToastMessage(
                        Constants.Toast.getDefaultMessage(
                            resourceProvider.getString(R.string.no_active_subscriptions),
                            R.drawable.ic_sub_fail
                        )
                    )
                }
            }
        }
    }

    /**
     * Public and trims again, so raw input can be passed. It returns null when the code passes; an
     * empty code gives the empty error and fewer than four characters gives the invalid one, so
     * "AB1" fails and "AB12" passes.
     */
    fun validatePromoCode(code: String): String? {
        val trimmed = code.trim()
        return when {
            trimmed.isEmpty() -> resourceProvider.getString(R.string.promo_code_error_empty)
            trimmed.length < 4 -> resourceProvider.getString(R.string.promo_code_error_invalid)
            else -> null
        }
    }

    /**
     * A blank address gives the empty error before the pattern check, so whitespace-only input is
     * not reported as a malformed address.
     */
    fun validatePromoEmail(email: String): String? {
        val trimmed = email.trim()
        return when {
            trimmed.isBlank() -> resourceProvider.getString(R.string.promo_code_error_empty)
            !Patterns.EMAIL_ADDRESS.matcher(trimmed).matches() ->
                resourceProvider.getString(R.string.promo_code_email_invalid)
            else -> null
        }
    }

    /**
     * Shown only for the cloud status refresh when the server rejects the device count.
     */
    private fun showDeviceLimitError() {
        activityInteractionAssistant.showToastMessage(
            Constants.Toast.getDefaultMessage(
                resourceProvider.getString(R.string.device_limit_exceeded),
                R.drawable.ic_sub_fail
            )
        )
    }

    /**
     * Public so callers can show their own validation messages with the same failure icon used by
     * the promo errors.
     */
    fun showPromoCodeValidationError(message: String) {
        activityInteractionAssistant.showToastMessage(
            Constants.Toast.getDefaultMessage(message, R.drawable.ic_sub_fail)
        )
    }
}
