package com.yandex.pay.token

/**
 * Defines color scheme for [YPayButton]
 */
public enum class YPayButtonColorScheme {
    /**
     * Allows to use color scheme offered by Yandex Pay
     */
    SYSTEM,
    /**
     * Allows to use always light color scheme
     */
    LIGHT,
    /**
     * Allows to use always dark color scheme
     */
    DARK
}
