/*
 * Carries which tab screen to show, as an object Android can put in a Parcel. Only the enum
 * constant's name is written, and CREATOR rebuilds the value from that name with valueOf, so the
 * writing and reading sides must stay in step.
 */
package com.peltalia.leto.features.tabs.presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.tabs.presentation.TypeTabsScreens
import java.io.Serializable

data class TabScreenParams(
    val typeScreen: TypeTabsScreens
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabScreenParams> =
            object : Parcelable.Creator<TabScreenParams> {
                override fun createFromParcel(parcel: Parcel): TabScreenParams {
                    // The string read here must be the exact name written by writeToParcel. A null
                    // string makes the !! throw, and an unknown name makes valueOf throw.
                    return TabScreenParams(TypeTabsScreens.valueOf(parcel.readString()!!))
                }

                override fun newArray(size: Int): Array<TabScreenParams?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeScreen.name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
