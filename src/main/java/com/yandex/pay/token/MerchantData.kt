/*
 * Groups a merchant's id and name with an optional url.
 */
package com.yandex.pay.token

public data class MerchantData(public val id: MerchantId, public val name: MerchantName, public val url: MerchantUrl?)
