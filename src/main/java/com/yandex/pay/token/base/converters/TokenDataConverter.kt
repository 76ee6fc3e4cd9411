/*
 * Converts a token-side TokenData into the base API TokenData by walking its tree: the order, the
 * order's items with their types and quantities, the payment methods, the required fields, and the
 * currency and country codes. Each level delegates to the function for its child and reuses the
 * payment method and code converters from sibling files. Wrapper types such as OrderId and Amount
 * are rebuilt from their raw value.
 */
package com.yandex.pay.token.base.converters

import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.api.token.Amount
import com.yandex.pay.token.Order
import com.yandex.pay.token.OrderItem
import com.yandex.pay.token.OrderItemQuantity
import com.yandex.pay.token.OrderItemType
import com.yandex.pay.token.TokenData

public fun TokenData.toBaseTokenData(): com.yandex.pay.base.api.token.TokenData {
    return com.yandex.pay.base.api.token.TokenData(
        order = order.toBaseOrder(),
        paymentMethods = paymentMethods.map { it.toBasePaymentMethod() },
        requiredFields = requiredFields?.billingContact?.let {
            // Only the billing contact email is carried over. The base requiredFields is null
            // whenever requiredFields or its billingContact is null, even if requiredFields itself
            // is present.
            com.yandex.pay.base.api.token.RequiredFields(
                billingContact = com.yandex.pay.base.api.token.RequiredBillingContact(email = it.email)
            )
        },
        currencyCode = currencyCode.toBaseCurrencyCode(),
        countryCode = countryCode.toBaseCountryCode()
    )
}

/**
 * A null items list stays null; it does not become an empty list.
 */
public fun Order.toBaseOrder(): com.yandex.pay.base.api.token.Order {
    return com.yandex.pay.base.api.token.Order(
        id = OrderId(id.value),
        amount = Amount(amount.value),
        label = label,
        items = items?.map { it.toBaseOrderItem() },
    )
}

/**
 * A missing type or quantity maps to null on the base item.
 */
public fun OrderItem.toBaseOrderItem(): com.yandex.pay.base.api.token.OrderItem {
    return com.yandex.pay.base.api.token.OrderItem(
        label = label,
        amount = Amount(amount.value),
        type = type?.toBaseOrderItemType(),
        quantity = quantity?.toBaseOrderItemQuantity(),
    )
}

public fun OrderItemType.toBaseOrderItemType(): com.yandex.pay.base.api.token.OrderItemType {
    return when (this) {
        OrderItemType.Pickup -> com.yandex.pay.base.api.token.OrderItemType.Pickup
        OrderItemType.Shipping -> com.yandex.pay.base.api.token.OrderItemType.Shipping
        OrderItemType.Discount -> com.yandex.pay.base.api.token.OrderItemType.Discount
        OrderItemType.Promocode -> com.yandex.pay.base.api.token.OrderItemType.Promocode
    }
}

public fun OrderItemQuantity.toBaseOrderItemQuantity(): com.yandex.pay.base.api.token.OrderItemQuantity {
    return com.yandex.pay.base.api.token.OrderItemQuantity(
        count = count,
        label = label
    )
}
