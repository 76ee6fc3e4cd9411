package com.yandex.pay.token

/**
 * Type of item in [Order].
 *
 * @see [Pickup] — a pickup point.
 * @see [Shipping] — a shipping address
 * @see [Discount] — a discount or a promotion
 * @see [Promocode] — a promocode
 */
public enum class OrderItemType {
    /**
     * OrderItem parcels these by name, so renaming a constant changes what gets written.
     */
    Pickup,
    Shipping,
    Discount,
    Promocode,
}
