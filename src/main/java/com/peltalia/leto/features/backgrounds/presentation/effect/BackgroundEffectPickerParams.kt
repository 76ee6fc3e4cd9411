/*
 * Carries a background pack and the index of one background in it to the effect picker. The pack
 * travels as a `Serializable` inside the parcel, followed by the position.
 */
package com.peltalia.leto.features.backgrounds.presentation.effect

import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import java.io.Serializable

 data class BackgroundEffectPickerParams(
    val backgroundsPack: BackgroundItem,
    val position: Int = 0
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // `createFromParcel` reads the serializable pack and then the int, so this write order
        // must stay the same.
        parcel.writeSerializable(backgroundsPack)
        parcel.writeInt(position)
    }

    companion object CREATOR : Parcelable.Creator<BackgroundEffectPickerParams> {
        override fun createFromParcel(parcel: Parcel): BackgroundEffectPickerParams {
            return BackgroundEffectPickerParams(parcel.readSerializable() as BackgroundItem, parcel.readInt())
        }

        override fun newArray(size: Int): Array<BackgroundEffectPickerParams?> {
            return arrayOfNulls(size)
        }
    }


}
