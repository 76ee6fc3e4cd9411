/*
 * Bundles an icon resource, a label resource and a click callback for one button.
 */
package com.peltalia.leto.features.utils.view

data class ActionButton(
    val iconRes: Int,
    val labelRes: Int,
    val onClick: () -> Unit
)
