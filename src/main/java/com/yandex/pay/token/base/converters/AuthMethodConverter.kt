/*
 * Maps token auth methods one-to-one onto the same-named base model constants; the when has no
 * else branch.
 */
package com.yandex.pay.token.base.converters

import com.yandex.pay.token.AuthMethod

public fun AuthMethod.toBaseAuthMethod(): com.yandex.pay.base.core.models.cards.AuthMethod = when (this) {
    AuthMethod.PanOnly -> com.yandex.pay.base.core.models.cards.AuthMethod.PanOnly
    AuthMethod.CloudToken -> com.yandex.pay.base.core.models.cards.AuthMethod.CloudToken
}
