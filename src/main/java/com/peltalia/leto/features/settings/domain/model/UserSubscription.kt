/*
 * Holds a user's subscription, which can be serialized with kotlinx and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in step. Both
 * handle fields in the same order, enums travel as their constant names, and the note list is
 * preceded by its count.
 */
package com.peltalia.leto.features.settings.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import java.util.ArrayList

@Serializable
data class UserSubscription(
    val startDate: String,
    val endDate: String,
    val status: UserSubscriptionStatus,
    val options: UserSubscriptionOptions,
    val provider: UserSubscriptionProvider,
    val specialNote: List<UserSubscriptionSpecialNote>,
    val planName: String = "PRO"
) : Parcelable {
    /**
     * Only ACTIVE counts as premium; NOT_ACTIVE and PAYMENT_ERROR do not, whatever special notes
     * are present.
     */
    val isPremium: Boolean get() = this.status == UserSubscriptionStatus.ACTIVE
    
    /** Human readable plan label derived from plan name. */
    val planDisplayName: String
        get() = when (planName.lowercase()) {
            "pro" -> "PRO"
            "max" -> "MAX"
            "basic" -> "BASIC"
            else -> planName.uppercase()
        }
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(startDate)
        out.writeString(endDate)
        out.writeString(status.name)
        out.writeString(options.name)
        out.writeString(provider.name)
        // The count goes before the names so the reader knows how many strings to read. For
        // example, one note writes 1 and then CANCELLED_BUT_ACTIVE.
        out.writeInt(specialNote.size)
        specialNote.forEach { out.writeString(it.name) }
        out.writeString(planName)
    }

    override fun describeContents(): Int {
        return 0
    }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<UserSubscription> = object : Parcelable.Creator<UserSubscription> {
                override fun createFromParcel(parcel: Parcel): UserSubscription {
                    // Each !! throws if a null string is read. Every string field must therefore
                    // have been written by writeToParcel.
                    val startDate = parcel.readString()!!
                    val endDate = parcel.readString()!!
                    // valueOf throws IllegalArgumentException when a stored name matches no
                    // constant, for example after an enum is renamed.
                    val  status = UserSubscriptionStatus.valueOf(parcel.readString()!!)
                    val options = UserSubscriptionOptions.valueOf(parcel.readString()!!)
                    val provider = UserSubscriptionProvider.valueOf(parcel.readString()!!)
                    val size = parcel.readInt()
                    val specialNote = (0 until size).mapTo(ArrayList<UserSubscriptionSpecialNote>(size)) {
                        UserSubscriptionSpecialNote.valueOf(parcel.readString()!!)
                    }
                    // planName is written last, so it is read after the notes. Reading it earlier
                    // would shift every value that follows.
                    val planName = parcel.readString()!!
                    return UserSubscription(
                        startDate,
                        endDate,
                        status,
                        options,
                        provider,
                        specialNote,
                        planName
                    )
                }
                override fun newArray(size: Int): Array<UserSubscription?> {return arrayOfNulls(size)}
            }
        }
}
