/*
 * Declares storage to save a YPayResult and read it back, possibly as null.
 */
package com.yandex.pay.token.domain.repositories.tokenresult

import com.yandex.pay.token.YPayResult

internal interface ITokenResultRepository {
    fun get(): YPayResult?
    fun save(value: YPayResult)
}
