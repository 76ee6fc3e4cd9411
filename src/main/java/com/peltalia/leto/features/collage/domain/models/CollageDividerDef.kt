/*
 * Divider definition given by an optional path or ref string.
 */
package com.peltalia.leto.features.collage.domain.models

data class CollageDividerDef(
    val path: String? = null,
    val ref: String? = null
)
