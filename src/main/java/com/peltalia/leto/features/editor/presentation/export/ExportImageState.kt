/*
 * Immutable state of the export screen, holding the screen phase, project id, export paths, image
 * and preview sizes, and the 4K and premium flags, with hand-written Parcelable code.
 * createFromParcel must read the fields in exactly the order writeToParcel writes them. A new
 * field has to go into the same position in both methods, or every later field is misread.
 */
package com.peltalia.leto.features.editor.presentation.export

import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.editor.domain.export.model.ExportImageScreenState

data class ExportImageState(
    val screenState: ExportImageScreenState = ExportImageScreenState.LOADING,
    val projectId: String,
    val isExportProject: Boolean = false,
    val exportProjectPath: String? = null,
    val projectImageSize: Pair<Int, Int>? = null,
    val exportImagePath: String? = null,
    val previewFrameSize: Pair<Int, Int>? = null,
    val is4kMode: Boolean = false,
    val isPremium: Boolean = false,
) : BaseState {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The enum is stored by name and restored with valueOf, so a renamed constant makes
            // valueOf throw for parcels written before the rename.
            writeString(screenState.name)
            writeString(projectId)
            // Each Boolean is written as 1 or 0 and read back as true for any nonzero value.
            writeInt(if (isExportProject) 1 else 0)
            writeString(exportProjectPath)
            // Kotlin's Pair is Serializable, and a null is written and read back as null, which is
            // why the read side casts to a nullable Pair.
            writeSerializable(projectImageSize)
            writeString(exportImagePath)
            writeSerializable(previewFrameSize)
            writeInt(if (is4kMode) 1 else 0)
            writeInt(if (isPremium) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ExportImageState> {
        override fun createFromParcel(parcel: Parcel): ExportImageState {
            return ExportImageState(
                screenState = ExportImageScreenState.valueOf(parcel.readString()!!),
                projectId = parcel.readString()!!,
                isExportProject = parcel.readInt() != 0,
                exportProjectPath = parcel.readString(),
                projectImageSize = parcel.readSerializable() as Pair<Int, Int>?,
                exportImagePath = parcel.readString(),
                previewFrameSize = parcel.readSerializable() as Pair<Int, Int>?,
                is4kMode = parcel.readInt() != 0,
                isPremium = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ExportImageState?> {
            return arrayOfNulls(size)
        }
    }
}
