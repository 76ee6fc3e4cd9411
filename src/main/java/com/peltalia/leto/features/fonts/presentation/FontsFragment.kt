/*
 * Shows one category of content (fonts, calligraphy, stickers, backgrounds or favourites, as
 * chosen by the arguments) as a filterable list, with buttons for projects, collages, adding a
 * font and cutting a background from a gallery photo. onViewCreated asks the view model for
 * content, and the items observer builds a single MainContentAdapter on its first non-empty
 * emission; after that it only swaps the adapter's items. updateState switches the loading, error
 * and normal panels and reloads the tags. Every refilter goes through
 * applyCurrentFiltersToAdapter, which reads the shared fields selectedTag and availableTags
 * together with the search text. The gallery flow runs from the permission request to the image
 * picker, then a temp file, then viewModel.openCutBack.
 */
package com.peltalia.leto.features.fonts.presentation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltalia.leto.R
import com.peltalia.leto.databinding.DialogUserPhotoDeniedPermissionBinding
import com.peltalia.leto.databinding.FragmentFontsBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.DownloadManager
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.domain.model.TagItemLocalization
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.adapters.MainContentAdapter
import com.peltalia.leto.features.fonts.presentation.adapters.MainFavoriteBackdropsAdapter
import com.peltalia.leto.features.fonts.presentation.model.FontsScreenParams
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.utils.view.LetoContextMenu
import com.peltalia.leto.features.utils.view.MenuStyle
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.getFileFontHandler
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import javax.inject.Inject

class FontsFragment : BaseFragment<FontsViewModel, FontsState>() {

    /**
     * lateinit, so reading any injected field before injection throws
     * UninitializedPropertyAccessException; all four are handed to MainContentAdapter, and
     * contentStorage is also read directly for favourite backdrops.
     */
    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var contentStorage: ContentStorage

    @Inject
    lateinit var downloadManager: DownloadManager

    @Inject
    lateinit var fileDownloaderApi: FileDownloadHandler

    /**
     * Read from the arguments stored by newInstance; its typeScreen decides the layout manager,
     * swipe support and every favourites-only branch below.
     */
    val initParams by argsParcelable<FontsScreenParams>(TABS_FONTS_PARAMS_KEY)

    private val getContent = getFileFontHandler(
        onSuccess = {
            viewModel.showMessage(
                Constants.Toast.getDefaultMessage(
                    requireContext(),
                    R.string.user_font_add_success,
                    R.drawable.ic_add_new_font,
                )
            )
            viewModel.getContent(TypeContentScreen.TEXT_FONT, forceRefresh = true)
        },
        onError = {
            viewModel.showMessage(
                Constants.Toast.getErrorMessage(
                    requireContext(),
                    getString(R.string.user_font_add_error),
                )
            )
        }
    )

    override fun layoutResource(): Int = R.layout.fragment_fonts

    /**
     * Later methods guard reads of this binding with isAdded/view checks and catch
     * IllegalStateException, because the binding cannot be used outside the view's lifetime.
     */
    private val binding by viewBinding(FragmentFontsBinding::bind)

    override fun viewModelClass(): Class<FontsViewModel> = FontsViewModel::class.java

    /**
     * Entries offered by the filter popup; the first one is treated as the default (the "All" tag
     * for favourites). updateState and the favourites branch of the items observer both overwrite
     * it.
     */
    private var availableTags: List<TagItem> = listOf()
    /**
     * Last list emitted by the view model, kept only so resolveTagTypeface can find TextFontItems
     * to draw tag labels.
     */
    private var loadedContents: List<BaseContent> = emptyList()
    private var isSearchVisible = false
    /**
     * Compared to other tags by tag.tag string only; null until tags arrive, and then replaced by
     * the first available tag.
     */
    private var selectedTag: TagItem? = null

    companion object {
        private const val TABS_FONTS_PARAMS_KEY = "TABS_FONTS_PARAMS_KEY"

        /**
         * Stores the params under TABS_FONTS_PARAMS_KEY, which is the only place initParams gets
         * its value.
         */
        fun newInstance(screenParams: FontsScreenParams) = FontsFragment().apply {
            withArgs(TABS_FONTS_PARAMS_KEY to screenParams)
        }
    }

    private fun startMainBackgroundAnimation() {
        binding.mainAnimatedBackground.startAnimation()
    }

