/*
 * Wraps one OnboardingFeatureType so it can travel in a Bundle, parcelling it as the enum
 * constant's name and rebuilding it with valueOf.
 */
package com.peltalia.leto.features.onboarding.presentation.slide.model

import android.os.Parcel
import android.os.Parcelable

data class OnboardingSlideParams(
    val type: OnboardingFeatureType
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OnboardingSlideParams> {

        /**
         * A null string, or a name with no matching constant, throws here.
         */
        override fun createFromParcel(source: Parcel): OnboardingSlideParams =
            OnboardingSlideParams(OnboardingFeatureType.valueOf(source.readString()!!))

        override fun newArray(size: Int): Array<OnboardingSlideParams?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        this.writeString(type.name)
    }

}
