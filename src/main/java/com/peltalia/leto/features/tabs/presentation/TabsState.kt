/*
 * Holds the tab screen's UI state: the selected navigation item id, menu visibility and add-font
 * visibility. It is parcelled by hand as three ints. Booleans are written as 1 or 0, and any
 * nonzero int reads back as true.
 */
package com.peltalia.leto.features.tabs.presentation

import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.core.presentation.BaseState

data class TabsState(
    val selectedItem: Int = 0,
    val isVisibleMenu: Boolean = true,
    val isAddFontVisible: Boolean = false
) : BaseState, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabsState> = object : Parcelable.Creator<TabsState> {
            override fun createFromParcel(parcel: Parcel): TabsState {
                // Reads the ints in the exact order writeToParcel writes them, so reordering
                // either side alone would shift values into the wrong fields.
                return TabsState(
                    selectedItem = parcel.readInt(),
                    isVisibleMenu = parcel.readInt() != 0,
                    isAddFontVisible = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TabsState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selectedItem)
        parcel.writeInt(if (isVisibleMenu) 1 else 0)
        parcel.writeInt(if (isAddFontVisible) 1 else 0)
    }
}
