/*
 * Converts card networks both ways between the token and base model types, pairing each constant
 * with its same-named counterpart, including UNKNOWN. The two functions mirror each other, so a
 * constant added on either side needs a branch in both to keep round trips lossless.
 */
package com.yandex.pay.token.base.converters

import com.yandex.pay.token.CardNetwork

/**
 * The when has no else branch, so a new token constant stops compilation here until it gets a
 * branch.
 */
public fun CardNetwork.toBaseCardNetwork(): com.yandex.pay.base.core.models.cards.CardNetwork = when (this) {
    CardNetwork.AMEX -> com.yandex.pay.base.core.models.cards.CardNetwork.AMEX
    CardNetwork.DISCOVER -> com.yandex.pay.base.core.models.cards.CardNetwork.DISCOVER
    CardNetwork.JCB -> com.yandex.pay.base.core.models.cards.CardNetwork.JCB
    CardNetwork.MASTERCARD -> com.yandex.pay.base.core.models.cards.CardNetwork.MASTERCARD
    CardNetwork.VISA -> com.yandex.pay.base.core.models.cards.CardNetwork.VISA
    CardNetwork.MIR -> com.yandex.pay.base.core.models.cards.CardNetwork.MIR
    CardNetwork.UNIONPAY -> com.yandex.pay.base.core.models.cards.CardNetwork.UNIONPAY
    CardNetwork.UZCARD -> com.yandex.pay.base.core.models.cards.CardNetwork.UZCARD
    CardNetwork.MAESTRO -> com.yandex.pay.base.core.models.cards.CardNetwork.MAESTRO
    CardNetwork.VISAELECTRON -> com.yandex.pay.base.core.models.cards.CardNetwork.VISAELECTRON
    CardNetwork.HUMOCARD -> com.yandex.pay.base.core.models.cards.CardNetwork.HUMOCARD
    // UNKNOWN is passed through as an ordinary value; it is not a fallback for other constants.
    CardNetwork.UNKNOWN -> com.yandex.pay.base.core.models.cards.CardNetwork.UNKNOWN
}

/**
 * Inverse of toBaseCardNetwork: converting token to base and back yields the original constant for
 * every listed value.
 */
public fun com.yandex.pay.base.core.models.cards.CardNetwork.toTokenCardNetwork(): CardNetwork = when (this) {
    com.yandex.pay.base.core.models.cards.CardNetwork.AMEX -> CardNetwork.AMEX
    com.yandex.pay.base.core.models.cards.CardNetwork.DISCOVER -> CardNetwork.DISCOVER
    com.yandex.pay.base.core.models.cards.CardNetwork.JCB -> CardNetwork.JCB
    com.yandex.pay.base.core.models.cards.CardNetwork.MASTERCARD -> CardNetwork.MASTERCARD
    com.yandex.pay.base.core.models.cards.CardNetwork.VISA -> CardNetwork.VISA
    com.yandex.pay.base.core.models.cards.CardNetwork.MIR -> CardNetwork.MIR
    com.yandex.pay.base.core.models.cards.CardNetwork.UNIONPAY -> CardNetwork.UNIONPAY
    com.yandex.pay.base.core.models.cards.CardNetwork.UZCARD -> CardNetwork.UZCARD
    com.yandex.pay.base.core.models.cards.CardNetwork.MAESTRO -> CardNetwork.MAESTRO
    com.yandex.pay.base.core.models.cards.CardNetwork.VISAELECTRON -> CardNetwork.VISAELECTRON
    com.yandex.pay.base.core.models.cards.CardNetwork.HUMOCARD -> CardNetwork.HUMOCARD
    com.yandex.pay.base.core.models.cards.CardNetwork.UNKNOWN -> CardNetwork.UNKNOWN
}
