/*
 * Callback that reports which calligraphy content was clicked.
 */
package com.peltalia.leto.features.fonts.presentation.views

import com.peltalia.leto.features.fonts.domain.model.BaseContent

interface CalligraphyClickListener {
    fun onCalligraphyClick(content: BaseContent)
}
