/*
 * Translates the public API environment choice into the network layer's Environment, one constant
 * to its namesake.
 */
package com.yandex.pay.token.data.config

import com.yandex.pay.base.architecture.usecases.converter.OneWayConverter
import com.yandex.pay.core.di.scopes.SdkScope
import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.token.YPayApiEnvironment

import javax.inject.Inject

@SdkScope
internal class EnvironmentConverter @Inject constructor(
) : OneWayConverter<YPayApiEnvironment, Environment> {

    /**
     * With no else branch, a new YPayApiEnvironment constant must be mapped here before this
     * compiles.
     */
    override fun convert(from: YPayApiEnvironment): Environment = when (from) {
        YPayApiEnvironment.PROD -> Environment.PROD
        YPayApiEnvironment.SANDBOX -> Environment.SANDBOX
    }
}
