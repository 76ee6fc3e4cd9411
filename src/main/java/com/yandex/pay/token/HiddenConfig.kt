package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable

import com.yandex.pay.base.core.models.experiments.NfcExperiment
import com.yandex.pay.base.core.models.experiments.PaymentScreenExperiment

/**
 * Additional configuration options.
 *
 * @property oAuthToken OAuth token.
 * @property sessionId Session ID.
 * @property merchantOrigin Name of merchant's domain application.
 * @property paymentScreenExperiment Payment screen view, see [PaymentScreenExperiment].
 * @property nfcExperiment NFC payments flow, see [NfcExperiment].
 */
public data class HiddenConfig(
    public val oAuthToken: String?,
    public val sessionId: String?,
    public val merchantOrigin: String?,
    public val paymentScreenExperiment: PaymentScreenExperiment,
    public val nfcExperiment: NfcExperiment,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly, because the parcel stores values by
     * position, not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(oAuthToken)
        writeString(sessionId)
        writeString(merchantOrigin)
        // Both experiments travel as enum constant names.
        writeString(paymentScreenExperiment.name)
        writeString(nfcExperiment.name)
    }

    public companion object CREATOR : Parcelable.Creator<HiddenConfig> {
        /**
         * valueOf throws IllegalArgumentException if a stored name no longer matches a constant,
         * and !! throws if the string is null.
         */
        override fun createFromParcel(parcel: Parcel): HiddenConfig = HiddenConfig(
            oAuthToken = parcel.readString(),
            sessionId = parcel.readString(),
            merchantOrigin = parcel.readString(),
            paymentScreenExperiment = PaymentScreenExperiment.valueOf(parcel.readString()!!),
            nfcExperiment = NfcExperiment.valueOf(parcel.readString()!!),
        )

        override fun newArray(size: Int): Array<HiddenConfig?> = arrayOfNulls(size)
    }
}
