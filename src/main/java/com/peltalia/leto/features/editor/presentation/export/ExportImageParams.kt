/*
 * Carries the project id passed to the export screen. Hand-written Parcelable code writes and
 * reads that single string.
 */
package com.peltalia.leto.features.editor.presentation.export

import android.os.Parcel
import android.os.Parcelable

data class ExportImageParams(val projectId: String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(projectId)
        }
    }

    companion object CREATOR : Parcelable.Creator<ExportImageParams> {
        override fun createFromParcel(parcel: Parcel): ExportImageParams {
            return ExportImageParams(
                projectId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ExportImageParams?> {
            return arrayOfNulls(size)
        }
    }
}
