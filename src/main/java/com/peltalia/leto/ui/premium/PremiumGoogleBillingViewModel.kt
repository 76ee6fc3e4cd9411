/*
 * Loads paywall products through Adapty, turns them into ProductUI rows, and runs the purchase and
 * restore flows. Progress is reported on screenState, the product list on subscriptions, and a
 * restore that finds nothing on restoreResult. requestCurrentPurchases must run first, because
 * onMakePurchase needs the product id both in the posted UI list and in the cached Adapty
 * products, and otherwise returns without doing anything. A successful purchase or restore marks
 * premium as active in BillingRepository and sets GOOGLE_PLAY as the billing system. Every update
 * uses postValue, so the Adapty callbacks can run on any thread.
 */
package com.peltalia.leto.ui.premium

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyResult
import com.peltalia.leto.playbilling.BillingRepository
import com.peltalia.leto.playbilling.model.BillingSystem
import com.peltalia.leto.ui.premium.model.ProductUI
import com.peltalia.leto.utils.GPPremiumData
import com.peltalia.leto.utils.convertISO8601ToDate
import java.math.RoundingMode
import java.util.Date

class PremiumGoogleBillingViewModel : ViewModel() {

    private val _subscriptions = MutableLiveData<List<ProductUI>>()
    val subscriptions: LiveData<List<ProductUI>> = _subscriptions

    private val _restoreResult = MutableLiveData<Unit>()
    val restoreResult: LiveData<Unit> = _restoreResult

    private val _screenState = MutableLiveData<ScreenState>()
    val screenState: LiveData<ScreenState> = _screenState

    /**
     * Raw Adapty products behind the UI list, filled by requestCurrentPurchases; onMakePurchase
     * looks up the object that Adapty.makePurchase needs here.
     */
    private var products: List<AdaptyPaywallProduct> = emptyList()

    fun onMakePurchase(product: String, activity: Activity) {
        // postValue sets the value later on the main thread, so a list posted a moment ago may not
        // be visible here yet, and the call then returns early.
        _subscriptions.value?.firstOrNull { it.productId == product } ?: return
        val productDetails =
            products.firstOrNull { it.vendorProductId == product } ?: return
        Adapty.makePurchase(activity,
            productDetails
        ) { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    // Only a completed purchase carries a profile; cancelled or pending ones are ignored
                    val accessLevels =
                        (result.value as? AdaptyPurchaseResult.Success)?.profile?.accessLevels

                    // Premium is recorded only when some access level is active; otherwise no
                    // state is posted, and since LOADING is never posted here the screen keeps its
                    // current state.
                    if (accessLevels?.values?.any { it.isActive } == true) {
                        BillingRepository().setPremiumSubscriptionIsActive(true)
                        BillingRepository().setBillingSystem(BillingSystem.GOOGLE_PLAY)
                        _screenState.postValue(ScreenState.SUCCESS)
                    }

                }

                is AdaptyResult.Error -> {
                    val adaptyError = result.toString()
                }
            }
        }
    }

    fun onRestorePurchase() {
        // LOADING is posted before the asynchronous restore so the screen can show progress until
        // a callback posts the result.
        _screenState.postValue(ScreenState.LOADING)
        Adapty.restorePurchases { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    val profile =
                        result.value

                    // Takes the first active access level, whatever its key, and its dates become
                    // the stored subscription period.
                    val premiumAccessLevel = profile.accessLevels.values.find {
                        it.isActive
                    }

                    if (premiumAccessLevel != null) {
                        BillingRepository().setPremiumSubscriptionIsActive(true)
                        BillingRepository().setBillingSystem(BillingSystem.GOOGLE_PLAY)
                        // A missing activation or expiry date falls back to the current time, so
                        // both stored dates are always non-null.
                        BillingRepository().setSubscriptionGPPeriod(
                            GPPremiumData(
                                premiumAccessLevel.activatedAt?.convertISO8601ToDate() ?: Date(),
                                premiumAccessLevel.expiresAt?.convertISO8601ToDate() ?: Date()
                            )
                        )

                        _screenState.postValue(ScreenState.SUCCESS)
                    } else {
                        // No active level: the screen goes back to NORMAL, and a separate one-shot
                        // event lets it report that nothing was restored.
                        _screenState.postValue(ScreenState.NORMAL)
                        _restoreResult.postValue(Unit)
                    }
                }

                is AdaptyResult.Error -> {
                    _screenState.postValue(ScreenState.ERROR)
                }

            }
        }
    }

    fun requestCurrentPurchases() {
        _screenState.postValue(ScreenState.LOADING)

        // A non-empty product cache in BillingRepository skips both network calls; null or empty
        // triggers the fetch.
        if (BillingRepository.GPproducts.isNullOrEmpty()) {
            Adapty.getPaywall(
                placementId = "new_main_paywall",
                locale = "en",
            ) { result ->
                when (result) {
                    is AdaptyResult.Success -> {
                        // Fetch in two steps: the paywall for the placement, then the products
                        // attached to it.
                        Adapty.getPaywallProducts(
                            paywall = result.value // paywall object you've got from `getPaywall` method
                        ) { subProducts ->
                            _screenState.postValue(ScreenState.NORMAL)
                            // NORMAL is posted before the result is checked, so a failed product
                            // load posts NORMAL and then ERROR.
                            when (subProducts) {
                                is AdaptyResult.Success -> {

                                    // Kept so a later onMakePurchase can match a vendor product id
                                    // back to its Adapty product.
                                    products = subProducts.value

                                    val productsUI = mutableListOf<ProductUI>()

                                    // productPrice is the full price rounded half-up to a whole
                                    // number (4.49 gives 4, 4.50 gives 5) and is not divided by
                                    // the period.
                                    products.forEach { item ->
                                        productsUI.add(
                                            ProductUI(
                                                productId = item.vendorProductId,
                                                formattedProductPrice = item.price.localizedString,
                                                productPrice = item.price.amount.setScale(0, RoundingMode.HALF_UP).toInt(),
                                                currencyCode = item.price.currencyCode
                                            )
                                        )
                                    }
                                    // Order follows the paywall's products, and
                                    // PremiumPlanGPAdapter treats index 0 as the free-trial row.
                                    _subscriptions.postValue(productsUI)
                                }

                                is AdaptyResult.Error -> {
                                    _screenState.postValue(ScreenState.ERROR)
                                }
                            }
                        }
                    }

                    is AdaptyResult.Error -> {
                        _screenState.postValue(ScreenState.ERROR)
                    }
                }
            }
        } else {
            _screenState.postValue(ScreenState.NORMAL)

            val productsUI = mutableListOf<ProductUI>()

            // Mirrors the fetch branch, so purchases also work when the list came from the cache.
            products = BillingRepository.GPproducts

            BillingRepository.GPproducts.forEach { item ->
                productsUI.add(
                    ProductUI(
                        productId = item.vendorProductId,
                        formattedProductPrice = item.price.localizedString,
                        productPrice = item.price.amount.setScale(0, RoundingMode.HALF_UP).toInt(),
                        currencyCode = item.price.currencyCode
                    )
                )
            }

            _subscriptions.postValue(productsUI)
        }
    }

    class Factory :
        ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this ViewModel, so it is usable only when this type
         * is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PremiumGoogleBillingViewModel() as T
        }
    }
}
