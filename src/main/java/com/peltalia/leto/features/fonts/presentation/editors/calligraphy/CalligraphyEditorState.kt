/*
 * Holds the calligraphy editor's UI state (font metadata, tags, keyboard visibility, font list and
 * current edit operation) and flattens it to a Parcel by hand. Each nullable field is preceded by
 * an int flag (0 for null, 1 for present), and each list also carries its size. The reading
 * constructor must therefore consume values in exactly the order writeToParcel produces them.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.editor.domain.EditObject
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata

data class CalligraphyEditorState(
    val metadata: CalligraphyFontMetadata? = null,
    val tags: List<TagItem>? = null,
    val isKeyboardVisible: Boolean = false,
    val fontList: List<BaseContent>? = null,
    val operation: EditObject
) : BaseState {
    /**
     * Reads follow the write order; if one value is read out of order, every later read is shifted
     * as well.
     */
    constructor(parcel: Parcel) : this(
        metadata = if (parcel.readInt() == 0) null else parcelableCreator<CalligraphyFontMetadata>().createFromParcel(parcel),
        tags = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // Reads size TagItems back to back; for example, a list of two tags was written as 1,
            // 2, then the two items.
            List(size) { parcelableCreator<TagItem>().createFromParcel(parcel) }
        },
        isKeyboardVisible = parcel.readInt() != 0,
        fontList = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // Each entry comes back as a deserialized object that is cast to BaseContent.
            List(size) { parcel.readSerializable() as BaseContent }
        },
        operation = parcelableCreator<EditObject>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let block ends in a Unit call, so the elvis branch runs only when metadata is null;
        // the flag always comes before the value.
        metadata?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        tags?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { tagItem -> tagItem.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)

        parcel.writeInt(if (isKeyboardVisible) 1 else 0)

        fontList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { baseContent -> parcel.writeSerializable(baseContent) }
        } ?: parcel.writeInt(0)

        // operation is non-null, so it is written last without a presence flag.
        operation.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalligraphyEditorState> {
        override fun createFromParcel(parcel: Parcel): CalligraphyEditorState {
            return CalligraphyEditorState(parcel)
        }

        override fun newArray(size: Int): Array<CalligraphyEditorState?> {
            return arrayOfNulls(size)
        }
    }
}
