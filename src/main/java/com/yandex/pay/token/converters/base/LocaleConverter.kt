/*
 * Maps each token-module locale to the base-API locale of the same name, and back; both when
 * expressions lack an else branch, so a new constant on either side will not compile until mapped.
 */
package com.yandex.pay.token.converters.base

import com.yandex.pay.base.api.Locale as BaseLocale
import com.yandex.pay.token.Locale as TokenLocale

/**
 * @suppress
 * [InternalApi]
 */
internal fun TokenLocale.toBaseLocale(): BaseLocale =
    when (this) {
        TokenLocale.SYSTEM -> BaseLocale.SYSTEM
        TokenLocale.RU -> BaseLocale.RU
        TokenLocale.EN -> BaseLocale.EN
    }

/**
 * @suppress
 * [InternalApi]
 */
internal fun BaseLocale.toTokenLocale(): TokenLocale =
    when (this) {
        BaseLocale.SYSTEM -> TokenLocale.SYSTEM
        BaseLocale.RU -> TokenLocale.RU
        BaseLocale.EN -> TokenLocale.EN
    }
