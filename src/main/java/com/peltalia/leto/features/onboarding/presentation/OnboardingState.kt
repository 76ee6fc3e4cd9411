/*
 * UI state for onboarding holding only isLast. Its hand-written Parcelable form stores the flag as
 * one Int, 1 for true and 0 for false.
 */
package com.peltalia.leto.features.onboarding.presentation

import android.os.Parcel
import android.os.Parcelable

import com.peltalia.leto.features.core.presentation.BaseState

data class OnboardingState(
    val isLast: Boolean = false
) : BaseState {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isLast) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingState> {
        override fun createFromParcel(parcel: Parcel): OnboardingState {
            // Any non-zero Int reads back as true, and only 0 reads back as false.
            return OnboardingState(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OnboardingState?> {
            return arrayOfNulls(size)
        }
    }
}
