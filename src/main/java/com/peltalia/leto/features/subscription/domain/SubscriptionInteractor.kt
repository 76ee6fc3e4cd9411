/*
 * Gathers every subscription flow of the app behind one injectable class: store product lists,
 * card checkout, card-account restore, cancel and promo codes, gateway lookups and Play restore.
 * All card-backend calls share one piece of state in AppSettings, a JWT with its expiry in
 * milliseconds and the account e-mail, which storeCloudAuth writes and validJwt and bearerToken
 * read, so one successful sign-in lets later calls skip signing in until the token expires. Status
 * answers go through toSubscription, which checks the entitlement's signature before
 * toCloudPaymentSubscription maps it. Each store's products are mapped to a SubscriptionProduct
 * subtype whose alternate price is derived from its yearly flag.
 */
package com.peltalia.leto.features.subscription.domain

import android.util.Base64
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.utils.AdaptyResult
import com.peltalia.leto.features.billing.BillingResolver
import com.peltalia.leto.features.billing.RuStorePayProvider
import com.peltalia.leto.features.billing.RuStoreProductIds
import com.peltalia.leto.features.billing.RuStoreProductResult
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.subscription.data.api.CloudPaymentBackendService
import com.peltalia.leto.features.subscription.data.api.CloudPaymentService
import com.peltalia.leto.features.subscription.data.api.SubscriptionService
import com.peltalia.leto.features.subscription.data.model.ResponseResult
import com.peltalia.leto.features.subscription.data.model.SubscriptionCloudPaymentResult
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscription
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscriptionStatus
import com.peltalia.leto.features.subscription.data.model.cloudpayment.FindSubscriptionRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.GetSubscriptionRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.ApiErrorEnvelope
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.AuthTokenRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.Checkout3dsRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.Checkout3dsResponse
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.CheckoutSessionRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.CheckoutSessionResponse
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.EntitlementDto
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.GuestCheckoutSessionRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.PromoActivateRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.PromoActivateResponse
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.RestoreByEmailRequest
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.SubscriptionStatusResponse
import com.peltalia.leto.features.subscription.domain.model.AdaptyProduct
import com.peltalia.leto.features.subscription.domain.model.CloudPaymentProduct
import com.peltalia.leto.features.subscription.domain.model.PaymentCard
import com.peltalia.leto.features.subscription.domain.model.RuStoreProduct
import com.peltalia.leto.features.subscription.domain.model.SubscriptionProduct
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.utils.DateOperations
import com.peltalia.leto.utils.AppSettings
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import retrofit2.HttpException
import ru.quasavia.sdk.card.Card

/**
 * Subscriptions through every channel: paywall products (Adapty, the backend's card paywall,
 * RuStore), card checkout with 3-D Secure, the card account (sign-in, restore, status, cancel,
 * promo codes), the QuasaVia gateway lookups and Google Play restore. Every Single it returns
 * works on the IO scheduler and answers on the main thread.
 */
