/*
 * Shows a searchable, tag-filtered list of content for one content type, or the user's favorites
 * when the type is null. onViewCreated installs a ContentAdapter, observers for favorite and
 * free-for-friends changes and the search box, then calls initContent. initContent reads an index
 * plist and a tag plist; each content plist is downloaded and read, collected by request index and
 * published through setContents, which stores the result in originalItems. Tag clicks and search
 * text both filter originalItems through getTaggegContent and pass the result to resetList.
 * Favorites build their category tags from the loaded items instead of from the tag file.
 */
package com.peltalia.leto.ui.main

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSmoothScroller
import com.peltalia.leto.R
import com.peltalia.leto.quasavia.tools.SubscriptionUtil
import com.peltalia.leto.databinding.FragmentMainBinding
import com.peltalia.leto.model.content.All
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.model.content.Tag
import com.peltalia.leto.model.content.TagLocalization
import com.peltalia.leto.model.content.background.Background
import com.peltalia.leto.model.content.filterTagByType
import com.peltalia.leto.playbilling.BillingRepository
import com.peltalia.leto.tools.ContentProvider
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.tools.PListUtil
import com.peltalia.leto.tools.SharedPreferencesProvider
import com.peltalia.leto.tools.hide
import com.peltalia.leto.tools.hideWithFade
import com.peltalia.leto.tools.show
import com.peltalia.leto.tools.showWithFade
import com.peltalia.leto.ui.main.content.ContentAdapter
import com.peltalia.leto.ui.main.content.OnContentListUpdateListener
import com.peltalia.leto.ui.main.tag.OnTagClickListener
import com.peltalia.leto.ui.main.tag.TagAdapter

/**
 * The private constructor lets only the nested subclasses below extend this class; each one fixes
 * the content type.
 */
abstract class MainFragment private constructor() : Fragment() {

  lateinit var binding: FragmentMainBinding

