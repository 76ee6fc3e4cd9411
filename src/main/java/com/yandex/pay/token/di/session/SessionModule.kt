/*
 * Supplies session-scoped bindings derived from the configs given to SessionComponent.Factory.
 * Environment and merchant data come straight from BaseConfig, while merchant origin and session
 * id come from the optional HiddenConfig. SharedPreferences are keyed by environment, and Metrica
 * and the events handler are bound to their implementations.
 */
package com.yandex.pay.token.di.session

import android.content.Context
import android.content.SharedPreferences
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.contracts.ISessionEventsHandler
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.core.network.models.session.MerchantOrigin
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.core.network.session.FormIdGenerator
import com.yandex.pay.core.network.session.FormIdHolder
import com.yandex.pay.token.HiddenConfig
import com.yandex.pay.token.data.metrica.MetricaImpl
import com.yandex.pay.token.domain.usecases.session.SessionEventsHandlerImpl
import com.yandex.pay.token.session.SessionIdGenerator
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface SessionModule {

    @Binds
    fun bindSessionEventsHandler(impl: SessionEventsHandlerImpl): ISessionEventsHandler

    /**
     * This binding is scoped, so every Metrica injected within one session is the same
     * MetricaImpl.
     */
    @Binds
    @SessionScope
    fun metrica(impl: MetricaImpl): Metrica

    companion object {

        @Provides
        @SessionScope
        fun provideYPayApiEnvironment(config: BaseConfig): Environment {
            return config.environment
        }

        @Provides
        @SessionScope
        fun provideMerchantData(config: BaseConfig): MerchantData {
            return config.merchantData
        }

        @Provides
        @SessionScope
        fun provideFormIdHolder(generator: FormIdGenerator): FormIdHolder {
            return FormIdHolder(generator)
        }

        @Provides
        @SessionScope
        fun provideMerchantOrigin(
            config: HiddenConfig?,
        ): MerchantOrigin? {
            // Returns null when there is no hidden config or it has no merchant origin; otherwise
            // the string is wrapped in a MerchantOrigin.
            return config?.merchantOrigin?.let { MerchantOrigin(it) }
        }

        @Provides
        @SessionScope
        fun provideSharedPreferences(
            @ApplicationContext context: Context,
            payEnvironment: Environment
        ): SharedPreferences = context.getSharedPreferences(
            "YandexPay_${payEnvironment.name}",
            Context.MODE_PRIVATE)

        @Provides
        @SessionScope
        fun provideSessionId(
            sessionIdGenerator: SessionIdGenerator,
            config: HiddenConfig?,
        ): SessionId {
            // A session id from the hidden config takes precedence. Otherwise a fresh id is
            // generated, once per session because of the scope.
            return config?.sessionId?.let { SessionId(it) } ?: sessionIdGenerator.generateSessionId()
        }
    }
}
