/*
 * Shows a grid of collage templates that the user filters by category tab, by favorites saved per
 * template and canvas size, or by how many photos they picked. Every filter change goes through
 * refreshTemplateGrid, which recomputes the subset of allTemplates and pushes it to the adapter.
 * Photos come from the system photo picker or an ACTION_PICK fallback, and both lead into
 * handleMediaResults, which switches the screen into a smart-selection mode. Tapping a template
 * sends its id, the current size and any picked photo uris to the canvas screen through the view
 * model. allTemplates must be loaded before the tabs are used and before the first refresh.
 */
package com.peltalia.leto.features.collage.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.features.collage.domain.models.CollageCanvasSize
import com.peltalia.leto.features.collage.domain.models.CollageFavoritesStore
import com.peltalia.leto.features.collage.domain.models.CollageTemplate
import com.peltalia.leto.features.collage.presentation.canvas.CollageEditorState
import com.peltalia.leto.features.collage.presentation.canvas.CollageEditorViewModel
import com.peltalia.leto.features.collage.presentation.gallery.CollageTemplateAdapter
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.fonts.presentation.views.FloatingCloudsView

/**
 * UI state is kept in fields of the fragment, not in the view model. These fields outlive view
 * recreation because onDestroyView does not reset them.
 */
class CollageEditorFragment : BaseFragment<CollageEditorViewModel, CollageEditorState>() {

    override fun layoutResource(): Int = R.layout.fragment_collage_editor
    /**
     * Created in onViewCreated and replaced on every size tab click. While it is null,
     * refreshTemplateGrid only updates the empty-state visibility.
     */
    private var adapter: CollageTemplateAdapter? = null

    private var animatedBg: FloatingCloudsView? = null
    /**
     * Loaded once in onViewCreated. Every grid filter is taken from this full list.
     */
    private var allTemplates: List<CollageTemplate> = emptyList()
    /**
     * A non-null value marks smart-selection mode. Its size decides which templates are shown, and
     * it is passed on to the canvas screen.
     */
    private var smartSelectionUris: ArrayList<String>? = null
    /**
     * This list can be shorter than smartSelectionUris, because photos that fail to decode are
     * skipped.
     */
    private var smartSelectionBitmaps: List<Bitmap>? = null
    /**
     * Matches a key in categoryDefs. The key "favorites" switches filtering to the stored
     * favorites.
     */
    private var selectedCategory: String = "base"
    /**
     * Sets the aspect ratio the adapter is built with and the size part of every favorite key.
     */
    private var selectedSize: CollageCanvasSize = CollageCanvasSize.STORIES
    private var showPreviewPhotos = true
    /**
     * Only ever 2 or 3, and the grid toggle button swaps between them.
     */
    private var gridColumns = 2

