package com.yandex.pay.token

/**
 * Data class for creating new payment config.
 */
public data class YPayConfig(
    /**
     * Describes merchant data.
     */
    val merchantData: MerchantData,
    /**
     * Defines the auth methods accepting by payment source.
     */
    val allowedAuthMethods: List<AuthMethod> = emptyList(),
    /**
     * Defines allowed card networks for payment source.
     */
    val allowedCardNetworks: List<CardNetwork> = emptyList(),
    /**
     * Defines environment for API calls.
     */
    val environment: YPayApiEnvironment = YPayApiEnvironment.PROD
)
