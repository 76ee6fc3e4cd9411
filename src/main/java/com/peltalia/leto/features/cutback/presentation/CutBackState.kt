/*
 * Holds the cut-back screen's UI state: which screen is shown, whether an operation is running,
 * and the chosen background removal mode. The state is written to and rebuilt from a Parcel by
 * storing each enum's name as a string.
 */
package com.peltalia.leto.features.cutback.presentation

import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.cutback.domain.model.BackgroundRemoveMode

data class CutBackState(
    val screen: CutBackScreenState = CutBackScreenState.PICK_MODE,
    val operationProgress: CutBackOperationState = CutBackOperationState.IDLE,
    val removeMode: BackgroundRemoveMode = BackgroundRemoveMode.HUMAN_BODY
) : BaseState {
    companion object CREATOR : Parcelable.Creator<CutBackState> {
        /**
         * Reads the three names back in the same order writeToParcel writes them. Changing either
         * order alone would swap values or make valueOf throw, and a missing string fails at the
         * non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): CutBackState {
            return CutBackState(
                CutBackScreenState.valueOf(parcel.readString()!!),
                CutBackOperationState.valueOf(parcel.readString()!!),
                BackgroundRemoveMode.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CutBackState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screen.name)
        parcel.writeString(operationProgress.name)
        parcel.writeString(removeMode.name)
    }
}
