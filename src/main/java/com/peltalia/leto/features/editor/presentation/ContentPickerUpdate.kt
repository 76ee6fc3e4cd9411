/*
 * Fills the content picker once content and tags arrive. Items are sorted so favourites come first
 * and the sorted list is stored in the shared allItems ref. The search watcher and the tag
 * listener filter from that same ref later.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.R
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.TagItemAdapter

import kotlin.jvm.internal.Ref

class ContentPickerUpdate(
    private val allItems: Ref.ObjectRef<List<BaseContent>>,
    private val picker: EditorFragment.ContentPickerViews,
    private val fragment: EditorFragment,
    private val currentTag: Ref.ObjectRef<TagItem>,
    private val currentSearch: Ref.ObjectRef<String>
) : Function2<List<BaseContent>, List<TagItem>, Unit> {
    override fun invoke(items: List<BaseContent>, tags: List<TagItem>) {
        val comparator = FavoriteFirstComparator(fragment)
        // The list must be stored before the tag listener is built, because that listener reads
        // allItems.element when a tag is clicked. sortedWith is stable, so items keep their
        // incoming order within each favourite group.
        allItems.element = items.sortedWith(comparator)
        picker.contentAdapter.setItems(allItems.element)
        // With an empty tag list, the tag RecyclerView keeps whatever adapter it already had.
        if (tags.isNotEmpty()) {
            val tagAdapter = TagItemAdapter(tags)
            tagAdapter.setTagSelectionStyle(
                R.drawable.background_tag_selected_gradient,
                R.drawable.backgroung_tag_light_gray
            )
            tagAdapter.setTagTextSelectionStyle(R.color.white)
            tagAdapter.setOnTagItemClickListener(
                TagFilterClickListener(currentTag, allItems, currentSearch, picker)
            )
            picker.tagsRv.adapter = tagAdapter
        }
    }
}
