/*
 * Describes an order with an id, an amount, an optional label and optional items, and parcels it
 * field by field. The id and amount delegate to their own writers, the label is a nullable string,
 * and the items are written as a presence flag, then a count, then each item. createFromParcel
 * must read in exactly this order, because a Parcel has no field names, so any change on one side
 * must be mirrored on the other.
 */
package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable

/**
 * Basic information about order.
 */
public class Order(
    public val id: OrderId,
    public val amount: Amount,
    public val label: String? = null,
    public val items: List<OrderItem>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        amount.writeToParcel(parcel, flags)
        parcel.writeString(label)
        // A 0 flag marks null items, unlike an empty list, which writes 1 followed by a count of
        // 0.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.count())
            items.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    public companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            val id = OrderId.CREATOR.createFromParcel(parcel)
            val amount = Amount.CREATOR.createFromParcel(parcel)
            val label = parcel.readString()
            val items = if (parcel.readInt() == 0) {
                null
            } else {
                val itemsCount = parcel.readInt()
                ArrayList<OrderItem>(itemsCount).apply {
                    var i = 0
                    while (i < itemsCount) {
                        add(OrderItem.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }
            }
            return Order(id, amount, label, items)
        }

        override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
    }
}
