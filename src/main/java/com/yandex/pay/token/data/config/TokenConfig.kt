/*
 * Holds merchant data, allowed auth methods, card networks and environment as a BaseConfig, and
 * writes them to and reads them from an Android Parcel by hand.
 */
package com.yandex.pay.token.data.config

import android.os.Parcel
import android.os.Parcelable

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.models.cards.AuthMethod
import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.network.models.environment.Environment

internal data class TokenConfig(
    override val merchantData: MerchantData,
    override val allowedAuthMethods: List<AuthMethod>,
    override val allowedCardNetworks: List<CardNetwork>,
    override val environment: Environment,
) : BaseConfig {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel exactly; each list goes out as its size, then one
     * enum name per element, so two auth methods write 2, name, name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(merchantData, flags)

        dest.writeInt(allowedAuthMethods.size)
        allowedAuthMethods.forEach { dest.writeString(it.name) }

        dest.writeInt(allowedCardNetworks.size)
        allowedCardNetworks.forEach { dest.writeString(it.name) }

        dest.writeString(environment.name)
    }

    companion object CREATOR : Parcelable.Creator<TokenConfig> {
        /**
         * Reads in write order; valueOf throws on an unknown name, and the !! calls throw on a
         * null string or missing merchant data.
         */
        override fun createFromParcel(source: Parcel): TokenConfig = TokenConfig(
            merchantData = source.readParcelable(TokenConfig::class.java.classLoader)!!,
            allowedAuthMethods = List(source.readInt()) { AuthMethod.valueOf(source.readString()!!) },
            allowedCardNetworks = List(source.readInt()) { CardNetwork.valueOf(source.readString()!!) },
            environment = Environment.valueOf(source.readString()!!),
        )

        override fun newArray(size: Int): Array<TokenConfig?> = arrayOfNulls(size)
    }
}
