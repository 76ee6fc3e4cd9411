/*
 * Holds which screen the export UI shows, starting at LOADING. Only the enum constant's name is
 * parcelled and restored with valueOf, so renaming a constant stops older saved state from being
 * read back.
 */
package com.peltalia.leto.features.export.presentation

import android.os.Parcel
import android.os.Parcelable

import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.export.presentation.model.ContentExportScreenState

import java.io.Serializable

data class ContentExportState(
    val screen: ContentExportScreenState = ContentExportScreenState.LOADING
) : BaseState, Serializable {

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentExportState> = Creator()
    }

    class Creator : Parcelable.Creator<ContentExportState> {
        override fun createFromParcel(parcel: Parcel): ContentExportState {
            // valueOf throws IllegalArgumentException if the stored name matches no current
            // constant.
            return ContentExportState(ContentExportScreenState.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<ContentExportState?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the constant's name, which is the single string that createFromParcel reads.
        dest.writeString(screen.name)
    }
}
