/*
 * Returns the base layer's current pay locale, converted into the token Locale.
 */
package com.yandex.pay.token.base.api.utils

import com.yandex.pay.token.Locale
import com.yandex.pay.token.converters.base.toTokenLocale

public fun currentPayLocale(): Locale = com.yandex.pay.base.api.extensions.currentPayLocale().toTokenLocale()
