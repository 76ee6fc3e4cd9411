/*
 * Child entry data: string-resource label, optional text, selection flag and click callback.
 */
package com.peltalia.leto.features.utils.view

import androidx.annotation.StringRes

data class ExpandableChild(
    @StringRes
    val labelRes: Int,
    val labelText: String? = null,
    val isSelected: Boolean = false,
    val onClick: () -> Unit
) {
    /**
     * This constructor leaves labelText null.
     */
    constructor(
        @StringRes labelRes: Int,
        isSelected: Boolean,
        onClick: () -> Unit
    ) : this(labelRes, null, isSelected, onClick)
}
