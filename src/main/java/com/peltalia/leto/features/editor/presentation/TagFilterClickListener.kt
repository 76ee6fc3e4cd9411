/*
 * Handles a tag click by updating the shared current tag. It then re-runs the picker filter
 * together with the current search text, so the tag and search filters apply at the same time.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.OnTagItemClickListener

import kotlin.jvm.internal.Ref

class TagFilterClickListener(
    private val currentTag: Ref.ObjectRef<TagItem>,
    private val allItems: Ref.ObjectRef<List<BaseContent>>,
    private val currentSearch: Ref.ObjectRef<String>,
    private val picker: EditorFragment.ContentPickerViews
) : OnTagItemClickListener {
    override fun onTagClick(tag: TagItem, position: Int) {
        // A tag whose contentNames list is empty is stored as null. The position argument is not
        // used.
        currentTag.element = tag.takeIf { it.contentNames.isNotEmpty() }
        EditorFragment.wireUpPickerContentApplyFilter(allItems, currentTag, currentSearch, picker)
    }
}
