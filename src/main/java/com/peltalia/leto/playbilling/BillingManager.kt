/*
 * Connects to Google Play Billing, loads subscription product details, and launches and
 * acknowledges subscription purchases. startBillingConnection stores the UI listener and, once
 * setup succeeds, requests product details. Those responses fill products and reach the listener
 * as ProductUI items. makePurchase then looks up a product in products and launches the purchase
 * flow. Completed purchases arrive in onPurchasesUpdated, where they are stored in purchases,
 * acknowledged and saved through BillingRepository. updateSubscriptionStatus queries owned
 * subscriptions, connecting first if status is not CONNECTED, and the query response ends the
 * connection.
 */
package com.peltalia.leto.playbilling

import android.app.Activity
import android.content.Context
import android.util.Log
import com.peltalia.leto.playbilling.model.BillingClientStatus
import com.peltalia.leto.playbilling.model.BillingSystem
import com.peltalia.leto.playbilling.model.SavedPurchase
import com.peltalia.leto.playbilling.model.SubscriptionStatus
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

class BillingManager(private val context: Context) : PurchasesUpdatedListener,
    ProductDetailsResponseListener, PurchasesResponseListener {

    /**
     * The client reports purchase flow results back to this instance, so they land in
     * onPurchasesUpdated.
     */
    private val billingClient: BillingClient =
            BillingClient
                    .newBuilder(context)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build()

    /**
     * Set to CONNECTED only after a setup result of OK; reset to DISCONNECTED on service
     * disconnection and in terminateBillingClient.
     */
    private var status: BillingClientStatus = BillingClientStatus.DISCONNECTED

    /**
     * Stays null until onPurchasesUpdated receives an OK result with a non-empty list; while it is
     * non-null, buy launches no flow.
     */
    private var purchases: MutableList<Purchase>? = null

    /**
     * Replaced on every startBillingConnection call, including the automatic reconnect; when null,
     * all listener callbacks are skipped.
     */
    private var listener: ProductUIResponseListener? = null

    /**
     * Cache of product details with one entry per productId; responses only add ids not yet
     * present, and makePurchase searches it.
     */
    private val products: MutableList<ProductDetails> = mutableListOf()

    fun startBillingConnection(
            listener: ProductUIResponseListener? = null
    ) {

        // When setup fails, only an error is logged and status keeps its previous value.
        this.listener = listener

        billingClient
                .startConnection(
                        object : BillingClientStateListener {
                            override fun onBillingSetupFinished(billingResult: BillingResult) {

                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    Log.d(DEBUG_TAG, "Billing initialized")

                                    status = BillingClientStatus.CONNECTED
                                    queryProductDetails()
                                } else {
                                    Log.e(
                                            DEBUG_TAG,
                                            "Billing initialization error: ${billingResult.debugMessage}"
                                    )
                                }
                            }

                            // Reconnects at once with the same listener, and a successful
                            // reconnect repeats the product details query.
                            override fun onBillingServiceDisconnected() {
                                status = BillingClientStatus.DISCONNECTED

                                startBillingConnection(listener)
                            }
                        }
                )
    }

    /**
     * Uses the existing connection when status is CONNECTED; otherwise it connects first and
     * queries purchases from the setup callback.
     */
    fun updateSubscriptionStatus() {
        if (status == BillingClientStatus.CONNECTED) {
            queryPurchases()
        } else {
            billingClient
                    .startConnection(
                            object : BillingClientStateListener {
                                override fun onBillingSetupFinished(billingResult: BillingResult) {

                                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                        Log.d(DEBUG_TAG, "Billing initialized")
                                        status = BillingClientStatus.CONNECTED
                                        queryPurchases()

                                    } else {
                                        Log.e(
                                                DEBUG_TAG,
                                                "Billing initialization error: ${billingResult.debugMessage}"
                                        )
                                    }
                                }

                                // This reconnect goes through startBillingConnection, so on
                                // success it loads product details rather than repeating the
                                // purchase query.
                                override fun onBillingServiceDisconnected() {
                                    status = BillingClientStatus.DISCONNECTED
                                    startBillingConnection(listener)
                                }
                            }
                    )
        }
    }

    /**
     * Asks only for subscription purchases; the result arrives in onQueryPurchasesResponse because
     * this instance is passed as the listener, and the ready check only logs.
     */
    private fun queryPurchases() {
        if (!billingClient.isReady) {
            Log.e(DEBUG_TAG, "queryPurchases: BillingClient is not ready")
        }

        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                this
        )

    }

    /**
     * Keeps, in their original order, the offers whose tag list contains tag exactly; an empty
     * input gives an empty list.
     */
    private fun retrieveEligibleOffers(
            offerDetails: MutableList<ProductDetails.SubscriptionOfferDetails>,
            tag: String
    ): MutableList<ProductDetails.SubscriptionOfferDetails> {
        val eligibleOffers = emptyList<ProductDetails.SubscriptionOfferDetails>().toMutableList()
        offerDetails.forEach { offerDetail ->
            if (offerDetail.offerTags.contains(tag)) {
                eligibleOffers.add(offerDetail)
            }

        }
        return eligibleOffers
    }

    private fun queryProductDetails() {
        val params = QueryProductDetailsParams.newBuilder()

        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()

        LIST_OF_SUBSCRIPTIONS.forEach { product ->
            productList.add(
                    QueryProductDetailsParams.Product
                            .newBuilder()
                            .setProductId(product)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            )
            // A request is sent inside the loop with the list built so far, so the first request
            // carries one_month and the second carries both ids. onProductDetailsResponse removes
            // the overlap from products but notifies the listener once for each response.
            params.setProductList(productList).let { productDetailsParams ->
                Log.i(DEBUG_TAG, "queryProductDetailsAsync")
                billingClient.queryProductDetailsAsync(productDetailsParams.build(), this)
            }
        }
    }

    /**
     * Resetting status first makes a later updateSubscriptionStatus reconnect instead of querying
     * through this client directly.
     */
    fun terminateBillingClient() {
        status = BillingClientStatus.DISCONNECTED
        billingClient.endConnection()
    }

    override fun onPurchasesUpdated(
            billingResult: BillingResult,
            purchaseList: MutableList<Purchase>?
    ) {
        // Only an OK result with at least one purchase replaces purchases; cancelled or failed
        // updates keep the previous value.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (!purchaseList.isNullOrEmpty()) {
                purchases = purchaseList

                purchases?.forEach { purchase ->
                    acknowledgePurchases(purchase)
                }
            }
        }
    }

    /**
     * Acts only on purchases not yet acknowledged. The repository writes and the success callback
     * happen only when the acknowledgement returns OK and the purchase state is PURCHASED.
     */
    private fun acknowledgePurchases(purchase: Purchase?) {
        purchase?.let { savedPurchase ->
            if (!purchase.isAcknowledged) {

                val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams
                                .newBuilder()
                                .setPurchaseToken(savedPurchase.purchaseToken)
                                .build()

                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    if (billingResult.
                                    responseCode == BillingClient.BillingResponseCode.OK &&
                            savedPurchase.purchaseState == Purchase.PurchaseState.PURCHASED
                    ) {
                        // Records the purchase's first product id, with status ACTIVE when it
                        // auto-renews and EXPIRED otherwise.
                        BillingRepository().setSavedPurchases(
                                SavedPurchase(
                                        purchase.products[0],
                                        if (purchase.isAutoRenewing)
                                            SubscriptionStatus.ACTIVE
                                        else
                                            SubscriptionStatus.EXPIRED
                                )
                        )
                        BillingRepository().setBillingSystem(
                                BillingSystem.GOOGLE_PLAY
                        )
                        listener?.onPurchaseSuccess()
                    }
                }
            }
        }
    }

    override fun onProductDetailsResponse(
            billingResult: BillingResult,
            productDetailsList: MutableList<ProductDetails>
    ) {
        // Adds each product whose productId is not yet cached. The whole response, including
        // products already cached, is then mapped to ProductUI for the listener, and the response
        // code is not checked here.
        productDetailsList.forEach { product ->
            if (products
                            .firstOrNull {
                                it.productId == product.productId
                            } == null
            ) {
                products.add(product)
            }
        }
        listener?.onProductUiUpdated(
                productDetailsList
                        .map {
                            it.toProductUI()
                        }
        )
    }

    private fun leastPricedOfferToken(
            offerDetails: List<ProductDetails.SubscriptionOfferDetails>
    ): String {
        var leastPricedOfferToken = ""
        var leastPrice = Long.MAX_VALUE

        // Scans every pricing phase of every offer and keeps the token of the offer with the
        // lowest priceAmountMicros; on a tie the earlier offer wins. For example, offer A with
        // phases 0 and 4990000 and offer B with 2990000 gives A's token, because its 0 phase is
        // the lowest. With no offers the result is an empty string.
        if (!offerDetails.isNullOrEmpty()) {
            for (offerDetail in offerDetails) {
                for (price in offerDetail.pricingPhases.pricingPhaseList) {
                    if (price.priceAmountMicros < leastPrice) {
                        leastPrice = price.priceAmountMicros
                        leastPricedOfferToken = offerDetail.offerToken
                    }
                }
            }
        }

        return leastPricedOfferToken
    }

    private fun billingFlowParamsBuilder(
            productDetails: ProductDetails,
            offerToken: String
    ): BillingFlowParams.Builder {
        // Wraps a single product and its offer token in the flow parameters.
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(
                listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails).setOfferToken(offerToken).build()
                )
        )
    }

    fun makePurchase(productId: String, activity: Activity) {
        // Does nothing if productId is not in products, which is filled only by detail responses
        // after a successful connection.
        products.find { it.productId == productId }?.let { productDetails ->
            buy(
                    productDetails,
                    purchases,
                    activity,
                    DEBUG_TAG
            )
        }
    }

    private fun buy(
            productDetails: ProductDetails,
            currentPurchases: MutableList<Purchase>?,
            activity: Activity,
            tag: String
    ) {

        // makePurchase passes DEBUG_TAG, so after lowercasing the filter looks for the offer tag
        // "billing manager".
        val eligibleOffers: MutableList<ProductDetails.SubscriptionOfferDetails>? =
                productDetails.subscriptionOfferDetails?.let { offerDetails ->
                    retrieveEligibleOffers(
                            offerDetails = offerDetails,
                            tag = tag.lowercase()
                    )
                }

        // Non-null whenever the product has subscription offers, even if none matched the tag; in
        // that case it is the empty string from leastPricedOfferToken.
        val offerToken: String? =
                eligibleOffers?.let { offers ->
                    leastPricedOfferToken(offers)
                }

        var billingFlowParamsBuilder: BillingFlowParams.Builder? = null

        // A flow is built only when this instance has recorded no purchase and an offer token
        // exists; otherwise the builder stays null and nothing is launched.
        if (currentPurchases == null) {
            offerToken?.let { token ->
                billingFlowParamsBuilder =
                        billingFlowParamsBuilder(productDetails = productDetails, token)
            }
        }
        billingFlowParamsBuilder?.let {
            billingClient.launchBillingFlow(activity, it.build())
        }
    }

    override fun onQueryPurchasesResponse(
            billingResult: BillingResult,
            purchaseList: MutableList<Purchase>
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The first purchase that is both acknowledged and auto-renewing is saved as ACTIVE
            // under its first product id; if none qualifies, the saved purchase is cleared with
            // null.
            if (purchaseList.any { it.isAcknowledged && it.isAutoRenewing }) {

                val savedPurchase = purchaseList.find { it.isAcknowledged && it.isAutoRenewing }

                BillingRepository().setSavedPurchases(
                        SavedPurchase(
                                subPlan = savedPurchase!!.products[0],
                                status = SubscriptionStatus.ACTIVE
                        )
                )

                listener?.onCurrentPurchasesRestored(true)
            } else {
                BillingRepository().setSavedPurchases(null)
                listener?.onCurrentPurchasesRestored(false)
            }

        } else {
            // On a failed query the saved purchase is left unchanged, and the listener is told
            // there is no active subscription.
            listener?.onCurrentPurchasesRestored(false)
        }
        // The connection is closed after every purchase query response.
        billingClient.endConnection()
    }

    companion object {
        private const val DEBUG_TAG = "Billing Manager"

        const val MONTH_SUB = "one_month"
        const val YEAR_SUB = "one_year"

        /**
         * Product ids sent by queryProductDetails; their order decides what each successive
         * request contains.
         */
        private val LIST_OF_SUBSCRIPTIONS =
                listOf(
                        MONTH_SUB,
                        YEAR_SUB
                )
    }
}
