/*
 * Keeps the test input limited to characters the current font supports: each edit is checked
 * against the font's letters plus newline. Unsupported characters show an explanation dialog and
 * are stripped; otherwise the text goes to the render view through setRenderText.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.text.Editable
import android.text.TextWatcher
import com.peltalia.leto.databinding.FragmentStaticFontEditorBinding

class TestInputTextWatcher(
    private val binding: FragmentStaticFontEditorBinding,
    private val fragment: StaticFontEditorFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(text: Editable?) {
        val charSequence = text ?: ""
        // Newline is appended so line breaks always pass; with no font, only newlines pass.
        val fontLetters = "${binding.stRender.getFont()?.letters ?: ""}\n".toCharArray()
        // Sized to the input length, which is enough even when every character is rejected; index
        // counts the filled slots.
        val wrongLetters = CharArray(charSequence.length)
        var index = 0
        for (i in 0 until charSequence.length) {
            val currentChar = charSequence[i]
            if (!fontLetters.contains(currentChar)) {
                wrongLetters[index++] = currentChar
            }
        }
        if (index != 0) {
            fragment.showExplainDialog()
            // Each rejected character is removed everywhere, so repeats in wrongLetters do no
            // harm; "aXbX" with letters "ab" becomes "ab".
            var res = charSequence.toString()
            for (ind in 0 until index) {
                res = res.replace(wrongLetters[ind].toString(), "")
            }
            binding.testInput.setText(res)
            // The cursor goes to the end of the cleaned text.
            binding.testInput.setSelection(res.length)
        } else {
            fragment.setRenderText(charSequence.toString())
        }
    }
}
