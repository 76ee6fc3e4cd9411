/*
 * Creates a sticker from an image URI on the clipboard. It copies the URI's content into a
 * temporary file and hands that file to the view model. A scene renderer and a toolbar-menu action
 * go with it as callbacks.
 */
package com.peltalia.leto.features.editor.presentation

import android.content.ClipboardManager
import com.peltalia.leto.utils.CommonAppUtil

internal class StickerFromClipboardAction(private val clipboard: ClipboardManager, private val fragment: EditorFragment) : () -> Unit {
    override fun invoke() {
        // Only the first clip item is read. If there is no primary clip, or that item has no URI,
        // nothing happens.
        clipboard.primaryClip?.getItemAt(0)?.uri?.let { uri ->
            val file = CommonAppUtil.Files.uriToTempFile(fragment.requireContext(), uri)
            fragment.viewModel.createStickerFromPhoto(file, MoreMenuStickerSceneRenderer(fragment), OpenToolbarMenuAction(fragment))
        }
    }
}
