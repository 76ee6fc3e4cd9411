/*
 * Holds the payment result for one activity scope, starting as Cancelled.
 */
package com.yandex.pay.token.data.repositories.tokenresult

import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.token.YPayResult
import com.yandex.pay.token.domain.repositories.tokenresult.ITokenResultRepository
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

@ActivityScope
internal class TokenResultRepositoryImpl @Inject constructor() : ITokenResultRepository {
    private val paymentResultRef = AtomicReference<YPayResult>(YPayResult.Cancelled)

    override fun get(): YPayResult {
        return paymentResultRef.get()
    }

    override fun save(value: YPayResult) {
        // Only the first save that replaces Cancelled sticks. Once another result is stored,
        // compareAndSet fails and later saves are ignored.
        paymentResultRef.compareAndSet(YPayResult.Cancelled, value)
    }
}