    /**
     * These hold only the label views, in the same order as categoryDefs, because the highlight
     * code matches them by index.
     */
    private val categoryTabViews = arrayListOf<TextView>()
    private val sizeTabViews = arrayListOf<TextView>()

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * fragment starts. A cancelled pick delivers an empty list, which handleMediaResults ignores.
     */
    private val mediaPicker = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(),
    ) { uris ->
        handleMediaResults(uris)
    }

    /**
     * This is the fallback used when the photo picker is unavailable. Any result other than
     * RESULT_OK is dropped without changing the screen.
     */
    private val fallbackPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uris = mutableListOf<Uri>()
            // Multi-select results arrive in clipData. The let block returns Unit, so the single
            // uri in data is read only when clipData is null.
            result.data?.clipData?.let { clip ->
                for (i in 0 until clip.itemCount) {
                    uris.add(clip.getItemAt(i).uri)
                }
            } ?: result.data?.data?.let { uris.add(it) }
            handleMediaResults(uris)
        }
    }

    /**
     * Clearing both fields sends the grid back to category or favorites filtering.
     */
    private fun exitSmartSelection() {
        smartSelectionUris = null
        smartSelectionBitmaps = null
        refreshTemplateGrid()
    }

    /**
     * An empty list leaves the current mode untouched. Each photo is decoded separately, so one
     * unreadable uri does not stop the others.
     */
    private fun handleMediaResults(uris: List<Uri>) {
        if (uris.isEmpty()) return
        val bitmaps = mutableListOf<Bitmap>()
        for (uri in uris) {
            try {
                val stream = requireContext().contentResolver.openInputStream(uri) ?: continue
                // inSampleSize 4 decodes at a quarter of the width and height. For example, a
                // 4000x3000 photo becomes 1000x750, which is one sixteenth of the pixels.
                val options = BitmapFactory.Options().apply { inSampleSize = 4 }
                val bmp = BitmapFactory.decodeStream(stream, null, options)
                stream.close()
                if (bmp != null) bitmaps.add(bmp)
            } catch (_: Exception) { }
        }
        // The filter counts uris, not decoded bitmaps. If 3 photos are picked and one fails,
        // 3-cell templates are shown with only 2 user photos.
        smartSelectionUris = ArrayList(uris.map { it.toString() })
        smartSelectionBitmaps = bitmaps
        refreshTemplateGrid()
    }

    /**
     * The system photo picker is tried first. If it is unavailable or its launch throws, an
     * ACTION_PICK intent over external images that allows multiple selection is used instead.
     */
    private fun openMediaPicker() {
        val ctx = requireContext()
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(ctx)) {
            try {
                mediaPicker.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                )
                // Returning here stops the fallback picker from also opening after a successful
                // launch.
                return
            } catch (_: Exception) { }
        }
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        fallbackPicker.launch(intent)
    }

    /**
     * Smart selection takes priority over the selected category. While photos are picked, the
     * category tabs do not affect the grid.
     */
    private fun refreshTemplateGrid() {
        val uris = smartSelectionUris
        val filtered = when {
            // With picked photos, only templates with exactly that many cells fit
            uris != null -> {
                val count = uris.size
                allTemplates.filter { it.cellIds.size == count }
            }
            selectedCategory == "favorites" -> {
                val favKeys = CollageFavoritesStore.getAll(requireContext())
                // Favorites are matched by the key id_SIZE, so template "t1" on STORIES is looked
                // up as "t1_STORIES".
                allTemplates.filter { "${it.id}_${selectedSize.name}" in favKeys }
            }
            else -> allTemplates.filter { it.category == selectedCategory }
        }
        // The adapter settings are set before the list is submitted. notifyDataSetChanged then
        // rebinds every row even when the list is unchanged, such as after toggling preview
        // photos.
        adapter?.let {
            it.showPreviewPhotos = showPreviewPhotos
            it.userPhotos = smartSelectionBitmaps
            it.submitList(filtered)
            it.notifyDataSetChanged()
        }
        val emptyView = view?.findViewById<View>(R.id.emptyFavoritesView)
        val gridView = view?.findViewById<View>(R.id.templateGrid)
        // The empty placeholder appears only in favorites outside smart selection. A smart
        // selection with no matching templates still shows the grid, which is then empty.
        if (selectedCategory == "favorites" && filtered.isEmpty() && uris == null) {
            emptyView?.visibility = View.VISIBLE
            gridView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            gridView?.visibility = View.VISIBLE
        }
    }

    private fun requestMediaPermissionAndPick() {
        openMediaPicker()
    }

    private data class CategoryTabDef(val key: String, val labelRes: Int, val iconRes: Int)

    /**
     * This order is the on-screen tab order and also the index order used by
     * updateCategoryTabHighlight.
     */
    private val categoryDefs = listOf(
        CategoryTabDef("base", R.string.collage_category_base, R.drawable.ic_collage_tab_base),
        CategoryTabDef("design", R.string.collage_category_design, R.drawable.ic_collage_tab_design),
        CategoryTabDef("shapes", R.string.collage_category_shapes, R.drawable.ic_collage_tab_shapes),
        CategoryTabDef("text", R.string.collage_category_text, R.drawable.ic_collage_tab_text),
        CategoryTabDef("favorites", R.string.collage_category_favorites, R.drawable.ic_favorites),
    )

    /**
     * The tabs are built in code. Each cell has width 0 and weight 1, so all tabs share the bar
     * width equally.
     */
    private fun setupCategoryTabs(view: View) {
        val tabBar = view.findViewById<LinearLayout>(R.id.categoryTabBar)!!
        categoryTabViews.clear()

        categoryDefs.forEach { def ->
            val cell = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(0, resources.getDimensionPixelSize(R.dimen.bottom_tab_cell_height), 1f)
            }
            val icon = ImageView(requireContext()).apply {
                val sz = resources.getDimensionPixelSize(R.dimen.bottom_tab_icon_size)
                layoutParams = LinearLayout.LayoutParams(sz, sz).apply {
                    bottomMargin = resources.getDimensionPixelSize(R.dimen.bottom_tab_icon_label_gap)
                }
                setImageResource(def.iconRes)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            // The icon must be the cell's first child, because updateCategoryTabHighlight finds it
            // with getChildAt(0).
            cell.addView(icon)
            val label = TextView(requireContext()).apply {
                text = getString(def.labelRes)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_bottom_menu))
                gravity = Gravity.CENTER
                maxLines = 1
                // If the font cannot be loaded, the label keeps the default typeface.
                try { typeface = resources.getFont(R.font.sfpro_semibold) } catch (_: Exception) { }
            }
            cell.addView(label)
            cell.setOnClickListener {
                selectedCategory = def.key
                updateCategoryTabHighlight()
                refreshTemplateGrid()
            }
            tabBar.addView(cell)
            // Only the label is stored, and the icon is reached later through the label's parent
            // cell.
            categoryTabViews.add(label)
        }
        updateCategoryTabHighlight()
    }

    private fun setupSizeTabs(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.sizeTabsContainer)!!
        // This order must match the list in updateSizeTabHighlight, because the highlight matches
        // tabs by position.
        val sizes = listOf(
            CollageCanvasSize.STORIES to R.string.collage_size_stories,
            CollageCanvasSize.SQUARE to R.string.collage_size_square,
            CollageCanvasSize.POST to R.string.collage_size_post,
            CollageCanvasSize.PIN to R.string.collage_size_pin,
            CollageCanvasSize.PORTRAIT to R.string.collage_size_portrait,
        )
        sizeTabViews.clear()

        sizes.forEach { (size, labelRes) ->
            val tab = createTabView(getString(labelRes))
            tab.setOnClickListener {
                selectedSize = size
                updateSizeTabHighlight()
                // The adapter is bound to one aspect ratio, so it is rebuilt for the new size
                adapter = CollageTemplateAdapter(
                    selectedSize.aspectRatio,
                    onTemplateClick = { template ->
                        viewModel.navigateTo(
                            CollageCanvasScreen(
                                template.id,
                                selectedSize,
                                smartSelectionUris,
                            ),
                        )
                    },
                    onTemplateLongClick = { template -> toggleFavoriteWithToast(template.id) },
                )
                // The new adapter starts with default settings. The refresh that follows restores
                // the preview flag, the user photos and the filtered list.
                view.findViewById<RecyclerView>(R.id.templateGrid)!!.adapter = adapter
                refreshTemplateGrid()
            }
            container.addView(tab)
            sizeTabViews.add(tab)
        }
        updateSizeTabHighlight()
    }

    private fun createTabView(label: String): TextView {
        // Sizes are given in dp and scaled by density. At density 3 this gives 48px horizontal
        // padding, 24px vertical padding and a 12px end margin.
        val density = resources.displayMetrics.density
        return TextView(requireContext()).apply {
            text = label
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setPadding(
                (16 * density).toInt(), (8 * density).toInt(),
                (16 * density).toInt(), (8 * density).toInt(),
            )
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply { marginEnd = (4 * density).toInt() }
            try { typeface = resources.getFont(R.font.montserrat_medium) } catch (_: Exception) { }
        }
    }

    /**
     * A favorite is stored per template and current size, so the same template can be a favorite
     * for STORIES but not for SQUARE. toggle returns the new state, which picks the toast text.
     */
    private fun toggleFavoriteWithToast(templateId: String) {
        val isNowFav = CollageFavoritesStore.toggle(requireContext(), templateId, selectedSize)
        val msg = if (isNowFav) R.string.collage_favorite_added else R.string.collage_favorite_removed
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        // Only the favorites tab depends on the store, so no other tab needs a refresh.
        if (selectedCategory == "favorites") refreshTemplateGrid()
    }

    private fun updateCategoryTabHighlight() {
        val activeColor = Color.WHITE
        val inactiveColor = Color.parseColor("#A1B2BE")
        // The label and icon get the same tint. A cell whose first child is not an ImageView is
        // left untouched.
        categoryTabViews.forEachIndexed { i, label ->
            val isActive = categoryDefs[i].key == selectedCategory
            val cell = label.parent as? LinearLayout
            val icon = cell?.getChildAt(0) as? ImageView
            if (icon != null) {
                label.setTextColor(if (isActive) activeColor else inactiveColor)
                icon.setColorFilter(if (isActive) activeColor else inactiveColor)
            }
        }
    }

    /**
     * The active size gets a rounded dark background and yellow text. Inactive sizes get no
     * background and white text.
     */
    private fun updateSizeTabHighlight() {
        val sizes = listOf(
            CollageCanvasSize.STORIES, CollageCanvasSize.SQUARE,
            CollageCanvasSize.POST, CollageCanvasSize.PIN, CollageCanvasSize.PORTRAIT,
        )
        sizeTabViews.forEachIndexed { i, tab ->
            val isActive = sizes[i] == selectedSize
            tab.background = if (isActive) {
                ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_dark_button)
            } else null
            tab.setTextColor(if (isActive) Color.parseColor("#FFDD55") else Color.WHITE)
        }
    }

    /**
     * The state from the view model is not rendered, and all screen state lives in this fragment's
     * fields.
     */
    override fun updateState(state: CollageEditorState) {}

    override fun viewModelClass(): Class<CollageEditorViewModel> =
        CollageEditorViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animatedBg = view.findViewById(R.id.animatedBackground)

        val topBar = view.findViewById<View>(R.id.topBar)!!
        // Top padding becomes the status bar height plus 8dp, for example 72px + 24px = 96px at
        // density 3. It is recomputed from the insets each time, so repeated dispatches do not add
        // up.
        ViewCompat.setOnApplyWindowInsetsListener(topBar) { v, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(v.paddingLeft, statusBars.top + (8 * resources.displayMetrics.density).toInt(), v.paddingRight, v.paddingBottom)
            insets
        }
        // This asks for insets right away so the padding is set on first layout.
        topBar.requestApplyInsets()

        // While photos are picked, the first back press only leaves smart selection. The next
        // press goes back through the view model.
        view.findViewById<View>(R.id.backBtn)!!.setOnClickListener {
            if (smartSelectionUris != null) {
                exitSmartSelection()
            } else {
                viewModel.onBackPressed()
            }
        }

        val togglePreviewBtn = view.findViewById<ImageButton>(R.id.togglePreviewBtn)!!
        togglePreviewBtn.setOnClickListener {
            showPreviewPhotos = !showPreviewPhotos
            togglePreviewBtn.setImageResource(
                if (showPreviewPhotos) R.drawable.ic_editor_layer_visibility
                else R.drawable.ic_editor_layer_invisible,
            )
            refreshTemplateGrid()
        }

        val gridToggleBtn = view.findViewById<ImageButton>(R.id.gridToggleBtn)!!
        gridToggleBtn.setOnClickListener {
            gridColumns = if (gridColumns == 2) 3 else 2
            gridToggleBtn.setImageResource(
                if (gridColumns == 2) R.drawable.ic_grid_2 else R.drawable.ic_grid_3,
            )
            (view.findViewById<RecyclerView>(R.id.templateGrid)!!.layoutManager
                as? GridLayoutManager)?.spanCount = gridColumns
        }

        // This must run before the tabs and the final refresh, because every filter reads this
        // list.
        allTemplates = CollageTemplate.loadAll(requireContext())

        setupSizeTabs(view)
        setupCategoryTabs(view)

        val recycler = view.findViewById<RecyclerView>(R.id.templateGrid)!!
        adapter = CollageTemplateAdapter(
            selectedSize.aspectRatio,
            onTemplateClick = { template ->
                viewModel.navigateTo(
                    CollageCanvasScreen(
                        template.id,
                        selectedSize,
                        smartSelectionUris,
                    ),
                )
            },
            onTemplateLongClick = { template -> toggleFavoriteWithToast(template.id) },
        )
        recycler.adapter = adapter
        (recycler.layoutManager as? GridLayoutManager)?.spanCount = gridColumns
        // These calls sync the button icons with fields that may hold values from before the view
        // was recreated.
        gridToggleBtn.setImageResource(if (gridColumns == 2) R.drawable.ic_grid_2 else R.drawable.ic_grid_3)
        togglePreviewBtn.setImageResource(
            if (showPreviewPhotos) R.drawable.ic_editor_layer_visibility else R.drawable.ic_editor_layer_invisible,
        )

        view.findViewById<View>(R.id.addMediaBtn)!!.setOnClickListener {
            requestMediaPermissionAndPick()
        }

        // onResume also starts the animation, so both calls run on first display.
        animatedBg?.startAnimation()
        refreshTemplateGrid()
    }

    override fun onResume() {
        super.onResume()
        animatedBg?.startAnimation()
    }

    override fun onPause() {
        // The animation is stopped before super.onPause.
        animatedBg?.stopAnimation()
        super.onPause()
    }

    /**
     * This drops the references to views and the adapter. Selections, the category, the size and
     * other plain fields are kept.
     */
    override fun onDestroyView() {
        animatedBg = null
        adapter = null
        categoryTabViews.clear()
        sizeTabViews.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * The fragment takes no arguments, so it starts with the default category "base" and the
         * STORIES size.
         */
        fun newInstance(): CollageEditorFragment = CollageEditorFragment()
    }
}
