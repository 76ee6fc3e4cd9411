/*
 * Runs the subscription paywall. It loads products from SubscriptionInteractor, then starts a
 * purchase or restore through the billing route that matches a SubscriptionType. Progress is
 * reported by setting SubscribeState.screenState to LOADING, NORMAL, SUCCESS or ERROR through
 * updateState. Outcomes also appear as toasts through ActivityInteractionAssistant, and purchase
 * or restore details are saved into AppSettings. Rx subscriptions are added to the inherited
 * disposables. A delayed navigation posted on pendingHandler is cancelled in onCleared. Navigation
 * goes through AppRouter to the checkout, web viewer, sub-operations, tabs or another subscribe
 * screen.
 */
package com.peltalia.leto.features.subscription.presentation

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.adapty.Adapty
import com.adapty.errors.AdaptyError
import com.adapty.errors.AdaptyErrorCode
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyResult
import com.peltalia.leto.R
import com.peltalia.leto.features.billing.BillingResolver
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.subscription.domain.AdaptyRestoreResult
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor
import com.peltalia.leto.features.subscription.domain.model.AdaptyProduct
import com.peltalia.leto.features.subscription.domain.model.CloudPaymentProduct
import com.peltalia.leto.features.subscription.domain.model.RuStoreProduct
import com.peltalia.leto.features.subscription.domain.model.SubscriptionProduct
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutParams
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutScreen
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsParams
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsScreen
import com.peltalia.leto.features.subscription.presentation.restore.SubscriptionOperationType
import com.peltalia.leto.features.tabs.presentation.TabsScreen
import com.peltalia.leto.features.webviewer.presentation.WebViewerParams
import com.peltalia.leto.features.webviewer.presentation.WebViewerScreen
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.recordCrash
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * The initial state is built from subscriptionInteractor.paymentMethod, which is read once at
 * construction. The router is also handed to BaseViewModel.
 */
