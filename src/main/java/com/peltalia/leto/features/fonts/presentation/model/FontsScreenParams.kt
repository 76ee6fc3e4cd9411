/*
 * Screen argument holding which content type a fonts screen shows; it can be passed as Parcelable
 * or Serializable, and the companion invoke forwards to the constructor.
 */
package com.peltalia.leto.features.fonts.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.io.Serializable

@Parcelize
data class FontsScreenParams(
    val typeScreen: TypeContentScreen
) : Parcelable, Serializable {
    companion object {
        operator fun invoke(type: TypeContentScreen) = FontsScreenParams(typeScreen = type)
    }
}