class SubscriptionInteractor @Inject constructor(
    val appSettings: AppSettings,
    private val subscriptionService: SubscriptionService,
    val quasaViaService: CloudPaymentService,
    private val quasaViaLegacyService: CloudPaymentService,
    val cloudPaymentBackendService: CloudPaymentBackendService,
    private val resourceProvider: ResourceProvider,
    private val billingResolver: BillingResolver,
    val ruStorePayProvider: RuStorePayProvider,
) {
    /**
     * One default Gson does three jobs: it serialises Adapty products to a string, builds the
     * canonical entitlement JSON the signature is checked against, and parses error bodies.
     * Changing its settings, for example field naming or null serialisation, would change the
     * canonical text and so make valid signatures fail.
     */
    private val gson = Gson()

    /** The method the paywall offers first (see BillingResolver). */
    val paymentMethod: SubscriptionType get() = billingResolver.primaryPaymentMethod

    @JvmName("ruStorePayProvider") fun getRuStorePayProvider(): RuStorePayProvider = ruStorePayProvider

    /** The card paywall's products as last fetched, whatever their age. */
    val cachedQuasaViaSubscriptions: List<CloudPaymentProduct>
        get() = subscriptionService.getCachedQuasaViaSubscriptions().map(::toCloudPaymentProduct)

    /** The products of a payment method; null means the primary one. */
    fun getSubscriptions(
        method: SubscriptionType? = null,
        forceUpdate: Boolean = false,
    ): Single<List<SubscriptionProduct>> = when (method ?: paymentMethod) {
        // The identity map widens List<CloudPaymentProduct> to List<SubscriptionProduct>, because
        // Rx's Single type is invariant and every branch of the when must yield the same Single
        // type; forceUpdate reaches only this branch.
        SubscriptionType.CLOUDPAYMENT -> prefetchQuasaViaSubscriptions(forceUpdate).map<List<SubscriptionProduct>> { it }
        // Adapty products are mapped one by one through toAdaptyProduct, which also serialises
        // each product to JSON for later use.
        SubscriptionType.GOOGLEPLAY -> subscriptionService.requestAdaptySubscritions()
            .map<List<SubscriptionProduct>> { products -> products.map(::toAdaptyProduct) }
        SubscriptionType.RUSTORE_PAY -> ruStorePayProvider.getProducts(RuStoreProductIds.ALL_PRODUCT_IDS)
            .map<List<SubscriptionProduct>> { products -> products.map(::toRuStoreProduct) }
        // Huawei fails inside the Single rather than throwing, so callers get onError on the main
        // thread like any other failure, and the when stays exhaustive over SubscriptionType.
        SubscriptionType.HUAWEI_IAP -> Single.error(UnsupportedOperationException("Huawei IAP is not supported"))
    }.applySchedulers()

    /** The card paywall's products, from the 5-minute cache unless [force]. */
    fun prefetchQuasaViaSubscriptions(force: Boolean = false): Single<List<CloudPaymentProduct>> =
        subscriptionService.prefetchQuasaViaSubscriptions(force)
            .map { products -> products.map(::toCloudPaymentProduct) }
            .applySchedulers()

    /**
     * Google Play restore through Adapty: SUCCESS stores the active access level, ERROR_RESTORE
     * means the restore found nothing active, ERROR that it failed.
     */
    fun requestRestore(onResult: (AdaptyRestoreResult) -> Unit) {
        // Unlike the other methods, this one reports through a callback with no scheduler applied,
        // so onResult runs on whichever thread the Adapty callback runs on.
        Adapty.restorePurchases { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    // Only the first active access level found is kept, whatever its key; if
                    // several are active, the map's iteration order decides which one.
                    val accessLevel = result.value.accessLevels.values.firstOrNull { it.isActive }
                    if (accessLevel != null) {
                        // The access level is stored before onResult runs, so a listener that
                        // reads appSettings already sees it.
                        appSettings.googlePlaySubscription = accessLevel
                        onResult(AdaptyRestoreResult.SUCCESS)
                    } else {
                        onResult(AdaptyRestoreResult.ERROR_RESTORE)
                    }
                }
                is AdaptyResult.Error -> onResult(AdaptyRestoreResult.ERROR)
            }
        }
    }

    /**
     * Opens a card checkout for [product]: signed in with the account's token, else as a guest
     * with [email]. The card is turned into a cryptogram first; an invalid card fails before any
     * request. A token in the answer signs the account in.
     */
    fun createCloudCheckoutSession(
        product: CloudPaymentProduct,
        card: PaymentCard,
        email: String,
    ): Single<CheckoutSessionResponse> {
        // Trimming and lower-casing make the guest e-mail and the stored auth e-mail match later
        // lookups, so " Mixed Case " becomes "mixed case".
        val normalizedEmail = email.trim().lowercase()
        // A null cryptogram ends the call with an error Single before any request; only the
        // cryptogram, not the card fields, goes into the request.
        val cryptogram = Card.cardCryptogram(card.number, card.expDate, card.cvv, CARD_PUBLIC_ID)
            ?: return Single.error(IllegalArgumentException("Invalid card data"))
        // The key is made once per call, so resubscribing to the returned Single resends the same
        // key, while a second call to this method makes a new one.
        val idempotencyKey = UUID.randomUUID().toString()
        // The token is read when this method is called, not when the Single is subscribed, and an
        // expired token sends the checkout down the guest path even when a password is stored.
        val jwt = validJwt()
        val session = if (jwt != null) {
            cloudPaymentBackendService.createCheckoutSession(
                bearer(jwt), idempotencyKey, CheckoutSessionRequest(product.productId, cryptogram)
            )
        } else {
            cloudPaymentBackendService.createGuestCheckoutSession(
                idempotencyKey, GuestCheckoutSessionRequest(normalizedEmail, product.productId, cryptogram)
            )
        }
        // storeCloudAuth ignores a blank token, so an answer without a token leaves any earlier
        // sign-in as it was.
        return session
            .doOnSuccess { storeCloudAuth(it.token, it.expiresIn, normalizedEmail) }
            .applySchedulers()
    }

    /** Sends the bank's 3-D Secure answer for the checkout's subscription and transaction. */
    fun confirmCloud3ds(
        subscriptionId: String,
        transactionId: Long,
        paRes: String,
        email: String,
    ): Single<Checkout3dsResponse> = bearerToken(email)
        .flatMap { token ->
            cloudPaymentBackendService.confirm3ds(
                bearer(token),
                UUID.randomUUID().toString(),
                Checkout3dsRequest(subscriptionId, transactionId, paRes)
            )
        }
        .applySchedulers()

    /**
     * The account's subscription from the backend's signed status; fails with
     * NoSuchElementException when the status holds no entitlement.
     */
    fun fetchCloudSubscriptionStatus(email: String?): Single<CloudPaymentSubscription> =
        bearerToken(email)
            .flatMap { token -> cloudPaymentBackendService.getMyStatus(bearer(token), PLATFORM) }
            .map { status -> toSubscription(status, email ?: appSettings.cloudPaymentAuthEmail.orEmpty()) }
            .applySchedulers()

    /** Restores by e-mail alone; a token in the answer signs the account in. */
    fun restoreCloudSubscriptionPasswordless(email: String): Single<CloudPaymentSubscription> {
        // The normalised e-mail becomes both the stored auth e-mail and the accountId of the
        // result.
        val normalizedEmail = email.trim().lowercase()
        // This request carries no bearer token, so it works before any sign-in.
        return cloudPaymentBackendService.restoreByEmail(RestoreByEmailRequest(normalizedEmail))
            .flatMap { response ->
                storeCloudAuth(response.token, response.expiresIn?.toLong(), normalizedEmail)
                // A token that storeCloudAuth skipped as blank also fails the
                // !token.isNullOrBlank() test below, so no status request is made with it.
                val token = response.token
                when {
                    // An entitlement in the restore answer is wrapped, together with its
                    // signature, as a status response, so toSubscription verifies it exactly as it
                    // would a fetched status.
                    response.entitlement != null -> Single.just(
                        SubscriptionStatusResponse(response.entitlement, response.signature, error = response.error)
                    )
                    // Without an inline entitlement, the status is fetched only when the restore
                    // succeeded and returned a token; otherwise the call fails with the same
                    // NoSuchElementException that toSubscription raises when no entitlement
                    // exists.
                    response.restored && !token.isNullOrBlank() ->
                        cloudPaymentBackendService.getMyStatus(bearer(token), PLATFORM)
                    else -> Single.error(NoSuchElementException("No active subscription"))
                }
            }
            .map { status -> toSubscription(status, normalizedEmail) }
            .applySchedulers()
    }

    /** Signs in with e-mail and password, then restores the account's subscription. */
    fun restoreCloudSubscriptionWithPassword(email: String, password: String): Single<CloudPaymentSubscription> {
        // The e-mail is normalised the same way as in the other restore paths, so the stored auth
        // e-mail is the same whichever path signed in.
        val normalizedEmail = email.trim().lowercase()
        return cloudPaymentBackendService.authToken(AuthTokenRequest(normalizedEmail, password))
            .flatMap { auth ->
                storeCloudAuth(auth.token, auth.expiresIn, normalizedEmail)
                // The password is saved only after the sign-in succeeds, so that bearerToken can
                // sign in again once the token expires.
                appSettings.cloudPaymentAuthPassword = password
                // The new token is used directly here rather than read back from AppSettings.
                cloudPaymentBackendService.restoreMySubscription(bearer(auth.token))
                    .flatMap(RestoredSubscriptionStatusFetcher(this, auth.token))
            }
            .map { status -> toSubscription(status, normalizedEmail) }
            .applySchedulers()
    }

    /**
     * Looks the e-mail up on the QuasaVia gateway, on both accounts (the old one may fail alone),
     * and takes the first active subscription.
     */
    fun restoreCloudSubscriptionLegacy(email: String): Single<CloudPaymentSubscription> {
        // accountId is the trimmed, lower-cased e-mail, the same form the backend paths store.
        val request = FindSubscriptionRequest(accountId = email.trim().lowercase())
        // The zip waits for both lookups; a failure on the current account fails the whole
        // restore, while one on the old account becomes an empty list.
        return Singles.zip(
            quasaViaService.findSubscriptions(request).map(ModelOrEmptyMapper),
            quasaViaLegacyService.findSubscriptions(request).map(ModelOrEmptyMapperAlt)
                .onErrorReturnItem(emptyList()),
            ActiveSubscriptionPicker
        ).applySchedulers()
    }

    /**
     * Cancels through the backend; without account credentials, cancels the e-mail's active
     * subscription on the gateway.
     */
    fun cancelCloudSubscription(email: String): Single<Boolean> =
        bearerToken(email)
            .flatMap { token -> cloudPaymentBackendService.cancelMySubscription(bearer(token)) }
            .map(CancelResponseChecker)
            .onErrorResumeNext(MissingCredentialsFallback(email.trim().lowercase(), this))
            .applySchedulers()

    /**
     * A gateway subscription by id, if active; the old account is asked when the current one has
     * none, and its failure reports the current account's error.
     */
    fun getCloudPaymentSubscriptionById(id: String): Single<ResponseResult<CloudPaymentSubscription>> {
        // The same request object is sent to both the current and the old account.
        val request = GetSubscriptionRequest(subscriptionId = id)
        // filter turns a result the predicate rejects into an empty Maybe, and toSingle then fails
        // with NoSuchElementException, so both an inactive result and a request error lead to
        // asking the old account.
        return quasaViaService.getSubscription(request)
            .filter(ActiveSubscriptionResultPredicate)
            .toSingle()
            .onErrorResumeNext { primaryError: Throwable ->
                quasaViaLegacyService.getSubscription(request)
                    .map { ActiveSubscriptionGuard(it.model ?: throw NoSuchElementException("No Subscription found")) }
                    .map(SubscriptionToResponseResult)
                    .onErrorResumeNext(FallbackPrimaryErrorPropagator(primaryError))
            }
            .applySchedulers()
    }

    /**
     * Activates a promo code for the signed-in account, then reloads what the answer asks for:
     * the subscription status and the paywall products. Backend errors become CloudPromoApiException.
     */
    fun activatePromoCode(code: String): Single<PromoActivateResponse> =
        bearerToken(null)
            .flatMap { token ->
                cloudPaymentBackendService.activatePromoCode(bearer(token), PromoActivateRequest(code))
                    .map(PromoTokenPairMapper(token))
            }
            .onErrorResumeNext { error: Throwable -> Single.error(toApiException(error)) }
            .flatMap { (token, response) ->
                if (!response.activated) {
                    // Thrown inside flatMap, this becomes onError; it comes after the
                    // toApiException mapping and is not mapped again, and an answer without an
                    // error falls back to the code "INTERNAL_ERROR".
                    throw CloudPromoApiException(
                        response.error?.code ?: "INTERNAL_ERROR",
                        response.error?.message ?: "Promo code was not activated"
                    )
                }
                // The status is fetched again only when the answer sets reloadStatus, using the
                // token that activated the code.
                val statusReload = if (response.reloadStatus) {
                    cloudPaymentBackendService.getMyStatus(bearer(token), PLATFORM)
                        .map(SubscriptionStatusRefresher(this))
                } else {
                    // false stands for "status not reloaded", so the next step receives a Boolean
                    // on both branches.
                    Single.just(false)
                }
                statusReload.flatMap(PromoReloadSingleSelector(response, this))
            }
            .applySchedulers()

    /** Tells the backend about a RuStore purchase, for the signed-in account. */
    fun registerRuStorePurchaseOnServer(
        purchaseId: String,
        productId: String,
        invoiceId: String?,
    ): Single<Boolean> = bearerToken(null)
        .flatMap { token ->
            cloudPaymentBackendService.registerRuStorePurchase(
                bearer(token),
                listOfNotNull("purchaseId" to purchaseId, "productId" to productId, invoiceId?.let { "invoiceId" to it }).toMap()
            )
        }
        .map(RuStorePurchaseResponseLogger)
        .applySchedulers()

    /**
     * Checks the backend's signature of an entitlement: SHA256withECDSA over its canonical JSON
     * (fields sorted by name, null fields left out), with the public key in the system property
     * [ENTITLEMENT_KEY_PROPERTY] (X.509, Base64). A status without an entitlement has nothing to
     * check. Without a key, a missing or a wrong signature, the entitlement is refused.
     */
    fun validateEntitlementResponse(response: SubscriptionStatusResponse) {
        // A status without an entitlement passes unchecked; toSubscription then fails it with
        // NoSuchElementException.
        val entitlement = response.entitlement ?: return
        val signature = response.signature
            ?: throw InvalidEntitlementSignatureException("Entitlement is not signed")
        // The key is read from the system property on every call, so an unset property refuses
        // every signed entitlement.
        val key = System.getProperty(ENTITLEMENT_KEY_PROPERTY)
            ?: throw InvalidEntitlementSignatureException("No key to check the entitlement with")
        // Each value becomes its JSON text through JsonElement.toString(), so strings keep their
        // quotes; for fields plan="year" and status="active" the text is
        // {plan:"year",status:"active"}-shaped after CanonicalEntryFormatter, with keys in String
        // order. Only top-level keys are sorted; a nested object keeps Gson's field order.
        val canonical = gson.toJsonTree(entitlement).asJsonObject.entrySet()
            .associate { it.key to it.value.toString() }
            .toSortedMap().entries
            .joinToString(",", "{", "}", transform = CanonicalEntryFormatter)
        // Any exception while decoding the key or signature or while verifying counts as not
        // verified, so a malformed key or signature ends in the same exception as a mismatching
        // one.
        val verified = try {
            val publicKey = KeyFactory.getInstance("EC")
                .generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
            Signature.getInstance("SHA256withECDSA").run {
                initVerify(publicKey)
                update(canonical.toByteArray(Charsets.UTF_8))
                // Java's SHA256withECDSA expects the signature in DER form once it is decoded from
                // Base64.
                verify(Base64.decode(signature, Base64.DEFAULT))
            }
        } catch (e: Exception) {
            false
        }
        if (!verified) throw InvalidEntitlementSignatureException("Entitlement signature does not match")
    }

    /**
     * The subscription an entitlement stands for: its status, plan and paid period (a month
     * ending at periodEndUtc, else graceEndUtc).
     */
    fun toCloudPaymentSubscription(entitlement: EntitlementDto, email: String): CloudPaymentSubscription {
        // The period end falls back in order: periodEndUtc, then graceEndUtc, then issuedAtUtc,
        // and with none of them the current time in ISO form, so the subscription ends now.
        val periodEnd = entitlement.periodEndUtc ?: entitlement.graceEndUtc
            ?: entitlement.issuedAtUtc ?: DateOperations.formatterIso(Date())
        // Underscores are removed and the name is compared case-insensitively with each enum
        // status; "canceled" maps to Cancelled when no enum status matches it, and a null or
        // unknown status becomes Undefined.
        val status = entitlement.status?.replace("_", "")?.let { name ->
            CloudPaymentSubscriptionStatus.values().firstOrNull { it.status.equals(name, ignoreCase = true) }
                ?: if (name.equals("canceled", ignoreCase = true)) CloudPaymentSubscriptionStatus.Cancelled else null
        } ?: CloudPaymentSubscriptionStatus.Undefined
        // statusCode is the enum ordinal, so reordering CloudPaymentSubscriptionStatus changes the
        // codes. The last transaction is set one month before the period end, and the start date
        // falls back to the period end when issuedAtUtc is missing.
        return CloudPaymentSubscription(
            id = entitlement.sub.orEmpty(),
            accountId = email,
            startDateIso = entitlement.issuedAtUtc ?: periodEnd,
            period = 1,
            statusCode = status.ordinal,
            status = status,
            lastTransactionDateIso = DateOperations.getDateBeforeMonths(periodEnd, 1),
            nextTransactionDateIso = periodEnd,
            plan = entitlement.plan?.uppercase(),
            cancelAtPeriodEnd = entitlement.cancelAtPeriodEnd == true,
        )
    }

    /**
     * The signature is checked before the null test, so an unsigned entitlement fails with
     * InvalidEntitlementSignatureException, while a missing one fails with NoSuchElementException.
     */
    private fun toSubscription(status: SubscriptionStatusResponse, email: String): CloudPaymentSubscription {
        validateEntitlementResponse(status)
        val entitlement = status.entitlement ?: throw NoSuchElementException("No active subscription")
        return toCloudPaymentSubscription(entitlement, email)
    }

    /** The stored token while it is valid, else a sign-in with the stored e-mail and password. */
    private fun bearerToken(email: String?): Single<String> = Single.defer {
        // Inside defer, the token and credentials are read when the Single is subscribed, and
        // again on every resubscription, so a retry picks up a sign-in made in the meantime.
        val jwt = validJwt()
        // A stored auth e-mail takes precedence over the argument; the argument is used only when
        // none is stored.
        val authEmail = appSettings.cloudPaymentAuthEmail?.takeIf { it.isNotBlank() } ?: email
        val password = appSettings.cloudPaymentAuthPassword
        when {
            jwt != null -> Single.just(jwt)
            // Signing in needs both an e-mail and a stored password; with either one missing the
            // call fails with MissingCloudAuthCredentialsException.
            !authEmail.isNullOrBlank() && !password.isNullOrBlank() ->
                cloudPaymentBackendService.authToken(AuthTokenRequest(authEmail, password)).map { auth ->
                    storeCloudAuth(auth.token, auth.expiresIn, authEmail)
                    auth.token
                }
            else -> Single.error(MissingCloudAuthCredentialsException())
        }
    }

    /**
     * A token counts as valid only if it is non-blank and its expiry is strictly after the current
     * time.
     */
    private fun validJwt(): String? = appSettings.cloudPaymentJwtToken
        ?.takeIf { it.isNotBlank() && appSettings.cloudPaymentJwtExpiresAtMs > System.currentTimeMillis() }

    private fun storeCloudAuth(token: String?, expiresInSec: Long?, email: String) {
        // A blank token stores nothing, not even the e-mail, so a failed sign-in leaves the
        // earlier account in place.
        if (token.isNullOrBlank()) return
        appSettings.cloudPaymentJwtToken = token
        // The expiry is given in seconds and stored in milliseconds: expiresIn 3600 gives now +
        // 3,600,000 ms, while a null expiresIn gives now, so validJwt rejects the token at once
        // and the next call signs in again.
        appSettings.cloudPaymentJwtExpiresAtMs = System.currentTimeMillis() + (expiresInSec ?: 0L) * 1000L
        appSettings.cloudPaymentAuthEmail = email
    }

    /** An HTTP error whose body carries the backend's {"error":{code,message}} becomes CloudPromoApiException. */
    private fun toApiException(error: Throwable): Throwable {
        // Errors that are not HTTP errors, or that have no body, are returned unchanged; OkHttp's
        // errorBody().string() consumes the body, so it can be read only once.
        val body = (error as? HttpException)?.response()?.errorBody()?.string() ?: return error
        // A body that does not parse, or that has no error object, leaves the original error
        // unchanged.
        val apiError = try {
            gson.fromJson(body, ApiErrorEnvelope::class.java)?.error
        } catch (e: Exception) {
            null
        } ?: return error
        // The backend's message is used when present, and the HTTP exception's own message
        // otherwise.
        return CloudPromoApiException(apiError.code, apiError.message ?: error.message.orEmpty())
    }

    private fun bearer(token: String) = "Bearer $token"

    /**
     * alternatePrice turns a yearly price into its monthly share and a monthly price into its
     * yearly total: 1200 yearly gives 100, and 100 monthly gives 1200.
     */
    private fun toCloudPaymentProduct(result: SubscriptionCloudPaymentResult) = CloudPaymentProduct(
        productId = result.productId,
        price = result.price,
        formattedPrice = result.formattedPrice,
        freeTrial = result.freeTrial,
        showDiscount = result.showDiscount,
        savingPercent = result.savingPercent,
        badgeText = result.badgeText,
        alternatePrice = if (result.isYearSubscription) result.price / 12 else result.price * 12,
        isYearSubscription = result.isYearSubscription,
        planId = result.planId,
        interval = result.interval,
        period = result.period,
        isIntroOffer = result.isIntroOffer,
        introCycles = result.introCycles,
        regularPrice = result.regularPrice,
        regularFormattedPrice = result.regularFormattedPrice,
    )

    private fun toAdaptyProduct(product: AdaptyPaywallProduct): AdaptyProduct {
        // toInt() drops the fraction of the amount, so 4.99 becomes 4, and the later price / 12 is
        // integer division too.
        val price = product.price.amount.toInt()
        // Only vendor product ids that start with "one_year" count as yearly; every other id is
        // treated as monthly.
        val isYear = product.vendorProductId.startsWith("one_year")
        return AdaptyProduct(
            product = gson.toJson(product),
            price = price,
            freeTrial = 0,
            showDiscount = isYear,
            alternatePrice = if (isYear) price / 12 else price * 12,
            formattedPrice = product.price.localizedString,
        )
    }

    /**
     * Whether a product is yearly is left to RuStoreProductIds, and regularPrice repeats the list
     * price while introPrice carries the promo price.
     */
    private fun toRuStoreProduct(result: RuStoreProductResult): RuStoreProduct {
        val isYear = RuStoreProductIds.isYearSubscription(result.productId)
        return RuStoreProduct(
            productId = result.productId,
            title = result.title,
            price = result.price,
            formattedPrice = result.priceLabel,
            alternatePrice = if (isYear) result.price / 12 else result.price * 12,
            isYearSubscription = isYear,
            currency = result.currency,
            period = result.period,
            isIntroOffer = result.hasPromo,
            introPrice = result.promoPrice,
            introCycles = result.promoCycles,
            regularPrice = result.price,
        )
    }

    /**
     * subscribeOn(io) moves the upstream work off the main thread, and observeOn(mainThread)
     * delivers results where UI code can use them.
     */
    private fun <T> Single<T>.applySchedulers(): Single<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    companion object {
        /** System property with the backend's entitlement-signing public key (X.509, Base64). */
        const val ENTITLEMENT_KEY_PROPERTY = "leto.entitlement.key"
        // This public id is passed to Card.cardCryptogram alongside the card fields.
        private const val CARD_PUBLIC_ID = "pk_public_id_placeholder"
        // This platform name goes with every status request.
        private const val PLATFORM = "android"
    }
}
