/*
 * Parcelable fonts screen state holding tags, current mode and error texts; it starts in LOADING
 * with no tags.
 */
package com.peltalia.leto.features.fonts.presentation

import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.fonts.domain.model.TagItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class FontsState(
    val tags: List<TagItem> = emptyList(),
    val screenState: FontsScreenState = FontsScreenState.LOADING,
    val errorTitle: String? = null,
    val errorMessage: String? = null
) : BaseState {

    /**
     * Sets both error texts in one call; they have no defaults, so passing null clears them, while
     * the mode keeps its current value unless given.
     */
    fun copy(screenState: FontsScreenState = this.screenState, title: String?, message: String?) =
        copy(screenState = screenState, errorTitle = title, errorMessage = message)
}
