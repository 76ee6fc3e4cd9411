/*
 * Keeps one payment session per key for the SDK scope, creating it through the session component
 * factory on first request. The session's lifecycle observer is notified on creation and on
 * removal. Both public getters share one lookup and differ only in whether the config must first
 * be converted from YPayConfig.
 */
package com.yandex.pay.token.data.session

import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.di.scopes.SdkScope
import com.yandex.pay.token.HiddenConfig
import com.yandex.pay.token.PaymentSession
import com.yandex.pay.token.PaymentSessionKey
import com.yandex.pay.token.YPayConfig
import com.yandex.pay.token.data.config.ConfigConverter
import com.yandex.pay.token.di.session.SessionComponent
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

@SdkScope
internal class PaymentSessionFacade @Inject constructor(
    private val sessionComponentFactory: SessionComponent.Factory,
    private val configConverter: ConfigConverter,
) {
    private val sessionMap = ConcurrentHashMap<PaymentSessionKey, PaymentSession>()

    private fun getSessionInternal(
        sessionKey: PaymentSessionKey,
        config: BaseConfig,
        hiddenConfig: HiddenConfig? = null,
    ): PaymentSession {
        // The config and hidden config are used only when no session exists for the key. A later
        // call with a different config gets the existing session unchanged.
        val session = sessionMap[sessionKey]
        return if (session != null) {
            session
        } else {
            val newSessionComponent = sessionComponentFactory.create(
                sessionKey = sessionKey,
                config = config,
                hiddenConfig = hiddenConfig,
            )
            newSessionComponent.sessionLifecycleObserver.onSessionCreate()
            val newSession = PaymentSession(sessionComponent = newSessionComponent)
            // If another thread stored a session for the key first, putIfAbsent returns that one
            // and the session built here is dropped.
            sessionMap.putIfAbsent(sessionKey, newSession) ?: newSession
        }
    }

    fun clearSession(session: PaymentSession) {
        // Finds the key by a linear scan with equals. A session that is not in the map is ignored.
        sessionMap.entries.firstOrNull { it.value == session }?.key?.let(::clearSessionWithKey)
    }

    fun clearSessionWithKey(sessionKey: PaymentSessionKey) {
        // onSessionDelete runs only when a session was actually removed, so clearing a missing key
        // does nothing.
        sessionMap.remove(sessionKey)?.also { session ->
            session.sessionComponent.sessionLifecycleObserver.onSessionDelete()
        }
    }

    fun getSessionWithConfig(
        sessionKey: PaymentSessionKey,
        config: YPayConfig,
        hiddenConfig: HiddenConfig? = null,
    ): PaymentSession {
        return getSessionInternal(
            sessionKey = sessionKey,
            config = configConverter.convert(config),
            hiddenConfig = hiddenConfig,
        )
    }

    fun sessionComponent(
        sessionKey: PaymentSessionKey,
        config: BaseConfig,
        hiddenConfig: HiddenConfig?,
    ): SessionComponent =
        getSessionInternal(
            sessionKey = sessionKey,
            config = config,
            hiddenConfig = hiddenConfig
        ).sessionComponent
}
