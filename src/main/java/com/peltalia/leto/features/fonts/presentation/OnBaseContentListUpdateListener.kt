/*
 * Callbacks for content item clicks and for updates to the content list.
 */
package com.peltalia.leto.features.fonts.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent

interface OnBaseContentListUpdateListener {
    fun onItemCLickListener(content: BaseContent, position: Int = 0)
    fun onListUpdate(list: List<BaseContent>)
}
