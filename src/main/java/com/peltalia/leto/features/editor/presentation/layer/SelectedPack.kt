package com.peltalia.leto.features.editor.presentation.layer

import android.graphics.BlendMode
import android.os.Parcelable

import com.peltalia.leto.features.fonts.domain.model.BaseContent

import kotlinx.parcelize.Parcelize

/**
 * Defaults mean no pack is chosen; selectedColor is the pack's saved color id and blend mode.
 */
@Parcelize
data class SelectedPack(
    val contentPack: BaseContent? = null,
    val selectedColor: Pair<String, BlendMode>? = null
) : Parcelable
