/*
 * Parcelable search query made of text, an optional tag and an active flag; the defaults describe
 * an inactive, empty, untagged search.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.os.Parcelable

import com.peltalia.leto.features.fonts.domain.model.TagItem

import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchRequest(
    val textRequest: String = "",
    val selectedTag: TagItem? = null,
    val isActive: Boolean = false
) : Parcelable
