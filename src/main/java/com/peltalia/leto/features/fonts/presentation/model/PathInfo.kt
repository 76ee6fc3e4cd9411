/*
 * Names which path shape applies and a float value for it, parcelled as the enum name and then the
 * float.
 */
package com.peltalia.leto.features.fonts.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class PathInfo(
    val pathType: PathType = PathType.NONE,
    val pathValue: Float = 0f
) :Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pathType.name)
        dest.writeFloat(pathValue)
    }

    companion object CREATOR : Parcelable.Creator<PathInfo> {
        /**
         * valueOf maps the stored name back to a PathType, so renaming a constant breaks parcels
         * written under the old name.
         */
        override fun createFromParcel(source: Parcel) =
            PathInfo(
                PathType.valueOf(source.readString()!!),
                source.readFloat()
            )

        override fun newArray(size: Int) = arrayOfNulls<PathInfo>(size)
    }
}