    private fun stopMainBackgroundAnimation() {
        binding.mainAnimatedBackground.stopAnimation()
    }

    /**
     * Stopped before super.onPause and restarted in onResume, so the background animates only
     * while the screen is resumed.
     */
    override fun onPause() {
        stopMainBackgroundAnimation()
        super.onPause()
    }
    override fun onStart() {
        super.onStart()
    }

    /**
     * On calligraphy screens the tags are requested again on every resume, for example after
     * coming back from another screen.
     */
    override fun onResume() {
        super.onResume()

        if (initParams.typeScreen == TypeContentScreen.TEXT_FONT) {
            viewModel.updateTags(TypeContentScreen.TEXT_FONT)
        }

        startMainBackgroundAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply status bar height as top margin for header
        val statusBarHeight = getStatusBarHeight()
        // Pushes the header below the status bar plus 8dp; at density 2.625 with a 63px status bar
        // the margin is 63 + 21 = 84px. It is skipped when the params are not margin params or the
        // height resolved to 0.
        val headerLp = binding.header.layoutParams as? ViewGroup.MarginLayoutParams
        if (headerLp != null && statusBarHeight > 0) {
            headerLp.topMargin = statusBarHeight + (8 * resources.displayMetrics.density).toInt()
            binding.header.layoutParams = headerLp
        }

        // Favourites screens also request backdrops, which feed the backdropsFavorite observer
        // below.
        viewModel.getContent(initParams.typeScreen)
        if (initParams.typeScreen == TypeContentScreen.FAVORITES) {
            viewModel.requestFavoriteBackdrops()
        }
        with(binding) {
            title.text = getString(R.string.home_title_create)
            contentSectionTitle.text = getString(initParams.typeScreen.titleRes)
            searchToggleBtn.isVisible = true
            filterToggleBtn.isVisible = true
            searchContainer.isVisible = false
            isSearchVisible = false
            favoritesBackdropContainer.isVisible = false

            startMainBackgroundAnimation()

            // forceRefresh reloads the current screen's type instead of using cached data.
            updateButton.setOnClickListener {
                viewModel.getContent(initParams.typeScreen, forceRefresh = true)
            }

            settingsBtn.setOnClickListener {
                viewModel.navigateToProfile(initParams.typeScreen)
            }
            // Without the premium flag the user gets an error toast and is sent to the
            // subscription screen instead of the file picker.
            addFontBtn.setOnClickListener {
                if (viewModel.isAddFontPremiumActive()) {
                    getContent.launch("*/*")
                } else {
                    viewModel.showMessage(
                        Constants.Toast.getErrorMessage(
                            requireContext(),
                            getString(R.string.user_font_premium_required),
                        )
                    )
                    viewModel.navigateToSubscribe()
                }
            }
            projectsBtn.setOnClickListener {
                viewModel.navigateToProjects()
            }
            // Android 13 and later uses READ_MEDIA_IMAGES and older versions use
            // READ_EXTERNAL_STORAGE; the result arrives in requestPermissionLauncher.
            cutBack.setOnClickListener {
                requestPermissionLauncher.launch(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    }
                )
            }
            createNewProjectBtn.setOnClickListener {
                viewModel.navigateToNewProject()
            }
            collageBtn.setOnClickListener {
                viewModel.navigateToCollage()
            }

            // Runs once after the first layout, since it removes itself before doing any work, so
            // the icons have real widths. For each button whose first child has width > 0 and is
            // not square, the child's height becomes 82% of its width: width 100 gives height 82.
            // Buttons that are not ViewGroups are skipped.
            projectButtonsScroll.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    projectButtonsScroll.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    listOf(createNewProjectBtn, projectsBtn, cutBack, addFontBtn, collageBtn).forEach { btn ->
                        val icon = (btn as? ViewGroup)?.getChildAt(0) ?: return@forEach
                        val size = icon.width
                        if (size > 0 && icon.height != size) {
                            icon.layoutParams = icon.layoutParams.also { lp ->
                                lp.height = (size * 0.82).toInt()
                            }
                        }
                    }
                }
            })

            searchToggleBtn.setOnClickListener {
                toggleSearch()
            }

            filterToggleBtn.setOnClickListener {
                showFilterPopup()
            }

            // The pair holds the list and the screen type. A null or empty list only clears
            // loadedContents; the adapter and the empty view keep their previous state.
            viewModel.items.observe(viewLifecycleOwner) {
                loadedContents = it.first.orEmpty()
                if (!it.first.isNullOrEmpty()) {
                    contentList.setHasFixedSize(false)
                    // Adapter already exists: only the items and, for favourites, the tags are
                    // refreshed. An existing selectedTag is kept here.
                    if (contentList.adapter is MainContentAdapter) {
                        val adapter = contentList.adapter as? MainContentAdapter
                        if (it.second == TypeContentScreen.FAVORITES) {
                            // BackgroundItems are left out of the favourites grid because
                            // favourite backdrops get their own preview list.
                            adapter?.setItems(it.first?.filter { content -> content !is BackgroundItem } ?: emptyList())
                            val favoritesTags = buildFavoriteFilterTags(it.first.orEmpty())
                            // More than one tag means at least one category besides "All" exists;
                            // otherwise the current tags stay.
                            if (favoritesTags.size > 1) {
                                availableTags = favoritesTags
                                if (selectedTag == null) {
                                    selectedTag = availableTags.first()
                                }
                            }
                        } else {
                            adapter?.setItems(it.first.orEmpty())
                        }
                        applyCurrentFiltersToAdapter()
                    } else {
                        // First non-empty emission: the adapter, the swipe helper and the layout
                        // manager are set up once here and never again while this view lives.
                        val adapter = MainContentAdapter(
                            appSettings = appSettings,
                            downloaderService = fileDownloaderApi,
                            contentStorage = contentStorage,
                            downloadManager = downloadManager,
                        )
                        contentList.adapter = adapter
                        // FAVORITES is not in the swipe set, so favourites cannot be swiped away.
                        if (isSwipeDeleteEnabled(it.second)) {
                            ItemTouchHelper(ItemTouchExtension(requireContext(), adapter)).attachToRecyclerView(contentList)
                        }
                        // Two-column grid for STATIC_FONT, TEXT_FONT, STICKER and FAVORITES; every
                        // other type, such as BACKGROUND, gets a vertical list.
                        contentList.layoutManager = if (it.second == TypeContentScreen.STATIC_FONT ||
                            it.second == TypeContentScreen.TEXT_FONT ||
                            it.second == TypeContentScreen.STICKER ||
                            it.second == TypeContentScreen.FAVORITES
                        ) {
                            GridLayoutManager(requireContext(), 2)
                        } else {
                            LinearLayoutManager(requireContext())
                        }
                        if (it.second == TypeContentScreen.FAVORITES) {
                            adapter.setItems(it.first?.filter { content -> content !is BackgroundItem } ?: emptyList())
                        } else {
                            adapter.setItems(it.first.orEmpty())
                        }
                        adapter.setContentCallback(
                            callback = { baseContent, position ->
                                handleContentClick(baseContent, position)
                            }
                        )
                        // Set from the unfiltered count; applyCurrentFiltersToAdapter below sets
                        // it again after filtering.
                        setEmptyVisibility(adapter.itemCount == 0)
                        // Unlike the refresh branch above, this forces the selection to "All" on
                        // first build. The constraint update must come after the container's
                        // visibility is set, because it anchors the list based on that visibility.
                        if (initParams.typeScreen == TypeContentScreen.FAVORITES) {
                            favoritesBackdropContainer.isVisible = contentStorage.getFavoriteBackdrops().isNotEmpty()
                            val favoritesTags = buildFavoriteFilterTags(it.first.orEmpty())
                            if (favoritesTags.size > 1) {
                                availableTags = favoritesTags
                                selectedTag = availableTags.first()
                            }
                            updateContentListConstraintForFavorites()
                        }
                        applyCurrentFiltersToAdapter()
                    }
                }
            }

            // Builds a new adapter on each emission, but only on the favourites screen and only
            // while storage has favourite backdrops; clicks use the same handler as the main list.
            viewModel.backdropsFavorite.observe(viewLifecycleOwner) {
                if (contentStorage.getFavoriteBackdrops().isNotEmpty() && initParams.typeScreen == TypeContentScreen.FAVORITES) {
                    previewList.adapter = MainFavoriteBackdropsAdapter(
                        items = it.orEmpty(),
                        contentStorage = contentStorage,
                        onClick = { pair -> handleContentClick(pair.first, pair.second) }
                    )
                    favoritesBackdropContainer.isVisible = true
                }
            }

            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                // The list is refiltered on every keystroke, and the clear icon shows only while
                // there is text.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    clearSearchText.isVisible = !s.isNullOrEmpty()
                    applyCurrentFiltersToAdapter()
                }

                override fun afterTextChanged(s: Editable?) = Unit

            })

            // Clears the text, drops focus and hides the keyboard, then refilters.
            clearSearchText.setOnClickListener {
                searchEditText.text.clear()
                searchEditText.clearFocus()
                (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
                applyCurrentFiltersToAdapter()
            }
        }
    }

    /**
     * Registered as a property initializer, that is while the fragment is being constructed,
     * because the Activity Result API rejects registration once the fragment is started.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openGallery()
            } else {
                showPermissionDeniedMessage()
            }
        }

    /**
     * Both buttons close the dialog. The transparent window background lets the custom layout's
     * own shape show instead of the default dialog frame.
     */
    private fun showPermissionDeniedMessage() {
        val builder = AlertDialog.Builder(requireContext())
        val dialogBinding = DialogUserPhotoDeniedPermissionBinding.inflate(layoutInflater, null, false)
        builder.setView(dialogBinding.root)
        val dialog = builder.create()

        dialogBinding.apply {
            goToSettings.setOnClickListener {
                // The package: URI opens this app's own details page in system settings, where the
                // denied permission can be granted.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:" + requireContext().packageName)
                }
                startActivity(intent)
                dialog.dismiss()
            }

            cancel.setOnClickListener {
                dialog.dismiss()
            }
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * The picked image is copied to a temp file and its path is passed to the cut-back flow;
     * nothing happens when no path comes back.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result?.let {
                CommonAppUtil.Files.uriToTempFile(requireContext(), it.data?.data)?.absolutePath?.let { path ->
                    viewModel.openCutBack(path)
                }
            }
        }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickImageLauncher.launch(intent)
    }

    /**
     * All three panels are hidden first, so each state shows only its own panels; states not
     * listed here leave them all hidden.
     */
    override fun updateState(state: FontsState) {
        with(binding) {
            resetScreenState()

            when (state.screenState) {
                FontsScreenState.LOADING -> {
                    contentState.isVisible = true
                    waitState.isVisible = true
                }

                FontsScreenState.ERROR -> {
                    errorState.isVisible = true
                    // Falls back to generic strings when the state carries no title or message.
                    errorTitleText.text = state.errorTitle ?: getString(R.string.paywall_common_error)
                    errorMessageText.text = state.errorMessage ?: getString(R.string.content_error_loading_message)
                }

                FontsScreenState.NORMAL -> {
                    contentState.isVisible = true
                }

                // The favourites placeholder set here survives only while no adapter exists,
                // because applyCurrentFiltersToAdapter below calls setEmptyVisibility, which hides
                // it again.
                FontsScreenState.EMPTY_LIST_FAVORITES -> {
                    contentState.isVisible = true
                    emptyContentList.isVisible = true
                    contentList.isVisible = false
                    favoritesEmpty.isVisible = true
                }

                else -> Unit
            }

            // The selection survives only if its tag.tag is still present; otherwise it moves to
            // the first tag, or to null when the list is empty. If "favFonts" was selected and the
            // new tags lack it, the first tag is selected.
            availableTags = state.tags

            if (selectedTag != null && availableTags.none { it.tag.tag == selectedTag!!.tag.tag }) {
                selectedTag = availableTags.firstOrNull()
            } else if (selectedTag == null) {
                selectedTag = availableTags.firstOrNull()
            }

            updateFilterButtonState()

            applyCurrentFiltersToAdapter()
        }
    }

    /**
     * The list is anchored below the backdrop strip when it is visible, otherwise below
     * sectionBottomBarrier. Its top padding is zeroed, and the params are assigned back so the new
     * constraint takes effect.
     */
    private fun updateContentListConstraintForFavorites() {
        val contentLayoutParams = binding.contentList.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (binding.favoritesBackdropContainer.isVisible) {
            contentLayoutParams.topToBottom = R.id.favoritesBackdropContainer
        } else {
            contentLayoutParams.topToBottom = R.id.sectionBottomBarrier
        }
        binding.contentList.setPadding(
            binding.contentList.paddingLeft,
            0,
            binding.contentList.paddingRight,
            binding.contentList.paddingBottom,
        )
        binding.contentList.layoutParams = contentLayoutParams
    }

    private fun FragmentFontsBinding.resetScreenState() {
        contentState.isVisible = false
        errorState.isVisible = false
        waitState.isVisible = false
    }

    /**
     * Hiding the search also empties the query; the text watcher then refilters, so the list no
     * longer stays narrowed by hidden text.
     */
    private fun toggleSearch() {
        isSearchVisible = !isSearchVisible
        binding.searchContainer.isVisible = isSearchVisible
        if (isSearchVisible) {
            binding.searchEditText.requestFocus()
        } else {
            binding.searchEditText.text.clear()
            binding.searchEditText.clearFocus()
        }
        updateFilterButtonState()
    }

    /**
     * Both icons turn yellow when a query is typed or the selection differs from the first
     * (default) tag, and white otherwise. With no tags and no selection both sides are null, so
     * the selection counts as unchanged.
     */
    private fun updateFilterButtonState() {
        if (!isAdded || view == null) return
        val isSearchActive = try {
            binding.searchEditText.text?.isNotEmpty() == true
        } catch (e: IllegalStateException) {
            // Binding is not accessible
            return
        }
        val isTagChanged = selectedTag?.tag?.tag != availableTags.firstOrNull()?.tag?.tag
        val color = if (isSearchActive || isTagChanged) {
            ContextCompat.getColor(requireContext(), R.color.energy_yellow)
        } else {
            ContextCompat.getColor(requireContext(), R.color.white)
        }
        binding.searchToggleIcon.setColorFilter(color)
        binding.filterToggleIcon.setColorFilter(color)
    }

    /**
     * Применяет текущий фильтр и поисковый запрос к адаптеру. Вызывается при инициализации,
     * смене тега и изменении текста поиска.
     */
    private fun applyCurrentFiltersToAdapter() {
        // Returns while detached or before the items observer has created the adapter.
        if (!isAdded || view == null) return
        val adapter = try {
            binding.contentList.adapter as? MainContentAdapter
        } catch (e: IllegalStateException) {
            // Binding is not accessible
            return
        } ?: return
        // On favourites a missing tag skips the search call but still updates the empty view. The
        // branch below instead returns without touching the empty view. A null query is sent as an
        // empty string.
        if (initParams.typeScreen == TypeContentScreen.FAVORITES) {
            val tag = selectedTag ?: availableTags.firstOrNull()
            val searchRequest = binding.searchEditText.text?.toString()?.trim()
            tag?.let {
                adapter.searchRequest(searchRequest ?: "", it)
            }
            setEmptyVisibility(adapter.isEmpty())
            return
        }
        val tag = selectedTag ?: availableTags.firstOrNull() ?: return
        val searchRequest = binding.searchEditText.text?.toString()?.trim()
        adapter.searchRequest(searchRequest ?: "", tag)
        setEmptyVisibility(adapter.isEmpty())
    }

    /**
     * Always starts with the "All" tag, which has no ids. Each category with at least one
     * favourite is added in the candidate order, carrying the ids of its items. Two stickers and
     * one text font give [All, Calligraphy(1 id), Stickers(2 ids)]; with no matching items only
     * "All" is returned, and the size check in the observer ignores it.
     */
    private fun buildFavoriteFilterTags(items: List<BaseContent>): List<TagItem> {
        val filterTags = mutableListOf<TagItem>()
        filterTags.add(
            TagItem(
                contentType = TypeContentScreen.STATIC_FONT,
                tag = TagItemLocalization(
                    tag = "systemTagAll",
                    name = "All",
                    nameRU = "Все"
                ),
                tags = emptyList()
            )
        )

        val candidates = listOf(
            Triple("favCalligraphy", "Calligraphy" to "Каллиграфия", listOf(TypeContentScreen.TEXT_FONT)),
            Triple("favFonts", "Fonts" to "Шрифты", listOf(TypeContentScreen.STATIC_FONT)),
            Triple("favStickers", "Stickers" to "Стикеры", listOf(TypeContentScreen.STICKER)),
            Triple("favBackgrounds", "Backgrounds" to "Фоны", listOf(TypeContentScreen.BACKGROUND))
        )

        // Any exception while reading contentType counts the item as not matching, so one bad item
        // cannot abort the whole tag build.
        for ((tag, pair, types) in candidates) {
            val (name, nameRU) = pair
            val itemsOfTypes = items.filter { content ->
                try {
                    content.contentType in types
                } catch (e: Exception) {
                    false
                }
            }
            if (itemsOfTypes.isNotEmpty()) {
                filterTags.add(
                    TagItem(
                        contentType = types.first(),
                        tag = TagItemLocalization(tag = tag, name = name, nameRU = nameRU),
                        tags = itemsOfTypes.map { it.id }
                    )
                )
            }
        }
        return filterTags
    }

    /**
     * Looks up the platform's own dimension by name; returns 0 when it is absent, which makes
     * onViewCreated skip the header margin.
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Clicks from the main grid and from the backdrop strip both end here.
     */
    private fun handleContentClick(content: BaseContent, position: Int) {
        viewModel.navigateToContentViewer(content, position)
    }

    private fun setEmptyVisibility(isEmpty: Boolean) {
        binding.emptyContentList.isVisible = isEmpty
        binding.contentList.isVisible = !isEmpty
        binding.favoritesEmpty.isVisible = false
    }

    /**
     * The same four types also decide the grid layout, except that BACKGROUND takes a linear list
     * and FAVORITES gets no swipe.
     */
    private fun isSwipeDeleteEnabled(type: TypeContentScreen): Boolean {
        return type == TypeContentScreen.STATIC_FONT
                || type == TypeContentScreen.TEXT_FONT
                || type == TypeContentScreen.STICKER
                || type == TypeContentScreen.BACKGROUND
    }

    /**
     * Does nothing until tags exist. Choosing an entry stores it, recolors the icons and
     * refilters, in the same way as a search change.
     */
    private fun showFilterPopup() {
        if (availableTags.isEmpty()) {
            return
        }

        val popupMenu = LetoContextMenu(requireContext())
            .setStyle(MenuStyle.LAYER_ACTION)
        for (tagItem in availableTags) {
            popupMenu.addSelectableItem(
                labelText = tagItem.tag.localeName,
                isSelected = selectedTag?.tag?.tag == tagItem.tag.tag,
                labelTypeface = resolveTagTypeface(tagItem),
            ) {
                selectedTag = tagItem
                updateFilterButtonState()
                applyCurrentFiltersToAdapter()
            }
        }

        popupMenu.show(binding.filterToggleBtn)
    }

    /**
     * Returns a typeface only when the tag names a font and the loaded list holds TextFontItems,
     * which in practice means the calligraphy screen. The first font whose normalized id,
     * corrected id, name, English name or file name (with or without extension) matches wins. A
     * tag font "My Font" becomes "myfont" and matches the file "My_Font.ttf" through the name
     * without extension.
     */
    private fun resolveTagTypeface(tag: TagItem): Typeface? {
        val requestedFont = tag.tag.font?.trim().orEmpty()
        if (requestedFont.isEmpty()) return null

        val textFonts = loadedContents.filterIsInstance<TextFontItem>()
        if (textFonts.isEmpty()) return null

        val normalizedTargetFont = normalizeTagFontKey(requestedFont)
        if (normalizedTargetFont.isEmpty()) return null

        val matchedFont = textFonts.firstOrNull { font ->
            normalizeTagFontKey(font.id) == normalizedTargetFont
                    || normalizeTagFontKey(font.getCorrectId(font.id)) == normalizedTargetFont
                    || normalizeTagFontKey(font.name) == normalizedTargetFont
                    || normalizeTagFontKey(font.nameEn) == normalizedTargetFont
                    || normalizeTagFontKey(font.fontFileName) == normalizedTargetFont
                    || normalizeTagFontKey(font.fontFileName.substringBeforeLast('.')) == normalizedTargetFont
        }

        return matchedFont?.typeface
    }

    /**
     * Trims, lowercases and removes every character that is not a Latin letter, a digit or a
     * Cyrillic letter; "Roboto-Bold " becomes "robotobold". Null or blank input gives "", which
     * callers treat as no match.
     */
    private fun normalizeTagFontKey(value: String?): String {
        if (value.isNullOrBlank()) {
            return ""
        }
        return value
            .trim()
            .lowercase()
            .replace(Regex("[^a-z0-9а-яё]+"), "")
    }

    /**
     * Public entry that forces the same TEXT_FONT reload as a successful font import.
     */
    fun refreshAfterFontAdded() {
        viewModel.getContent(TypeContentScreen.TEXT_FONT, forceRefresh = true)
    }
}
