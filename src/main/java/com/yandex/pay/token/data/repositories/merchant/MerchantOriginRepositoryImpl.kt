/*
 * Provides a merchant origin that is always null, with one instance per activity scope.
 */
package com.yandex.pay.token.data.repositories.merchant

import com.yandex.pay.core.di.scopes.ActivityScope
import com.yandex.pay.token.domain.repositories.merchant.IMerchantOriginRepository
import javax.inject.Inject

@ActivityScope
internal class MerchantOriginRepositoryImpl @Inject constructor() : IMerchantOriginRepository {
    override val merchantOrigin: String? = null
}
