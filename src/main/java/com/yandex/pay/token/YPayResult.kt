/*
 * Models the three outcomes of a Y.Pay launch as Parcelable values, so a result can travel in an
 * Intent extra that YPayContract reads under RESULT_KEY. Success writes its token, the method type
 * name and the optional last four digits. For the card network and the billing contact it writes
 * an int flag, 0 or 1, and writes the value itself only when the flag is 1. Each CREATOR reads the
 * fields back in exactly the order writeToParcel wrote them. Cancelled writes one placeholder int
 * and reads it back, then returns the singleton.
 */
package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable

/**
 * Результат запуска Я.Пэй.
 */
public sealed interface YPayResult : Parcelable {
    /**
     * Успешная обработка платежных данных.
     *
     * @param paymentToken платежный токен.
     * @param paymentMethodType тип платежного метода.
     * @param lastFourDigits последние четыре цифры пластиковой карты.
     * @param cardNetwork платежная система карты.
     * @param billingContact данные о держателе карты.
     */
    public data class Success(
        val paymentToken: PaymentToken,
        val paymentMethodType: PaymentMethodType,
        val lastFourDigits: String?,
        val cardNetwork: CardNetwork?,
        val billingContact: BillingContact?
    ) : YPayResult {
        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Success> = object : Parcelable.Creator<Success> {
                // The read order must match writeToParcel field by field; if one side changes and
                // the other does not, every later field is misread.
                override fun createFromParcel(parcel: Parcel): Success {
                    return Success(
                        PaymentToken.CREATOR.createFromParcel(parcel),
                        PaymentMethodType.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            // A flag of 0 means the network was null, so no name follows in the
                            // parcel.
                            null
                        } else {
                            // valueOf throws IllegalArgumentException if the stored name is not a
                            // CardNetwork constant.
                            CardNetwork.valueOf(parcel.readString()!!)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            BillingContact.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Example layout with a card network and no contact: token, type name, digits, 1, network
         * name, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            paymentToken.writeToParcel(parcel, flags)
            parcel.writeString(paymentMethodType.name)
            // writeString accepts null and readString gives null back, so this nullable field
            // needs no presence flag.
            parcel.writeString(lastFourDigits)
            if (cardNetwork == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(cardNetwork.name)
            }
            if (billingContact == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                billingContact.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Ошибка обработки платежных данных.
     *
     * @param errorMsg сообщение об ошибке.
     */
    public data class Failure(val errorMsg: String) : YPayResult {
        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Failure> = object : Parcelable.Creator<Failure> {
                override fun createFromParcel(parcel: Parcel): Failure {
                    // The !! throws NullPointerException if a null string was stored at this
                    // position.
                    return Failure(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Failure?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(errorMsg)
        }
    }

    /** Обработка платежных данных отклонена пользователем. */
    public object Cancelled : YPayResult {
        @JvmField
        public val CREATOR: Parcelable.Creator<Cancelled> = object : Parcelable.Creator<Cancelled> {
            override fun createFromParcel(parcel: Parcel): Cancelled {
                // Consumes the placeholder int so the parcel position matches the write side; its
                // value is ignored.
                parcel.readInt()
                return Cancelled
            }

            override fun newArray(size: Int): Array<Cancelled?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }
}
