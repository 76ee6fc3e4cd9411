/*
 * toString renders each country constant in lowercase, so RU gives "ru".
 */
package com.yandex.pay.token

/**
 * ISO 3166-1 alpha-2 country code
 */
public enum class CountryCode {
    RU,
    US,
    ;

    override fun toString(): String = when (this) {
        RU -> "ru"
        US -> "us"
    }
}