class SubscribeViewModel @Inject constructor(
    private val router: AppRouter,
    private val subscriptionInteractor: SubscriptionInteractor,
    private val activityInteractionAssistant: ActivityInteractionAssistant,
    private val resourceProvider: ResourceProvider,
    private val appSettings: AppSettings,
    private val billingResolver: BillingResolver
) : BaseViewModel<SubscribeState>(SubscribeState(subscriptionInteractor.paymentMethod), router) {
    /**
     * This handler is bound to the main looper, so the delayed navigation in openWithPaymentMethod
     * runs on the main thread. onCleared empties its queue.
     */
    private val pendingHandler = Handler(Looper.getMainLooper())

    /**
     * Callers must supply an Activity because the purchase flow needs one. With a null activity
     * the method returns without starting a purchase, showing a toast or changing state, so
     * screenState stays whatever it was before the call.
     */
    private fun makeAdaptyPurchase(item: AdaptyProduct, activity: Activity?, context: Context) {
        if (activity != null) {
            Adapty.makePurchase(
                activity,
                item.productFromJson
            ) {
                // A call result is either AdaptyResult.Success carrying a purchase result, or
                // AdaptyResult.Error carrying an AdaptyError. Each branch that acts ends by moving
                // the screen to SUCCESS or NORMAL.
                when (it) {
                    is AdaptyResult.Success -> {
                        val response = it.value
                        // Only AdaptyPurchaseResult.Success is acted on. Any other purchase result
                        // falls into the empty branch and leaves both the state and the UI
                        // untouched.
                        when (response) {
                            is AdaptyPurchaseResult.Success -> {
                                // The premium entitlement is looked up by the "premium" key in the
                                // returned profile's access levels. A missing key yields null, and
                                // the safe call then compares null with true, giving false. That
                                // sends the flow to the inactive branch.
                                val activeSub = response.profile.accessLevels["premium"]
                                when {
                                    activeSub?.isActive == true -> {
                                        debugConsole("Adapty makepurchase success sub is active")
                                        // The access level is saved before the state flips to
                                        // SUCCESS, so anything reacting to SUCCESS can already
                                        // read it from appSettings.
                                        appSettings.googlePlaySubscription = activeSub
                                        updateState {
                                            copy(screenState = SubscribeScreenState.SUCCESS)
                                        }
                                    }
                                    else -> {
                                        // The purchase call itself succeeded, but the premium
                                        // level is absent or inactive. The user gets the same
                                        // error toast as a failed call, and the screen returns to
                                        // NORMAL so they can retry.
                                        debugConsole("Adapty makepurchase error sub is no active")
                                        activityInteractionAssistant.showToastMessage(
                                            Constants.Toast.getErrorMessage(context, context.getString(
                                                R.string.subscription_error_purchase
                                            ))
                                        )
                                        updateState {
                                            copy(screenState = SubscribeScreenState.NORMAL)
                                        }
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    is AdaptyResult.Error -> {
                        // The error code name, the underlying error and the message are logged
                        // separately. The user then sees the generic purchase-error toast, with no
                        // code-specific wording.
                        debugConsole("Adapty makepurchase error is ${it.error.adaptyErrorCode.name}")
                        debugConsole(it.error.originalError)
                        debugConsole(it.error.message)
                        activityInteractionAssistant.showToastMessage(
                            Constants.Toast.getErrorMessage(context, context.getString(
                                R.string.subscription_error_purchase
                            ))
                        )
                        updateState {
                            copy(screenState = SubscribeScreenState.NORMAL)
                        }
                    }
                }
            }
        }
    }

    /**
     * The link is passed on unchanged inside WebViewerParams.
     */
    fun navigateToWebViewer(link: String) {
        router.navigateTo(WebViewerScreen(WebViewerParams(link)))
    }

    /**
     * The override is empty, so a back press routed to this view model triggers no navigation from
     * here.
     */
    override fun onBackPressed() {
    }

    /**
     * The path argument is not read. Every call simply exits the current screen.
     */
    fun closeSubscriptionScreen(path: CallPath) {
        router.exit()
    }

    /**
     * The path argument is not read. The tabs screen is made the new root through the router.
     */
    fun onCheckoutSuccess(path: CallPath) {
        router.newRootScreen(TabsScreen())
    }

    /**
     * Passing null removes every callback and message queued on the handler. A navigation posted
     * by openWithPaymentMethod therefore cannot run after this view model is cleared.
     */
    override fun onCleared() {
        pendingHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    fun openSubOperationsScreen(
        params: SubscribeParams,
        type: SubscriptionOperationType,
    ) {
        // The incoming params and operation type are wrapped into SubOperationsParams. The restore
        // fallbacks below call this with SubscriptionOperationType.RESTORE.
        router.navigateTo(SubOperationsScreen(SubOperationsParams(params, type)))
    }

    fun openWithPaymentMethod(
        path: CallPath,
        paymentMethod: SubscriptionType
    ) {
        // LOADING is shown straight away, and the new SubscribeScreen is pushed 2500 ms later.
        // State is not set back to NORMAL here. Two calls within the delay post two separate
        // navigations.
        updateState {
            copy(screenState = SubscribeScreenState.LOADING)
        }
        pendingHandler.postDelayed({
            router.navigateTo(
                SubscribeScreen(
                    SubscribeParams(
                        paymentMethod = paymentMethod,
                        path = path
                    )
                )
            )
        }, 2500)
    }

    /**
     * A null paymentMethod is passed through to the interactor as is, so the interactor decides
     * which products to return.
     */
    fun requestSubscritions(paymentMethod: SubscriptionType? = null) {
        updateState {
            copy(screenState = SubscribeScreenState.LOADING)
        }

        debugConsole("request subs dbg")
        // observeOn moves both callbacks to the main thread before they touch state or resources.
        subscriptionInteractor.getSubscriptions(paymentMethod)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ products ->
                updateState {
                    // Products are ordered from highest to lowest price. For example, prices 299,
                    // 1990 and 990 are stored as 1990, 990, 299. The screen also leaves LOADING
                    // for NORMAL.
                    copy(
                        products = products.toList().sortedByDescending { it.price },
                        screenState = SubscribeScreenState.NORMAL
                    )
                }
            }, { error ->
                recordCrash(error)
                // The when takes the first branch that matches, from top to bottom. Connectivity
                // is checked first, so an offline device always gets the no-internet text, even
                // for a billing error. The message-substring checks come before the AdaptyError
                // type check, so an AdaptyError whose message mentions billing gets the
                // billing-unavailable text instead of a code-specific one.
                val errorMessage = when {
                    !resourceProvider.isConnected() -> {
                        resourceProvider.getString(R.string.paywall_error_no_internet)
                    }

                    // This is a case-insensitive substring test. A message such as "Billing
                    // service unavailable" matches here, while a null message makes the comparison
                    // false and falls through.
                    error.message?.contains("billing", ignoreCase = true) == true -> {
                        resourceProvider.getString(R.string.paywall_error_billing_unavailable)
                    }

                    // The SERVICE_DISCONNECTED and SERVICE_UNAVAILABLE substrings below lead to
                    // the same billing-unavailable text as the billing branch.
                    error.message?.contains("SERVICE_DISCONNECTED", ignoreCase = true) == true -> {
                        resourceProvider.getString(R.string.paywall_error_billing_unavailable)
                    }

                    error.message?.contains("SERVICE_UNAVAILABLE", ignoreCase = true) == true -> {
                        resourceProvider.getString(R.string.paywall_error_billing_unavailable)
                    }

                    error is AdaptyError -> {
                        when (error.adaptyErrorCode) {
                            // NO_PRODUCT_IDS_FOUND and PRODUCT_NOT_FOUND both show the no-products
                            // message.
                            AdaptyErrorCode.NO_PRODUCT_IDS_FOUND -> {
                                resourceProvider.getString(R.string.paywall_error_no_products)
                            }

                            AdaptyErrorCode.PRODUCT_NOT_FOUND -> {
                                resourceProvider.getString(R.string.paywall_error_no_products)
                            }

                            else -> {
                                // Every other AdaptyErrorCode is shown through the generic
                                // template, with the enum constant's name as the format argument.
                                resourceProvider.getString(
                                    R.string.paywall_error_generic,
                                    error.adaptyErrorCode.name,
                                )
                            }
                        }
                    }

                    else -> {
                        // Non-Adapty errors use their message in the generic template, or the
                        // literal "Unknown" when the message is null.
                        resourceProvider.getString(
                            R.string.paywall_error_generic,
                            error.message ?: "Unknown"
                        )
                    }
                }
                // Only screenState and errorMessage change. Any products left from an earlier
                // successful load stay in the state.
                updateState {
                    copy(
                        screenState = SubscribeScreenState.ERROR,
                        errorMessage = errorMessage
                    )
                }
            }).addTo(disposables)
    }

    /**
     * This dispatches on paymentMethod, not on the product's runtime type. The product is expected
     * to be the subclass that matches the method.
     */
    fun makePurchase(
        paymentMethod: SubscriptionType,
        product: SubscriptionProduct,
        params: SubscribeParams,
        activity: Activity?, context: Context
    ) {
        when (paymentMethod) {
            // The product is force-cast, so a product that is not a CloudPaymentProduct throws
            // ClassCastException here. No state is changed before navigating, and payment
            // continues on the checkout screen.
            SubscriptionType.CLOUDPAYMENT -> {
                router.navigateTo(
                    CheckoutScreen(
                        CheckoutParams(
                            product as CloudPaymentProduct,
                            params
                        )
                    )
                )
            }
            SubscriptionType.GOOGLEPLAY -> {
                // This is a hard cast to AdaptyProduct, unlike the safe cast in the RUSTORE_PAY
                // branch. No LOADING state is set before the restore request.
                val item = product as AdaptyProduct
                // Try restoring first; purchase only if no active subscription is found
                subscriptionInteractor.requestRestore { status ->
                    when (status) {
                        // An active subscription was found, so the screen moves to SUCCESS with a
                        // confirmation toast and no purchase is started.
                        AdaptyRestoreResult.SUCCESS -> {
                            updateState {
                                copy(screenState = SubscribeScreenState.SUCCESS)
                            }
                            activityInteractionAssistant.showToastMessage(
                                Constants.Toast.getDefaultMessage(
                                    resourceProvider.getString(R.string.find_active_subscription),
                                    R.drawable.ic_sub_okay
                                )
                            )
                        }
                        // Either restore failure leads to a purchase attempt. The same item,
                        // activity and context are passed to makeAdaptyPurchase.
                        AdaptyRestoreResult.ERROR -> {
                            makeAdaptyPurchase(item, activity, context)
                        }
                        AdaptyRestoreResult.ERROR_RESTORE -> {
                            makeAdaptyPurchase(item, activity, context)
                        }
                    }
                }
            }
            SubscriptionType.RUSTORE_PAY -> {
                // The safe cast turns a wrong product type into null. Both that case and a null
                // activity lead to the no-products toast with no state change.
                val rsProduct = product as? RuStoreProduct
                if (rsProduct == null || activity == null) {
                    activityInteractionAssistant.showToastMessage(
                        Constants.Toast.getErrorMessage(
                            context,
                            context.getString(R.string.paywall_error_no_products)
                        )
                    )
                } else {
                    makeRuStorePurchase(rsProduct, activity, context)
                }
            }
            // This method never starts a purchase. The user only sees the no-products toast.
            SubscriptionType.HUAWEI_IAP -> {
                activityInteractionAssistant.showToastMessage(
                    Constants.Toast.getErrorMessage(
                        context,
                        context.getString(R.string.paywall_error_no_products)
                    )
                )
            }
        }
    }

    /**
     * The state moves to LOADING first. The purchase result comes back on the main thread and
     * leaves the screen in SUCCESS or NORMAL.
     */
    private fun makeRuStorePurchase(product: RuStoreProduct, activity: Activity, context: Context) {
        updateState { copy(screenState = SubscribeScreenState.LOADING) }
        subscriptionInteractor.ruStorePayProvider
            .purchase(activity, product.productId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ details ->
                debugConsole("RuStore purchase success: purchaseId=${details.purchaseId}, invoiceId=${details.invoiceId}")
                // Purchase, invoice and product ids are written to appSettings before the server
                // registration is started.
                appSettings.ruStorePurchaseId = details.purchaseId
                appSettings.ruStoreInvoiceId = details.invoiceId
                appSettings.ruStoreProductId = details.productId
                // The registration is subscribed to here, but its result is not observed. SUCCESS
                // below is set without waiting for it to finish.
                subscriptionInteractor.registerRuStorePurchaseOnServer(
                    purchaseId = details.purchaseId,
                    productId = details.productId,
                    invoiceId = details.invoiceId,
                ).subscribe()
                updateState { copy(screenState = SubscribeScreenState.SUCCESS) }
            }, { error ->
                debugConsole("RuStore purchase error: ${error.message}")
                // The error is recorded, the user gets the generic purchase-error toast, and the
                // screen returns to NORMAL so the purchase can be retried.
                recordCrash(error)
                activityInteractionAssistant.showToastMessage(
                    Constants.Toast.getErrorMessage(
                        context,
                        context.getString(R.string.subscription_error_purchase)
                    )
                )
                updateState { copy(screenState = SubscribeScreenState.NORMAL) }
            })
            .addTo(disposables)
    }

    /**
     * LOADING is set before the restore request. Every status handled in the callback moves the
     * screen to SUCCESS or NORMAL.
     */
    fun restoreGPSubscription() {
        updateState { copy(screenState = SubscribeScreenState.LOADING) }
        subscriptionInteractor.requestRestore { status ->
            when (status) {
                AdaptyRestoreResult.SUCCESS -> {
                    updateState {
                        copy(screenState = SubscribeScreenState.SUCCESS)
                    }
                    activityInteractionAssistant.showToastMessage(
                        Constants.Toast.getDefaultMessage(
                            resourceProvider.getString(R.string.find_active_subscription),
                            R.drawable.ic_sub_okay
                        )
                    )
                }
                // ERROR and ERROR_RESTORE are handled identically. Users that billingResolver
                // marks as Russian are sent to the QuasaVia restore screen with the SETTINGS
                // path. Everyone else gets the "no active subscriptions" toast.
                AdaptyRestoreResult.ERROR -> {
                    // The screen leaves LOADING before either the navigation or the toast happens.
                    updateState { copy(screenState = SubscribeScreenState.NORMAL) }
                    if (billingResolver.isRussianUser()) {
                        debugConsole("GP restore: not found, fallback to QuasaVia")
                        // These fixed params, CLOUDPAYMENT with the SETTINGS path, are used no
                        // matter which screen started the restore.
                        openSubOperationsScreen(
                            params = SubscribeParams(
                                paymentMethod = SubscriptionType.CLOUDPAYMENT,
                                path = CallPath.SETTINGS,
                            ),
                            type = SubscriptionOperationType.RESTORE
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
                // This branch repeats the ERROR branch statement for statement.
                AdaptyRestoreResult.ERROR_RESTORE -> {
                    updateState { copy(screenState = SubscribeScreenState.NORMAL) }
                    if (billingResolver.isRussianUser()) {
                        debugConsole("GP restore: not found, fallback to QuasaVia")
                        openSubOperationsScreen(
                            params = SubscribeParams(
                                paymentMethod = SubscriptionType.CLOUDPAYMENT,
                                path = CallPath.SETTINGS,
                            ),
                            type = SubscriptionOperationType.RESTORE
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
            }
        }
    }

    /**
     * restore() emits a nullable purchase. Null means no active subscription was found, which is
     * handled separately from a failed call.
     */
    fun restoreRuStoreSubscription() {
        updateState { copy(screenState = SubscribeScreenState.LOADING) }
        subscriptionInteractor.ruStorePayProvider
            .restore()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ purchase ->
                if (purchase != null) {
                    debugConsole("RuStore restore success: productId=${purchase.productId}, price=${purchase.currentPriceLabel}")
                    // Purchase id, product id, price label and expiration time are saved. The
                    // invoice id that the purchase path stores is not written here.
                    appSettings.ruStorePurchaseId = purchase.purchaseId
                    appSettings.ruStoreProductId = purchase.productId
                    appSettings.ruStoreCurrentPrice = purchase.currentPriceLabel
                    appSettings.ruStoreExpirationMs = purchase.expirationDateMs
                    updateState { copy(screenState = SubscribeScreenState.SUCCESS) }
                    activityInteractionAssistant.showToastMessage(
                        Constants.Toast.getDefaultMessage(
                            resourceProvider.getString(R.string.find_active_subscription),
                            R.drawable.ic_sub_okay
                        )
                    )
                } else {
                    debugConsole("RuStore restore: no active subscription found")
                    // No purchase was found, so the screen leaves LOADING and shows the
                    // no-active-subscriptions toast.
                    updateState { copy(screenState = SubscribeScreenState.NORMAL) }
                    activityInteractionAssistant.showToastMessage(
                        Constants.Toast.getDefaultMessage(
                            resourceProvider.getString(R.string.no_active_subscriptions),
                            R.drawable.ic_sub_fail
                        )
                    )
                }
            }, { error ->
                debugConsole("RuStore restore error: ${error.message}")
                // The error is recorded for crash reporting. The user sees the same
                // no-active-subscriptions toast as the empty result, so the two cases look alike
                // on screen.
                recordCrash(error)
                updateState { copy(screenState = SubscribeScreenState.NORMAL) }
                activityInteractionAssistant.showToastMessage(
                    Constants.Toast.getDefaultMessage(
                        resourceProvider.getString(R.string.no_active_subscriptions),
                        R.drawable.ic_sub_fail
                    )
                )
            })
            .addTo(disposables)
    }

    /**
     * Unlike restoreRuStoreSubscription, both "none found" and an error lead to the QuasaVia
     * restore screen with the caller's params. Errors here are not passed to recordCrash.
     */
    fun restoreRuStoreWithCloudFallback(params: SubscribeParams) {
        // This shows LOADING and receives the result on the main thread, in the same way as
        // restoreRuStoreSubscription.
        updateState { copy(screenState = SubscribeScreenState.LOADING) }
        subscriptionInteractor.ruStorePayProvider
            .restore()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ purchase ->
                if (purchase != null) {
                    debugConsole("RuStore restore success: productId=${purchase.productId}")
                    // The same four purchase fields as in restoreRuStoreSubscription are stored
                    // before the screen moves to SUCCESS.
                    appSettings.ruStorePurchaseId = purchase.purchaseId
                    appSettings.ruStoreProductId = purchase.productId
                    appSettings.ruStoreCurrentPrice = purchase.currentPriceLabel
                    appSettings.ruStoreExpirationMs = purchase.expirationDateMs
                    updateState { copy(screenState = SubscribeScreenState.SUCCESS) }
                    activityInteractionAssistant.showToastMessage(
                        Constants.Toast.getDefaultMessage(
                            resourceProvider.getString(R.string.find_active_subscription),
                            R.drawable.ic_sub_okay
                        )
                    )
                } else {
                    debugConsole("RuStore restore: not found, fallback to QuasaVia")
                    updateState { copy(screenState = SubscribeScreenState.NORMAL) }
                    // The caller's params are passed through unchanged, so the sub-operations
                    // screen keeps the payment method and path the paywall was opened with.
                    openSubOperationsScreen(params, SubscriptionOperationType.RESTORE)
                }
            }, { error ->
                debugConsole("RuStore restore error: ${error.message}, fallback to QuasaVia")
                // The screen leaves LOADING before the fallback screen opens, which matches the
                // empty-result branch above.
                updateState { copy(screenState = SubscribeScreenState.NORMAL) }
                openSubOperationsScreen(params, SubscriptionOperationType.RESTORE)
            })
            .addTo(disposables)
    }

}
