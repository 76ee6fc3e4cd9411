/*
 * Watches the content search field: on each change it toggles the clear and cancel buttons and
 * sends the trimmed query to the fragment's view model.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.peltalia.leto.databinding.ViewLayerEditorContentListBinding

class SearchTextWatcher(
    private val binding: ViewLayerEditorContentListBinding,
    private val fragment: LayerEditorFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Visibility uses the untrimmed text, so input of only spaces shows both buttons while the
        // query sent below is empty.
        binding.clearSearchText.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.cancelInputMode.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE

        fragment.viewModel.sendSearchRequest(s?.trim().toString())
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
