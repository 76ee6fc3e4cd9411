/*
 * Enumerates language choices: SYSTEM plus the explicit RU and EN constants.
 */
package com.yandex.pay.token

/**
 * Language code.
 */
public enum class Locale {
    SYSTEM,
    RU,
    EN,
    ;
}
