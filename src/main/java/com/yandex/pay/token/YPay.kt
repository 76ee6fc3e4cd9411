package com.yandex.pay.token

import android.content.Context
import com.yandex.pay.token.base.converters.toTokenThemeColorScheme
import com.yandex.pay.token.base.converters.toBaseThemeColorScheme
import com.yandex.pay.token.converters.base.toTokenLocale
import com.yandex.pay.token.converters.base.toBaseLocale
import com.yandex.pay.token.di.sdk.SdkComponentHolder

/**
 * Facade object of Yandex Pay SDK.
 * This object can be used to configure parameters of payment button and request payment token.
 */
public object YPay {

    /**
     * This is the key used whenever a caller passes none. getPaymentSession and the key-based
     * removePaymentSession share it, so the defaults of both refer to the same session.
     */
    private val DEFAULT_PAYMENT_SESSION_KEY =
        PaymentSessionKey("YandexPaySessionKey")

    /**
     * Yandex Pay SDK library version.
     */
    public val libraryVersion: String by com.yandex.pay.base.api.YPay::libraryVersion

    /**
     * Sets the UI locale for Yandex Pay SDK.
     */
    public var locale: Locale
        get() = com.yandex.pay.base.api.YPay.locale.toTokenLocale()
        set(value) {
            // Nothing is stored in this object. The value is converted and kept by the base YPay,
            // and the getter converts it back on every read.
            com.yandex.pay.base.api.YPay.locale = value.toBaseLocale()
        }

    /**
     * Sets the color theme for Yandex Pay SDK.
     */
    public var theme: YPayThemeColorScheme
        get() = com.yandex.pay.base.api.YPay.theme.toTokenThemeColorScheme()
        set(value) {
            // As with locale, the base YPay owns the theme, so the getter may not return the same
            // instance that was set.
            com.yandex.pay.base.api.YPay.theme = value.toBaseThemeColorScheme()
        }

    /**
     * Indicates a Yandex Pay availability on the device.
     *
     * When the value is **true**, Yandex Pay is available.
     * Otherwise, value is **false**.
     */
    public val isSupported: Boolean by com.yandex.pay.base.api.YPay::isSupported

    /**
     * Create new or get existed payment session with id by key and config.
     *
     * @param context Android context.
     * @param config The config contains information to create payment session.
     * @param sessionKey The key potentially associated with payment session.
     *
     * @return existed or new payment session.
     */
    public fun getPaymentSession(
        context: Context,
        config: YPayConfig,
        sessionKey: PaymentSessionKey = DEFAULT_PAYMENT_SESSION_KEY
    ): PaymentSession {
        // The holder is fetched from the context on every call. Reusing an existing session or
        // creating one for sessionKey is left to paymentSessionFacade.
        return SdkComponentHolder.getInstance(context)
            .paymentSessionFacade.getSessionWithConfig(sessionKey, config)
    }

    /**
     * Clear payment session with id by key from internal storage
     *
     * @param context Android context.
     * @param session The payment session which should be cleared.
     */
    public fun removePaymentSession(
        context: Context,
        session: PaymentSession
    ) {
        // This removes by session object rather than by key, for callers holding only the
        // PaymentSession.
        SdkComponentHolder.getInstance(context)
            .paymentSessionFacade.clearSession(session)
    }

    /**
     * Clear payment session from YandexPay SDK storage
     *
     * @param context Android context.
     * @param sessionKey The key associated with deleting payment session.
     */
    public fun removePaymentSession(
        context: Context,
        sessionKey: PaymentSessionKey = DEFAULT_PAYMENT_SESSION_KEY
    ) {
        // Called without a key, this clears the session that getPaymentSession creates under the
        // default key.
        SdkComponentHolder.getInstance(context)
            .paymentSessionFacade.clearSessionWithKey(sessionKey)
    }
}
