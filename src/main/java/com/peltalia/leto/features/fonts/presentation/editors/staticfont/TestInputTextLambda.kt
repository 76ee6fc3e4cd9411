/*
 * Fills the test input with the given text after showing the keyboard for that field.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import com.peltalia.leto.databinding.FragmentStaticFontEditorBinding
import com.peltalia.leto.utils.CommonAppUtil

internal class TestInputTextLambda(private val binding: FragmentStaticFontEditorBinding) : Function1<String, Unit> {
    override fun invoke(text: String) {
        CommonAppUtil.showKeyboard(binding.testInput)
        // setText notifies any TextWatcher attached to the field.
        binding.testInput.setText(text)
    }
}
