/*
 * Runs session side effects: the first start() binds the middleware and then handles initial auth,
 * while each finish() unbinds the middleware.
 */
package com.yandex.pay.token.domain.usecases.session

import com.yandex.pay.base.core.contracts.ISessionEventsHandler
import com.yandex.pay.base.data.middleware.MiddlewareBinder
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.token.domain.usecases.auth.InitialAuthHandler
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@SessionScope
internal class SessionEventsHandlerImpl @Inject constructor(
    private val middlewareBinder: MiddlewareBinder,
    private val initialAuthHandler: InitialAuthHandler
) : ISessionEventsHandler {

    /**
     * Only start() sets this flag, and nothing resets it, so later start() calls skip the start
     * events, even after finish().
     */
    private val doOnceFlag = AtomicBoolean(false)

    private val startEvents: List<() -> Any> = listOf(
        middlewareBinder::bind,
        initialAuthHandler::handleInitialAuth
    )

    private val finishEvents: List<() -> Any> = listOf(
        middlewareBinder::unbind
    )

    override fun start() {
        if (doOnceFlag.compareAndSet(false, true)) {
            startEvents.forEach { event -> event() }
        }
    }

    override fun finish() {
        // Unlike start(), this runs on every call with no once-guard.
        finishEvents.forEach { it() }
    }
}
