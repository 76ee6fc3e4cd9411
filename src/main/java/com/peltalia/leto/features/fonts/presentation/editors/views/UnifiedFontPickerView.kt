/*
 * Shows calligraphy (TextFontItem) and colored (StaticFontItem) fonts in one list, filtered by a
 * tag row and a search box. setContentStorage and setDownloadService must be called before
 * setFonts. setFonts keeps only the matching item types, builds the tag row with three built-in
 * filters first and creates a new font adapter. Tag clicks, search edits and setSelectedFont
 * update currentFilterType, currentTag and the query, and applyFilter passes all three to the
 * adapter. Font clicks from the adapter go out through OnUnifiedFontPickerEventListener.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewUnifiedFontPickerBinding
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.domain.model.TagItemLocalization
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.OnTagItemClickListener
import com.peltalia.leto.features.fonts.presentation.TagItemAdapter
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen

/**
 * Вьюшка unified fonts picker
 */
class UnifiedFontPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewUnifiedFontPickerBinding =
        ViewUnifiedFontPickerBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Must be set through setContentStorage before setFonts, which throws NoSuchFieldException
     * otherwise.
     */
    private var contentStorage: ContentStorage? = null
    /**
     * Read only in setFonts; without an earlier setDownloadService call, that read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fileHandler: FileDownloadHandler
    /**
     * Copied into the adapter when setFonts builds it, so a later setPremiumActive call reaches
     * the list only on the next setFonts.
     */
    private var isPremiumActive: Boolean = false
    /**
     * Null until setFonts; while it is null, applyFilter and setSelectedFont leave the list
     * untouched.
     */
    private var fontsAdapter: UnifiedFontsAdapter? = null
    private var listener: OnUnifiedFontPickerEventListener? = null
    private var calligraphyFonts: List<TextFontItem> = emptyList()
    private var staticFonts: List<StaticFontItem> = emptyList()
    /**
     * Starts on calligraphy, so the first tag row built highlights TAB_CALLIGRAPHY.
     */
    private var currentFilterType: FontFilterType = FontFilterType.CALLIGRAPHY
    private var allTags: List<TagItem> = emptyList()
    /**
     * Set only when a tag other than the built-in filters is clicked; a click on any built-in
     * filter resets it to null.
     */
    private var currentTag: TagItem? = null
    /**
     * The keys filterAll, filterCalligraphy and filterColored are what handleTagClick matches on
     * and what setFonts excludes from incoming tags.
     */
    private val filterTagAll = TagItem(
        type = TypeContentScreen.TEXT_FONT,
        tag = TagItemLocalization("filterAll", "All", "Все"),
        emptyList()
    )
    /**
     * Assigned in init through initFilterTags, which takes its labels from string resources, so it
     * is ready before any public method runs.
     */
    private lateinit var filterTagCalligraphy: TagItem
    private lateinit var filterTagColored: TagItem

    init {
        removeAllViews()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(binding.root)
        initFilterTags()
        initSearchBox()
    }

    fun setFonts(
        cFonts: List<BaseContent>,
        sFonts: List<BaseContent>,
        cTags: List<TagItem>,
        sTags: List<TagItem>,
    ) {
        if (contentStorage == null) {
            throw NoSuchFieldException("ContentStorage")
        }
        // Items of other types are dropped; for example, a StaticFontItem passed in cFonts appears
        // in neither list.
        calligraphyFonts = cFonts.filterIsInstance<TextFontItem>()
        staticFonts = sFonts.filterIsInstance<StaticFontItem>()
        // формирование списка, начиная с тегов фильтрации
        val tagsList = mutableListOf<TagItem>()
        // The three filters go first in this order, so their positions match TAB_ALL (0),
        // TAB_CALLIGRAPHY (1) and TAB_STATIC_FONTS (2).
        tagsList.add(filterTagAll)
        tagsList.add(filterTagCalligraphy)
        tagsList.add(filterTagColored)
        // расширяем список, добавляя те теги, которые ранее не были в списке
        val tagSystems = setOf("filterAll", "filterCalligraphy", "filterColored", "all", "All")
        val seenTags = mutableSetOf<String>()
        (cTags + sTags).forEach { tag ->
            val nameTag = tag.tag.tag
            val nameTagEn = tag.tag.enName
            if (!seenTags.contains(nameTag) && !tagSystems.contains(nameTag) &&
                !tagSystems.contains(nameTagEn)
            ) {
                seenTags.add(nameTag)
                tagsList.add(tag)
            }
        }
        allTags = tagsList
        // A new tag adapter is made on every setFonts call, with its highlight taken from
        // currentFilterType.
        setupTagsAdapter()
        fontsAdapter = UnifiedFontsAdapter(
            contentStorage = contentStorage!!,
            fileHandler = fileHandler,
            isPremiumActive = isPremiumActive
        ).apply {
            setFonts(calligraphyFonts, staticFonts)
            setOnFontClickListener(object : OnUnifiedFontClickListener {
                override fun onFontClick(font: BaseContent) {
                    this@UnifiedFontPickerView.listener?.onFontClick(font)
                }
            })
        }
        binding.fontList.adapter = fontsAdapter
        // Reapplies the current filter type, tag and search text, so a new font list opens already
        // filtered.
        applyFilter()
    }

    fun setDownloadService(fileDownloaderApi: FileDownloadHandler) {
        fileHandler = fileDownloaderApi
    }

    fun setContentStorage(contentStorage: ContentStorage) {
        this.contentStorage = contentStorage
    }

    fun setPremiumActive(active: Boolean) {
        isPremiumActive = active
    }

    /**
     * The adapter selection, the tab highlight and currentFilterType change here, and the list is
     * refiltered to the font's tab. currentTag is kept. Before setFonts the font selection is
     * dropped.
     */
    fun setSelectedFont(font: BaseContent) {
        // переход на таб, где лежит шрифт
        currentFilterType = when (font) {
            is TextFontItem -> FontFilterType.CALLIGRAPHY
            is StaticFontItem -> FontFilterType.COLORED
            else -> FontFilterType.ALL
        }
        fontsAdapter?.setSelectedFont(font)
        // TAG cannot occur here, because currentFilterType was just set from the font type; the
        // tab indices follow the order setFonts gives the tag list.
        val selectedTab = when (currentFilterType) {
            FontFilterType.CALLIGRAPHY -> TAB_CALLIGRAPHY
            FontFilterType.COLORED -> TAB_STATIC_FONTS
            FontFilterType.ALL, FontFilterType.TAG -> TAB_ALL
        }
        (binding.tagsList.adapter as? TagItemAdapter)?.setTagSelection(selectedTab)
        applyFilter()
    }

    fun setOnFontPickerEventListener(listener: OnUnifiedFontPickerEventListener) {
        this.listener = listener
    }

    /**
     * Инициализация фильтров по тегу, шрифтам с каллиграфией и разноцветным шрифтам
     */
    private fun initFilterTags() {
        filterTagCalligraphy = TagItem(
            type = TypeContentScreen.TEXT_FONT,
            tag = TagItemLocalization(
                "filterCalligraphy",
                context.getString(R.string.fonts_calligraphy_tag_name),
                context.getString(R.string.fonts_calligraphy_tag_name)
            ),
            contentNames = emptyList()
        )
        filterTagColored = TagItem(
            type = TypeContentScreen.STATIC_FONT,
            tag = TagItemLocalization(
                "filterColored",
                context.getString(R.string.fonts_colorful_tag_name),
                context.getString(R.string.fonts_colorful_tag_name)
            ),
            contentNames = emptyList()
        )
    }

    private fun initSearchBox() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every text change, including the one caused by the clear button, so the
            // button hides and the list refilters as soon as the text becomes empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.clearSearchText.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                applyFilter()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.clearSearchText.setOnClickListener {
            // Clearing fires onTextChanged above, which hides this button and refilters.
            binding.searchEditText.text.clear()
        }
    }

    private fun setupTagsAdapter() {
        val adapter = TagItemAdapter(allTags)
        adapter.setTagSelectionStyle(
            R.drawable.background_tag_selected_gradient, R.drawable.backgroung_tag_light_gray
        )
        adapter.setTagTextSelectionStyle(R.color.white)
        // A custom tag (TAG) maps to the All position, just as ALL does.
        val defaultTag = when (currentFilterType) {
            FontFilterType.CALLIGRAPHY -> TAB_CALLIGRAPHY
            FontFilterType.COLORED -> TAB_STATIC_FONTS
            FontFilterType.ALL, FontFilterType.TAG -> TAB_ALL
        }
        adapter.setTagSelection(defaultTag)
        adapter.setOnTagItemClickListener(object : OnTagItemClickListener {
            override fun onTagClick(tag: TagItem, position: Int) {
                handleTagClick(tag, position)
            }
        })
        binding.tagsList.adapter = adapter
    }

    fun applyFilter() {
        // Surrounding spaces are trimmed, so "  ab " searches for "ab"; missing text becomes an
        // empty query.
        val query = binding.searchEditText.text?.toString()?.trim() ?: ""
        fontsAdapter?.filterItems(currentFilterType, currentTag, query)
    }

    private fun handleTagClick(tag: TagItem, position: Int) {
        // Built-in filters are recognised by key and clear currentTag; any other tag becomes the
        // current tag with type TAG.
        when {
            tag.tag.tag == "filterAll" -> {
                currentTag = null
                currentFilterType = FontFilterType.ALL
            }

            tag.tag.tag == "filterCalligraphy" -> {
                currentTag = null
                currentFilterType = FontFilterType.CALLIGRAPHY
            }

            tag.tag.tag == "filterColored" -> {
                currentTag = null
                currentFilterType = FontFilterType.COLORED
            }

            else -> {
                currentTag = tag
                currentFilterType = FontFilterType.TAG
            }
        }
        applyFilter()
        // Returns the list to its top after each tag change.
        binding.fontList.scrollToPosition(0)
    }

    companion object {
        private const val TAB_ALL = 0
        private const val TAB_CALLIGRAPHY = 1
        private const val TAB_STATIC_FONTS = 2
    }
}
