/*
 * Declares a source for the merchant origin, which may be null.
 */
package com.yandex.pay.token.domain.repositories.merchant

interface IMerchantOriginRepository {
    fun getMerchantOrigin(): String?
}
