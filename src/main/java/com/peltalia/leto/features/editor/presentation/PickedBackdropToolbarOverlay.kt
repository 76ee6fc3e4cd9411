/*
 * Action that, each time it is invoked, tells the fragment's overlay menu to show the MENU_TOOLBAR
 * view type.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorMenuViewType

internal class PickedBackdropToolbarOverlay(
    private val fragment: EditorFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.overlayMenu.showOverlayView(EditorMenuViewType.MENU_TOOLBAR)
    }
}
