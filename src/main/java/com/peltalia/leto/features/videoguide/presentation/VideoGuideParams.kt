/*
 * Carries the chosen video guide path between screens by parcelling only the enum constant's name
 * and rebuilding the constant from it.
 */
package com.peltalia.leto.features.videoguide.presentation

import android.os.Parcel
import android.os.Parcelable

data class VideoGuideParams(val path: VideoGuidePath): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path.name)
    }

    companion object CREATOR : Parcelable.Creator<VideoGuideParams> {
        /**
         * A null string fails the !! check, and a name matching no constant makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): VideoGuideParams = VideoGuideParams(VideoGuidePath.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<VideoGuideParams?> = arrayOfNulls(size)
    }
}
