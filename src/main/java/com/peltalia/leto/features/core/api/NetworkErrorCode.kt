/*
 * A network error value that implements Parcelable by hand and is also Serializable, with Creator
 * reading the fields back in the exact order writeToParcel writes them.
 */
package com.peltalia.leto.features.core.api

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class NetworkErrorCode(
    val errorCode: ErrorCode?,
    val description: String? = null,
    val timeout: Long? = null,
    val throwable: Throwable? = null,
) : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        with(dest) {
            // Each nullable field is written as a 0/1 presence flag, followed by its value only
            // when present; for example, timeout = null writes just 0.
            if (errorCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(errorCode.name)
            }
            writeString(description)
            if (timeout == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(timeout)
            }
            // Throwable is not Parcelable, so it is written through Java serialization.
            writeSerializable(throwable)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NetworkErrorCode> = Creator()

        fun fromThrowable(throwable: Throwable): NetworkErrorCode =
            NetworkErrorCode(errorCode = ErrorCode.ERROR, throwable = throwable)
    }

    class Creator : Parcelable.Creator<NetworkErrorCode> {
        /**
         * Reads mirror the write order: flag, enum name, description, flag, timeout, throwable.
         * Any mismatch shifts every later read, and a renamed constant makes valueOf throw.
         */
        override fun createFromParcel(source: Parcel) =
            NetworkErrorCode(
                if (source.readInt() == 0) null else ErrorCode.valueOf(source.readString()!!),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readSerializable() as Throwable?,
            )

        override fun newArray(size: Int): Array<NetworkErrorCode?> = arrayOfNulls(size)
    }
}
