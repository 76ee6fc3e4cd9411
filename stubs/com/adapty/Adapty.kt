// Stand-in for the Adapty SDK (com.adapty; no registry serves it, and the real one needs Adapty's servers and Play
// Billing): only the members the app calls. It answers unpaid: see Adapty.kt.
package com.adapty

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.adapty.errors.AdaptyError
import com.adapty.errors.AdaptyErrorCode
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyLogHandler
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.google.gson.Gson
import java.io.File
import java.util.UUID

/**
 * Works offline and unpaid:
 * - the profile has no access level (its id is made once per install and kept in the app's preferences);
 * - paywalls and their products come from a JSON data file (the file named by the system property
 *   leto.adapty.data, else the class-path resource adapty-data/paywalls.json, from stubs/); with no data,
 *   or a placement not in it, the paywall has no products;
 * - makePurchase answers UserCanceled for a product of a loaded paywall, PRODUCT_NOT_FOUND for any other;
 * - restorePurchases finds nothing.
 * Callbacks are delivered on the main looper, as from the real SDK.
 */
object Adapty {

    private const val DATA_FILE_PROPERTY = "leto.adapty.data"
    private const val DEFAULT_DATA_RESOURCE = "adapty-data/paywalls.json"
    private const val PREFS = "adapty_stand_in"
    private const val PROFILE_ID = "profile_id"

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var logLevel = AdaptyLogLevel.NONE
    private var logHandler: AdaptyLogHandler? = null
    private var config: AdaptyConfig? = null
    private var profileId: String? = null
    private val loadedProducts = mutableMapOf<String, AdaptyPaywallProduct>()

    fun activate(context: Context, config: AdaptyConfig) {
        this.config = config
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        profileId = prefs.getString(PROFILE_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(PROFILE_ID, it).apply()
        }
        log("activate: observerMode=${config.observerMode}, customerUserId=${config.customerUserId}")
    }

    fun setLogLevel(level: AdaptyLogLevel) {
        logLevel = level
    }

    fun setLogHandler(handler: AdaptyLogHandler) {
        logHandler = handler
    }

    fun getProfile(callback: ResultCallback<AdaptyProfile>) {
        log("getProfile")
        deliver(callback, currentProfile())
    }

    fun getPaywall(placementId: String, locale: String? = null, callback: ResultCallback<AdaptyPaywall>) {
        log("getPaywall: placementId=$placementId, locale=$locale")
        val stored = try {
            readPaywalls()?.firstOrNull { it.placementId == placementId }
        } catch (e: Exception) {
            deliver(callback, AdaptyResult.Error(AdaptyError(e, "Can't read the paywall data: ${e.message}", AdaptyErrorCode.NO_PRODUCT_IDS_FOUND)))
            return
        }
        deliver(callback, AdaptyResult.Success(AdaptyPaywall(placementId, locale, stored?.products ?: emptyList())))
    }

    fun getPaywallProducts(paywall: AdaptyPaywall, callback: ResultCallback<List<AdaptyPaywallProduct>>) {
        log("getPaywallProducts: placementId=${paywall.placementId}, ${paywall.products.size} products")
        synchronized(loadedProducts) {
            paywall.products.forEach { loadedProducts[it.vendorProductId] = it }
        }
        deliver(callback, AdaptyResult.Success(paywall.products))
    }

    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: ResultCallback<AdaptyPurchaseResult>) {
        log("makePurchase: ${product.vendorProductId}")
        val known = synchronized(loadedProducts) { loadedProducts.containsKey(product.vendorProductId) }
        val result = when {
            !known -> AdaptyResult.Error(
                AdaptyError(null, "Product ${product.vendorProductId} is not in a loaded paywall", AdaptyErrorCode.PRODUCT_NOT_FOUND)
            )
            else -> AdaptyResult.Success(AdaptyPurchaseResult.UserCanceled)
        }
        deliver(callback, result)
    }

    fun restorePurchases(callback: ResultCallback<AdaptyProfile>) {
        log("restorePurchases")
        deliver(callback, currentProfile())
    }

    private fun readPaywalls(): Array<AdaptyPaywall>? {
        val json = System.getProperty(DATA_FILE_PROPERTY)?.let { File(it) }?.takeIf { it.isFile }?.readText()
            ?: Adapty::class.java.classLoader?.getResourceAsStream(DEFAULT_DATA_RESOURCE)?.use { it.reader().readText() }
            ?: return null
        return Gson().fromJson(json, Array<AdaptyPaywall>::class.java)
    }

    private fun currentProfile(): AdaptyResult<AdaptyProfile> =
        AdaptyResult.Success(AdaptyProfile(profileId ?: "", emptyMap()))

    private fun <T> deliver(callback: ResultCallback<T>, result: AdaptyResult<T>) {
        if (result is AdaptyResult.Error) log("error: ${result.error.message}")
        mainHandler.post { callback.onResult(result) }
    }

    private fun log(message: String) {
        if (logLevel == AdaptyLogLevel.VERBOSE) logHandler?.onLogMessageReceived(AdaptyLogLevel.VERBOSE, message)
    }
}