  /**
   * Aligns the target item with the end of the list; it is lazy so requireContext is only called
   * on first use, once the fragment is attached.
   */
  private val smoothScroller by lazy {
    object : LinearSmoothScroller(requireContext()) {
      override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_END
      }
    }
  }

  /**
   * A null type marks the favorites screen and switches names, tags and visibility handling to the
   * favorites path.
   */
  abstract val type: ContentType?

  var originalItems: List<Content> = emptyList()

  class StaticFontsFragment : MainFragment() {
    override val type: ContentType
      get() = ContentType.STATIC_FONT
  }

  class AnimatedFontsFragment : MainFragment() {
    override val type: ContentType
      get() = ContentType.ANIMATED_FONT
  }

  class TextFontsFragment : MainFragment() {
    override val type: ContentType
      get() = ContentType.TEXT_FONT
  }

  class StickersFragment : MainFragment() {
    override val type: ContentType
      get() = ContentType.STICKER
  }

  class BackgroundsFragment : MainFragment() {
    override val type: ContentType
      get() = ContentType.BACKGROUND
  }

  class AnimatedStickersFragment : MainFragment() {
    override val type: ContentType
      get() = ContentType.ANIMATED_STICKER
  }

  class FavoritesFragment : MainFragment() {
    override val type: ContentType?
      get() = null
  }

  /**
   * Picks the name list for this screen's type from the index; favorites and a missing index both
   * give null, so nothing is downloaded.
   */
  private fun getContentNames(all: All?): List<String>? {
    return when (type) {
      ContentType.STATIC_FONT -> all?.staticFontNames
      ContentType.ANIMATED_FONT -> all?.animatedFontNames
      ContentType.TEXT_FONT -> all?.textFontNames
      ContentType.STICKER -> all?.stickerNames
      ContentType.ANIMATED_STICKER -> all?.animatedStickerNames
      ContentType.BACKGROUND -> all?.backgroundNames
      else -> null
    }
  }

  /**
   * Runs two independent downloads: the index, which decides which content plists to fetch, and
   * the tag file, which fills the category list for typed screens.
   */
  private fun initContent() {
    binding.progressBar.visibility = View.VISIBLE
    FileUtil.downloadAll(requireActivity()) { file ->
      val all = PListUtil.readAll(file)
      BillingRepository().setAppVersion(all?.appVersion)
      if (isFavorite()) {
        val emptyView = binding.favoritesEmpty.root
        if (!ContentProvider.hasFavorites()) {
          emptyView.showWithFade()
        } else {
          emptyView.hideWithFade()
        }
        // Favorites already carry a type per name, so they skip downloadContent and go straight to
        // the paired download.
        downloadPairedContent(ContentProvider.getFavorites())
      } else {
        getContentNames(all)?.let { downloadContent(it) }
      }

      (binding.contentList.adapter as ContentAdapter).updateListener = object : OnContentListUpdateListener {
        override fun onListUpdate(list: List<Content>) {
          // The empty message waits until the progress bar is hidden, so a list that is still
          // loading does not show it.
          val noContentMessage = list.isEmpty() && (binding.progressBar.visibility != View.VISIBLE)
          binding.emptyContentList.visibility = if (noContentMessage) View.VISIBLE else View.GONE
          if (isFavorite() && list.isNotEmpty()) {
            originalItems = list
            val tags = buildFavoriteFilterTags()
            // The first tag is always "All", so more than one tag means at least one category has
            // items; favorites holding only stickers give [All, Stickers] and the row is shown.
            if (tags.size > 1) {
              setTags(tags)
              binding.categoryList.visibility = View.VISIBLE
            } else {
              binding.categoryList.visibility = View.GONE
            }
            binding.searchContainer.visibility = View.VISIBLE
          } else if (isFavorite() && list.isEmpty()) {
            binding.categoryList.visibility = View.GONE
            binding.searchContainer.visibility = View.GONE
          }
        }
      }
    }
    // For favorites type is null, so no tags are read here; buildFavoriteFilterTags supplies them
    // instead.
    FileUtil.downloadTags(requireActivity()) { file ->
      type?.let { type ->
        val tagList = mutableListOf<Tag>()
        val tagAll = Tag(type, TagLocalization("systemTagAll", "All", "Все"), listOf())

        val allTags = PListUtil.readAllTags(file)
        allTags.filterTagByType(type).filter { it.contentNames.isNotEmpty() }.let { tagList.addAll(it) }

        // "All" goes first; getTaggegContent recognises it by its "systemTagAll" key and returns
        // the unfiltered list.
        tagList.add(0, tagAll)

        setTags(tagList)
      }

      // Favorites set category and search visibility in setContents and the list listener instead.
      if (!isFavorite()) {
        binding.categoryList.visibility = if (type != null) View.VISIBLE else View.GONE
        binding.searchContainer.visibility = if (type != null) View.VISIBLE else View.GONE
      }
    }
  }

  private fun downloadContent(nameList: List<String>) {
    type?.let { type ->
      val pairedContent = nameList.map { name -> Pair(name, type) }
      downloadPairedContent(pairedContent)
    }
  }

  /**
   * Each pair is a content name and the type used to fetch and parse its plist.
   */
  private fun downloadPairedContent(nameList: List<Pair<String, ContentType>>) {
    // An empty request still goes through setContents so the progress bar is hidden and favorites
    // controls are updated.
    if (nameList.isEmpty()) {
      setContents(emptyList())
      return
    }
    binding.progressBar.visibility = if (type != null) View.VISIBLE else View.GONE
    // Keyed by request index, so values come out in request order whatever order the downloads
    // finish in.
    val contentMap = sortedMapOf<Int, Content?>()
    nameList.forEachIndexed { index, pair ->
      FileUtil.downloadPlist(requireActivity(), pair.first, pair.second) { file ->
        val content = PListUtil.readContent(file, pair.second)
        contentMap[index] = content
        // Publish only once every requested item has been read, keeping the original order
        if (nameList.size == contentMap.size) {
          // Null entries, from plists that could not be read, and items hidden on Android are
          // dropped after all slots are filled.
          val contentList = contentMap.values.filterNotNull().filter { !it.isHiddenOnAndroid }
          setContents(contentList)
        }
      }
    }
  }

  internal fun isFavorite(): Boolean {
    return type == null
  }

  internal fun setContents(contentList: List<Content>) {
    binding.progressBar.visibility = View.GONE

    // When background favorites exist, a placeholder Background is placed first in the favorites
    // list.
    val filteredContentList = if (isFavorite() && ContentProvider.hasFavoriteBackgrounds()) {
      listOf<Content>(Background()).toMutableList().apply {
        addAll(contentList)
      }
    } else {
      contentList
    }

    (binding.contentList.adapter as ContentAdapter).updateContent(filteredContentList)
    // originalItems is the base list that tag and search filtering always start from.
    originalItems = filteredContentList

    binding.progressBar.visibility = View.GONE

    if (isFavorite()) {
      val tags = buildFavoriteFilterTags()
      if (tags.size > 1) {
        setTags(tags)
        binding.categoryList.visibility = View.VISIBLE
      } else {
        binding.categoryList.visibility = View.GONE
      }
      // Search is hidden when there is nothing to search.
      binding.searchContainer.visibility = if (originalItems.isEmpty()) View.GONE else View.VISIBLE
    }
  }

  /**
   * resetList leaves the list listener out (on favorites it would take the result as the original
   * list), so a search with no match shows the empty sign here.
   */
  private fun showEmptySignForSearch() {
    binding.emptyContentList.visibility = if (binding.contentList.adapter!!.itemCount == 0) View.VISIBLE else View.GONE
  }

  /**
   * Returns an empty list while the category list has no TagAdapter, for example before any tags
   * were set.
   */
  private fun getTaggegContent(): List<Content> {
    (binding.categoryList.adapter as? TagAdapter)?.let { adapter ->
      val selectedTag = adapter.selectedTag
      // Other tags keep only items whose id appears in the tag's contentNames, in originalItems
      // order.
      return if (selectedTag.tag.tag == "systemTagAll") {
        originalItems
      } else {
        originalItems.filter { it.id in selectedTag.contentNames }
      }
    }
    return emptyList()
  }

  /**
   * Always starts with "All", then adds one tag per group that has matching items, holding those
   * items' ids; two text fonts and one animated sticker give [All, Calligraphy(2), Stickers(1)].
   */
  internal fun buildFavoriteFilterTags(): List<Tag> {
    val tags = mutableListOf<Tag>()
    tags.add(
      Tag(ContentType.STATIC_FONT, TagLocalization("systemTagAll", "All", "Все"), listOf())
    )

    listOf(
      Triple("favCalligraphy", "Calligraphy" to "Каллиграфия", listOf(ContentType.TEXT_FONT)),
      Triple("favFonts", "Fonts" to "Шрифты", listOf(ContentType.STATIC_FONT, ContentType.ANIMATED_FONT)),
      Triple("favStickers", "Stickers" to "Стикеры", listOf(ContentType.STICKER, ContentType.ANIMATED_STICKER)),
      Triple("favBackgrounds", "Backgrounds" to "Фоны", listOf(ContentType.BACKGROUND))
    ).forEach { (tag, title, typeList) ->
      val ids = originalItems.filter {
        // An item whose contentType throws counts as not matching, so it appears only under "All".
        try {
          typeList.contains(it.contentType)
        } catch (exc: Exception) {
          false
        }
      }.map { it.id }
      if (ids.isNotEmpty()) {
        // The tag's type is the group's first type.
        tags += Tag(typeList.first(), TagLocalization(tag, title.first, title.second), ids)
      }
    }

    return tags
  }

  /**
   * Each call installs a new TagAdapter, replacing the previous one and its selection.
   */
  internal fun setTags(tags: List<Tag>) {
    binding.categoryList.adapter = TagAdapter(tags, object : OnTagClickListener {
      override fun onTagClick(tag: Tag, position: Int) {
        // A tag click keeps the current search text and applies it on top of the tag's items.
        val text = binding.searchEditText.text.toString().trim()
        val textIsEmpty = text.isEmpty()
        if (textIsEmpty) {
          (binding.contentList.adapter as ContentAdapter).resetList(getTaggegContent())
        } else {
          (binding.contentList.adapter as ContentAdapter).resetList(getTaggegContent().filter {
            it.localeName.contains(text, ignoreCase = true)
          })
          showEmptySignForSearch()
        }

        // Brings the clicked tag into view in the category row.
        binding.categoryList.layoutManager?.scrollToPosition(position)
      }
    })
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Inflated without a parent, so the root's layout params are not resolved against the
    // container.
    binding = FragmentMainBinding.inflate(inflater, null, false)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    val onSubscriptionComplete: () -> Unit = {
      binding.progressBar.visibility = View.GONE
      (binding.contentList.adapter as ContentAdapter).updateContent()
    }
    // The progress bar stays visible until onSubscriptionComplete runs.
    binding.progressBar.visibility = View.VISIBLE
    val premiumId = SharedPreferencesProvider.readPremiumId(requireContext())
    // The subscription is fetched only when a premium id is stored and no premium state is loaded
    // yet.
    if (premiumId != null && ContentProvider.premium == null) {
      // Both callbacks run onSubscriptionComplete, so the progress bar is cleared and the list
      // refreshed either way.
      SubscriptionUtil.getSubscription(requireActivity() as MainActivity, premiumId, { onSubscriptionComplete() }, onSubscriptionComplete)
    } else {
      onSubscriptionComplete()
    }
  }

  override fun onStart() {
    val adapter = binding.contentList.adapter
    // Only static fonts, stickers and backgrounds are redrawn when the screen starts again.
    if (adapter is ContentAdapter && (type == ContentType.STATIC_FONT || type == ContentType.STICKER || type == ContentType.BACKGROUND)) {
      adapter.notifyDataSetChanged()
    }
    super.onStart()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    type.also {
      // Favorites have no type, so they fall back to the favorites title.
      binding.title = getString(it?.titleRes ?: R.string.favorites)
    }
    binding.contentList.apply {
      // The adapter must exist before initContent, which casts it to ContentAdapter.
      adapter = ContentAdapter(requireContext(), this, isFavorite())
    }.also { recyclerView ->
      ContentProvider.favoritesChangedLiveData.observe(viewLifecycleOwner) {
        // A favorites change alters which items exist, so favorites reload everything; other
        // screens only redraw when the change's type matches theirs.
        if (isFavorite()) {
          initContent()
        } else if (type == it.second) {
          (recyclerView.adapter as ContentAdapter).updateContent()
        }
      }
      ContentProvider.favoriteBackgroundsChangedLiveData.observe(viewLifecycleOwner) {
        if (isFavorite()) {
          initContent()
        } else if (type == ContentType.BACKGROUND) {
          (recyclerView.adapter as ContentAdapter).updateContent()
        }
      }
      ContentProvider.freeForFriendsChangedLiveData.observe(viewLifecycleOwner) {
        // Free-for-friends changes only redraw matching screens and favorites; nothing is
        // reloaded.
        if (type == it.second || isFavorite()) {
          (recyclerView.adapter as ContentAdapter).updateContent()
        }
      }
    }

    setHasOptionsMenu(true)

    binding.searchEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The clear button is shown only while there is text.
        binding.clearSearchText.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        val text = s?.trim().toString()
        (binding.contentList.adapter as ContentAdapter).resetList(
          if (text.isEmpty()) getTaggegContent() else getTaggegContent().filter {
            it.localeName.contains(text, ignoreCase = true)
          }
        )
        // resetList skips the update listener, so the empty sign is set here after each change.
        showEmptySignForSearch()
      }

      override fun afterTextChanged(s: Editable?) {}
    })

    binding.clearSearchText.setOnClickListener {
      // Clearing the text fires onTextChanged, which restores the tag-filtered list.
      binding.searchEditText.text.clear()
      binding.searchEditText.clearFocus()

      val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      // Hides the soft keyboard once the search box loses focus.
      inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Loading starts last, after the adapter, observers and search handling are in place.
    initContent()
  }
}
