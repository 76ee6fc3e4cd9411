/*
 * Holds the picker's preview state and parcels it as the enum constant's name.
 */
package com.peltalia.leto.features.backgrounds.presentation.effect

import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.core.presentation.BaseState

 data class BackgroundEffectPickerState(
    val previewState: BackgroundPreviewState
) : BaseState {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(previewState.name)
    }

    companion object CREATOR : Parcelable.Creator<BackgroundEffectPickerState> {
        override fun createFromParcel(parcel: Parcel): BackgroundEffectPickerState {
            // A null string fails at `!!`, and a name that matches no constant makes `valueOf`
            // throw.
            return BackgroundEffectPickerState(BackgroundPreviewState.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<BackgroundEffectPickerState?> {
            return arrayOfNulls(size)
        }
    }


}
