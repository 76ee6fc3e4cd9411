/*
 * Describes one content edit (item id, screen type, blend mode and color), which can travel in a
 * Parcel or through Java serialization.
 */
package com.peltalia.leto.features.fonts.data.model

import android.graphics.BlendMode
import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import java.io.Serializable

data class ContentModifier(
    val id: String,
    val contentType: TypeContentScreen,
    val blendMode: BlendMode,
    val color: ModifierColor,
) : Parcelable, Serializable {
    /**
     * Enums travel by name, so renaming a TypeContentScreen or BlendMode constant makes valueOf
     * throw when reading an older parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(contentType.name)
        parcel.writeString(blendMode.name)
        color.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentModifier> {
        override fun createFromParcel(parcel: Parcel): ContentModifier {
            // Reads must follow the write order exactly; a null string fails the !! check with a
            // NullPointerException.
            return ContentModifier(
                parcel.readString()!!,
                TypeContentScreen.valueOf(parcel.readString()!!),
                BlendMode.valueOf(parcel.readString()!!),
                ModifierColor.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ContentModifier?> {
            return arrayOfNulls(size)
        }
    }
}
