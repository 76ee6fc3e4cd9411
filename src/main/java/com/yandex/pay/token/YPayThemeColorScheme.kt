package com.yandex.pay.token

/**
 * Colour scheme choice. SYSTEM follows the system preference instead of fixing one.
 */
public enum class YPayThemeColorScheme {
    /** Определить цветовую схему Я.Пэй из системных предпочтений пользователя. */
    SYSTEM,

    /** Конкретно-светлая цветовая схема. */
    LIGHT,

    /** Конкретно-тёмная цветовая схема. */
    DARK
}
