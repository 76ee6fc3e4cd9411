/*
 * Stores a color as either a palette id or a raw integer and resolves it to a ColorEffect on each
 * access; parcels hold the two fields in that order.
 */
package com.peltalia.leto.features.fonts.data.model

import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import java.io.Serializable

data class ModifierColor(
    val colorId : String = "",
    val customColor: Int = 0,
) : Parcelable, Serializable {

    val color : ColorEffect
        get() {
            // No id means a custom color, returned as-is even when it is 0.
            if (colorId.isEmpty()) return LinearColor("", customColor)
            // A palette match wins; an unknown id keeps its custom color, e.g. id "x" with
            // 0xFF00FF00 gives LinearColor("x", 0xFF00FF00), but with 0 it falls back to
            // LinearColor("", 0).
            return ColorPallet.resourceColors.find { it.id == colorId } ?: if (customColor != 0) {
                LinearColor(colorId, customColor)
            } else {
                LinearColor("", 0)
            }
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(colorId)
        parcel.writeInt(customColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModifierColor> {
        override fun createFromParcel(parcel: Parcel): ModifierColor {
            return ModifierColor(
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ModifierColor?> {
            return arrayOfNulls(size)
        }
    }
}
