/*
 * Callback that reports which background content and position were clicked.
 */
package com.peltalia.leto.features.fonts.presentation.views

import com.peltalia.leto.features.fonts.domain.model.BaseContent

interface BackgroundClickListener {
    fun onBackgroundClick(content: BaseContent, position: Int)
}
