/*
 * Runs the collage editor screen. It reads a template id, a canvas size and optional image URIs
 * from its arguments, sets up the CollageEditorViewModel once, and connects toolbar buttons,
 * canvas gestures, bottom sheets and one shared SeekBar to changes in the view model. Each change
 * ends in refreshCanvas. That method pushes the template, the cells and the latest
 * CollageEditorState into CollageCanvasView, then, after layout, fits cell frames or vector masks
 * to the measured canvas. Images come from the system photo picker or an ACTION_PICK fallback and
 * are decoded on plain threads. Exports are drawn by CollageRenderer and saved as PNG through
 * MediaStore. The fields lastState, currentCanvasSize, pendingCellId and textMasksGenerated carry
 * state between callbacks.
 */
package com.peltalia.leto.features.collage.presentation

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.features.collage.domain.export.CollageRenderer
import com.peltalia.leto.features.collage.domain.models.CollageCanvasSize
import com.peltalia.leto.features.collage.domain.models.CollageFavoritesStore
import com.peltalia.leto.features.collage.domain.models.CollageTemplate
import com.peltalia.leto.features.collage.presentation.canvas.CollageCanvasView
import com.peltalia.leto.features.collage.presentation.canvas.CollageEditorState
import com.peltalia.leto.features.collage.presentation.canvas.CollageEditorViewModel
import com.peltalia.leto.features.collage.presentation.text.CollageFontAdapter
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.fonts.presentation.views.FloatingCloudsView
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.subscription.presentation.CallPath
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.features.subscription.presentation.SubscribeScreen
import com.peltalia.leto.features.utils.view.LetoColorPickerDialog
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.PremiumFeature
import com.peltalia.leto.utils.SubscriptionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import java.io.IOException

/**
 * State reaches this fragment only through the updateState override. The rest of the code reads
 * and changes the view model directly and then redraws by calling refreshCanvas itself.
 */
