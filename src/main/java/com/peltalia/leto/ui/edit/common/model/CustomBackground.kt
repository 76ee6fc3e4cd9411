/*
 * Pairs a custom color with a background tag string.
 */
package com.peltalia.leto.ui.edit.common.model

data class CustomBackground(
    val customColor: CustomColor,
    val backgroundTag: String
)
