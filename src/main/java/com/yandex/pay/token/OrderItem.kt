/*
 * Describes one order line with a label, an amount, and an optional type and quantity, and parcels
 * them in a fixed order. The label and amount come first, then each optional field as a 0/1
 * presence flag followed by its value. createFromParcel reads the same sequence to rebuild the
 * item, so the two methods must stay in step.
 */
package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable

public class OrderItem(
    public val label: String,
    public val amount: Amount,
    public val type: OrderItemType? = null,
    public val quantity: OrderItemQuantity? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        amount.writeToParcel(parcel, flags)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The type is written as its enum name and restored with valueOf, which throws on a
            // name it does not know.
            parcel.writeString(type.name)
        }
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quantity.writeToParcel(parcel, flags)
        }
    }

    public companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem {
            val label = parcel.readString()!!
            val amount = Amount.CREATOR.createFromParcel(parcel)
            val type = if (parcel.readInt() == 0) {
                null
            } else {
                OrderItemType.valueOf(parcel.readString()!!)
            }
            val quantity = if (parcel.readInt() == 0) {
                null
            } else {
                OrderItemQuantity.CREATOR.createFromParcel(parcel)
            }
            return OrderItem(label, amount, type, quantity)
        }

        override fun newArray(size: Int): Array<OrderItem?> = arrayOfNulls(size)
    }
}
