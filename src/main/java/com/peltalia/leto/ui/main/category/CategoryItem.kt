/*
 * Pairs a category's label resource with its click action.
 */
package com.peltalia.leto.ui.main.category

import androidx.annotation.StringRes

data class CategoryItem(
    @StringRes
    val nameRes: Int,
    val onClick: () -> Unit,
)
