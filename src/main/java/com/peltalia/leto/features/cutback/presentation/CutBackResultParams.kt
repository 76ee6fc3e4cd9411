/*
 * Carries the path of the output file and an optional target object id as a Parcelable, writing
 * and reading the two strings in the same order.
 */
package com.peltalia.leto.features.cutback.presentation

import android.os.Parcel
import android.os.Parcelable

data class CutBackResultParams(
    val outputFilePath: String,
    val targetObjectId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(outputFilePath)
        dest.writeString(targetObjectId)
    }

    companion object CREATOR : Parcelable.Creator<CutBackResultParams> {
        override fun createFromParcel(parcel: Parcel): CutBackResultParams {
            // The !! on the first readString throws if the parcel holds null in the path slot.
            return CutBackResultParams(
                outputFilePath = parcel.readString()!!,
                targetObjectId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CutBackResultParams?> = arrayOfNulls(size)

        /**
         * Lets callers name the path argument resultImagePath and maps it onto outputFilePath.
         */
        operator fun invoke(resultImagePath: String, targetObjectId: String? = null) =
            CutBackResultParams(outputFilePath = resultImagePath, targetObjectId = targetObjectId)
    }
}
