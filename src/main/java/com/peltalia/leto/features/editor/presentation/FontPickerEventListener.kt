/*
 * Handles a font chosen in the unified font picker sheet. It closes the sheet and asks the view
 * model for an inline text layer in that font. ShowAddLayerFontClickHandler and
 * FontEditorNavigation are passed as the callbacks.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.presentation.editors.views.OnUnifiedFontPickerEventListener
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class FontPickerEventListener(private val dialog: BottomSheetDialog, private val fragment: EditorFragment) : OnUnifiedFontPickerEventListener {
    override fun onFontClick(font: BaseContent) {
        // The sheet is dismissed before the layer request, so it closes whatever the outcome of
        // creation.
        dialog.dismiss()
        fragment.viewModel.createInlineTextLayer(
            font,
            ShowAddLayerFontClickHandler(fragment),
            FontEditorNavigation(fragment, font)
        )
    }

    override fun hideKeyboard() {
    }
}
