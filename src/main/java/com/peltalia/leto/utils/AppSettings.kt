/*
 * Keeps the app's settings and billing state in one private SharedPreferences file and exposes
 * each key as a property or a getter/setter pair. Several members advance a stored counter when
 * they are read, and those counters decide when review prompts, update prompts and free exports
 * are allowed. Subscription data from three sources is stored here: an Adapty/Google Play access
 * level, a CloudPayment subscription and a set of RuStore fields. The structured values are saved
 * as Gson JSON, and hasActiveSubscription and activeSubscription merge the three sources into one
 * answer. Editor options, project defaults, brand palette ids and user colors share the same file,
 * and list values are JSON-encoded using TypeTokens held in the companion.
 */
package com.peltalia.leto.utils

import android.content.Context
import android.content.SharedPreferences
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.peltalia.leto.BuildConfig
import com.peltalia.leto.features.billing.RuStoreProductIds
import com.peltalia.leto.features.core.logger.Logger
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.settings.domain.model.UserSubscription
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionOptions
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionProvider
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionStatus
import com.peltalia.leto.features.subscription.data.model.SubscriptionCloudPaymentResult
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscription
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.subscription.domain.model.toUserSubscription
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Every accessor reads or writes through the lazily opened preferences handle, and the class holds
 * no setting values of its own, so each read reflects what is currently stored.
 */
