/*
 * Metadata carrying only the id and type, with no styling values.
 */
package com.peltalia.leto.features.fonts.presentation.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class EmptyMetadata(
    override val id: String,
    override val type: ContentEditType
) : BaseMetadata()
