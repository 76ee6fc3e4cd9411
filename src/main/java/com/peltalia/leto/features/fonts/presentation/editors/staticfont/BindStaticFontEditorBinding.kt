/*
 * Supplies a reusable function object that binds an already inflated root view to the static font
 * editor's generated view binding.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.view.View
import com.peltalia.leto.databinding.FragmentStaticFontEditorBinding

internal object BindStaticFontEditorBinding : (View) -> FragmentStaticFontEditorBinding {
    override fun invoke(rootView: View): FragmentStaticFontEditorBinding = FragmentStaticFontEditorBinding.bind(rootView)
}