class AppSettings @Inject constructor(
    private val context: Context,
    private val gson: Gson
) {
    /**
     * The file opens on first access rather than in the constructor, so creating the class touches
     * no storage, and MODE_PRIVATE limits the file to this app.
     */
    private val sharedPreferences by lazy { context.getSharedPreferences(GLOBAL_APP_SETTINGS, Context.MODE_PRIVATE) }
    private val sp: SharedPreferences get() = sharedPreferences
    /**
     * Each read advances REVIEW_COUNTER. The counter starts at 1, so successive reads see
     * 1,2,3,4,5,6 and return false,false,true,false,false,true. Reading the property twice for one
     * decision uses up two ticks.
     */
    val showReview: Boolean get() {
        val prefs = sp
        val count = prefs.getInt(REVIEW_COUNTER, 1)
        val showNow = (count % 3) == 0
        prefs.edit().putInt(REVIEW_COUNTER, count + 1).apply()
        return showNow
    }
    /**
     * This flag is stored separately from REVIEW_COUNTER, and nothing in this class connects the
     * two.
     */
    var isReviewPassed: Boolean
        get() = sp.getBoolean(REVIEW_PASS, false)
        set(value) {
        sp.edit().putBoolean(REVIEW_PASS, value).apply()
    }

    fun isOnboardingPassed(): Boolean {
        return sp.getBoolean(ONBOARDING_PASS, false)
    }
    var onboardingPassed: Boolean
        get() = isOnboardingPassed()
        set(value) {
        sp.edit().putBoolean(ONBOARDING_PASS, value).apply()
    }

    /**
     * Returns the incremented count rather than a Boolean, and the first call returns 1. When the
     * increment reaches 100, the call still returns 100 but stores 5, so the next call returns 6.
     * After the first pass, returns cycle through 6..100.
     */
    fun isFreeContentExportIsAvalable(): Int {
        val sPrefs = sp
        var count = sPrefs.getInt(FREE_EXPORT_COUNTER, 0)
        count++
        sPrefs.edit().putInt(FREE_EXPORT_COUNTER, if (count == 100) 5 else count).apply()
        return count
    }

    /**
     * Checks and consumes in one step. It returns true at most five times for the stored counter,
     * and from the sixth call on it returns false without writing. Nothing in this class resets
     * the counter.
     */
    fun isPremiumContentExportIsAvalable(): Boolean {
        val sPrefs = sp
        var count = sPrefs.getInt(PREMIUM_EXPORT_COUNTER, 0)
        if (count >= 5) return false
        count++
        sPrefs.edit().putInt(PREMIUM_EXPORT_COUNTER, count).apply()
        return true
    }

    /**
     * This is the property form of the consuming call above, so reading it uses one export. The
     * JvmName stops its getter from clashing on the JVM with the function of the same name.
     */
    val isPremiumContentExportIsAvalable: Boolean
        @JvmName("premiumContentExportIsAvalable") get() = isPremiumContentExportIsAvalable()

    /**
     * Reads the same counter as the consuming call but never writes, so it can be checked any
     * number of times.
     */
    fun isPremiumContentExportQuotaAvailable(): Boolean {
        return sp.getInt(PREMIUM_EXPORT_COUNTER, 0) < 5
    }

    fun isCollageExportQuotaAvailable(): Boolean {
        return sp.getInt(COLLAGE_EXPORT_COUNTER, 0) < 5
    }

    /**
     * Uses the same five-use rule as premium exports with its own key: a counter of 4 becomes 5
     * and returns true, and the next call returns false.
     */
    fun consumeCollageExport(): Boolean {
        val sPrefs = sp
        val count = sPrefs.getInt(COLLAGE_EXPORT_COUNTER, 0)
        if (count >= 5) return false
        sPrefs.edit().putInt(COLLAGE_EXPORT_COUNTER, count + 1).apply()
        return true
    }

    /**
     * For example, a stored count of 3 gives 2 remaining. The coerce keeps the result at 0 if the
     * counter ever holds more than 5.
     */
    fun getCollageExportsRemaining(): Int =
        (5 - sp.getInt(COLLAGE_EXPORT_COUNTER, 0)).coerceAtLeast(0)

    /**
     * Counts down from DEFAULT_NEED_UPDATE (5). The first call reads 5, stores 4 and returns
     * false. The fifth call stores 0 and returns true. The sixth goes to -1, stores 5 again and
     * returns false, so true comes back once every six calls.
     */
    fun isUpdateNeed(): Boolean {
        val sPrefs = sp
        var count = sPrefs.getInt(NEED_UPDATE_COUNT, DEFAULT_NEED_UPDATE)
        count--
        sPrefs.edit().putInt(NEED_UPDATE_COUNT, if (count >= 0) count else DEFAULT_NEED_UPDATE).apply()
        return count == 0
    }

    fun setUpdateNeed(@Suppress("UNUSED_PARAMETER") value: Boolean) {}

    /**
     * Defaults to 3 when the key has never been written.
     */
    var updateSkipTimes: Int
        get() = sp.getInt(UPDATE_SKIP_TIMES, 3)
        set(value) {
        sp.edit().putInt(UPDATE_SKIP_TIMES, value).apply()
    }

    /**
     * Converts the installed VERSION_NAME with getAppVersionAsInt and compares it with the stored
     * appVersion. While appVersion is unset (0), any non-negative converted version gives false.
     */
    fun isAppNeedUpdate() = BuildConfig.VERSION_NAME.getAppVersionAsInt() < appVersion
    var appVersion: Int
        get() = sp.getInt(APP_VERSION, 0)
        set(value) {
        sp.edit().putInt(APP_VERSION, value).apply()
    }

    /* Leto-related */
    // store API cache
    @JvmName("readPreCachedAdaptySubscriptions") fun getPreCachedAdaptySubscriptions() = preCachedAdaptySubscriptions
    /**
     * The whole list is stored as one JSON string and decoded with itemType on every read. The
     * "[]" default makes an unset key decode to an empty list.
     */
    var preCachedAdaptySubscriptions: List<AdaptyPaywallProduct>
        get() = gson.fromJson(sp.getString(ADAPTY_SUBSCRIPTIONS, "[]"), itemType)
        set(value) {
        sp.edit().putString(ADAPTY_SUBSCRIPTIONS, gson.toJson(value)).apply()
    }
    var adaptyProfileId: String?
        get() = sp.getString(ADAPTY_PROFILE_ID, null)
        set(value) {
        sp.edit().putString(ADAPTY_PROFILE_ID, value).apply()
    }
    // check last subscription update time
    var adaptyUserSubscriptionLastUpdateTime: Long
        get() = sp.getLong(ADAPTY_USER_SUBSCRIPTION_LAST_UPDATE, 0L)
        set(value) {
        sp.edit().putLong(ADAPTY_USER_SUBSCRIPTION_LAST_UPDATE, value).apply()
    }
    // google subscription API
    var googlePlaySubscription: AdaptyProfile.AccessLevel?
        get() = gson.fromJson(sp.getString(GOOGLE_PLAY_USER_SUBSCRIPTION, null), AdaptyProfile.AccessLevel::class.java)
        set(value) {
        sp.edit().putString(GOOGLE_PLAY_USER_SUBSCRIPTION, gson.toJson(value)).apply()
    }
    // CloudPayment subscription API
    var cloudPaymentSubscription: CloudPaymentSubscription?
        get() = gson.fromJson(sp.getString(CLOUDPAYMENT_USER_SUBSCRIPTION, null), CloudPaymentSubscription::class.java)
        set(value) {
        // When the new value has an account id, it is set as the Crashlytics user id and passed to
        // Logger before storing. A null value or a null id leaves both untouched.
        value?.accountId?.let { accountId ->
            FirebaseCrashlytics.getInstance().setUserId(accountId)
            Logger.writeAdditionalInfo(accountId)
        }
        val callSiteChain = Thread.currentThread().stackTrace
            .drop(2)
            .take(5)
            .joinToString(" <- ") { frame ->
                "${frame.className.substringAfterLast('.')}.${frame.methodName}:${frame.lineNumber}"
            }
        // commit writes synchronously, so the new subscription is on disk before the setter
        // returns, unlike the apply writes used for most keys.
        sp.edit().putString(CLOUDPAYMENT_USER_SUBSCRIPTION, gson.toJson(value)).commit()
    }
    @JvmName("writeCloudPaywallProductsCache") fun setCloudPaywallProductsCache(value: List<SubscriptionCloudPaymentResult>) { cloudPaywallProductsCache = value }
    /**
     * The emptyList fallback covers a JSON payload that decodes to null.
     */
    var cloudPaywallProductsCache: List<SubscriptionCloudPaymentResult>
        get() = gson.fromJson(sp.getString(CLOUDPAYMENT_PAYWALL_PRODUCTS_CACHE, "[]"), cloudPaywallProductsType) ?: emptyList()
        set(value) {
        sp.edit().putString(CLOUDPAYMENT_PAYWALL_PRODUCTS_CACHE, gson.toJson(value)).apply()
    }
    @JvmName("writeCloudPaywallProductsCacheFetchedAtMs") fun setCloudPaywallProductsCacheFetchedAtMs(value: Long) { cloudPaywallProductsCacheFetchedAtMs = value }
    /**
     * 0 means the products cache has never been stamped.
     */
    var cloudPaywallProductsCacheFetchedAtMs: Long
        get() = sp.getLong(CLOUDPAYMENT_PAYWALL_PRODUCTS_CACHE_FETCHED_AT, 0L)
        set(value) {
        sp.edit().putLong(CLOUDPAYMENT_PAYWALL_PRODUCTS_CACHE_FETCHED_AT, value).apply()
    }
    @JvmName("writeCloudPaywallBasicIntroCycles") fun setCloudPaywallBasicIntroCycles(value: Int) { cloudPaywallBasicIntroCycles = value }
    var cloudPaywallBasicIntroCycles: Int
        get() = sp.getInt(CLOUDPAYMENT_PAYWALL_BASIC_INTRO_CYCLES, 0)
        set(value) {
        // Negative values are stored as 0, so -2 is saved as 0.
        sp.edit().putInt(CLOUDPAYMENT_PAYWALL_BASIC_INTRO_CYCLES, value.coerceAtLeast(0)).apply()
    }
    @JvmName("writeCloudPaywallBasicRegularFormattedPrice") fun setCloudPaywallBasicRegularFormattedPrice(value: String?) { cloudPaywallBasicRegularFormattedPrice = value }
    var cloudPaywallBasicRegularFormattedPrice: String?
        get() = sp.getString(CLOUDPAYMENT_PAYWALL_BASIC_REGULAR_FORMATTED_PRICE, null)
        set(value) {
        sp.edit().putString(CLOUDPAYMENT_PAYWALL_BASIC_REGULAR_FORMATTED_PRICE, value).apply()
    }
    @JvmName("readCloudPaymentJwtToken") fun getCloudPaymentJwtToken() = cloudPaymentJwtToken
    /**
     * The token and its expiry are both written with commit, so a read straight after the setter
     * sees the new value on disk.
     */
    var cloudPaymentJwtToken: String?
        get() = sp.getString(CLOUDPAYMENT_JWT_TOKEN, null)
        set(value) {
        sp.edit().putString(CLOUDPAYMENT_JWT_TOKEN, value).commit()
    }
    @JvmName("readCloudPaymentJwtExpiresAtMs") fun getCloudPaymentJwtExpiresAtMs() = cloudPaymentJwtExpiresAtMs
    /**
     * 0 means no expiry has been stored.
     */
    var cloudPaymentJwtExpiresAtMs: Long
        get() = sp.getLong(CLOUDPAYMENT_JWT_EXPIRES_AT_MS, 0L)
        set(value) {
        sp.edit().putLong(CLOUDPAYMENT_JWT_EXPIRES_AT_MS, value).commit()
    }
    /**
     * The credential fields are stored as plain strings and written with commit.
     */
    var cloudPaymentAuthEmail: String?
        get() = sp.getString(CLOUDPAYMENT_AUTH_EMAIL, null)
        set(value) {
        sp.edit().putString(CLOUDPAYMENT_AUTH_EMAIL, value).commit()
    }
    var cloudPaymentAuthPassword: String?
        get() = sp.getString(CLOUDPAYMENT_AUTH_PASSWORD, null)
        set(value) {
        sp.edit().putString(CLOUDPAYMENT_AUTH_PASSWORD, value).commit()
    }
    // CloudPayment subscription API
    @Deprecated(
        message = "Use BillingResolver",
        replaceWith = ReplaceWith("billingResolver.primaryPaymentMethod")
    )
    /**
     * Returns CLOUDPAYMENT only when isCloudPaymentAvailable holds. Every other case, including no
     * stored country, falls back to GOOGLEPLAY.
     */
    val availablePaymentType: SubscriptionType
        get() = if (isCloudPaymentAvailable)
            SubscriptionType.CLOUDPAYMENT else SubscriptionType.GOOGLEPLAY
    /**
     * The JvmName keeps this function's JVM signature apart from the deprecated property's getter.
     */
    @Suppress("DEPRECATION") @JvmName("readAvailablePaymentType") fun getAvailablePaymentType() = availablePaymentType
    // CloudPayment API
    var userSubscriptionId: String?
        set(value) {
        // make sure this sync call is here
        sp.edit().putString(SUBSCRIPTION_USER_ID, value).commit()
    }
        get() =
        sp.getString(SUBSCRIPTION_USER_ID, null)

    @Deprecated(
        message = "Use BillingResolver",
        replaceWith = ReplaceWith("billingResolver.primaryPaymentMethod")
    )
    val isCloudPaymentAvailable: Boolean
        /**
         * The countryCode getter lowercases, so a stored "RU" also matches "ru". A null country
         * gives false.
         */
        @JvmName("cloudPaymentAvailable") get() = countryCode == CLOUD_PAYMENT_DEFAULT_VALUE
    @Suppress("DEPRECATION") fun isCloudPaymentAvailable() = isCloudPaymentAvailable
    /**
     * The RuStore purchase fields are written with apply, and clearRuStoreSubscription removes
     * them together.
     */
    var ruStorePurchaseId: String?
        get() = sp.getString(RUSTORE_PURCHASE_ID, null)
        set(value) {
        sp.edit().putString(RUSTORE_PURCHASE_ID, value).apply()
    }
    var ruStoreInvoiceId: String?
        get() = sp.getString(RUSTORE_INVOICE_ID, null)
        set(value) {
        sp.edit().putString(RUSTORE_INVOICE_ID, value).apply()
    }
    var ruStoreProductId: String?
        get() = sp.getString(RUSTORE_PRODUCT_ID, null)
        set(value) {
        sp.edit().putString(RUSTORE_PRODUCT_ID, value).apply()
    }
    var ruStoreCurrentPrice: String?
        get() = sp.getString(RUSTORE_CURRENT_PRICE, null)
        set(value) {
        sp.edit().putString(RUSTORE_CURRENT_PRICE, value).apply()
    }
    var ruStoreExpirationMs: Long
        get() = sp.getLong(RUSTORE_EXPIRATION_MS, 0L)
        set(value) {
        sp.edit().putLong(RUSTORE_EXPIRATION_MS, value).apply()
    }
    /**
     * Removes all five RuStore keys in a single edit. Afterwards hasActiveRuStoreSubscription is
     * false and activeSubscription no longer builds a RuStore entry.
     */
    fun clearRuStoreSubscription() {
        sp.edit()
            .remove(RUSTORE_PURCHASE_ID)
            .remove(RUSTORE_INVOICE_ID)
            .remove(RUSTORE_PRODUCT_ID)
            .remove(RUSTORE_CURRENT_PRICE)
            .remove(RUSTORE_EXPIRATION_MS)
            .apply()
    }
    /**
     * This is a presence check: a non-blank purchase id or product id counts as active.
     * ruStoreExpirationMs is not consulted here.
     */
    fun hasActiveRuStoreSubscription(): Boolean =
        !ruStorePurchaseId.isNullOrBlank() || !ruStoreProductId.isNullOrBlank()
    /**
     * Checks CloudPayment, then Google Play, then RuStore, and stops at the first true. Each check
     * decodes its stored value again on every call.
     */
    fun hasActiveSubscription(): Boolean =
        cloudPaymentSubscription?.isSubscriptionActive() == true ||
            googlePlaySubscription?.isActive == true ||
            hasActiveRuStoreSubscription()
    var pendingPromoCode: String?
        get() = sp.getString(PENDING_PROMO_CODE, null)
        set(value) {
        sp.edit().putString(PENDING_PROMO_CODE, value).apply()
    }
    fun getLastStoreChannel(): String? = sp.getString(LAST_STORE_CHANNEL, null)
    fun setLastStoreChannel(value: String?) {
        sp.edit().putString(LAST_STORE_CHANNEL, value).apply()
    }
    /**
     * This key is a literal string rather than a companion constant, and it is written with
     * commit.
     */
    var pendingDeviceLimitWarning: Boolean
        get() = sp.getBoolean("pending_device_limit_warning", false)
        set(value) {
        sp.edit().putBoolean("pending_device_limit_warning", value).commit()
    }
    /**
     * The value is stored exactly as given and lowercased only on read, so "RU" and "ru" read the
     * same.
     */
    var countryCode: String?
        get() = sp.getString(GEO_COUNTRY_CODE, null)?.lowercase()
        set(value) {
        sp.edit().putString(GEO_COUNTRY_CODE, value).apply()
    }

    val isVpnDetected: Boolean get() = sp.getBoolean(VPN_DETECTED, false)

    fun setVpnDetected(value: Boolean) = sp.edit().putBoolean(VPN_DETECTED, value).apply()
    /**
     * The setter's JvmName avoids a JVM clash with the setVpnDetected function. The getter simply
     * reads isVpnDetected.
     */
    var vpnDetected: Boolean get() = isVpnDetected
        @JvmName("writeVpnDetected") set(value) = setVpnDetected(value)

    /**
     * Defaults to true, so the paywall-after-onboarding flag is on until it is explicitly cleared.
     */
    var showSubscriptionAfterOnboarding: Boolean
        get() = sp.getBoolean(SHOW_SUBSCRIPTION_AFTER_ONBOARDING, true)
        set(value) {
        sp.edit().putBoolean(SHOW_SUBSCRIPTION_AFTER_ONBOARDING, value).apply()
    }

    /**
     * Values are the companion's ALIGN_* ints, and ALIGN_CENTER is used when none is stored.
     */
    fun getEditorHorizontalAlignment(): Int = sp.getInt(EDITOR_H_ALIGNMENT, ALIGN_CENTER)

    fun setEditorHorizontalAlignment(value: Int) {
        sp.edit().putInt(EDITOR_H_ALIGNMENT, value).apply()
    }

    fun getEditorVerticalAlignment(): Int = sp.getInt(EDITOR_V_ALIGNMENT, ALIGN_CENTER)

    fun setEditorVerticalAlignment(value: Int) {
        sp.edit().putInt(EDITOR_V_ALIGNMENT, value).apply()
    }

    /**
     * The Elvis only satisfies the nullable return type. A missing key already yields "none"
     * through the default argument.
     */
    fun getEditorGuideType(): String = sp.getString(EDITOR_GUIDE_TYPE, "none") ?: "none"

    fun setEditorGuideType(value: String) {
        sp.edit().putString(EDITOR_GUIDE_TYPE, value).apply()
    }

    fun getEditorRoundCorners(): Boolean = sp.getBoolean(EDITOR_ROUND_CORNERS, true)

    fun setEditorRoundCorners(value: Boolean) {
        sp.edit().putBoolean(EDITOR_ROUND_CORNERS, value).apply()
    }

    /**
     * Unset keys read as "DATE_MODIFIED_DESC". Any string is accepted on write.
     */
    var projectsSortOrder: String
        get() = sp.getString(PROJECTS_SORT_ORDER, "DATE_MODIFIED_DESC") ?: "DATE_MODIFIED_DESC"
        set(value) {
        sp.edit().putString(PROJECTS_SORT_ORDER, value).apply()
    }

    fun getLastEditorProjectId(): String? = sp.getString(LAST_EDITOR_PROJECT_ID, null)

    fun setLastEditorProjectId(value: String?) {
        sp.edit().putString(LAST_EDITOR_PROJECT_ID, value).apply()
    }

    fun getLastEditorActive(): Boolean = sp.getBoolean(LAST_EDITOR_ACTIVE, false)

    fun setLastEditorActive(value: Boolean) {
        sp.edit().putBoolean(LAST_EDITOR_ACTIVE, value).apply()
    }

    @JvmName("readDraftProjectId") fun getDraftProjectId() = draftProjectId
    @JvmName("writeDraftProjectId") fun setDraftProjectId(value: String?) { draftProjectId = value }
    var draftProjectId: String?
        get() = sp.getString(DRAFT_PROJECT_ID, null)
        set(value) {
        sp.edit().putString(DRAFT_PROJECT_ID, value).apply()
    }

    /**
     * The default is the name of Constants.ResizerEditor.STORY_DEFAULT_PRESET, so renaming that
     * entry changes what unset installs read.
     */
    var projectsDefaultCanvasPresetName: String
        get() = sp.getString(PROJECTS_DEFAULT_CANVAS_PRESET, Constants.ResizerEditor.STORY_DEFAULT_PRESET.name)
            ?: Constants.ResizerEditor.STORY_DEFAULT_PRESET.name
        set(value) {
        sp.edit().putString(PROJECTS_DEFAULT_CANVAS_PRESET, value).apply()
    }

    /**
     * This value lives in a second preferences file, OLD_SETTINGS_NAMESPACE, under key "premium".
     * That file is opened on every access instead of going through sp.
     */
    var oldSubscription: String?
        get() {
        val customSharedPref = context.getSharedPreferences(OLD_SETTINGS_NAMESPACE, Context.MODE_PRIVATE)
        return customSharedPref.getString(FETCH_OLD_SUBSCRIPTION, null)
    }
        set(value) {
        val customSharedPref = context.getSharedPreferences(OLD_SETTINGS_NAMESPACE, Context.MODE_PRIVATE)
        customSharedPref.edit().putString(FETCH_OLD_SUBSCRIPTION, value).apply()
    }

    /**
     * The key strings below are persisted names. Changing any value makes previously stored data
     * under that key unreachable.
     */
    companion object {
        // shared prefs namespace
        private const val OLD_SETTINGS_NAMESPACE: String = "Leto Fonts"
        private const val GLOBAL_APP_SETTINGS: String = "MAIN_APP_SETTINGS"

        // main keys
        private const val ONBOARDING_PASS = "ONBOARDING_PASS"
        private const val REVIEW_PASS = "REVIEW_PASS"
        private const val REVIEW_COUNTER = "REVIEW_COUNTER"
        private const val FREE_EXPORT_COUNTER = "FREE_EXPORT_COUNTER"
        private const val PREMIUM_EXPORT_COUNTER = "PREMIUM_EXPORT_COUNTER"
        private const val COLLAGE_EXPORT_COUNTER = "COLLAGE_EXPORT_COUNTER"
        private const val NEED_UPDATE_COUNT = "need_update_count"
        private const val UPDATE_SKIP_TIMES = "UPDATE_SKIP_TIMES"
        private const val APP_VERSION = "APP_VERSION"
        private const val DEFAULT_NEED_UPDATE = 5
        private const val DEFAULT_VALUE_ENTER_COUNT = 3

        // leto-related
        private const val ADAPTY_SUBSCRIPTIONS = "ADAPTY_SUBSCRIPTIONS" // InApp
        private const val ADAPTY_PROFILE_ID = "ADAPTY_PROFILE_ID" // InApp
        private const val ADAPTY_USER_SUBSCRIPTION_LAST_UPDATE = "ADAPTY_USER_SUBSCRIPTION_LAST_UPDATE" // InApp
        private const val GOOGLE_PLAY_USER_SUBSCRIPTION = "GOOGLE_PLAY_USER_SUBSCRIPTION" // GooglePlay subscription info
        private const val CLOUDPAYMENT_USER_SUBSCRIPTION = "CLOUDPAYMENT_USER_SUBSCRIPTION" // CloudPayment subscription info
        private const val CLOUDPAYMENT_PAYWALL_PRODUCTS_CACHE = "CLOUDPAYMENT_PAYWALL_PRODUCTS_CACHE"
        private const val CLOUDPAYMENT_PAYWALL_PRODUCTS_CACHE_FETCHED_AT = "CLOUDPAYMENT_PAYWALL_PRODUCTS_CACHE_FETCHED_AT"
        private const val CLOUDPAYMENT_PAYWALL_BASIC_INTRO_CYCLES = "CLOUDPAYMENT_PAYWALL_BASIC_INTRO_CYCLES"
        private const val CLOUDPAYMENT_PAYWALL_BASIC_REGULAR_FORMATTED_PRICE =
            "CLOUDPAYMENT_PAYWALL_BASIC_REGULAR_FORMATTED_PRICE"

        /**
         * The stored key string differs from the constant's name, so renaming the string would
         * orphan user ids already saved.
         */
        private const val SUBSCRIPTION_USER_ID = "SUBSCRIPTION_USER_EMAIL"
        private const val CLOUDPAYMENT_JWT_TOKEN = "CLOUDPAYMENT_JWT_TOKEN"
        private const val CLOUDPAYMENT_JWT_EXPIRES_AT_MS = "CLOUDPAYMENT_JWT_EXPIRES_AT_MS"
        private const val CLOUDPAYMENT_AUTH_EMAIL = "CLOUDPAYMENT_AUTH_EMAIL"
        private const val CLOUDPAYMENT_AUTH_PASSWORD = "CLOUDPAYMENT_AUTH_PASSWORD"
        private const val RUSTORE_PURCHASE_ID = "RUSTORE_PURCHASE_ID"
        private const val RUSTORE_INVOICE_ID = "RUSTORE_INVOICE_ID"
        private const val RUSTORE_PRODUCT_ID = "RUSTORE_PRODUCT_ID"
        private const val RUSTORE_CURRENT_PRICE = "RUSTORE_CURRENT_PRICE"
        private const val RUSTORE_EXPIRATION_MS = "RUSTORE_EXPIRATION_MS"
        private const val PENDING_PROMO_CODE = "PENDING_PROMO_CODE"
        private const val LAST_STORE_CHANNEL = "LAST_STORE_CHANNEL"
        private const val GEO_COUNTRY_CODE = "GEO_COUNTRY_CODE"

        private const val VPN_DETECTED = "VPN_DETECTED"

        private const val SHOW_SUBSCRIPTION_AFTER_ONBOARDING = "SHOW_SUBSCRIPTION_AFTER_ONBOARDING"

        private const val EDITOR_H_ALIGNMENT = "editor_h_alignment"
        private const val EDITOR_V_ALIGNMENT = "editor_v_alignment"
        private const val EDITOR_GUIDE_TYPE = "editor_guide_type"
        private const val EDITOR_ROUND_CORNERS = "editor_round_corners"
        private const val PROJECTS_SORT_ORDER = "projects_sort_order"
        private const val PROJECTS_DEFAULT_CANVAS_PRESET = "projects_default_canvas_preset"
        private const val LAST_EDITOR_PROJECT_ID = "last_editor_project_id"
        private const val LAST_EDITOR_ACTIVE = "last_editor_active"
        private const val DRAFT_PROJECT_ID = "draft_project_id"

        private const val CLOUD_PAYMENT_DEFAULT_VALUE = "ru"

        private const val FETCH_OLD_SUBSCRIPTION = "premium"

        /**
         * These alignment values are distinct powers of two, and ALIGN_CENTER is the default for
         * both editor axes.
         */
        const val ALIGN_LEFT_TOP = 1
        const val ALIGN_CENTER = 2
        const val ALIGN_RIGHT_BOTTOM = 4

        private const val BRAND_PALETTE_COLOR_IDS = "brand_palette_color_ids"
        private const val USER_COLORS = "user_colors"

        /**
         * The TypeTokens are built once so Gson gets the generic element type, which a plain List
         * class literal cannot carry.
         */
        private val itemType = object: TypeToken<List<AdaptyPaywallProduct>>() {}.type
        private val cloudPaywallProductsType = object : TypeToken<List<SubscriptionCloudPaymentResult>>() {}.type
    }



    // Brand palette — list of ColorEffect ids.
    val brandPaletteColorIds: List<String> get() {
        return fetchBrandPaletteColorIds()
    }

    /**
     * Trims each id, drops empty ones and removes duplicates while keeping first-seen order. For
     * example, [" a","a","","b"] is stored as ["a","b"].
     */
    fun setBrandPaletteColorIds(value: List<String>) {
        val unique = value
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        sharedPreferences.edit()
            .putString(BRAND_PALETTE_COLOR_IDS, gson.toJson(unique))
            .apply()
    }

    /**
     * Keeps only the ids the resolver maps to a ColorEffect. It writes only when at least one id
     * was dropped, so a fully resolvable palette causes no write.
     */
    fun normalizeBrandPaletteWith(resolver: (String) -> ColorEffect?) {
        val original = brandPaletteColorIds
        val filtered = original.filter { resolver(it) != null }
        if (filtered.size != brandPaletteColorIds.size) setBrandPaletteColorIds(filtered)
    }

    /**
     * Returns false without writing when the exact id is already present. Otherwise it appends the
     * id and saves through the normalizing setter.
     */
    fun addBrandPaletteColor(colorId: String): Boolean {
        val current = brandPaletteColorIds.toMutableList()
        if (current.contains(colorId)) return false
        current += colorId
        setBrandPaletteColorIds(current)
        return true
    }

    /**
     * Removes the first matching occurrence. It writes and returns true only when something was
     * removed.
     */
    fun removeBrandPaletteColor(colorId: String): Boolean {
        val current = brandPaletteColorIds.toMutableList()
        val removed = current.remove(colorId)
        if (removed) setBrandPaletteColorIds(current)
        return removed
    }

    @JvmName("readUserColors") fun getUserColors() = userColors
    val userColors: List<LinearColor> get() {
        return fetchUserColors()
    }

    /**
     * Merges instead of replacing. Existing colors keep their order, and an incoming color is
     * appended only when no stored entry has an equal color value. For example, old [A] plus [A',
     * B] with A'.color == A.color becomes [A, B]. The write uses commit.
     */
    fun setUserColors(value: List<LinearColor>) {
        // Preserve added colors
        val oldColors = fetchUserColors().toMutableList()
        oldColors.addAll(value.filterNot { oldColors.any { color -> color.color == it.color } })
        sharedPreferences.edit().putString(USER_COLORS, gson.toJson(oldColors)).commit()
    }

    /**
     * Returns the argument as given, even when an equal color already existed and nothing new was
     * stored.
     */
    fun saveUserColor(color: LinearColor): LinearColor {
        setUserColors(listOf(color))
        return color
    }



    /**
     * A missing key makes Gson return null, which becomes an empty list. The same pattern is used
     * for user colors below.
     */
    private fun fetchBrandPaletteColorIds(): List<String> {
        return gson.fromJson(sharedPreferences.getString(BRAND_PALETTE_COLOR_IDS, null), object : TypeToken<List<String>>() {}.type) ?: emptyList()
    }

    private fun fetchUserColors(): List<LinearColor> {
        return gson.fromJson(sharedPreferences.getString(USER_COLORS, null), object : TypeToken<List<LinearColor>>() {}.type) ?: emptyList()
    }

    /**
     * The JvmName keeps this function from clashing with the activeSubscription property getter on
     * the JVM.
     */
    @JvmName("readActiveSubscription") fun getActiveSubscription() = activeSubscription

    /** Layers a project may hold: five without the premium feature. */
    val layersLimit: Int
        get() = if (SubscriptionManager.hasAccess(PremiumFeature.EXPORT_OVER_5_LAYERS)) Int.MAX_VALUE else 5

    /**
     * The order of precedence is fixed. A stored Google Play access level wins. If there is none,
     * a stored CloudPayment subscription is used. Only when neither is present is RuStore
     * considered. Whether a subscription is present decides the result, not whether it is active.
     */
    val activeSubscription: UserSubscription?
        get() {
            if (googlePlaySubscription == null) {
                cloudPaymentSubscription?.let { return it.toUserSubscription() }
            } else {
                googlePlaySubscription?.let { return it.toUserSubscription() }
            }
            if (hasActiveRuStoreSubscription()) {
                // orEmpty is used because RuStore counts as active when only the purchase id is
                // set, leaving the product id null.
                val productId = ruStoreProductId.orEmpty()
                // startDate is left empty. endDate formats a positive expiry in the device locale
                // and time zone as yyyy-MM-dd'T'HH:mm:ss, and an expiry of 0 gives an empty
                // string.
                return UserSubscription(
                    startDate = "",
                    endDate = ruStoreExpirationMs
                        .takeIf { it > 0L }
                        ?.let { exp ->
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                                .format(Date(exp))
                        }
                        ?: "",
                    status = UserSubscriptionStatus.ACTIVE,
                    options = UserSubscriptionOptions.NONE,
                    provider = UserSubscriptionProvider.RUSTORE,
                    specialNote = emptyList(),
                    planName = RuStoreProductIds.getPlanId(productId)
                )
            }
            // Reached when no source has stored data, and callers receive null.
            return null
        }
}
