package com.peltalia.leto.features.editor.presentation.layer

import android.os.Parcelable

import com.peltalia.leto.features.fonts.domain.model.BaseContent

import kotlinx.parcelize.Parcelize

/**
 * Defaults mean no pack is chosen; SelectedPackReducer sets hasChanges to true.
 */
@Parcelize
data class SelectedPack(
    val contentPack: BaseContent? = null,
    val hasChanges: Boolean = false
) : Parcelable
