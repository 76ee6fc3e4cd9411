/*
 * Holds the collage editor's screen state as an immutable value and makes it Parcelable by hand.
 * writeToParcel writes every field in declaration order, and CREATOR reads them back in exactly
 * that order, so adding, removing or reordering a field means changing both sides together.
 * Booleans travel as 1/0 ints and the canvas size travels as its enum name.
 */
package com.peltalia.leto.features.collage.presentation.canvas

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.collage.domain.models.CollageCanvasSize
import com.peltalia.leto.features.core.presentation.BaseState

data class CollageEditorState(
    val templateId: String = "",
    val canvasSize: CollageCanvasSize = CollageCanvasSize.STORIES,

    // Appearance
    val backgroundColor: Int = Color.TRANSPARENT,
    val dividerColor: Int = Color.parseColor("#80FFFFFF"),
    val dividerThickness: Float = 1.5f,
    val cornerRadius: Float = 0f,
    val splitRatio: Float = 0.5f,  // Ratio for a 2-cell split

    // UI state
    val selectedCellId: String? = null,
    val isExporting: Boolean = false,
    val isDraggingDivider: Boolean = false,
    val isSwapMode: Boolean = false,
    val swapSourceCellId: String? = null,
    val cellCount: Int = 0,
    val hasAnyMedia: Boolean = false
) : BaseState {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollageEditorState> =
            object : Parcelable.Creator<CollageEditorState> {
                override fun createFromParcel(parcel: Parcel): CollageEditorState {
                    return CollageEditorState(
                        templateId = parcel.readString()!!,
                        canvasSize = CollageCanvasSize.valueOf(parcel.readString()!!),
                        backgroundColor = parcel.readInt(),
                        dividerColor = parcel.readInt(),
                        dividerThickness = parcel.readFloat(),
                        cornerRadius = parcel.readFloat(),
                        splitRatio = parcel.readFloat(),
                        selectedCellId = parcel.readString(),
                        isExporting = parcel.readInt() != 0,
                        isDraggingDivider = parcel.readInt() != 0,
                        isSwapMode = parcel.readInt() != 0,
                        swapSourceCellId = parcel.readString(),
                        cellCount = parcel.readInt(),
                        hasAnyMedia = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<CollageEditorState?> {
                    // The Parcelable.Creator contract asks for an array of the requested size with
                    // every slot null.
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Returns 0 because every field is a string, int or float, so there are no file descriptors to
     * flag.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(templateId)
        // Writing the name rather than the ordinal means reordering the enum constants does not
        // change which size is restored.
        parcel.writeString(canvasSize.name)
        parcel.writeInt(backgroundColor)
        parcel.writeInt(dividerColor)
        parcel.writeFloat(dividerThickness)
        parcel.writeFloat(cornerRadius)
        parcel.writeFloat(splitRatio)
        // A null selection is written as-is, and readString returns it as null, which is why this
        // field is read without !!.
        parcel.writeString(selectedCellId)
        parcel.writeInt(if (isExporting) 1 else 0)
        parcel.writeInt(if (isDraggingDivider) 1 else 0)
        parcel.writeInt(if (isSwapMode) 1 else 0)
        parcel.writeString(swapSourceCellId)
        parcel.writeInt(cellCount)
        parcel.writeInt(if (hasAnyMedia) 1 else 0)
    }
}
