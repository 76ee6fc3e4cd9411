/*
 * Parcelable arguments for the CutBack screen: the photo path, how the result is handed back, and
 * an optional request key and target object id.
 */
package com.peltalia.leto.features.cutback.presentation

import android.os.Parcel
import android.os.Parcelable

data class CutBackScreenParams(
    val photoFilePath: String,
    val resultMode: ResultMode = ResultMode.EXPORT_TO_GALLERY,
    val resultRequestKey: String? = null,
    val targetObjectId: String? = null
) : Parcelable {
    enum class ResultMode {
        EXPORT_TO_GALLERY,
        REPLACE_LAYER
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The four values must be read back in exactly this order, because createFromParcel passes
        // them to the constructor by position.
        dest.writeString(photoFilePath)
        // The mode is stored as its constant name, so valueOf in createFromParcel throws
        // IllegalArgumentException if that name matches no current constant.
        dest.writeString(resultMode.name)
        dest.writeString(resultRequestKey)
        dest.writeString(targetObjectId)
    }

    companion object CREATOR : Parcelable.Creator<CutBackScreenParams> {
        override fun createFromParcel(parcel: Parcel): CutBackScreenParams {
            return CutBackScreenParams(
                parcel.readString()!!,
                ResultMode.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CutBackScreenParams?> = arrayOfNulls(size)
    }
}
