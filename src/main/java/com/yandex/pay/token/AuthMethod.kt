package com.yandex.pay.token

/**
 * Payment methods available in Google Pay.
 */
public enum class AuthMethod {
    /**
     * PAN_ONLY payment type enables user to pass just card number data. This may not be enough for you to perform the payment because some billing information may be missing.
     */
    PanOnly,

    /**
     * CLOUD_TOKEN payment type allows to receive a cryptogram generated for user device along with card data.
     */
    CloudToken,
}
