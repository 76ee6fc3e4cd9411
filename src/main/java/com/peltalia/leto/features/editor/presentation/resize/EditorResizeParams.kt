/*
 * Parcelable launch arguments for the resize screen, carrying the project id.
 */
package com.peltalia.leto.features.editor.presentation.resize

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditorResizeParams(
    val projectId: String
) : Parcelable
