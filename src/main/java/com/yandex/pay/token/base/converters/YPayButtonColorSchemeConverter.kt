/*
 * Maps the token button color scheme to the same-named base constant; SYSTEM, LIGHT and DARK are
 * the three cases.
 */
package com.yandex.pay.token.base.converters

import com.yandex.pay.token.YPayButtonColorScheme

public fun YPayButtonColorScheme.toBaseButtonColorScheme(): com.yandex.pay.base.api.YPayButtonColorScheme = when (this) {
    YPayButtonColorScheme.SYSTEM -> com.yandex.pay.base.api.YPayButtonColorScheme.SYSTEM
    YPayButtonColorScheme.LIGHT -> com.yandex.pay.base.api.YPayButtonColorScheme.LIGHT
    YPayButtonColorScheme.DARK -> com.yandex.pay.base.api.YPayButtonColorScheme.DARK
}
