/*
 * Pairs a command alias with its name, usable as Parcelable or Java-serializable.
 */
package com.peltalia.leto.features.editor.domain.models.project.layer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class LayerModifyButton(
    val commandAlias: String,
    val commandName: String
) : Parcelable, Serializable
