/*
 * Holds the editing settings of one static-font overlay (alignment, spacing, case, and optional
 * color, size, marker and path) and maps alignment and case to editor ToolType values. It writes
 * itself to a Parcel by hand. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * Enums travel as their names, and each nullable field is preceded by an int flag.
 */
package com.peltalia.leto.features.fonts.presentation.model

import android.os.Parcel
import android.os.Parcelable

import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType

data class StaticFontMetadata(
    override val id: String,
    override val type: ContentEditType,
    val alignment: TextAlignment,
    val letterDistance: Int?,
    val lineDistance: Int?,
    @get:JvmName("getTextCaseValue") val textCase: TextCase,
    val color: OverlayColor? = null,
    val fontSize: Float? = null,
    val marker: MarkerStyle? = null,
    val pathInfo: PathInfo? = null
) : BaseMetadata() {

    /**
     * Maps each of the four alignments one-to-one onto an editor tool type. The when has no else
     * branch, so a new TextAlignment constant needs a branch here.
     */
    fun getTextAlignment(): ToolType {
        return when (alignment) {
            TextAlignment.LEFT -> ToolType.TEXT_ALIGNMENT_LEFT
            TextAlignment.RIGHT -> ToolType.TEXT_ALIGNMENT_RIGHT
            TextAlignment.CENTER -> ToolType.TEXT_ALIGNMENT_CENTER
            TextAlignment.JUSTIFY -> ToolType.TEXT_ALIGNMENT_JUSTIFY
        }
    }

    /**
     * The textCase getter is renamed to getTextCaseValue on the JVM, which lets this function use
     * the name getTextCase without a signature clash.
     */
    fun getTextCase(): ToolType {
        return when (textCase) {
            TextCase.DEFAULT -> ToolType.TEXT_NORMAL_CASE
            TextCase.LOWERCASE -> ToolType.TEXT_LOWER_CASE
            TextCase.UPPERCASE -> ToolType.TEXT_UPPER_CASE
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the wire format: id, type, alignment, letter distance, line distance,
     * case, color, font size, marker, path info.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type.name)

        parcel.writeString(alignment.name)

        // Each nullable field gets a presence int. A null value writes only 0, while
        // letterDistance = 4 writes 1 and then 4.
        if (letterDistance == null) {
            parcel.writeInt(0) // Представляет null значение
        } else {
            parcel.writeInt(1) // Представляет ненулевое значение
            parcel.writeInt(letterDistance)
        }

        if (lineDistance == null) {
            parcel.writeInt(0) // Представляет null значение
        } else {
            parcel.writeInt(1) // Представляет ненулевое значение
            parcel.writeInt(lineDistance)
        }

        parcel.writeString(textCase.name)

        // Nested values are written inline after their flag, with no length, so their CREATOR must
        // consume exactly what they wrote.
        if (color == null) {
            parcel.writeInt(0) // Представляет null значение
        } else {
            parcel.writeInt(1) // Представляет ненулевое значение
            color.writeToParcel(parcel, flags)
        }

        if (fontSize == null) {
            parcel.writeInt(0) // Представляет null значение
        } else {
            parcel.writeInt(1) // Представляет ненулевое значение
            parcel.writeFloat(fontSize)
        }

        // Пишем marker
        if (marker == null) {
            parcel.writeInt(0) // Представляет null значение
        } else {
            parcel.writeInt(1) // Представляет ненулевое значение
            marker.writeToParcel(parcel, flags)
        }

        if (pathInfo == null) {
            parcel.writeInt(0) // Представляет null значение
        } else {
            parcel.writeInt(1) // Представляет ненулевое значение
            pathInfo.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaticFontMetadata> = Creator()
    }

    class Creator : Parcelable.Creator<StaticFontMetadata> {
        override fun createFromParcel(parcel: Parcel): StaticFontMetadata {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order.
            // A string that names no enum constant makes valueOf throw.
            return StaticFontMetadata(
                parcel.readString()!!,
                ContentEditType.valueOf(parcel.readString()!!),
                TextAlignment.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                TextCase.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else OverlayColor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else MarkerStyle.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) PathInfo.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<StaticFontMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
