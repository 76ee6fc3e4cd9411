/*
 * Parcelable UI state of the resize screen: the proportion-lock flag, which is on by default, the
 * current canvas size with its preset name, and the project id.
 */
package com.peltalia.leto.features.editor.presentation.resize

import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.editor.domain.models.EditableCanvasSize
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditorResizeState(
    val isProportionEnabled: Boolean = true,
    val currentCanvasSize: EditableCanvasSize = EditableCanvasSize(0,0,""),
    val projectId: String
) : BaseState
