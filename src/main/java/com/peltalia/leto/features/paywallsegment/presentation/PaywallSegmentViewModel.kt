/*
 * Drives a paywall screen that offers BASIC, PRO and MAX plans and sells them through the billing
 * back end named by SubscriptionType. loadProducts fixes the active payment method and fills the
 * products list; for GOOGLEPLAY it also fetches the raw Adapty paywall products, which carry the
 * offer phases. The price, badge and intro-offer getters then read those lists, and most of them
 * branch on the stored method. onAction maps the plan and pricing index in state to one product,
 * then opens checkout, restores and then buys through Adapty, or buys through the RuStore
 * provider. onRestore picks a restore flow per method, and both a purchase and a restore end in
 * onPurchaseSuccess, which leaves according to the call path.
 */
package com.peltalia.leto.features.paywallsegment.presentation

import android.app.Activity
import android.content.Context
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyResult
import com.peltalia.leto.R
import com.peltalia.leto.features.billing.BillingResolver
import com.peltalia.leto.features.billing.RuStorePurchaseInfo
import com.peltalia.leto.features.billing.RuStorePurchaseResult
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.settings.presentation.SettingsParams
import com.peltalia.leto.features.settings.presentation.SettingsScreen
import com.peltalia.leto.features.subscription.domain.AdaptyRestoreResult
import com.peltalia.leto.features.subscription.domain.SubscriptionInteractor
import com.peltalia.leto.features.subscription.domain.model.AdaptyProduct
import com.peltalia.leto.features.subscription.domain.model.CloudPaymentProduct
import com.peltalia.leto.features.subscription.domain.model.RuStoreProduct
import com.peltalia.leto.features.subscription.domain.model.SubscriptionProduct
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.subscription.presentation.CallPath
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutParams
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutScreen
import com.peltalia.leto.features.subscription.presentation.restore.RestoreAuthMode
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsParams
import com.peltalia.leto.features.subscription.presentation.restore.SubOperationsScreen
import com.peltalia.leto.features.subscription.presentation.restore.SubscriptionOperationType
import com.peltalia.leto.features.tabs.presentation.TabsScreen
import com.peltalia.leto.features.utils.DateOperations
import com.peltalia.leto.features.webviewer.presentation.WebViewerParams
import com.peltalia.leto.features.webviewer.presentation.WebViewerScreen
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.recordCrash
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Screen state lives in PaywallSegmentState through BaseViewModel, but the product data lives in
 * the three mutable fields below. After those fields change, updateState { it.copy() } hands
 * observers a fresh state object without changing its contents.
 */
