/*
 * Returns the payment sheet, reading the in-memory cache first and, only on a miss, building one
 * from the cart flow payment data through the creation use case and caching it for later calls.
 */
package com.yandex.pay.base.data.repositories.paymentsheet

import com.yandex.pay.base.api.bolt.PaymentData
import com.yandex.pay.base.core.models.paymentsheet.PaymentSheet
import com.yandex.pay.base.core.repositories.paymentsheet.IPaymentSheetRepository
import com.yandex.pay.base.core.usecases.paymentsheet.CreatePaymentSheetUseCase
import com.yandex.pay.core.di.scopes.ActivityScope
import dagger.Lazy
import javax.inject.Inject

@ActivityScope
internal class PaymentSheetRepositoryImpl @Inject constructor(
    private val paymentData: dagger.Lazy<PaymentData.CartFlowData>,
    private val createPaymentSheetUseCase: CreatePaymentSheetUseCase,
    private val paymentSheetMemoryCache: PaymentSheetMemoryCache
) : IPaymentSheetRepository {

    override suspend fun getPaymentSheet(): PaymentSheet {
        // A null from the cache counts as a miss, and only then is the lazy payment data resolved.
        return paymentSheetMemoryCache.get() ?: createPaymentSheetUseCase
            .execute(paymentData.get())
            .also {
                paymentSheetMemoryCache.save(it)
            }
    }
}
