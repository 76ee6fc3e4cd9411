/*
 * Maps each supported interface language to its lowercase two-letter code.
 */
package com.yandex.pay.strings

internal enum class LanguageCode(val code: String) {
    RU("ru"),
    EN("en")
}
