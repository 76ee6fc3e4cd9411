/*
 * Callback contract for receiving a replacement list of Content items.
 */
package com.peltalia.leto.ui.main.content

import com.peltalia.leto.model.content.Content

interface OnContentListUpdateListener {
    fun onListUpdate(list: List<Content>)
}
