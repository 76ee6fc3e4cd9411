/*
 * Keeps the trimmed search text in the shared currentSearch ref and shows or hides the clear
 * button. It then re-runs the picker filter on every change, together with the shared allItems and
 * currentTag refs.
 */
package com.peltalia.leto.features.editor.presentation

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

import kotlin.jvm.internal.Ref

class PickerSearchWatcher(
    private val currentSearch: Ref.ObjectRef<String>,
    private val picker: EditorFragment.ContentPickerViews,
    private val allItems: Ref.ObjectRef<List<BaseContent>>,
    private val currentTag: Ref.ObjectRef<TagItem>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null value becomes empty, and whitespace is trimmed, so typing only "  " stores "".
        currentSearch.element = s?.toString()?.trim().orEmpty()
        // The button is judged on the trimmed text, so whitespace-only input hides it.
        picker.clearSearchBtn.visibility = if (currentSearch.element.length > 0) View.VISIBLE else View.GONE
        EditorFragment.wireUpPickerContentApplyFilter(allItems, currentTag, currentSearch, picker)
    }

    override fun afterTextChanged(s: Editable?) {}
}
