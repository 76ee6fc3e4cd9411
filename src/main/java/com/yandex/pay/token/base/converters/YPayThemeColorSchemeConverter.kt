/*
 * Converts the theme color scheme both ways between the token and base types, pairing SYSTEM,
 * LIGHT and DARK by name.
 */
package com.yandex.pay.token.base.converters

import com.yandex.pay.token.YPayThemeColorScheme

public fun YPayThemeColorScheme.toBaseThemeColorScheme(): com.yandex.pay.base.api.YPayThemeColorScheme = when (this) {
    YPayThemeColorScheme.SYSTEM -> com.yandex.pay.base.api.YPayThemeColorScheme.SYSTEM
    YPayThemeColorScheme.LIGHT -> com.yandex.pay.base.api.YPayThemeColorScheme.LIGHT
    YPayThemeColorScheme.DARK -> com.yandex.pay.base.api.YPayThemeColorScheme.DARK
}

/**
 * Inverse of toBaseThemeColorScheme, so a scheme converted to base and back returns the same
 * constant.
 */
public fun com.yandex.pay.base.api.YPayThemeColorScheme.toTokenThemeColorScheme(): YPayThemeColorScheme = when (this) {
    com.yandex.pay.base.api.YPayThemeColorScheme.SYSTEM -> YPayThemeColorScheme.SYSTEM
    com.yandex.pay.base.api.YPayThemeColorScheme.LIGHT -> YPayThemeColorScheme.LIGHT
    com.yandex.pay.base.api.YPayThemeColorScheme.DARK -> YPayThemeColorScheme.DARK
}
