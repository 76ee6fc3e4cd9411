package com.yandex.pay.token.converters.base

import com.yandex.pay.base.api.MerchantData as BaseMerchantData
import com.yandex.pay.base.api.MerchantId
import com.yandex.pay.base.api.MerchantName
import com.yandex.pay.base.api.MerchantUrl as BaseMerchantUrl
import com.yandex.pay.token.MerchantData

/**
 * @suppress
 * [InternalApi]
 */
internal fun MerchantData.toBaseMerchantData(): BaseMerchantData = BaseMerchantData(
    MerchantId(id.value),
    MerchantName(name.value),
    url?.value?.let(::BaseMerchantUrl),
)
