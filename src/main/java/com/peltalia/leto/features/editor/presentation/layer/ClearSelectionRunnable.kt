/*
 * Runnable that clears the given adapter's selection, so the clearing can be posted or scheduled
 * for later.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.editor.presentation.layer.adapter.SmallContentItemsAdapter

class ClearSelectionRunnable(
    private val adapter: SmallContentItemsAdapter
) : Runnable {

    override fun run() {
        adapter.clearSelection()
    }
}
