/*
 * Builds the SDK's base configuration from the public YPayConfig as a TokenConfig, converting
 * merchant data, card networks and auth methods through extension functions and the environment
 * through the injected EnvironmentConverter.
 */
package com.yandex.pay.token.data.config

import com.yandex.pay.base.architecture.usecases.converter.OneWayConverter
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.di.scopes.SdkScope
import com.yandex.pay.token.YPayConfig
import com.yandex.pay.token.base.converters.toBaseAuthMethod
import com.yandex.pay.token.base.converters.toBaseCardNetwork
import com.yandex.pay.token.converters.base.toBaseMerchantData

import javax.inject.Inject

@SdkScope
internal class ConfigConverter @Inject constructor(
    private val environmentConverter: EnvironmentConverter
) : OneWayConverter<YPayConfig, BaseConfig> {

    /**
     * Each list is mapped element by element, so order and size carry over unchanged and an empty
     * list stays empty.
     */
    override fun convert(from: YPayConfig): BaseConfig = TokenConfig(
        merchantData = from.merchantData.toBaseMerchantData(),
        allowedCardNetworks = from.allowedCardNetworks.map { it.toBaseCardNetwork() },
        allowedAuthMethods = from.allowedAuthMethods.map { it.toBaseAuthMethod() },
        environment = environmentConverter.convert(from = from.environment),
    )
}