class CollageCanvasFragment : BaseFragment<CollageEditorViewModel, CollageEditorState>() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so no view outlives its layout. Every use
     * goes through a null check or a safe call.
     */
    private var canvasView: CollageCanvasView? = null
    private var animatedBg: FloatingCloudsView? = null

    /**
     * Starts as a default CollageEditorState, so refreshCanvas, the sliders and export have values
     * to read before the first updateState arrives.
     */
    private var lastState: CollageEditorState = CollageEditorState()
    /**
     * Set after each successful export and read by the quality picker. While it is null, the Share
     * option stays hidden.
     */
    private var lastExportedUri: Uri? = null
    /**
     * Replaced from the arguments in onViewCreated and again by the size picker. It drives the
     * aspect ratio, the favorites key, refreshCanvas and the export size.
     */
    private var currentCanvasSize: CollageCanvasSize = CollageCanvasSize.STORIES

    /**
     * The cell that will receive a single picked image. An empty-cell tap or Replace sets it
     * before the picker opens, and handlePickedImage reads and clears it. If it is null when a
     * result comes back, the image is ignored.
     */
    private var pendingCellId: String? = null

    /**
     * Registered while the fragment is being built, as the Activity Result API requires. A
     * cancelled pick delivers null, which is ignored.
     */
    private val mediaPicker = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let { handlePickedImage(it) }
    }

    /**
     * A cancelled pick delivers an empty list, and handleMultipleImages returns at once on that.
     */
    private val multiPicker = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris ->
        handleMultipleImages(uris)
    }

    /**
     * Used only when the photo picker is unavailable or fails to launch. Only RESULT_OK with a
     * data URI fills a cell.
     */
    private val fallbackSingle = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { handlePickedImage(it) }
        }
    }

    /**
     * The multi-select fallback. ACTION_PICK may return several items in clipData or a single item
     * in data, so both forms are collected.
     */
    private val fallbackMulti = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uris = mutableListOf<Uri>()
            // clipData takes priority. The single data URI is read only when clipData is null.
            result.data?.let { data ->
                data.clipData?.let { clip ->
                    for (i in 0 until clip.itemCount) {
                        uris.add(clip.getItemAt(i).uri)
                    }
                } ?: data.data?.let { uris.add(it) }
            }
            // Called even when nothing was collected; the empty-list check in handleMultipleImages
            // ends that case.
            handleMultipleImages(uris)
        }
    }

    /**
     * The round swatch that shows the divider color. It is a view reference, so onDestroyView
     * clears it.
     */
    private var dividerColorIndicator: View? = null
    /**
     * The property the shared SeekBar is editing. Null means no slider is open, and
     * onProgressChanged then ignores progress. showSlider sets it and applySlider clears it.
     */
    internal var currentSliderMode: SliderMode? = null
    private var sliderValueBefore: Float = 0f

    /**
     * While false, the next refreshCanvas rebuilds the text-overlay masks once the canvas has a
     * size, then sets it true. Text edits, the angle and offset sliders, a size change and a new
     * view each reset it.
     */
    internal var textMasksGenerated = false


    override fun layoutResource(): Int = R.layout.fragment_collage_canvas

    override fun viewModelClass(): Class<CollageEditorViewModel> = CollageEditorViewModel::class.java

    /**
     * The view references are dropped before super, so later callbacks such as picker results or
     * worker threads find them null.
     */
    override fun onDestroyView() {
        canvasView = null
        animatedBg = null
        dividerColorIndicator = null
        super.onDestroyView()
    }

    /**
     * The cloud animation runs only while the fragment is resumed. onViewCreated also starts it
     * for the first show.
     */
    override fun onPause() {
        animatedBg?.stopAnimation()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        animatedBg?.startAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        canvasView = view.findViewById(R.id.collageCanvas)
        animatedBg = view.findViewById(R.id.animatedBackground)

        // Handle status bar inset so toolbar isn't hidden behind it
        val toolbar = view.findViewById<View>(R.id.toolbar)!!
        // Adds the status bar's top inset plus 4 dp to the toolbar's top padding. For example,
        // with density 2.5 and a 60 px status bar, the padding is 60 + 10 = 70 px. The insets are
        // returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.updatePadding(top = statusBarHeight + (4 * resources.displayMetrics.density).toInt())
            insets
        }
        // Asks for insets again so the listener runs for this view even if insets were already
        // sent out.
        toolbar.requestApplyInsets()

        // Read canvas size from arguments
        val sizeName = arguments?.getString(ARG_CANVAS_SIZE) ?: "STORIES"
        // valueOf throws for a name that is not a CollageCanvasSize constant, so a missing or
        // unknown name falls back to STORIES.
        currentCanvasSize = try {
            CollageCanvasSize.valueOf(sizeName)
        } catch (e: Exception) {
            CollageCanvasSize.STORIES
        }

        // Apply aspect ratio to canvas container
        val canvasContainer = view.findViewById<View>(R.id.canvasContainer)!!
        // The ratio is set only when the container sits in a ConstraintLayout; otherwise the
        // container keeps its layout size. For ratioW 4 and ratioH 5, the ratio string is "4:5".
        val layoutParams = canvasContainer.layoutParams as? androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        if (layoutParams != null) {
            layoutParams.dimensionRatio = "${currentCanvasSize.ratioW}:${currentCanvasSize.ratioH}"
            // Assigning the params back is what makes the container lay out again with the new
            // ratio.
            canvasContainer.layoutParams = layoutParams
        }

        // Initialize template
        pendingCellId = null
        // Masks were built for the old view's size, so they are rebuilt for this one.
        textMasksGenerated = false
        val templateId = arguments?.getString(ARG_TEMPLATE_ID) ?: ""
        // Templates are loaded on every view creation, and the first one whose id matches is used.
        val allTemplates = CollageTemplate.loadAll(requireContext())
        val template = allTemplates.find { it.id == templateId }
        // If no template matches the id, nothing is initialised, and refreshCanvas and most
        // actions return early. A view made again (back from another screen) keeps the collage.
        val isNewCollage = viewModel.template == null
        template?.takeIf { isNewCollage }?.let { tpl ->
            viewModel.initTemplate(tpl)
        }

        // Load preloaded images into the template cells
        arguments?.getStringArrayList(ARG_PRELOADED_URIS)?.let { uriStrings ->
            val cellIds = viewModel.template?.cellIds ?: return@let
            // URIs fill cells by position in template.cellIds, on the main thread. With 5 URIs and
            // 3 cells, the URIs at index 3 and 4 are skipped. inSampleSize 2 halves width and
            // height, a quarter of the pixels. A failing URI is logged and the others still load.
            uriStrings.forEachIndexed { index, uriStr ->
                if (index >= cellIds.size) return@forEachIndexed
                try {
                    val uri = Uri.parse(uriStr)
                    requireContext().contentResolver.openInputStream(uri)?.use { stream ->
                        val opts = BitmapFactory.Options().apply { inSampleSize = 2 }
                        val bitmap = BitmapFactory.decodeStream(stream, null, opts)
                        if (bitmap != null) {
                            viewModel.setCellImage(cellIds[index], bitmap)
                            // This only ends the current iteration. It does the same thing as
                            // falling through.
                            return@forEachIndexed
                        }
                    }
                } catch (e: Exception) {
                    Log.e("CollageCanvas", "Failed to load preloaded image $index", e)
                }
            }
            // Removing the list keeps a view made again from loading the same images over the
            // user's later edits.
            arguments?.remove(ARG_PRELOADED_URIS)
        }

        // Setup toolbar
        view.findViewById<View>(R.id.backBtn)!!.setOnClickListener {
            handleBack()
        }

        // Setup size selector
        val sizeSelector = view.findViewById<TextView>(R.id.sizeSelector)!!
        sizeSelector.text = currentCanvasSize.localizedLabel
        sizeSelector.setOnClickListener { showSizePicker(sizeSelector) }

        // Setup favorite button
        val favoriteBtn = view.findViewById<ImageButton>(R.id.favoriteBtn)!!
        // Favorites are keyed by template id and canvas size together, so one template can be a
        // favorite in one size and not in another.
        updateFavoriteIcon(favoriteBtn)
        favoriteBtn.setOnClickListener {
            // With no template loaded, the tap does nothing and the icon is left unchanged.
            val id = viewModel.template?.id ?: return@setOnClickListener
            CollageFavoritesStore.toggle(requireContext(), id, currentCanvasSize)
            updateFavoriteIcon(favoriteBtn)
        }

        view.findViewById<View>(R.id.exportBtn)!!.setOnClickListener {
            checkPremiumAndExport()
        }

        // Setup canvas touch listeners
        canvasView?.setOnEmptyCellTapped { cellId ->
            viewModel.selectCell(cellId)
            // Stored after selecting the cell so that handlePickedImage puts the picked image into
            // this cell.
            pendingCellId = cellId
            requestPermissionAndPick()
        }

        canvasView?.setOnCellTapped { cellId ->
            viewModel.selectCell(cellId)
        }

        canvasView?.setOnCellLongPressed { cellId ->
            viewModel.selectCell(cellId)
            showCellContextMenu(cellId)
        }

        // The new transform is written straight onto the cell object rather than through a
        // view-model method, so the canvas is redrawn here.
        canvasView?.setOnCellTransformChanged { cellId, transform ->
            viewModel.cells[cellId]?.transform = transform
            refreshCanvas()
        }

        // The path, delta, dimension and minimum from the canvas go unchanged to updateRatio,
        // which changes the grid ratios that resolvedFrames and dividers read.
        canvasView?.setOnDividerDragged { path, delta, dim, min ->
            viewModel.updateRatio(path, delta, dim, min)
            refreshCanvas()
        }

        canvasView?.setOnSplitRatioDragged { splitIdx, delta ->
            viewModel.updateSplitRatio(splitIdx, delta)
            refreshCanvas()
        }

        // Main toolbar buttons
        view.findViewById<View>(R.id.addMediaBtn)!!.setOnClickListener {
            // Fills empty cells first; see handleMultipleImages for how targets are chosen.
            requestMultiPermissionAndPick()
        }

        dividerColorIndicator = view.findViewById(R.id.dividerColorBtn)
        dividerColorIndicator?.setOnClickListener {
            showDividerColorPopup(it)
        }

        view.findViewById<View>(R.id.cornerRadiusBtn)!!.setOnClickListener {
            showSlider(SliderMode.CORNER_RADIUS)
        }
        view.findViewById<View>(R.id.borderThicknessBtn)!!.setOnClickListener {
            showSlider(SliderMode.BORDER_THICKNESS)
        }

        view.findViewById<View>(R.id.sliderApplyBtn)!!.setOnClickListener {
            applySlider()
        }

        // One listener serves every slider mode and maps progress 0–100 to a value by
        // currentSliderMode. fromUser is not checked, so progress set by showSlider also lands
        // here and writes the mapped value straight away.
        view.findViewById<SeekBar>(R.id.sliderBar)!!
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    val mode = currentSliderMode ?: return
                    when (mode) {
                        SliderMode.BORDER_THICKNESS -> {
                            // Progress 25 gives a thickness of 2.5, shown as "2.5".
                            val value = progress / 10f
                            viewModel.setDividerThickness(value)
                            view.findViewById<TextView>(R.id.sliderValue)!!.text =
                                "%.1f".format(value)
                            updateDividerColorIndicator()
                            refreshCanvas()
                        }
                        SliderMode.CORNER_RADIUS -> {
                            // Progress 50 gives a radius of 30, shown as "30".
                            val value = progress * 0.6f
                            viewModel.setCornerRadius(value)
                            view.findViewById<TextView>(R.id.sliderValue)!!.text = value.toInt()
                                .toString()
                            // Refreshed here because a slider change may not yet have come back
                            // through updateState.
                            updateDividerColorIndicator()
                            refreshCanvas()
                        }
                        SliderMode.TEXT_ANGLE -> {
                            // Maps 0..100 onto -30..30 degrees. Progress 75 gives (0.75 × 60) - 30
                            // = 15, shown as "15°".
                            val value = (progress.toFloat() / 100f) * 60f - 30f
                            viewModel.textOverlayManager.customAngle = value
                            view.findViewById<TextView>(R.id.sliderValue)!!.text =
                                "${value.toInt()}°"
                            // The masks depend on the text's angle, so they must be rebuilt on the
                            // next refresh.
                            textMasksGenerated = false
                            refreshCanvas()
                        }
                        SliderMode.TEXT_VERTICAL_OFFSET -> {
                            // Maps 0..100 onto -500..500. Progress 30 gives 0.3 × 1000 - 500 =
                            // -200.
                            val value = (progress.toFloat() / 100f) * (500f * 2f) - 500f
                            viewModel.textOverlayManager.verticalOffset = value
                            view.findViewById<TextView>(R.id.sliderValue)!!.text = value.toInt().toString()
                            textMasksGenerated = false
                            refreshCanvas()
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) { /* no-op */ }
                override fun onStopTrackingTouch(seekBar: SeekBar?) { /* no-op */ }
            })

        // At first this paints from the default lastState, until updateState supplies the real
        // one.
        updateDividerColorIndicator()

        // Text overlay controls
        val isText = viewModel.template?.isTextTemplate == true
        // Text templates swap in their own bottom toolbar. That toolbar shares the corner-radius
        // slider and add-media flow with the main one and adds the text controls.
        if (isText) {
            view.findViewById<View>(R.id.bottomToolbarMain)!!.visibility = View.GONE
            view.findViewById<View>(R.id.bottomToolbarText)!!.visibility = View.VISIBLE

            view.findViewById<View>(R.id.textColorBtn)!!.setOnClickListener {
                showTextColorPopup(it)
            }
            // The swatch shows the text color held by textOverlayManager.
            updateTextColorIndicator()
            view.findViewById<View>(R.id.textCornerRadiusBtn)!!.setOnClickListener {
                showSlider(SliderMode.CORNER_RADIUS)
            }
            view.findViewById<View>(R.id.textAngleBtn)!!.setOnClickListener {
                showSlider(SliderMode.TEXT_ANGLE)
            }
            view.findViewById<View>(R.id.textVerticalOffsetBtn)!!.setOnClickListener {
                showSlider(SliderMode.TEXT_VERTICAL_OFFSET)
            }
            view.findViewById<View>(R.id.textEditBtn)!!.setOnClickListener {
                showCustomTextDialog()
            }
            view.findViewById<View>(R.id.addMediaBtnText)!!.setOnClickListener {
                requestMultiPermissionAndPick()
            }

            // A newly made custom-text collage opens the text sheet at once; a kept one does not.
            if (isNewCollage && viewModel.template?.isCustomText == true) {
                // Posted so the sheet opens after view setup has finished and the view is
                // attached.
                view.post {
                    showCustomTextDialog()
                }
            }
        }

        // Starts the animation for the first show; later resumes are handled in onResume.
        animatedBg?.startAnimation()
    }

    /**
     * The state is stored before the redraw so that refreshCanvas and the indicator read the new
     * values.
     */
    override fun updateState(state: CollageEditorState) {
        lastState = state
        updateDividerColorIndicator()
        refreshCanvas()
    }

    /**
     * Returns early when there is no view or no template. Otherwise it sets all non-geometry
     * properties at once, then posts the size-dependent work. For text templates, the mask post is
     * queued before the frame post, so masks are set before the final refresh.
     */
    internal fun refreshCanvas() {
        val canvasView = canvasView ?: return
        val template = viewModel.template ?: return
        // One snapshot of the state is used for every setter below.
        val state = lastState

        canvasView.setTemplate(template)
        canvasView.setCells(viewModel.cells)
        canvasView.setCanvasColor(state.backgroundColor)
        canvasView.setDividerColor(state.dividerColor)
        canvasView.setDividerThickness(state.dividerThickness)
        canvasView.setCornerRadius(state.cornerRadius)
        canvasView.setCanvasSize(currentCanvasSize)
        canvasView.setSelectedCellId(state.selectedCellId)
        canvasView.setTextTemplate(template.isTextTemplate)

        // The stored overlay and masks are pushed first, so the canvas draws the previous masks
        // until any rebuild finishes.
        if (template.isTextTemplate) {
            val tm = viewModel.textOverlayManager
            canvasView.setTextOverlayImage(tm.textOverlayImage)
            canvasView.setTextTopMask(tm.textMasks?.topMask)
            canvasView.setTextBottomMask(tm.textMasks?.bottomMask)
            canvasView.setTextColor(tm.textColor)

            // Rebuilding waits for a post because it needs the measured width and height. If the
            // size is still zero, the flag stays false and a later refresh tries again.
            if (!textMasksGenerated) {
                canvasView.post {
                    val w = canvasView.width
                    val h = canvasView.height
                    if (w > 0 && h > 0) {
                        // Generate masks once the canvas has its measured size
                        when {
                            // Custom text takes priority over the template's PNG overlay once the
                            // text sheet has set isCustomMode. If neither branch applies, the
                            // overlay and masks are pushed again unchanged.
                            template.isCustomText || tm.isCustomMode -> {
                                tm.renderCustomTextAndGenerateMasks(requireContext(), w, h)
                            }
                            template.textOverlay != null -> {
                                tm.loadPngAndGenerateMasks(requireContext(), template.textOverlay!!, w, h)
                            }
                        }
                        // Pushed again because the calls above replace the overlay image and
                        // masks.
                        canvasView.setTextOverlayImage(tm.textOverlayImage)
                        canvasView.setTextTopMask(tm.textMasks?.topMask)
                        canvasView.setTextBottomMask(tm.textMasks?.bottomMask)
                        textMasksGenerated = true
                        // Redraw with the new masks
                        canvasView.refresh()
                    }
                }
            }
        }

        // Set cell frames after layout
        canvasView.post {
            // Frames and masks are resolved against the measured canvas. Text templates skip this
            // step but still refresh.
            val w = canvasView.width.toFloat()
            val h = canvasView.height.toFloat()
            if (w > 0 && h > 0) {
                if (!template.isTextTemplate) {
                    // The bounds start at 0,0, so the resolved frames and masks are in the canvas
                    // view's own coordinates.
                    val bounds = android.graphics.RectF(0f, 0f, w, h)

                    // Mask templates clear the rectangular frames and dividers, and grid templates
                    // clear the masks and mask paths, so nothing from the other layout mode is
                    // left on the canvas.
                    if (template.hasMasks) {
                        // Vector mask layout
                        val resolvedMasks = viewModel.resolvedMasks(bounds)
                        canvasView.setCellMasks(resolvedMasks)
                        canvasView.setMaskDividerPaths(viewModel.maskDividerPaths(bounds))
                        canvasView.setCellFrames(emptyMap())
                        canvasView.setGridDividers(emptyList())
                    } else {
                        // Standard rectangular grid layout
                        val resolvedFrames = viewModel.resolvedFrames(bounds)
                        canvasView.setCellFrames(resolvedFrames)
                        canvasView.setGridDividers(viewModel.dividers(bounds))
                        canvasView.setCellMasks(emptyMap())
                        canvasView.setMaskDividerPaths(emptyList())
                    }
                }
                canvasView.refresh()
            }
        }
    }

    /**
     * Goes straight to the picker. The caller must set pendingCellId first, or the result is
     * dropped.
     */
    private fun requestPermissionAndPick() {
        openMediaPicker()
    }

    private fun requestMultiPermissionAndPick() {
        openMultiMediaPicker()
    }

    /**
     * Opens a bottom sheet for custom text. Picking a font writes it to textOverlayManager at
     * once, but the text and custom mode are saved only when Done is pressed. Closing the sheet
     * any other way keeps the font and drops the typed text.
     */
    private fun showCustomTextDialog() {
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        // The sheet opens fully expanded and skips the collapsed state, so the input and font grid
        // show above the keyboard.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        val dv = layoutInflater.inflate(R.layout.dialog_collage_text_input, null)

        val tm = viewModel.textOverlayManager
        val previewText = dv.findViewById<TextView>(R.id.previewText)!!
        val textInput = dv.findViewById<EditText>(R.id.textInput)!!
        val fontGrid = dv.findViewById<RecyclerView>(R.id.fontGrid)!!

        // Restore last selected font or default to first available
        if (tm.customTypeface == Typeface.DEFAULT) {
            // Typeface.DEFAULT is treated as "no font chosen yet", so the first entry in
            // availableFonts becomes the font. first() throws if that list is empty.
            val defaultFont = com.peltalia.leto.features.collage.domain.layout.CustomTextRenderer.availableFonts.first()
            tm.customTypeface = com.peltalia.leto.features.collage.domain.layout.CustomTextRenderer.loadTypeface(requireContext(), defaultFont)
            tm.customFont = defaultFont
        }

        previewText.typeface = tm.customTypeface
        // Blank text shows the placeholder string in both the preview and the font samples.
        val bgSample = tm.customText.ifBlank { getString(R.string.collage_text_placeholder) }
        previewText.text = bgSample
        textInput.setText(tm.customText)

        // Auto-show keyboard
        textInput.requestFocus()
        // The keyboard is asked for 200 ms after the sheet shows, once the input's window is on
        // screen.
        dialog.setOnShowListener {
            textInput.postDelayed({
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT)
            }, 200)
        }

        // Font grid adapter
        val adapter = CollageFontAdapter(requireContext(), bgSample) { font, typeface ->
            tm.customFont = font
            tm.customTypeface = typeface
            previewText.typeface = typeface
        }
        val fonts = com.peltalia.leto.features.collage.domain.layout.CustomTextRenderer.availableFonts
        // The highlight is restored by matching fileName. A result of -1 leaves the adapter's own
        // default selection.
        val selectedIdx = fonts.indexOfFirst { it.fileName == tm.customFont.fileName }
        if (selectedIdx >= 0) adapter.selectedIndex = selectedIdx

        fontGrid.layoutManager = GridLayoutManager(requireContext(), 2)
        fontGrid.adapter = adapter

        // Live preview as user types
        textInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // Each edit refreshes the preview and every font sample. Blank or null text falls
                // back to the placeholder.
                val t = s?.toString()?.ifBlank { getString(R.string.collage_text_placeholder) }
                    ?: getString(R.string.collage_text_placeholder)
                previewText.text = t
                adapter.updateSample(t)
            }
        })

        // IME action "Done" handling
        textInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The keyboard's Done key only hides the keyboard. The sheet stays open until the
                // Done button is pressed.
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(textInput.windowToken, 0)
                true
            } else false
        }

        dv.findViewById<View>(R.id.doneBtn)!!.setOnClickListener {
            // The text is stored as typed, even if blank. isCustomMode makes refreshCanvas render
            // custom text instead of the template's PNG.
            tm.customText = textInput.text.toString()
            tm.isCustomMode = true

            // Hide keyboard before dismissing
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(textInput.windowToken, 0)

            dialog.dismiss()
            // Reset before refreshing so the new text gets new masks.
            textMasksGenerated = false
            refreshCanvas()
        }

        dialog.setContentView(dv)
        dialog.show()
    }

    private fun showDividerColorPopup(anchor: View) {
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        val dv = layoutInflater.inflate(R.layout.dialog_collage_divider_color, null)

        // Each preset dismisses the sheet, sets the divider color in the view model and repaints
        // the swatch.
        dv.findViewById<View>(R.id.colorWhite)!!.setOnClickListener {
            dialog.dismiss(); viewModel.setDividerColor(Color.WHITE); updateDividerColorIndicator()
        }
        dv.findViewById<View>(R.id.colorBlack)!!.setOnClickListener {
            dialog.dismiss(); viewModel.setDividerColor(Color.BLACK); updateDividerColorIndicator()
        }
        dv.findViewById<View>(R.id.colorTransparent)!!.setOnClickListener {
            dialog.dismiss(); viewModel.setDividerColor(Color.TRANSPARENT); updateDividerColorIndicator()
        }
        // The sheet closes before the full picker opens. The color applies only if the picker
        // returns one.
        dv.findViewById<View>(R.id.colorPicker)!!.setOnClickListener {
            dialog.dismiss()
            // Open the full color picker for a custom color
            LetoColorPickerDialog.show(requireContext()) { color ->
                viewModel.setDividerColor(color); updateDividerColorIndicator()
            }
        }

        dialog.setContentView(dv)
        dialog.show()
    }

    /**
     * Returns without a menu if the cell has no state. The grayscale and blur labels follow each
     * cell's current toggle.
     */
    private fun showCellContextMenu(cellId: String) {
        val cellState = viewModel.cells[cellId] ?: return
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        val dv = layoutInflater.inflate(R.layout.dialog_collage_cell_menu, null)

        val grayscaleBtn = dv.findViewById<TextView>(R.id.menuGrayscale)!!
        grayscaleBtn.text = if (cellState.isGrayscale) 
            getString(R.string.collage_menu_remove_grayscale) else 
            getString(R.string.collage_menu_grayscale)

        // Replace reuses the single-image flow by aiming pendingCellId at this cell.
        dv.findViewById<View>(R.id.menuReplace)!!.setOnClickListener {
            dialog.dismiss()
            pendingCellId = cellId
            requestPermissionAndPick()
        }
        dv.findViewById<View>(R.id.menuApplyToAll)!!.setOnClickListener {
            dialog.dismiss()
            val sourceCell = viewModel.cells[cellId] ?: return@setOnClickListener
            val template = viewModel.template ?: return@setOnClickListener
            // Hands the source cell's image to every other id in template.cellIds, treating null
            // cellIds as empty. Nothing changes when the source cell has no image.
            template.cellIds.orEmpty().forEach { otherId ->
                if (otherId != cellId && sourceCell.image != null) {
                    viewModel.setCellImage(otherId, sourceCell.image!!)
                }
            }
            refreshCanvas()
        }
        dv.findViewById<View>(R.id.menuApplyTransform)!!.setOnClickListener {
            dialog.dismiss()
            val sourceTransform = viewModel.cells[cellId]?.transform ?: return@setOnClickListener
            val template = viewModel.template ?: return@setOnClickListener
            template.cellIds.orEmpty().forEach { otherId ->
                if (otherId != cellId) {
                    // Each other cell gets its own copy of the transform object instead of sharing
                    // the source instance.
                    viewModel.cells[otherId]?.transform = sourceTransform.copy()
                }
            }
            refreshCanvas()
        }
        grayscaleBtn.setOnClickListener {
            dialog.dismiss()
            viewModel.toggleCellGrayscale(cellId)
            refreshCanvas()
        }

        val blurBtn = dv.findViewById<TextView>(R.id.menuBlur)!!
        blurBtn.text = if (cellState.isBlurred)
            getString(R.string.collage_menu_remove_blur) else
            getString(R.string.collage_menu_blur)
        blurBtn.setOnClickListener {
            dialog.dismiss()
            viewModel.toggleCellBlur(cellId)
            refreshCanvas()
        }

        dv.findViewById<View>(R.id.menuFlipH)!!.setOnClickListener {
            dialog.dismiss()
            // true is passed for the horizontal flip and false for the vertical one.
            viewModel.flipCell(cellId, true)
            refreshCanvas()
        }
        dv.findViewById<View>(R.id.menuFlipV)!!.setOnClickListener {
            dialog.dismiss()
            viewModel.flipCell(cellId, false)
            refreshCanvas()
        }
        dv.findViewById<View>(R.id.menuShuffle)!!.setOnClickListener {
            dialog.dismiss()
            // Shuffles across the whole template, not just the long-pressed cell.
            viewModel.shuffleCells()
            refreshCanvas()
        }
        dv.findViewById<View>(R.id.menuReset)!!.setOnClickListener {
            dialog.dismiss()
            viewModel.resetCell(cellId)
            refreshCanvas()
        }
        dv.findViewById<View>(R.id.menuCancel)!!.setOnClickListener { dialog.dismiss() }

        dialog.setContentView(dv)
        dialog.show()
    }

    private fun handlePickedImage(uri: Uri) {
        // Reads and clears the target cell before decoding, so a second result cannot land in the
        // same cell.
        val cellId = pendingCellId ?: return
        pendingCellId = null
        showLoading(true)
        // Decodes at half size on a new thread. The result goes back through the activity's UI
        // thread; if the activity is gone, the image is dropped. A null bitmap only hides the
        // spinner.
        Thread {
            try {
                val stream = requireContext().contentResolver.openInputStream(uri)
                val options = BitmapFactory.Options().apply { inSampleSize = 2 }
                val bitmap = stream?.use { BitmapFactory.decodeStream(it, null, options) }
                activity?.runOnUiThread {
                    showLoading(false)
                    if (bitmap != null) {
                        viewModel.setCellImage(cellId, bitmap)
                        refreshCanvas()
                    }
                }
            } catch (e: Exception) {
                activity?.runOnUiThread { showLoading(false) }
            }
        }.start()
    }

    private fun handleMultipleImages(uris: List<Uri>) {
        if (uris.isEmpty()) return
        // Without a template there are no cells to fill, so the picked images are ignored.
        val cellIds = viewModel.template?.cellIds ?: return
        
        // A cell missing from the map counts as empty, because hasMedia is then null rather than
        // true.
        val emptyCellIds = cellIds.filter { 
            viewModel.cells[it]?.hasMedia != true 
        }
        // Empty cells are filled in template order. If every cell has media, filling starts again
        // from the first cell. For example, with cells c1–c4 where c1 and c3 are filled and 3
        // URIs, the targets are c2 and c4 and the third URI is skipped.
        val targetCellIds = if (emptyCellIds.isNotEmpty()) emptyCellIds else cellIds
        
        showLoading(true)
        Thread {
            uris.forEachIndexed { index, uri ->
                if (index >= targetCellIds.size) return@forEachIndexed
                try {
                    requireContext().contentResolver.openInputStream(uri)?.use { stream ->
                        val opts = BitmapFactory.Options().apply { inSampleSize = 2 }
                        val bitmap = BitmapFactory.decodeStream(stream, null, opts)
                        if (bitmap != null) {
                            viewModel.setCellImage(targetCellIds[index], bitmap)
                        }
                    }
                } catch (_: Exception) {}
            }

            // One redraw after the whole batch, instead of one per image.
            activity?.runOnUiThread {
                showLoading(false)
                refreshCanvas()
            }
        }.start()
    }

    /**
     * Without the premium feature, five free exports are counted in MAIN_APP_SETTINGS. The counter
     * is incremented as soon as the quality picker is reached, before any export runs. For
     * example, at count 0 the toast reports 4 remaining and the count becomes 1. From count 5 on,
     * the user is sent to the subscribe screen. A collage with no media counts nothing.
     */
    private fun checkPremiumAndExport() {
        // A collage with no media stops here, before any premium or free-export check.
        if (!lastState.hasAnyMedia) {
            Toast.makeText(requireContext(), R.string.collage_export_no_media, Toast.LENGTH_SHORT).show()
            return
        }
        if (SubscriptionManager.hasAccess(PremiumFeature.COLLAGES)) {
            showQualityPickerAndExport()
        } else {
            // Free user: the export counter lives in AppSettings
            val appSettings = AppSettings(requireContext(), Gson())
            // consumeCollageExport decides and records the use in one call. Its result alone
            // chooses between the quality picker and the subscribe screen.
            if (appSettings.consumeCollageExport()) {
                Toast.makeText(requireContext(), getString(R.string.collage_export_free_remaining, appSettings.getCollageExportsRemaining()), Toast.LENGTH_SHORT).show()
                showQualityPickerAndExport()
            } else {
                Toast.makeText(requireContext(), R.string.collage_export_premium_required, Toast.LENGTH_LONG).show()
                // Free users with no exports left are sent to the subscribe screen through the
                // view model, with CallPath.SETTINGS.
                viewModel.navigateTo(SubscribeScreen(SubscribeParams(SubscriptionType.GOOGLEPLAY, CallPath.SETTINGS)))
            }
        }
    }

    /**
     * Export needs a template. Share appears only after an export in this fragment.
     */
    private fun showQualityPickerAndExport() {
        val template = viewModel.template ?: return
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        val dv = layoutInflater.inflate(R.layout.dialog_collage_export_quality, null)
        // Both options close the sheet first and then export, differing only in the highQuality
        // flag.
        dv.findViewById<View>(R.id.exportSD)!!.setOnClickListener {
            dialog.dismiss(); exportCollage(highQuality = false)
        }
        dv.findViewById<View>(R.id.exportHD)!!.setOnClickListener {
            dialog.dismiss(); exportCollage(highQuality = true)
        }
        val shareBtn = dv.findViewById<View>(R.id.exportShare)!!
        // Share reuses the URI from the latest successful export and does not render again.
        if (lastExportedUri != null) {
            shareBtn.visibility = View.VISIBLE
            shareBtn.setOnClickListener { dialog.dismiss(); lastExportedUri?.let { offerShare(it) } }
        } else {
            shareBtn.visibility = View.GONE
        }
        dialog.setContentView(dv)
        dialog.show()
    }

    /**
     * Builds the render inputs on the main thread, then renders and saves on a new thread. Every
     * path, whether success, null bitmap, failed insert or exception, hides the spinner and shows
     * a toast.
     */
    private fun exportCollage(highQuality: Boolean) {
        val template = viewModel.template ?: return
        val state = lastState

        // Arguments are positional, so their order must match the RenderParams constructor.
        val renderParams = CollageRenderer.RenderParams(
            template,
            viewModel.cells,
            viewModel.ratios,
            viewModel.elementTransforms,
            state.splitRatio,
            state.backgroundColor,
            state.dividerColor,
            state.dividerThickness,
            state.cornerRadius,
            currentCanvasSize,
            highQuality,
            viewModel.textOverlayManager.textOverlayImage,
            viewModel.textOverlayManager.textColor,
        )

        showLoading(true)
        Thread {
            val bitmap = CollageRenderer.render(renderParams)
            // Checked after rendering because the fragment may have been detached while the render
            // ran.
            val ctx = context
            if (ctx == null) {
                activity?.runOnUiThread { showLoading(false) }
                return@Thread
            }
            if (bitmap != null) {
                try {
                    val values = ContentValues().apply {
                        // The millisecond timestamp makes each file name differ between exports.
                        put(MediaStore.Images.Media.DISPLAY_NAME, "collage_${System.currentTimeMillis()}.png")
                        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Leto")
                    }
                    // insert returns null when MediaStore cannot create the entry, which leads to
                    // the error toast.
                    val uri = ctx.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    if (uri != null) {
                        // The PNG quality value of 100 has no effect, because PNG is lossless.
                        ctx.contentResolver.openOutputStream(uri)?.use { out ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        }
                        // Kept so the next quality picker can offer Share for this file.
                        lastExportedUri = uri
                        activity?.runOnUiThread {
                            showLoading(false)
                            Toast.makeText(ctx, R.string.collage_export_success, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        activity?.runOnUiThread {
                            showLoading(false)
                            Toast.makeText(ctx, R.string.collage_export_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    activity?.runOnUiThread {
                        showLoading(false)
                        Toast.makeText(ctx, R.string.collage_export_error, Toast.LENGTH_SHORT).show()
                    }
                } finally {
                    // Runs on every path that had a bitmap, so the rendered pixels are freed
                    // whether or not the save succeeded.
                    bitmap.recycle()
                }
            } else {
                activity?.runOnUiThread {
                    showLoading(false)
                    Toast.makeText(ctx, R.string.collage_export_error, Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    /**
     * Shows the success toast again, then opens a chooser with read permission granted on the
     * image URI. An exception when no app can handle the share is swallowed.
     */
    private fun offerShare(imageUri: Uri) {
        Toast.makeText(requireContext(), R.string.collage_export_success, Toast.LENGTH_SHORT).show()
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, imageUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(shareIntent, getString(R.string.collage_share_title)))
        } catch (_: Exception) { /* no share app */ }
    }

    private fun openMediaPicker() {
        // Uses the system photo picker when it is available. If launching it throws, the code
        // falls through to ACTION_PICK on MediaStore images.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(requireContext())) {
            try {
                mediaPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                return
            } catch (_: Exception) {}
        }
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
        }
        fallbackSingle.launch(intent)
    }

    private fun openMultiMediaPicker() {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(requireContext())) {
            try {
                multiPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                return
            } catch (_: Exception) {}
        }
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
            // EXTRA_ALLOW_MULTIPLE lets the chooser return several items, which fallbackMulti
            // reads from clipData.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        fallbackMulti.launch(intent)
    }

    private fun showLoading(show: Boolean) {
        // Looks the spinner up each time; when the view is gone the call does nothing.
        view?.findViewById<View>(R.id.loadingSpinner)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Draws an oval in the current text color with a 1.5 dp white stroke at alpha 100 of 255.
     */
    private fun updateTextColorIndicator() {
        val btn = view?.findViewById<View>(R.id.textColorBtn) ?: return
        val drawable = android.graphics.drawable.GradientDrawable().apply {
            shape = android.graphics.drawable.GradientDrawable.OVAL
            setColor(viewModel.textOverlayManager.textColor)
            setStroke((resources.displayMetrics.density * 1.5f).toInt(), android.graphics.Color.argb(100, 255, 255, 255))
        }
        btn.background = drawable
    }

    private fun showTextColorPopup(anchor: View) {
        val tm = viewModel.textOverlayManager
        com.peltalia.leto.features.utils.view.LetoColorPickerDialog.show(requireContext()) { color ->
            tm.textColor = color
            updateTextColorIndicator()
            refreshCanvas()
        }
    }

    /**
     * Paints from lastState.dividerColor, so the swatch shows the color from the latest state the
     * fragment has received.
     */
    internal fun updateDividerColorIndicator() {
        val indicator = dividerColorIndicator ?: return
        val drawable = android.graphics.drawable.GradientDrawable().apply {
            shape = android.graphics.drawable.GradientDrawable.OVAL
            setColor(lastState.dividerColor)
            setStroke((resources.displayMetrics.density * 1.5f).toInt(), android.graphics.Color.argb(100, 255, 255, 255))
        }
        indicator.background = drawable
    }

    // ─────────────────────────────────────────────────────────────────────
    //  FAVORITES
    // ─────────────────────────────────────────────────────────────────────

    private fun updateFavoriteIcon(btn: ImageButton) {
        val id = viewModel.template?.id ?: return
        // Reads the pair of template id and current size, the same key the toggle writes.
        val isFav = CollageFavoritesStore.isFavorite(requireContext(), id, currentCanvasSize)
        btn.setImageResource(if (isFav) R.drawable.ic_favorite else R.drawable.ic_favorite_uncheck)
    }

    // ─────────────────────────────────────────────────────────────────────
    //  SIZE SELECTOR
    // ─────────────────────────────────────────────────────────────────────

    private fun showSizePicker(anchor: TextView) {
        // Offers one row per CollageCanvasSize constant, in declaration order.
        val sizes = CollageCanvasSize.values()

        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_picker_dialog)
            // Top and bottom padding of 12 dp and 16 dp, turned into pixels through density; at
            // density 3 that is 36 and 48 px.
            setPadding(0, (12 * resources.displayMetrics.density).toInt(), 0, (16 * resources.displayMetrics.density).toInt())
        }

        // Drag handle
        content.addView(View(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                (36 * resources.displayMetrics.density).toInt(),
                (5 * resources.displayMetrics.density).toInt()
            ).apply { gravity = android.view.Gravity.CENTER_HORIZONTAL; bottomMargin = (12 * resources.displayMetrics.density).toInt() }
            setBackgroundResource(R.drawable.bg_picker_drag_handle)
        })

        sizes.forEach { size ->
            content.addView(TextView(requireContext()).apply {
                text = "${size.localizedLabel} ${size.ratioW}:${size.ratioH}"
                // The size in use is drawn in a highlight color and the others in white.
                setTextColor(if (size == currentCanvasSize) Color.parseColor("#FFDD55") else Color.WHITE)
                textSize = 16f
                gravity = android.view.Gravity.CENTER
                setPadding(0, (14 * resources.displayMetrics.density).toInt(), 0, (14 * resources.displayMetrics.density).toInt())
                // If the font cannot be loaded, the row keeps the default typeface.
                try { typeface = resources.getFont(R.font.montserrat_medium) } catch (_: Exception) {}
                setOnClickListener {
                    dialog.dismiss()
                    currentCanvasSize = size
                    // Kept in the arguments too, which a view made again reads
                    arguments?.putString(ARG_CANVAS_SIZE, size.name)
                    anchor.text = size.localizedLabel
                    // The favorites key includes the size, so the icon can change with the new
                    // size.
                    view?.findViewById<ImageButton>(R.id.favoriteBtn)?.let { updateFavoriteIcon(it) }
                    // Update canvas aspect ratio
                    val container = view?.findViewById<View>(R.id.canvasContainer)
                    val lp = container?.layoutParams as? androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                    if (lp != null) {
                        // Same ratio update as in onViewCreated, applied to the new size.
                        lp.dimensionRatio = "${size.ratioW}:${size.ratioH}"
                        container?.layoutParams = lp
                    }
                    viewModel.setCanvasSize(size)
                    // The canvas will be measured at a new size, so the masks are rebuilt on the
                    // next post.
                    textMasksGenerated = false
                    refreshCanvas()
                }
            })
        }

        dialog.setContentView(content)
        dialog.show()
    }

    // ─────────────────────────────────────────────────────────────────────
    //  SLIDER SYSTEM (SeekBar + Apply)
    // ─────────────────────────────────────────────────────────────────────

    internal enum class SliderMode {
        /**
         * Each mode maps the SeekBar's 0–100 progress to and from its own value range.
         */
        BORDER_THICKNESS, CORNER_RADIUS, TEXT_ANGLE, TEXT_VERTICAL_OFFSET
    }

    /**
     * Sets the mode before the progress, so the listener call caused by the new progress already
     * sees this mode. Values are clamped to 0–100. For example, thickness 2.5 gives 25, radius 30
     * gives 50, angle -15 gives 25 and offset 200 gives 70.
     */
    private fun showSlider(mode: SliderMode) {
        currentSliderMode = mode
        val seekBar = view?.findViewById<SeekBar>(R.id.sliderBar) ?: return
        val valueLabel = view?.findViewById<TextView>(R.id.sliderValue)

        // Initialize SeekBar based on mode
        when (mode) {
            SliderMode.BORDER_THICKNESS -> {
                val current = lastState.dividerThickness
                seekBar.progress = (current * 10).toInt().coerceIn(0, 100)
                valueLabel?.text = "%.1f".format(current)
            }
            SliderMode.CORNER_RADIUS -> {
                val current = lastState.cornerRadius
                seekBar.progress = (current / 0.6f).toInt().coerceIn(0, 100)
                valueLabel?.text = current.toInt().toString()
            }
            SliderMode.TEXT_ANGLE -> {
                val current = viewModel.textOverlayManager.customAngle
                val pct = ((current + 30f) / 60f * 100f).toInt().coerceIn(0, 100)
                seekBar.progress = pct
                valueLabel?.text = "${current.toInt()}°"
            }
            SliderMode.TEXT_VERTICAL_OFFSET -> {
                val current = viewModel.textOverlayManager.verticalOffset
                val range = 500 * 2
                val pct = ((current + 500f) / range * 100f).toInt().coerceIn(0, 100)
                seekBar.progress = pct
                valueLabel?.text = "${current.toInt()}"
            }
        }

        // Both bottom toolbars are hidden while the slider shows; applySlider restores the right
        // one.
        view?.findViewById<View>(R.id.bottomToolbarMain)?.visibility = View.GONE
        view?.findViewById<View>(R.id.bottomToolbarText)?.visibility = View.GONE
        view?.findViewById<View>(R.id.bottomToolbarSlider)?.visibility = View.VISIBLE
    }

    /**
     * Values were already applied live during dragging. Apply only ends slider mode, and nothing
     * is rolled back.
     */
    private fun applySlider() {
        currentSliderMode = null
        // Hide slider, restore the correct bottom toolbar based on template type
        val isText = viewModel.template?.isTextTemplate == true
        view?.findViewById<View>(R.id.bottomToolbarMain)?.visibility =
            if (isText) View.GONE else View.VISIBLE
        view?.findViewById<View>(R.id.bottomToolbarText)?.visibility =
            if (isText) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.bottomToolbarSlider)?.visibility = View.GONE
    }

    // ─────────────────────────────────────────────────────────────────────
    //  BACK HANDLING
    // ─────────────────────────────────────────────────────────────────────

    private fun handleBack() {
        // Asks for confirmation only when the collage has media; an empty collage exits straight
        // away.
        if (lastState.hasAnyMedia) {
            val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
            val dv = layoutInflater.inflate(R.layout.dialog_collage_exit_confirm, null)
            dv.findViewById<View>(R.id.exitConfirm)!!.setOnClickListener { dialog.dismiss(); viewModel.onBackPressed() }
            dv.findViewById<View>(R.id.exitCancel)!!.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(dv)
            dialog.show()
        } else {
            viewModel.onBackPressed()
        }
    }

    companion object {
        private const val ARG_TEMPLATE_ID = "template_id"
        private const val ARG_CANVAS_SIZE = "canvas_size"
        private const val ARG_PRELOADED_URIS = "preloaded_uris"

        /**
         * The size is stored by enum name, which onViewCreated reads back with valueOf. The
         * preloaded URIs are optional and are removed from the arguments once loaded.
         */
        fun newInstance(templateId: String, canvasSize: CollageCanvasSize = CollageCanvasSize.STORIES, preloadedImageUris: ArrayList<String>? = null): CollageCanvasFragment {
            return CollageCanvasFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TEMPLATE_ID, templateId)
                    putString(ARG_CANVAS_SIZE, canvasSize.name)
                    if (preloadedImageUris != null) {
                        putStringArrayList(ARG_PRELOADED_URIS, preloadedImageUris)
                    }
                }
            }
        }
    }
}
