/*
 * Shows the toolbar menu in the fragment's overlay menu; StickerFromClipboardAction passes it as
 * the last callback of sticker creation.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorMenuViewType

internal class OpenToolbarMenuAction(private val fragment: EditorFragment) : () -> Unit {
    override fun invoke() {
        fragment.overlayMenu.showOverlayView(EditorMenuViewType.MENU_TOOLBAR)
    }
}