class PaywallSegmentViewModel @Inject constructor(
    private val appRouter: AppRouter,
    private val subscriptionInteractor: SubscriptionInteractor,
    internal val activityInteractionAssistant: ActivityInteractionAssistant,
    internal val resourceProvider: ResourceProvider,
    private val appSettings: AppSettings,
    private val billingResolver: BillingResolver,
) : BaseViewModel<PaywallSegmentState>(PaywallSegmentState(), appRouter) {

    /**
     * Replaced as a whole by each successful load. Lookups filter by subtype (AdaptyProduct,
     * CloudPaymentProduct, RuStoreProduct), so while the list holds one method's products, a
     * lookup for another method finds nothing.
     */
    private var products: List<SubscriptionProduct> = emptyList()

    /**
     * Null until loadProducts or the RuStore-cancel fallback sets it. While it is null, the price
     * getters take their Adapty branches and onAction uses the method from its params.
     */
    private var paymentMethod: SubscriptionType? = null

    /**
     * Raw paywall products fetched straight from Adapty for GOOGLEPLAY. Unlike the AdaptyProduct
     * entries in products, they carry subscriptionDetails with introductory offer phases, so
     * prices, intro data and purchases use them first. They are written from the Adapty callback
     * and are not cleared when the method changes.
     */
    private var originalAdaptyProducts: List<AdaptyPaywallProduct> = emptyList()

    /**
     * With an active subscription the paywall shows the blocked view (plan and end date) instead
     * of the plans, and no products are loaded.
     */
    fun checkActiveSubscription(): Boolean {
        val subscription = appSettings.activeSubscription
        if (!appSettings.hasActiveSubscription() || subscription == null) return false
        // An end date that is absent or not ISO gives the message variant without a date.
        val endDate = runCatching { DateOperations.getDateFormat(subscription.endDate) }.getOrNull().orEmpty()
        updateState { ActiveSubscriptionStateUpdate(subscription.planDisplayName, endDate)(it) }
        return true
    }

    /**
     * Returns the display price for one plan card, or null when no matching product is loaded. In
     * the Adapty branch, PRO maps to the week and year ids and MAX to the month and year-max ids.
     * BASIC shows the intro-phase price when the trial product has one and its regular price
     * otherwise; for example, PRO with isYear false looks up GP_PRODUCT_WEEK.
     */
    fun getPriceForPlanOption(plan: PaywallSegmentPlan, isYear: Boolean): String? {
        return when (paymentMethod) {
            SubscriptionType.CLOUDPAYMENT -> getCloudPriceForPlanOption(plan, isYear)
            SubscriptionType.RUSTORE_PAY -> getRuStorePriceForPlanOption(plan, isYear)
            else -> {
                val productId = when (plan) {
                    PaywallSegmentPlan.BASIC -> null
                    PaywallSegmentPlan.PRO -> if (isYear) GP_PRODUCT_YEAR else GP_PRODUCT_WEEK
                    PaywallSegmentPlan.MAX -> if (isYear) GP_PRODUCT_YEAR_MAX else GP_PRODUCT_MONTH
                }
                when (plan) {
                    PaywallSegmentPlan.BASIC -> getIntroPriceForBasic() ?: getFormattedPrice(GP_PRODUCT_BASIC)
                    else -> getFormattedPrice(productId.orEmpty())
                }
            }
        }
    }

    /**
     * Only the annual PRO and MAX options get a badge. For CLOUDPAYMENT, a non-blank badgeText on
     * the annual product wins. Otherwise the text is built from the computed savings percent, and
     * no percent means no badge.
     */
    fun getBadgeTextForPlanOption(plan: PaywallSegmentPlan, isYear: Boolean): String? {
        if (!isYear || plan == PaywallSegmentPlan.BASIC) return null

        if (paymentMethod == SubscriptionType.CLOUDPAYMENT) {
            val cloudBadgeText = when (plan) {
                PaywallSegmentPlan.BASIC -> null
                PaywallSegmentPlan.PRO -> findCloudProduct(planId = "PRO", isYear = true)?.badgeText
                PaywallSegmentPlan.MAX -> findCloudProduct(planId = "MAX", isYear = true)?.badgeText
            }?.trim().orEmpty()
            if (cloudBadgeText.isNotEmpty()) {
                return cloudBadgeText
            }
        }

        val savingsPercent = getAnnualSavingsPercent(plan) ?: return null

        return when (plan) {
            PaywallSegmentPlan.BASIC -> null
            PaywallSegmentPlan.PRO -> resourceProvider.getString(
                R.string.paywall_segment_badge_pro_dynamic, savingsPercent
            )
            PaywallSegmentPlan.MAX -> resourceProvider.getString(
                R.string.paywall_segment_badge_max_dynamic, savingsPercent
            )
        }
    }

    /**
     * Regular, non-intro BASIC price, shown next to the intro price. RUSTORE_PAY and the Adapty
     * methods read one product each. CLOUDPAYMENT walks a chain of sources and stops at the first
     * non-empty one: the intro product's regularFormattedPrice, its regularPrice as whole rubles,
     * the regular BASIC product, the price cached in appSettings, and last a monthly BASIC
     * product.
     */
    fun getBasePriceForBasic(): String? {
        if (paymentMethod == SubscriptionType.RUSTORE_PAY) {
            return getRuStoreBasicRegularProduct()?.formattedPriceType
        }
        if (paymentMethod != SubscriptionType.CLOUDPAYMENT) {
            return getFormattedPrice(GP_PRODUCT_BASIC)
        }

        val cloudIntroProduct = getCloudBasicIntroProduct()
        // substringBefore keeps the whole string when there is no '/', so "299 ₽/month" becomes
        // "299 ₽" and "299 ₽" stays as it is.
        cloudIntroProduct
            ?.regularFormattedPrice
            ?.substringBefore("/")
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { return it }
        cloudIntroProduct
            ?.regularPrice
            ?.let { return formatCloudPrice(it) }

        getCloudBasicRegularProduct()?.let { return formatCloudDisplayPrice(it) }

        appSettings.cloudPaywallBasicRegularFormattedPrice
            ?.substringBefore("/")
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { return it }

        getCloudMonthlyFallbackPrice()?.let { return it }

        return null
    }

    /**
     * Number of intro periods for BASIC, or null when there is none; a count of zero or below
     * counts as none. The Adapty path reads numberOfPeriods from the trial product's first
     * introductory phase. CLOUDPAYMENT falls back to the count cached in appSettings when no intro
     * product is loaded.
     */
    fun getBasicIntroCycles(): Int? {
        if (paymentMethod == SubscriptionType.RUSTORE_PAY) {
            return getRuStoreBasicIntroCycles()
        }
        if (paymentMethod != SubscriptionType.CLOUDPAYMENT) {
            return originalAdaptyProducts
                .firstOrNull { it.vendorProductId == GP_PRODUCT_BASIC }
                ?.subscriptionDetails
                ?.introductoryOfferPhases
                ?.firstOrNull()
                ?.numberOfPeriods
                ?.takeIf { it > 0 }
        }

        getCloudBasicIntroProduct()?.introCycles
            ?.takeIf { it > 0 }
            ?.let { return it }

        appSettings.cloudPaywallBasicIntroCycles
            ?.takeIf { it > 0 }
            ?.let { return it }

        return null
    }

    /**
     * Raw Adapty products win because they reflect the active offer. The AdaptyProduct entries in
     * products only serve until the paywall callback has filled originalAdaptyProducts.
     */
    fun getFormattedPrice(vendorProductId: String): String? {
        val original = originalAdaptyProducts.firstOrNull {
            it.vendorProductId == vendorProductId
        }
        if (original != null) return original.price.localizedString

        return products.filterIsInstance<AdaptyProduct>()
            .firstOrNull { it.productFromJson.vendorProductId == vendorProductId }
            ?.formattedPrice
    }

    /**
     * Price of the trial product's first introductory phase. It is null when the raw products have
     * not loaded yet or the product has no phases.
     */
    fun getIntroPriceForBasic(): String? {
        val introPhase = originalAdaptyProducts
            .firstOrNull { it.vendorProductId == GP_PRODUCT_BASIC }
            ?.subscriptionDetails
            ?.introductoryOfferPhases?.firstOrNull()
        return introPhase?.price?.localizedString
    }

    fun getRuStoreBasicIntroCycles(): Int? =
        getRuStoreBasicIntroProduct()?.introCycles?.takeIf { it > 0 }

    fun getRuStoreBasicRegularPriceFormatted(): String? =
        getRuStoreBasicRegularProduct()?.formattedPriceType

    /**
     * For CLOUDPAYMENT, a cached positive cycle count also counts, so the intro can show before
     * products arrive. RUSTORE_PAY needs the intro product itself, and other methods need a
     * positive Adapty cycle count.
     */
    fun hasBasicIntroOffer(): Boolean {
        return when (paymentMethod) {
            SubscriptionType.CLOUDPAYMENT -> {
                val hasCloudIntro = getCloudBasicIntroProduct() != null
                val hasCachedIntro = (appSettings.cloudPaywallBasicIntroCycles ?: 0) > 0
                hasCloudIntro || hasCachedIntro
            }
            SubscriptionType.RUSTORE_PAY -> getRuStoreBasicIntroProduct() != null
            else -> (getBasicIntroCycles() ?: 0) > 0
        }
    }

    /**
     * Sets the method and starts a fresh load. A repeat call for GOOGLEPLAY while products are
     * already present is skipped; other methods always reload. CLOUDPAYMENT first shows the
     * interactor's cached products and forces a network refresh.
     */
    fun loadProducts(method: SubscriptionType) {
        if (products.isNotEmpty() && paymentMethod == method && method == SubscriptionType.GOOGLEPLAY) return

        // Set before loading, so the getters switch branch at once, while products still holds the
        // previous list until the new load succeeds.
        paymentMethod = method

        if (method == SubscriptionType.CLOUDPAYMENT) {
            val cachedCloudProducts = subscriptionInteractor.cachedQuasaViaSubscriptions
            if (cachedCloudProducts.isNotEmpty()) {
                products = cachedCloudProducts
                updateState { it.copy() }
            }
        }

        // The raw Adapty products load alongside the interactor call, and each result triggers its
        // own state refresh.
        if (method == SubscriptionType.GOOGLEPLAY) {
            loadOriginalAdaptyProducts()
        }

        // Captured before execute. When a refresh fails after cached cloud products were already
        // shown, the error toast is suppressed.
        val hasFallbackProducts = products.isNotEmpty() && method == SubscriptionType.CLOUDPAYMENT
        execute(
            single = subscriptionInteractor.getSubscriptions(
                method,
                forceUpdate = method == SubscriptionType.CLOUDPAYMENT,
            ),
            onSuccess = { result ->
                products = result
                updateState { it.copy() }
            },
            onError = { error ->
                debugConsole("PaywallSegment: failed to load $method products: ${error.message}")
                if (!hasFallbackProducts) {
                    // The toast text depends on the method: GOOGLEPLAY gets its own no-products
                    // message, and every other method gets the generic one.
                    activityInteractionAssistant.showToastMessage(
                        Constants.Toast.getDefaultMessage(
                            msg = resourceProvider.getString(
                                if (method == SubscriptionType.GOOGLEPLAY) {
                                    R.string.paywall_error_no_products_gp
                                } else {
                                    R.string.paywall_error_no_products
                                }
                            ),
                            iconRes = R.drawable.ic_sub_fail,
                        )
                    )
                }
            },
        )
    }

    fun navigateToSettings() {
        appRouter.navigateTo(SettingsScreen(SettingsParams()))
    }

    /**
     * Purchase entry point for the selected plan. The stored paymentMethod overrides the one in
     * params, and params are copied only when the two differ.
     */
    fun onAction(
        params: SubscribeParams,
        activity: Activity?,
        context: Context,
    ) {
        val resolvedParams = (paymentMethod ?: params.paymentMethod)
            .let { method ->
                if (method != params.paymentMethod) params.copy(paymentMethod = method) else params
            }

        // With nothing loaded yet, this call starts a load and shows an error instead of buying,
        // so the user taps again once products arrive.
        if (products.isEmpty()) {
            loadProducts(resolvedParams.paymentMethod)
            val errorText = if (resolvedParams.paymentMethod == SubscriptionType.GOOGLEPLAY) {
                resourceProvider.getString(R.string.paywall_error_no_products_gp)
            } else {
                resourceProvider.getString(R.string.paywall_error_no_products)
            }
            activityInteractionAssistant.showToastMessage(
                Constants.Toast.getErrorMessage(context, errorText),
            )
            return
        }

        val pricingIndex = state.selectedIndexFor(state.selectedPlan)
        // Pricing index 1 means the annual option for PRO and MAX; BASIC always resolves to the
        // monthly product.
        val wantYear = wantsYearSubscription(state.selectedPlan, pricingIndex)
        // When the method-specific lookup finds nothing, the first product of any type is taken.
        val selectedProduct = selectProduct(resolvedParams.paymentMethod, wantYear)
            ?: products.firstOrNull()

        if (selectedProduct == null) {
            val errorText = if (resolvedParams.paymentMethod == SubscriptionType.GOOGLEPLAY) {
                resourceProvider.getString(R.string.paywall_error_no_products_gp)
            } else {
                resourceProvider.getString(R.string.paywall_error_no_products)
            }
            activityInteractionAssistant.showToastMessage(
                Constants.Toast.getErrorMessage(context, errorText),
            )
            return
        }

        when (resolvedParams.paymentMethod) {
            // Checkout receives the chosen cloud product together with the resolved params.
            SubscriptionType.CLOUDPAYMENT -> {
                navigateTo(
                    CheckoutScreen(
                        CheckoutParams(
                            product = selectedProduct as CloudPaymentProduct,
                            params = resolvedParams,
                        )
                    )
                )
            }
            // Restore runs first. Only ERROR or ERROR_RESTORE go on to the purchase; any other
            // restore result ends the flow without buying.
            SubscriptionType.GOOGLEPLAY -> {
                val adaptyProduct = selectedProduct as AdaptyProduct
                // An already active subscription is restored instead of being bought again
                subscriptionInteractor.requestRestore { result ->
                    when (result) {
                        AdaptyRestoreResult.SUCCESS -> {
                            activityInteractionAssistant.showToastMessage(
                                Constants.Toast.getDefaultMessage(
                                    msg = resourceProvider.getString(R.string.find_active_subscription),
                                    iconRes = R.drawable.ic_sub_okay,
                                )
                            )
                            onPurchaseSuccess(resolvedParams.path)
                        }
                        AdaptyRestoreResult.ERROR, AdaptyRestoreResult.ERROR_RESTORE -> {
                            makeAdaptyPurchase(adaptyProduct, activity, context, resolvedParams.path)
                        }
                        else -> {}
                    }
                }
            }
            // A missing activity, or a selected product that is not a RuStoreProduct, shows the
            // generic no-products toast.
            SubscriptionType.RUSTORE_PAY -> {
                val rustoreProduct = selectedProduct as? RuStoreProduct
                if (rustoreProduct != null && activity != null) {
                    makeRuStorePurchase(rustoreProduct, activity, context, resolvedParams.path)
                } else {
                    activityInteractionAssistant.showToastMessage(
                        Constants.Toast.getErrorMessage(
                            context,
                            resourceProvider.getString(R.string.paywall_error_no_products),
                        ),
                    )
                }
            }
            // HUAWEI_IAP has no purchase path here and only shows the no-products toast.
            SubscriptionType.HUAWEI_IAP -> {
                activityInteractionAssistant.showToastMessage(
                    Constants.Toast.getErrorMessage(
                        context,
                        resourceProvider.getString(R.string.paywall_error_no_products),
                    ),
                )
            }
            else -> {}
        }
    }

    fun onClose() = onBackPressed()

    fun onOpenPrivacy() { navigateTo(WebViewerScreen(WebViewerParams("https://app.example/privacy-policy/"))) }

    fun onOpenTerms() { navigateTo(WebViewerScreen(WebViewerParams("https://app.example/terms_use/"))) }

    /**
     * The resolver's first restore method wins over params. CLOUDPAYMENT opens the restore screen
     * in password mode, prefilled with the stored auth email. GOOGLEPLAY and RUSTORE_PAY restore
     * in place and can fall back to that screen.
     */
    fun onRestore(params: SubscribeParams) {
        val resolvedMethod = billingResolver.restorePaymentMethods.firstOrNull()
            ?: params.paymentMethod
        when (resolvedMethod) {
            SubscriptionType.CLOUDPAYMENT -> {
                navigateTo(
                    SubOperationsScreen(
                        SubOperationsParams(
                            params = params.copy(paymentMethod = resolvedMethod),
                            operation = SubscriptionOperationType.RESTORE,
                            prefillEmail = appSettings.cloudPaymentAuthEmail,
                            preferredMode = RestoreAuthMode.PASSWORD,
                        )
                    )
                )
            }
            SubscriptionType.GOOGLEPLAY -> restoreGooglePlay()
            SubscriptionType.RUSTORE_PAY -> restoreRuStore(params.path)
            SubscriptionType.HUAWEI_IAP -> {
                activityInteractionAssistant.showToastMessage(
                    Constants.Toast.getDefaultMessage(
                        msg = resourceProvider.getString(R.string.paywall_error_no_products),
                        iconRes = R.drawable.ic_sub_fail,
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Returns the resolver's primary method whatever is requested; the requested value only
     * appears in the log.
     */
    fun resolvePaymentMethod(requested: SubscriptionType): SubscriptionType {
        val resolved = billingResolver.primaryPaymentMethod
        debugConsole("resolvePaymentMethod: requested=$requested, primary=$resolved")
        return resolved
    }

    /**
     * The plan is applied to state through the update object; onAction and the selectors read it
     * back from state.selectedPlan.
     */
    fun selectPlan(plan: PaywallSegmentPlan) {
        updateState { SelectPlanStateUpdate(plan)(it) }
    }

    fun selectPricing(index: Int) {
        updateState { SelectPricingStateUpdate(index)(it) }
    }

    /**
     * True only while appSettings holds no active subscription.
     */
    fun shouldShowCurrentSubscriptionLabel(): Boolean = appSettings.activeSubscription == null

    /**
     * Scales one period's price to a year: 52 for the weekly id, 1 for the yearly ids and 12 for
     * anything else. For example, a weekly price of 2.5 gives 130.0.
     */
    private fun annualCostForAdaptyProduct(product: AdaptyProduct): Double {
        val intervals = when (product.productFromJson.vendorProductId) {
            GP_PRODUCT_YEAR, GP_PRODUCT_YEAR_MAX -> 1.0
            GP_PRODUCT_WEEK -> 52.0
            else -> 12.0
        }
        return product.productFromJson.price.amount.toDouble() * intervals
    }

    /**
     * The interval count is divided by subscriptionPeriod, so a 3-month product priced 900 gives
     * 900 × (12 / 3) = 3600. The period is clamped to at least 1 to avoid dividing by zero, and
     * intervals other than Week or Year count as months.
     */
    private fun annualCostForCloudProduct(product: CloudPaymentProduct): Double {
        val intervals = when (product.subscriptionInterval) {
            "Week" -> 52.0
            "Year" -> 1.0
            else -> 12.0
        }
        return product.price * (intervals / product.subscriptionPeriod.coerceAtLeast(1))
    }

    /**
     * Same scaling rule as the cloud variant, applied to RuStore products.
     */
    private fun annualCostForRuStoreProduct(product: RuStoreProduct): Double {
        val intervals = when (product.subscriptionInterval) {
            "Week" -> 52.0
            "Year" -> 1.0
            else -> 12.0
        }
        return product.price * (intervals / product.subscriptionPeriod.coerceAtLeast(1))
    }

    private fun findAdaptyProduct(vendorProductId: String): AdaptyProduct? =
        products.filterIsInstance<AdaptyProduct>()
            .firstOrNull { it.productFromJson.vendorProductId == vendorProductId }

    /**
     * Matches planId case-insensitively, together with the annual flag. isIntroOffer true or false
     * prefers that kind but still returns any match when none has it; null takes the first match.
     */
    private fun findCloudProduct(
        planId: String,
        isYear: Boolean,
        isIntroOffer: Boolean? = null,
    ): CloudPaymentProduct? {
        val matches = products.filterIsInstance<CloudPaymentProduct>()
            .filter { it.planId.equals(planId, ignoreCase = true) && it.isYearSubscription == isYear }
        return when (isIntroOffer) {
            true -> matches.firstOrNull { it.isIntroOffer } ?: matches.firstOrNull()
            false -> matches.firstOrNull { !it.isIntroOffer } ?: matches.firstOrNull()
            null -> matches.firstOrNull()
        }
    }

    private fun findOriginalProduct(vendorProductId: String): AdaptyPaywallProduct? =
        originalAdaptyProducts.firstOrNull { it.vendorProductId == vendorProductId }

    /**
     * Uses the part of formattedPrice before '/'. If formattedPrice is blank, or that part is
     * empty, it prints price as whole rubles instead; for example, a null formattedPrice with
     * price 499 gives "499 ₽".
     */
    private fun formatCloudDisplayPrice(product: CloudPaymentProduct): String {
        val formatted = product.formattedPrice?.trim().orEmpty()
        return if (formatted.isNotBlank()) {
            formatted.substringBefore("/").trim().ifEmpty { formatCloudPrice(product.price) }
        } else {
            formatCloudPrice(product.price)
        }
    }

    private fun formatCloudPrice(price: Int): String = "$price ₽"

    /**
     * Percent saved by the annual option compared with paying the shorter plan for a year. BASIC
     * always gives null.
     */
    private fun getAnnualSavingsPercent(plan: PaywallSegmentPlan): Int? {
        if (paymentMethod == SubscriptionType.CLOUDPAYMENT) {
            val cloudAnnual = when (plan) {
                PaywallSegmentPlan.BASIC -> null
                PaywallSegmentPlan.PRO -> findCloudProduct("PRO", isYear = true)
                PaywallSegmentPlan.MAX -> findCloudProduct("MAX", isYear = true)
            }
            // A server-provided savingPercent on the cloud annual product is used as it is and
            // skips the calculation.
            cloudAnnual?.savingPercent?.let { return it }
        }

        // CLOUDPAYMENT compares cloud products; every other method compares Adapty products from
        // products, so for RUSTORE_PAY the lookups find nothing and the result is null.
        val (monthlyCost, annualCost) = if (paymentMethod == SubscriptionType.CLOUDPAYMENT) {
            val monthlyProduct = when (plan) {
                PaywallSegmentPlan.BASIC -> null
                PaywallSegmentPlan.PRO -> findCloudProduct("PRO", isYear = false)
                PaywallSegmentPlan.MAX -> findCloudProduct("MAX", isYear = false)
            }
            val annualProduct = when (plan) {
                PaywallSegmentPlan.BASIC -> null
                PaywallSegmentPlan.PRO -> findCloudProduct("PRO", isYear = true)
                PaywallSegmentPlan.MAX -> findCloudProduct("MAX", isYear = true)
            }
            monthlyProduct?.let { annualCostForCloudProduct(it) } to
                annualProduct?.let { annualCostForCloudProduct(it) }
        } else {
            val monthlyProduct = when (plan) {
                PaywallSegmentPlan.BASIC -> null
                PaywallSegmentPlan.PRO -> findAdaptyProduct(GP_PRODUCT_WEEK)
                PaywallSegmentPlan.MAX -> findAdaptyProduct(GP_PRODUCT_MONTH)
            }
            val annualProduct = when (plan) {
                PaywallSegmentPlan.BASIC -> null
                PaywallSegmentPlan.PRO -> findAdaptyProduct(GP_PRODUCT_YEAR)
                PaywallSegmentPlan.MAX -> findAdaptyProduct(GP_PRODUCT_YEAR_MAX)
            }
            monthlyProduct?.let { annualCostForAdaptyProduct(it) } to
                annualProduct?.let { annualCostForAdaptyProduct(it) }
        }
        // A missing product on either side, or a short-plan year cost of zero, gives no percent.
        if (monthlyCost == null || annualCost == null || monthlyCost <= 0.0) return null
        // Example: a PRO week at 2.5 costs 130 a year and the year plan costs 39, so (130 − 39) /
        // 130 × 100 = 70. A dearer annual plan would give a negative value, which is clamped to 0.
        return (((monthlyCost - annualCost) / monthlyCost) * 100).roundToInt().coerceAtLeast(0)
    }

    /**
     * First monthly BASIC product that is flagged as an intro offer and has a positive cycle
     * count.
     */
    private fun getCloudBasicIntroProduct(): CloudPaymentProduct? =
        getCloudBasicMonthlyProducts().firstOrNull { it.isIntroOffer && it.introCycles > 0 }

    private fun getCloudBasicMonthlyProducts(): List<CloudPaymentProduct> =
        products.filterIsInstance<CloudPaymentProduct>()
            .filter { it.planId.equals("BASIC", ignoreCase = true) && !it.isYearSubscription }

    private fun getCloudBasicRegularProduct(): CloudPaymentProduct? =
        getCloudBasicMonthlyProducts().firstOrNull { !it.isIntroOffer }

    /**
     * Same filters as the regular BASIC lookup, plus a Month interval, compared
     * case-insensitively.
     */
    private fun getCloudMonthlyFallbackPrice(): String? =
        products.filterIsInstance<CloudPaymentProduct>()
            .firstOrNull { product ->
                !product.isIntroOffer &&
                    !product.isYearSubscription &&
                    product.planId.equals("BASIC", ignoreCase = true) &&
                    product.subscriptionInterval.equals("Month", ignoreCase = true)
            }
            ?.let(::formatCloudDisplayPrice)

    /**
     * BASIC prefers the intro product's price over the regular one. PRO and MAX take the first
     * product with the wanted annual flag, whatever its intro flag.
     */
    private fun getCloudPriceForPlanOption(plan: PaywallSegmentPlan, isYear: Boolean): String? {
        val product = when (plan) {
            PaywallSegmentPlan.BASIC -> getCloudBasicIntroProduct() ?: getCloudBasicRegularProduct()
            PaywallSegmentPlan.PRO -> findCloudProduct("PRO", isYear)
            PaywallSegmentPlan.MAX -> findCloudProduct("MAX", isYear)
        }
        return product?.let(::formatCloudDisplayPrice)
    }

    private fun getRuStoreBasicIntroProduct(): RuStoreProduct? =
        products.filterIsInstance<RuStoreProduct>()
            .firstOrNull { it.productId == "basic-month" && it.isIntroOffer && it.introCycles > 0 }

    private fun getRuStoreBasicRegularProduct(): RuStoreProduct? =
        products.filterIsInstance<RuStoreProduct>()
            .firstOrNull { it.productId == "basic-month" && !it.isIntroOffer }

    /**
     * Maps each plan to a RuStore product id. BASIC shows the intro product's price when one
     * exists; otherwise every plan uses the non-intro product with the mapped id.
     */
    private fun getRuStorePriceForPlanOption(plan: PaywallSegmentPlan, isYear: Boolean): String? {
        val productId = when (plan) {
            PaywallSegmentPlan.BASIC -> "basic-month"
            PaywallSegmentPlan.PRO -> if (isYear) "pro-year" else "pro-week"
            PaywallSegmentPlan.MAX -> if (isYear) "max-year" else "max-month"
        }
        return when (plan) {
            PaywallSegmentPlan.BASIC -> getRuStoreBasicIntroProduct()?.formattedPriceType
                ?: products.filterIsInstance<RuStoreProduct>()
                    .firstOrNull { it.productId == productId && !it.isIntroOffer }
                    ?.formattedPriceType
            else -> products.filterIsInstance<RuStoreProduct>()
                .firstOrNull { it.productId == productId && !it.isIntroOffer }
                ?.formattedPriceType
        }
    }

    /**
     * Two chained asynchronous Adapty calls: first the named paywall in the en locale, then that
     * paywall's products. Only a full success replaces originalAdaptyProducts and refreshes state;
     * an error at either step is only logged and leaves earlier products in place.
     */
    private fun loadOriginalAdaptyProducts() {
        Adapty.getPaywall("new_main_paywall", locale = "en",
            callback = { paywallResult ->
                when (paywallResult) {
                    is AdaptyResult.Success -> {
                        Adapty.getPaywallProducts(paywallResult.value) { productResult ->
                            when (productResult) {
                                is AdaptyResult.Success -> {
                                    // Written from the Adapty callback. Readers such as
                                    // getFormattedPrice see the new list only after this
                                    // assignment, and the copy below prompts them to read again.
                                    originalAdaptyProducts = productResult.value
                                    debugConsole("PaywallSegment: loaded ${originalAdaptyProducts.size} original products with offers")
                                    originalAdaptyProducts.forEach { p ->
                                        debugConsole("PaywallSegment product: ${p.vendorProductId}, price: ${p.price}, offerId: ${p.subscriptionDetails?.offerId ?: "none"}")
                                        p.subscriptionDetails?.let { sd ->
                                            debugConsole("  basePlanId: ${sd.basePlanId}, offerId: ${sd.offerId}")
                                            sd.introductoryOfferPhases?.forEach { phase ->
                                                debugConsole("  intro phase: ${phase.price.localizedString}, periods: ${phase.numberOfPeriods}")
                                            }
                                        }
                                    }
                                    updateState { it.copy() }
                                }
                                is AdaptyResult.Error -> {
                                    debugConsole("PaywallSegment: failed to load products")
                                }
                            }
                        }
                    }
                    is AdaptyResult.Error -> {
                        debugConsole("PaywallSegment: failed to load paywall")
                    }
                }
            })
    }

    /**
     * Returns silently without an activity. Otherwise it buys with the raw Adapty product that has
     * the same vendor id, so the offer in its subscriptionDetails applies, and falls back to the
     * product's own productFromJson.
     */
    private fun makeAdaptyPurchase(
        product: AdaptyProduct,
        activity: Activity?,
        context: Context,
        path: CallPath,
    ) {
        if (activity == null) return

        val vendorId = product.productFromJson.vendorProductId
        val productFromJson = originalAdaptyProducts.firstOrNull {
            it.vendorProductId == vendorId
        } ?: product.productFromJson

        debugConsole("PaywallSegment PURCHASE: vendorId=$vendorId, offerId=${productFromJson.subscriptionDetails?.offerId ?: "NONE"}, basePlan=${productFromJson.subscriptionDetails?.basePlanId ?: "NONE"}, price=${productFromJson.price}")
        debugConsole("PaywallSegment PURCHASE: originalFound=${originalAdaptyProducts.any { it.vendorProductId == vendorId }}, totalOriginals=${originalAdaptyProducts.size}")

        Adapty.makePurchase(
            activity = activity,
            product = productFromJson,
        ) { purchaseResult ->
            when (purchaseResult) {
                is AdaptyResult.Success -> {
                    // Success needs an active access level on the returned profile. That level is
                    // stored as the Google Play subscription before the screen is left. Other
                    // purchase results, such as a user cancellation or a pending purchase, do
                    // nothing.
                    when (val result = purchaseResult.value) {
                        is AdaptyPurchaseResult.Success -> {
                            val accessLevel = result.profile.accessLevels.values
                                .firstOrNull { it.isActive }
                            if (accessLevel != null) {
                                appSettings.googlePlaySubscription = accessLevel
                                onPurchaseSuccess(path)
                            } else {
                                activityInteractionAssistant.showToastMessage(
                                    Constants.Toast.getErrorMessage(
                                        context,
                                        context.getString(R.string.subscription_error_purchase)
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                }
                is AdaptyResult.Error -> {
                    debugConsole("Adapty makepurchase error is ${purchaseResult.error.adaptyErrorCode.name}")
                    debugConsole(purchaseResult.error.originalError)
                    debugConsole(purchaseResult.error.message)
                    activityInteractionAssistant.showToastMessage(
                        Constants.Toast.getErrorMessage(
                            context,
                            context.getString(R.string.subscription_error_purchase)
                        )
                    )
                }
            }
        }
    }

    /**
     * On success it stores the purchase, invoice and product ids locally, starts the server
     * registration without observing its result, and then leaves the screen.
     */
    private fun makeRuStorePurchase(
        product: RuStoreProduct,
        activity: Activity,
        context: Context,
        path: CallPath,
    ) {
        execute(
            single = subscriptionInteractor.ruStorePayProvider.purchase(activity, product.productId),
            onSuccess = { result: RuStorePurchaseResult ->
                debugConsole("PaywallSegment RuStore purchase success: purchaseId=${result.purchaseId}, invoiceId=${result.invoiceId}")
                appSettings.ruStorePurchaseId = result.purchaseId
                appSettings.ruStoreInvoiceId = result.invoiceId
                appSettings.ruStoreProductId = result.productId
                subscriptionInteractor.registerRuStorePurchaseOnServer(
                    result.purchaseId, result.productId, result.invoiceId
                ).subscribe()
                onPurchaseSuccess(path)
            },
            onError = { error: Throwable ->
                debugConsole("PaywallSegment RuStore purchase error: ${error.message}")
                val isCancelled = error.javaClass.simpleName.contains("Cancelled", ignoreCase = true)
                if (isCancelled) {
                    debugConsole("PaywallSegment: RuStore cancelled, offering QuasaVia fallback")
                    offerQuasaViaFallback(path)
                } else {
                    recordCrash(error)
                    activityInteractionAssistant.showToastMessage(
                        Constants.Toast.getErrorMessage(
                            context,
                            context.getString(R.string.subscription_error_purchase),
                        )
                    )
                }
            },
        )
    }

    /**
     * Switches the paywall to CLOUDPAYMENT and force-reloads its products. Re-selecting the
     * current plan pushes a state update, so the cards redraw with the cloud prices. A failure is
     * only logged.
     */
    private fun offerQuasaViaFallback(path: CallPath) {
        paymentMethod = SubscriptionType.CLOUDPAYMENT
        val cpMethod = SubscriptionType.CLOUDPAYMENT
        execute(
            single = subscriptionInteractor.getSubscriptions(cpMethod, forceUpdate = true),
            onSuccess = { result ->
                products = result
                selectPlan(state.selectedPlan)
                debugConsole("PaywallSegment: switched to QuasaVia, loaded ${result.size} products")
            },
            onError = { error ->
                debugConsole("PaywallSegment: QuasaVia fallback failed: ${error.message}")
            },
        )
    }

    /**
     * From onboarding, the tab screen replaces the whole back stack; from any other path, the
     * paywall simply exits.
     */
    private fun onPurchaseSuccess(path: CallPath) {
        if (path == CallPath.ONBOARDING) {
            appRouter.newRootScreen(TabsScreen())
        } else {
            appRouter.exit()
        }
    }

    /**
     * A found subscription exits through the SETTINGS path, which always just closes the paywall.
     * When nothing is found and billingResolver.isRussianUser() is true, the CLOUDPAYMENT restore
     * screen opens in password mode. Otherwise a no-subscription toast is shown.
     */
    private fun restoreGooglePlay() {
        subscriptionInteractor.requestRestore { result ->
            when (result) {
                AdaptyRestoreResult.SUCCESS -> {
                    activityInteractionAssistant.showToastMessage(
                        Constants.Toast.getDefaultMessage(
                            msg = resourceProvider.getString(R.string.find_active_subscription),
                            iconRes = R.drawable.ic_sub_okay,
                        )
                    )
                    onPurchaseSuccess(CallPath.SETTINGS)
                }
                AdaptyRestoreResult.ERROR, AdaptyRestoreResult.ERROR_RESTORE -> {
                    if (billingResolver.isRussianUser()) {
                        debugConsole("PaywallSegment GP restore: not found, fallback to QuasaVia")
                        navigateTo(
                            SubOperationsScreen(
                                SubOperationsParams(
                                    subscribeParams = SubscribeParams(
                                        paymentMethod = SubscriptionType.CLOUDPAYMENT,
                                        path = CallPath.SETTINGS,
                                    ),
                                    operationType = SubscriptionOperationType.RESTORE,
                                    mode = RestoreAuthMode.PASSWORD,
                                )
                            )
                        )
                    } else {
                        activityInteractionAssistant.showToastMessage(
                            Constants.Toast.getDefaultMessage(
                                msg = resourceProvider.getString(R.string.no_active_subscriptions),
                                iconRes = R.drawable.ic_sub_fail,
                            )
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Takes the first active purchase as the subscription and caches its ids, price label and
     * expiry before leaving with the caller's path. An empty list and a failed query both open the
     * CLOUDPAYMENT restore screen with that same path.
     */
    private fun restoreRuStore(path: CallPath) {
        execute(
            single = subscriptionInteractor.ruStorePayProvider.getActivePurchases(),
            onSuccess = { purchases: List<RuStorePurchaseInfo> ->
                val activePurchase = purchases.firstOrNull()
                if (activePurchase != null) {
                    debugConsole("PaywallSegment RuStore restore success: productId=${activePurchase.productId}, price=${activePurchase.currentPriceLabel}")
                    appSettings.ruStorePurchaseId = activePurchase.purchaseId
                    appSettings.ruStoreProductId = activePurchase.productId
                    appSettings.ruStoreCurrentPrice = activePurchase.currentPriceLabel
                    appSettings.ruStoreExpirationMs = activePurchase.expirationDateMs
                    activityInteractionAssistant.showToastMessage(
                        Constants.Toast.getDefaultMessage(
                            msg = resourceProvider.getString(R.string.find_active_subscription),
                            iconRes = R.drawable.ic_sub_okay,
                        )
                    )
                    onPurchaseSuccess(path)
                } else {
                    debugConsole("PaywallSegment RuStore restore: not found, fallback to QuasaVia")
                    navigateTo(SubOperationsScreen(
                        SubOperationsParams(
                            subscribeParams = SubscribeParams(
                                paymentMethod = SubscriptionType.CLOUDPAYMENT,
                                path = path,
                            ),
                            operationType = SubscriptionOperationType.RESTORE,
                            mode = RestoreAuthMode.PASSWORD,
                        )
                    ))
                }
            },
            onError = { error ->
                debugConsole("PaywallSegment RuStore restore error: ${error.message}, fallback to QuasaVia")
                navigateTo(SubOperationsScreen(
                    SubOperationsParams(
                        subscribeParams = SubscribeParams(
                            paymentMethod = SubscriptionType.CLOUDPAYMENT,
                            path = path,
                        ),
                        operationType = SubscriptionOperationType.RESTORE,
                        mode = RestoreAuthMode.PASSWORD,
                    )
                ))
            },
        )
    }

    /**
     * BASIC prefers the intro product and then the regular one. PRO and MAX take the first cloud
     * product with the wanted annual flag, and the result may be null.
     */
    private fun selectCloudProduct(plan: PaywallSegmentPlan, wantYear: Boolean): SubscriptionProduct? {
        return when (plan) {
            PaywallSegmentPlan.BASIC -> getCloudBasicIntroProduct()
                ?: getCloudBasicRegularProduct()
            PaywallSegmentPlan.PRO -> products.filterIsInstance<CloudPaymentProduct>()
                .firstOrNull { it.planId.equals("PRO", true) && it.isYearSubscription == wantYear }
            PaywallSegmentPlan.MAX -> products.filterIsInstance<CloudPaymentProduct>()
                .firstOrNull { it.planId.equals("MAX", true) && it.isYearSubscription == wantYear }
        }
    }

    /**
     * The plan comes from state; wantYear only matters for PRO and MAX. GOOGLEPLAY falls back to
     * the first Adapty product when the mapped id is missing, and HUAWEI_IAP and unknown methods
     * give null.
     */
    private fun selectProduct(
        method: SubscriptionType,
        wantYear: Boolean,
    ): SubscriptionProduct? = when (method) {
        SubscriptionType.GOOGLEPLAY -> {
            val adaptyProducts = products.filterIsInstance<AdaptyProduct>()
            val productId = when (state.selectedPlan) {
                PaywallSegmentPlan.BASIC -> GP_PRODUCT_BASIC
                PaywallSegmentPlan.PRO -> if (wantYear) GP_PRODUCT_YEAR else GP_PRODUCT_WEEK
                PaywallSegmentPlan.MAX -> if (wantYear) GP_PRODUCT_YEAR_MAX else GP_PRODUCT_MONTH
            }
            adaptyProducts.firstOrNull {
                it.productFromJson.vendorProductId == productId
            } ?: adaptyProducts.firstOrNull()
        }
        SubscriptionType.CLOUDPAYMENT -> selectCloudProduct(state.selectedPlan, wantYear)
        SubscriptionType.RUSTORE_PAY -> {
            selectRuStoreProduct(state.selectedPlan, wantYear)
        }
        SubscriptionType.HUAWEI_IAP -> null
        else -> null
    }

    /**
     * BASIC tries the intro product, then the regular one, then any RuStore product. Other plans
     * take the first product with the mapped id, then any RuStore product.
     */
    private fun selectRuStoreProduct(plan: PaywallSegmentPlan, wantYear: Boolean): RuStoreProduct? {
        val rsProducts = products.filterIsInstance<RuStoreProduct>()
        val productId = when (plan) {
            PaywallSegmentPlan.BASIC -> "basic-month"
            PaywallSegmentPlan.PRO -> if (wantYear) "pro-year" else "pro-week"
            PaywallSegmentPlan.MAX -> if (wantYear) "max-year" else "max-month"
        }
        val matching = rsProducts.filter { it.productId == productId }
        return if (plan == PaywallSegmentPlan.BASIC) {
            matching.firstOrNull { it.isIntroOffer && it.introCycles > 0 }
                ?: matching.firstOrNull { !it.isIntroOffer }
                ?: rsProducts.firstOrNull()
        } else {
            matching.firstOrNull() ?: rsProducts.firstOrNull()
        }
    }

    /**
     * Index 1 selects the annual option; every other index counts as the shorter period.
     */
    private fun wantsYearSubscription(plan: PaywallSegmentPlan, pricingIndex: Int): Boolean =
        when (plan) {
            PaywallSegmentPlan.BASIC -> false
            PaywallSegmentPlan.PRO, PaywallSegmentPlan.MAX -> pricingIndex == 1
        }

    /**
     * Vendor product ids of the Google Play products sold through Adapty. GP_PRODUCT_BASIC is the
     * product whose first introductory phase supplies the BASIC intro price and cycle count.
     */
    companion object {
        private const val GP_PRODUCT_BASIC = "one_month_free_trial"
        private const val GP_PRODUCT_MONTH = "one_month"
        private const val GP_PRODUCT_WEEK = "one_week"
        private const val GP_PRODUCT_YEAR = "one_year"
        private const val GP_PRODUCT_YEAR_MAX = "one_year_max"
    }
}
