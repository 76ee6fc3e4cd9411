/*
 * Ends the token payment flow. finish reads the stored payment result, sends one analytics event
 * for its kind, then passes that same result to the router. Because the class is activity scoped,
 * one instance is shared within an activity.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.token.YPayResult
import com.yandex.pay.token.domain.repositories.tokenresult.ITokenResultRepository
import javax.inject.Inject

@ActivityScope
internal class TokenFinishHandler @Inject constructor(
    private val router: FullscreenRouter,
    private val metrica: Metrica,
    private val resultRepository: ITokenResultRepository
) {
    fun finish() {
        val result = resultRepository.get()
        when (result) {
            is YPayResult.Cancelled -> {
                metrica.send(PayEvent.PayCancel)
            }
            is YPayResult.Failure -> {
                metrica.send(PayEvent.PayFailure(result.errorMsg))
            }
            is YPayResult.Success -> {
                metrica.send(PayEvent.PaySuccess)
            }
            else -> {
                metrica.send(PayEvent.PayAuth)
            }
        }
        // The router gets the result in every branch, only after the event is sent.
        router.finish(result)
    }
}
