/*
 * Callback that reports which tag was tapped and its list position.
 */
package com.peltalia.leto.ui.main.tag

import com.peltalia.leto.model.content.Tag

interface OnTagClickListener {
    fun onTagClick(tag: Tag, position: Int)
}
