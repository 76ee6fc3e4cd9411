/*
 * Callback reporting which tag was clicked and its position.
 */
package com.peltalia.leto.features.fonts.presentation

import com.peltalia.leto.features.fonts.domain.model.TagItem

interface OnTagItemClickListener {
    fun onTagClick(tag: TagItem, position: Int)
}
