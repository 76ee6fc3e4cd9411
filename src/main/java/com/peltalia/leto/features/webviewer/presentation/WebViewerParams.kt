/*
 * Carries the link to open as a Parcelable so it can travel in a fragment arguments bundle.
 */
package com.peltalia.leto.features.webviewer.presentation

import android.os.Parcel
import android.os.Parcelable

data class WebViewerParams(val link: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
    }

    class Creator : Parcelable.Creator<WebViewerParams> {

        /**
         * Reads back the single string written by writeToParcel, so the two must keep the same
         * order.
         */
        override fun createFromParcel(parcel: Parcel) = WebViewerParams(parcel.readString()!!)

        override fun newArray(size: Int): Array<WebViewerParams?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebViewerParams> = Creator()
    }
}
