/*
 * Maps the token country code onto the matching base API constant; only RU and US exist.
 */
package com.yandex.pay.token.base.converters

import com.yandex.pay.token.CountryCode

public fun CountryCode.toBaseCountryCode(): com.yandex.pay.base.api.CountryCode = when (this) {
    CountryCode.RU -> com.yandex.pay.base.api.CountryCode.RU
    CountryCode.US -> com.yandex.pay.base.api.CountryCode.US
}
