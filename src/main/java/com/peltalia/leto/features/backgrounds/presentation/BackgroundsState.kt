/*
 * Backgrounds screen state with hand-written Parcelable code. It stores the export button state by
 * enum name, the favorite icon resource, the EditObject in its own parcel form and the background
 * pack as a Serializable. CREATOR reads them back in that same order.
 */
package com.peltalia.leto.features.backgrounds.presentation

import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.editor.domain.EditObject
import kotlinx.parcelize.parcelableCreator
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem

data class BackgroundsState(
    val exportButtonState: ExportButtonState = ExportButtonState.IDLE,
    val favoriteIconRes: Int = 0,
    val operation: EditObject,
    val backgroundPack: BackgroundItem
) : BaseState, Parcelable {

    /**
     * The write order must match createFromParcel field for field. Reordering either side corrupts
     * every value read after the change.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exportButtonState.name)
        parcel.writeInt(favoriteIconRes)
        operation.writeToParcel(parcel, flags)
        parcel.writeSerializable(backgroundPack)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackgroundsState> {
        override fun createFromParcel(parcel: Parcel): BackgroundsState {
            // valueOf throws if the stored name no longer matches an ExportButtonState constant,
            // and a null string fails at the !! check.
            return BackgroundsState(
                ExportButtonState.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcelableCreator<EditObject>().createFromParcel(parcel),
                parcel.readSerializable() as BackgroundItem
            )
        }

        override fun newArray(size: Int): Array<BackgroundsState?> {
            return arrayOfNulls(size)
        }
    }
}
