/*
 * Carries the image path and optional modifier handed to the export screen, with its Parcelable
 * form written by hand. writeToParcel writes the path, then an int presence flag, then the
 * modifier's own fields, and Creator reads them back in that same order, so the two must change
 * together. The secondary constructor takes filePath over exportFilePath, and contentModifier over
 * exportContentModifier, and yields an empty path when both paths are null.
 */
package com.peltalia.leto.features.export.presentation

import android.os.Parcel
import android.os.Parcelable

import com.peltalia.leto.features.fonts.data.model.ContentModifier

data class ContentExportScreenParams(
    val contentImagePath: String,
    val contentModifier: ContentModifier? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentExportScreenParams> = Creator()
    }

    /**
     * Rebuilds the params by reading the path first and then the presence flag.
     */
    class Creator : Parcelable.Creator<ContentExportScreenParams> {
        override fun createFromParcel(parcel: Parcel): ContentExportScreenParams {
            return ContentExportScreenParams(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ContentModifier.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ContentExportScreenParams?> {
            // Returns an array of nulls sized as requested.
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentImagePath)
        // Presence flag for the optional modifier: 0 = absent, 1 = present
        if (contentModifier == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contentModifier.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    /** The names the sticker and backdrop screens build it with. */
    constructor(
        filePath: String? = null, exportFilePath: String? = null,
        contentModifier: ContentModifier? = null, exportContentModifier: ContentModifier? = null
    ) : this(contentImagePath = (filePath ?: exportFilePath).orEmpty(), contentModifier = contentModifier ?: exportContentModifier)
}
