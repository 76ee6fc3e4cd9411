/*
 * Action that asks the fragment's overlay menu to show the MENU_TOOLBAR view type on every
 * invocation.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorMenuViewType

internal class PickedImageToolbarOverlay(
    private val fragment: EditorFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.overlayMenu.showOverlayView(EditorMenuViewType.MENU_TOOLBAR)
    }
}
