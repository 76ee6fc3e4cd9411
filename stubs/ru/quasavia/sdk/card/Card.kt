// Stand-in for the QuasaVia payments SDK (ru.quasavia.sdk; no registry serves it): only the members the app calls.
package ru.quasavia.sdk.card

import java.util.Base64
import java.security.MessageDigest

/** Card number checks and the card cryptogram packet sent to the payment gateway. */
object Card {

    private const val PACKET_VERSION = "01"

    /** True when the number (spaces and dashes allowed) has 12 to 19 digits and passes the Luhn check. */
    fun isValidNumber(number: String?): Boolean {
        val digits = digitsOf(number ?: return false) ?: return false
        if (digits.length !in 12..19) return false
        var sum = 0
        digits.reversed().forEachIndexed { index, c ->
            var d = c - '0'
            if (index % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return sum % 10 == 0
    }

    /**
     * The packet for the card: version, the first six and last four digits, the expiry as YYMM and the
     * public id in clear, then a digest of the whole card data (number, expiry, CVV, public id), so the
     * same card always gives the same packet and neither the full number nor the CVV travels in clear.
     * Null when the number is invalid, the expiry is not MM/YY (or MMYY) or the CVV is not 3-4 digits.
     */
    fun cardCryptogram(number: String, expDate: String, cvv: String, publicId: String): String? {
        val digits = digitsOf(number) ?: return null
        if (!isValidNumber(digits)) return null
        val expiry = expDate.replace("/", "").trim()
        if (!expiry.matches(Regex("(0[1-9]|1[0-2])\\d{2}"))) return null
        if (!cvv.trim().matches(Regex("\\d{3,4}"))) return null
        val yymm = expiry.substring(2, 4) + expiry.substring(0, 2)
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$digits@$yymm@${cvv.trim()}@$publicId".toByteArray(Charsets.UTF_8))
        return PACKET_VERSION + digits.take(6) + digits.takeLast(4) + yymm + publicId +
            Base64.getEncoder().encodeToString(digest)
    }

    /** The digits of a number written with optional spaces or dashes; null if anything else is in it. */
    private fun digitsOf(number: String): String? {
        val digits = number.replace(" ", "").replace("-", "")
        return digits.takeIf { it.isNotEmpty() && it.all(Char::isDigit) }
    }
}
