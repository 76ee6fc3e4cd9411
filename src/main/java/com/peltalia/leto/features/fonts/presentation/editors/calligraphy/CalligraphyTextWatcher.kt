/*
 * Reacts to edits in the calligraphy text field. After each change it toggles the empty-text stub
 * and the clear button inside imageScroll, then hands the new text to the fragment.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import androidx.core.view.isVisible
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentCalligraphyEditorBinding

class CalligraphyTextWatcher(
    private val binding: FragmentCalligraphyEditorBinding,
    private val fragment: CalligraphyEditorFragment
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        with(binding) {
            // Blank text such as "  " shows the stub while the clear button stays visible, because
            // the button checks non-empty rather than non-blank.
            emptyTextStub.isVisible = s.toString().isBlank()
            imageScroll.findViewById<ImageView>(R.id.clear_btn)!!.apply {
                isVisible = s.toString().isNotEmpty()
                // A new listener is attached on every edit and replaces the previous one.
                setOnClickListener(ResetTextClickListener(fragment))
            }
            fragment.processText(s.toString())
        }
    }
}
