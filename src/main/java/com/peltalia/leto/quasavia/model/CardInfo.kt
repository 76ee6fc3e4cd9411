/*
 * Mutable holder for card number, expiry, CVV and email. Every field starts empty.
 */
package com.peltalia.leto.quasavia.model

data class CardInfo(
        var number: String = "",
        var expDate: String = "",
        var cvv: String = "",
        var email: String = ""
)
