/*
 * Save-button callback: given the rendered bitmap, it asks the view model whether saving is
 * allowed and passes the answer to SaveDecisionLambda together with that bitmap.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.graphics.Bitmap
import com.peltalia.leto.databinding.FragmentStaticFontEditorBinding

internal class CheckSaveLambda(private val fragment: StaticFontEditorFragment, private val binding: FragmentStaticFontEditorBinding) : Function1<Bitmap, Unit> {
    override fun invoke(bm: Bitmap) {
        // The font in the render view wins; the launch params content is used only when the view
        // has none.
        fragment.viewModel.checkSaveAction(
            binding.stRender.getFont() ?: fragment.initParams.content,
            SaveDecisionLambda(fragment, bm)
        )
    }
}
