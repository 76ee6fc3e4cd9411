/*
 * Screen state for the stickers fragment, parcelled by hand in a fixed order: the icon resource,
 * the pack as a Serializable, the sticker strings, the screen phase by enum name, and the edit
 * operation through its own Parcelable code.
 */
package com.peltalia.leto.features.stickers.presentation

import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.editor.domain.EditObject
import kotlinx.parcelize.parcelableCreator
import com.peltalia.leto.features.fonts.domain.model.StickerItem

data class StickersState(
    val favoriteIconRes: Int = 0,
    val stickerPack: StickerItem,
    val stickers: List<String>,
    val screenState: StickerScreenState = StickerScreenState.IDLE,
    val operation: EditObject,
) : BaseState {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(favoriteIconRes)
        writeSerializable(stickerPack)
        writeStringList(stickers)
        writeString(screenState.name)
        // The operation is written inline with no class header, so reading it back must call
        // EditObject's creator directly, as createFromParcel does.
        operation.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StickersState> {
        /**
         * The field order here must mirror writeToParcel exactly, and an unknown phase name makes
         * valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): StickersState {
            return StickersState(
                parcel.readInt(),
                parcel.readSerializable() as StickerItem,
                parcel.createStringArrayList()!!,
                StickerScreenState.valueOf(parcel.readString()!!),
                parcelableCreator<EditObject>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StickersState?> {
            return arrayOfNulls(size)
        }
    }
}
