/*
 * Holds one payment method the merchant accepts and flattens it into an Android Parcel.
 * writeToParcel and the CREATOR handle the same fields in the same order: auth methods, type,
 * gateway, card networks, merchant id. Changing the order on one side without the other shifts
 * every later read. Because the constructor is private, the shown code creates instances only
 * through the CREATOR.
 */
package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes possible payment method params
 */
public class PaymentMethod private constructor(
    /**
     * Defines the auth methods accepting by payment source
     */
    public val allowedAuthMethods: List<AuthMethod>,
    /**
     * Defines type of payment method
     */
    public val type: PaymentMethodType,
    /**
     * Defines gateway of payment method
     */
    public val gateway: Gateway,
    /**
     * Defines allowed card networks for payment source.
     */
    public val allowedCardNetworks: List<CardNetwork>,
    /**
     * Defines gateway merchant identifier for payment method
     */
    public val gatewayMerchantId: GatewayMerchantId
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is stored as a size followed by each enum's name. For example, two auth
        // methods give the int 2 and then two strings, and the reader uses that size to know how
        // many strings to consume.
        allowedAuthMethods.let {
            parcel.writeInt(it.size)
            it.forEach { authMethod ->
                parcel.writeString(authMethod.name)
            }
        }
        parcel.writeString(type.name)
        // Gateway writes its own fields in the middle of this stream, so Gateway.CREATOR must be
        // called at the matching point when reading.
        gateway.writeToParcel(parcel, flags)
        allowedCardNetworks.let {
            parcel.writeInt(it.size)
            it.forEach { cardNetwork ->
                parcel.writeString(cardNetwork.name)
            }
        }
        gatewayMerchantId.writeToParcel(parcel, flags)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<PaymentMethod> = object : Parcelable.Creator<PaymentMethod> {
            override fun createFromParcel(parcel: Parcel): PaymentMethod {
                val allowedAuthMethods = List(parcel.readInt()) {
                    // valueOf throws IllegalArgumentException if a stored name matches no enum
                    // constant, and the !! throws if the string read is null.
                    AuthMethod.valueOf(parcel.readString()!!)
                }
                val type = PaymentMethodType.valueOf(parcel.readString()!!)
                val gateway = Gateway.CREATOR.createFromParcel(parcel)
                val allowedCardNetworks = List(parcel.readInt()) {
                    CardNetwork.valueOf(parcel.readString()!!)
                }
                val gatewayMerchantId = GatewayMerchantId.CREATOR.createFromParcel(parcel)
                return PaymentMethod(
                    allowedAuthMethods = allowedAuthMethods,
                    type = type,
                    gateway = gateway,
                    allowedCardNetworks = allowedCardNetworks,
                    gatewayMerchantId = gatewayMerchantId
                )
            }

            override fun newArray(size: Int): Array<PaymentMethod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
