/*
 * Maps the SDK theme color scheme to AppCompat night-mode constants: SYSTEM follows the device,
 * LIGHT forces day, DARK forces night.
 */
package com.yandex.pay.base.mappers

import androidx.appcompat.app.AppCompatDelegate
import com.yandex.pay.base.api.YPayThemeColorScheme

internal fun YPayThemeColorScheme.toAppCompatDelegateEnum(): Int =
    when (this) {
        YPayThemeColorScheme.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        YPayThemeColorScheme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        YPayThemeColorScheme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
    }
