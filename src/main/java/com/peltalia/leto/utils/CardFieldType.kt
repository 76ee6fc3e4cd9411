/*
 * Names the card form fields: number, expiry date, CVV and email.
 */
package com.peltalia.leto.utils

enum class CardFieldType {
    CARD_NUMBER,
    EXPIRE_DATE,
    CVV,
    EMAIL
}
