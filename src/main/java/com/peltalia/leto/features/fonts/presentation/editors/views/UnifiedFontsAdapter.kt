/*
 * Shows calligraphy and static font previews together in one RecyclerView list. setFonts only
 * stores the two source lists. filterItems then builds displayedItems from the filter type, an
 * optional tag and a search query, moves favorites to the front and refreshes the list. The
 * selection is held as a single id in selectedFontId and shared by both holder types. A row click
 * updates that id, redraws every row and then forwards the font to the external listener.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.editors.views.item.OnPreviewCalligraphyItemViewEventListener
import com.peltalia.leto.features.fonts.presentation.editors.views.item.OnPreviewStaticFontItemViewEventListener
import com.peltalia.leto.features.fonts.presentation.editors.views.item.PreviewCalligraphyFontItemView
import com.peltalia.leto.features.fonts.presentation.editors.views.item.PreviewStaticFontItemView

class UnifiedFontsAdapter(
    private val contentStorage: ContentStorage?,
    private val fileHandler: FileDownloadHandler,
    private val isPremiumActive: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_CALLIGRAPHY = 0
        const val VIEW_TYPE_STATIC = 1
    }

    private var listener: OnUnifiedFontClickListener? = null
    private var calligraphyFonts: List<TextFontItem> = emptyList()
    private var staticFonts: List<StaticFontItem> = emptyList()
    private var displayedItems: List<BaseContent> = emptyList()
    private var selectedFontId: String = ""

    /**
     * Only replaces the source lists and does not refresh anything, so filterItems must run
     * afterwards for the change to appear.
     */
    fun setFonts(calligraphy: List<TextFontItem>, static: List<StaticFontItem>) {
        this.calligraphyFonts = calligraphy
        this.staticFonts = static
    }

    /**
     * Combined lists always put calligraphy before static items. For example, ALL with 2
     * calligraphy and 3 static fonts gives 5 items, calligraphy first. TAG keeps only items whose
     * id is in tag.contentNames, and a null tag behaves like ALL.
     */
    fun filterItems(filterType: FontFilterType, tag: TagItem?, searchQuery: String = "") {
        displayedItems = when (filterType) {
            FontFilterType.CALLIGRAPHY -> calligraphyFonts
            FontFilterType.COLORED -> staticFonts
            FontFilterType.TAG -> {
                if (tag != null) {
                    val collection = calligraphyFonts + staticFonts
                    collection.filter {tag.contentNames.contains(it.id) }
                } else {
                    calligraphyFonts + staticFonts
                }
            }
            FontFilterType.ALL -> calligraphyFonts + staticFonts
        }

        // An empty query skips the search. Otherwise the match is a case-insensitive substring
        // test on localeName, so "ser" matches "Serif".
        if (searchQuery.isNotEmpty()) {
            displayedItems = displayedItems.filter {
                it.localeName.contains(searchQuery, ignoreCase = true)
            }
        }

        // Sorting by a Boolean in descending order puts favorites (true) first. Kotlin's sort is
        // stable, so each group keeps its earlier order. Without a storage, no favorite ordering
        // is applied.
        contentStorage?.let { storage ->
            displayedItems = displayedItems.sortedByDescending { storage.isContentFavorite(it) }
        }

        // The whole list is replaced, so a full refresh is used rather than item-level
        // notifications.
        notifyDataSetChanged()
    }

    fun setOnFontClickListener(listener: OnUnifiedFontClickListener) {
        this.listener = listener
    }

    /**
     * Only the id is stored, and rows compare it during bind. The full refresh also redraws the
     * previously selected row, which clears its highlight.
     */
    fun setSelectedFont(font: BaseContent) {
        selectedFontId = font.id
        notifyDataSetChanged()
    }

    /**
     * The view type comes from the item's runtime class, and onBindViewHolder relies on the two
     * matching.
     */
    override fun getItemViewType(position: Int): Int {
        return when (displayedItems[position]) {
            is TextFontItem -> VIEW_TYPE_CALLIGRAPHY
            is StaticFontItem -> VIEW_TYPE_STATIC
            else -> VIEW_TYPE_CALLIGRAPHY
        }
    }

    override fun getItemCount(): Int {
        return displayedItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CalligraphyViewHolder -> {
                val item = displayedItems[position] as TextFontItem
                holder.bind(item)
            }
            is StaticViewHolder -> {
                val item = displayedItems[position] as StaticFontItem
                holder.bind(item)
            }
        }
    }

    /**
     * Any view type other than VIEW_TYPE_CALLIGRAPHY produces a static holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CALLIGRAPHY -> CalligraphyViewHolder(
                PreviewCalligraphyFontItemView(parent.context).apply {
                    setFileDownloader(fileHandler)
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    layoutParams = FrameLayout.LayoutParams(-1, -2)
                    this@UnifiedFontsAdapter.contentStorage?.let { setContentStorage(it) }
                }
            )
            else -> StaticViewHolder(
                PreviewStaticFontItemView(parent.context).apply {
                    setFileDownloader(fileHandler)
                    layoutParams = FrameLayout.LayoutParams(-1, -2)
                    this@UnifiedFontsAdapter.contentStorage?.let { setContentStorage(it) }
                }
            )
        }
    }

    /**
     * Declared inner so the holder can read the adapter's selection, premium flag and listener.
     */
    inner class CalligraphyViewHolder(private val contentView: PreviewCalligraphyFontItemView) :
        RecyclerView.ViewHolder(contentView) {

        /**
         * Runs on every rebind, so the premium flag, current selection and a fresh click listener
         * are pushed to the recycled view each time.
         */
        fun bind(item: TextFontItem) {
            contentView.apply {
                setFont(item, this@UnifiedFontsAdapter.isPremiumActive)
                setSelectedFontId(this@UnifiedFontsAdapter.selectedFontId)
                setOnPreviewStaticFontItemViewEventListener(object : OnPreviewCalligraphyItemViewEventListener {
                    override fun onFontClicked(font: TextFontItem) {
                        // The id is set before the refresh so the redraw shows the new selection,
                        // and only then is the outside listener told.
                        this@UnifiedFontsAdapter.selectedFontId = font.id
                        notifyDataSetChanged()
                        this@UnifiedFontsAdapter.listener?.onFontClick(font)
                    }
                })
            }
        }
    }

    /**
     * Mirrors CalligraphyViewHolder for static items and shares the same selection id, so
     * selecting in one type deselects the other.
     */
    inner class StaticViewHolder(private val contentView: PreviewStaticFontItemView) :
        RecyclerView.ViewHolder(contentView) {

        fun bind(item: StaticFontItem) {
            contentView.apply {
                setFont(item, this@UnifiedFontsAdapter.isPremiumActive)
                setSelectedFontId(this@UnifiedFontsAdapter.selectedFontId)
                setOnPreviewStaticFontItemViewEventListener(object : OnPreviewStaticFontItemViewEventListener {
                    override fun onFontClicked(font: StaticFontItem) {
                        this@UnifiedFontsAdapter.selectedFontId = font.id
                        notifyDataSetChanged()
                        this@UnifiedFontsAdapter.listener?.onFontClick(font)
                    }
                })
            }
        }
    }
}
