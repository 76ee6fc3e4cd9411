// Stand-in for the QuasaVia payments SDK (ru.quasavia.sdk; no registry serves it): only the members the app calls.
package ru.quasavia.sdk.card

/** Card brand told from the leading digits (the BIN) of the number. */
enum class CardType {
    UNKNOWN, VISA, MASTER_CARD, MAESTRO, MIR;

    companion object {
        /** The brand of a number given as digits (a partial number works once its prefix is typed). */
        fun getType(number: String?): CardType {
            val digits = number.orEmpty().filter(Char::isDigit)
            val prefix4 = digits.take(4).toIntOrNull()
            val prefix2 = digits.take(2).toIntOrNull()
            return when {
                digits.startsWith("4") -> VISA
                digits.length >= 4 && prefix4 in 2200..2204 -> MIR
                digits.length >= 4 && prefix4 in 2221..2720 -> MASTER_CARD
                digits.length >= 2 && prefix2 in 51..55 -> MASTER_CARD
                digits.length >= 2 && (prefix2 == 50 || prefix2 in 56..58 || prefix2 == 63 || prefix2 == 67) -> MAESTRO
                else -> UNKNOWN
            }
        }
    }
}
