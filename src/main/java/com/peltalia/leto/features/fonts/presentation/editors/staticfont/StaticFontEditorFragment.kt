/*
 * Hosts an editor where text typed into an input field is drawn on a canvas view in a chosen font,
 * beside a toolbar whose buttons open bottom panels (font picker, overlay colour palette, marker
 * panel), step through alignment and case settings, or swap in a distance seekbar toolbar. Every
 * styling change is written through the view model as metadata keyed by the id of the font
 * currently on the canvas, and updateState pushes that metadata back into the renderer, the size
 * slider and the input. The finished text is rendered to a bitmap and then shared or saved through
 * a share dialog, saved directly, or passed back as a layer when the editor was opened to create
 * or edit. localFont must be set in onCreate before onViewCreated reads currentFontId, and the
 * text watcher is attached only after the first reset of the input.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.TextKeyListener
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible

import com.peltalia.leto.R
import com.peltalia.leto.databinding.DialogUnsupportedCharsBinding
import com.peltalia.leto.databinding.FragmentStaticFontEditorBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.data.model.ContentModifier
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolbarButton
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolbarType
import com.peltalia.leto.features.fonts.presentation.editors.models.getAllToolBarItems
import com.peltalia.leto.features.fonts.presentation.editors.views.ConstraintLayoutWithKeyboardTracking
import com.peltalia.leto.features.fonts.presentation.editors.views.MarkerPanelView
import com.peltalia.leto.features.fonts.presentation.editors.views.OnStaticFontDistancePickerEventListener
import com.peltalia.leto.features.fonts.presentation.editors.views.OnTextRenderCanvasEventListener
import com.peltalia.leto.features.fonts.presentation.editors.views.OnUnifiedFontPickerEventListener
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView
import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle
import com.peltalia.leto.features.fonts.presentation.model.OverlayColor
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.share.presentation.ShareActionButton
import com.peltalia.leto.features.share.presentation.ShareContentDialog
import com.peltalia.leto.features.stickers.presentation.effect.view.ImageProvider
import com.peltalia.leto.features.stickers.presentation.effect.view.OnStickerPaletteResult
import com.peltalia.leto.features.stickers.presentation.effect.view.StickerPalleteView
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.toPorterDuffMode
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject

/**
 * Implements the keyboard-tracking layout's listener so that keyboard visibility reaches the view
 * model, which feeds it back into updateState.
 */
class StaticFontEditorFragment : BaseFragment<StaticFontEditorViewModel, StaticFontEditorState>(),
    ConstraintLayoutWithKeyboardTracking.KeyboardListener {

    companion object {
        /**
         * Bounds of the font size slider as scale factors. DEFAULT_SCALE is used whenever the
         * stored metadata has no fontSize.
         */
        private const val MIN_SCALE = 0.3f
        private const val DEFAULT_SCALE = 1.0f
        private const val MAX_SCALE = 2.0f

        /**
         * Argument key shared by newInstance, which writes the params, and initParams, which reads
         * them.
         */
        private const val FONT_PARAMS = "FONT_PARAMS"

        /**
         * The params travel in the fragment's arguments bundle, so a fragment created any other
         * way has nothing for initParams to read.
         */
        fun newInstance(params: StaticFontEditorParams): StaticFontEditorFragment {
            return StaticFontEditorFragment().withArgs(FONT_PARAMS to params)
        }
    }

    /**
     * Read from the arguments on first access; it needs a parcelable stored under FONT_PARAMS.
     */
    val initParams: StaticFontEditorParams by argsParcelable(FONT_PARAMS)

    /**
     * Bound to the fragment's view, so it may only be used between view creation and view
     * destruction.
     */
    internal val binding: FragmentStaticFontEditorBinding by viewBinding(FragmentStaticFontEditorBinding::bind)

    @Inject
    lateinit var contentStorage: ContentStorage

    @Inject
    lateinit var fileDownloaderApi: FileDownloadHandler
    /**
     * The font the editor was opened with. currentFontId falls back to its id while the renderer
     * reports no font.
     */
    internal lateinit var localFont: StaticFontItem

    override fun layoutResource(): Int {
        return R.layout.fragment_static_font_editor
    }

    override fun viewModelClass(): Class<StaticFontEditorViewModel> {
        return StaticFontEditorViewModel::class.java
    }

    /**
     * Assigned before super.onCreate so it is already set while the base class's creation code
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        localFont = initParams.content
        super.onCreate(savedInstanceState)
    }

    /**
     * The flag is only forwarded here; updateState reacts to it when the new state arrives.
     */
    override fun onKeyboardHeightChanged(isKeyboardVisible: Boolean) {
        viewModel.onKeyboardVisibleChanged(isKeyboardVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-submits the stored metadata of the opening font. The renderer has no font yet at this
        // point, so the key is localFont.id.
        viewModel.updateMetadata(viewModel.getMetadata(localFont.id))
        showToolbar()
        // From here on, currentFontId returns the renderer's font id whenever getFont gives a
        // font.
        binding.stRender.setFont(initParams.content)
        binding.fontSizeSlider.setRange(MIN_SCALE, MAX_SCALE)

        // Example: with no stored fontSize, both the slider and the renderer start at 1.0; a
        // stored 1.5 starts both at 1.5.
        val initialScale = viewModel.getMetadata(currentFontId()).fontSize ?: DEFAULT_SCALE
        binding.fontSizeSlider.value = initialScale
        binding.stRender.setUserScale(initialScale)

        // Each slider move rescales the canvas right away and stores fontSize under the current
        // font's id, so every font keeps its own size.
        binding.fontSizeSlider.onValueChanged = { value ->
            binding.stRender.setUserScale(value)
            viewModel.updateMetadata(viewModel.getMetadata(currentFontId()).copy(fontSize = value))
        }
        // A long press opens the copy, paste and clear menu anchored at targetDot. Returning true
        // consumes the long click.
        binding.stRender.setOnLongClickListener {
            showPopupMenu(binding.targetDot)
            return@setOnLongClickListener true
        }
        binding.toolbarMain.saveButton.setOnClickListener {
            // The rendered text goes to the gallery when the font may be saved; otherwise the
            // subscription screen opens.
            exportTextToImage(CheckSaveLambda(this, binding))
        }

        // The operation chooses how the text leaves the editor: CREATE and EDIT use the
        // save-to-editor button, and every other operation uses the share button and the share
        // dialog.
        when (initParams.operation.operation) {
            ContentEditorOperation.CREATE,
            ContentEditorOperation.EDIT -> {
                binding.howToBtn.visibility = View.GONE
                binding.favoriteBtn.visibility = View.GONE
                binding.shareBtn.visibility = View.GONE
                binding.saveEditorBtn.visibility = View.VISIBLE
                binding.saveEditorBtn.setOnClickListener {
                    // The rendered text becomes a layer of the project the editor was opened from.
                    exportTextToImage(PostBitmapLambda(binding, this))
                }
            }
            else -> {
                binding.shareBtn.setOnClickListener {
                    exportText()
                }
                binding.saveEditorBtn.visibility = View.GONE
            }
        }

        // howToBtn ends up hidden for every operation.
        binding.howToBtn.visibility = View.GONE
        binding.favoriteBtn.setImageResource(isFavorite(initParams.content))
        binding.fontNameTitle.text = initParams.content.localeName
        CommonAppUtil.showKeyboard(binding.testInput)

        resetEditText()

        binding.clearBtn.setOnClickListener {
            resetEditText()
        }

        // Toggles the favourite state of the font currently on the canvas, not of the opening
        // font, and then re-reads the storage to pick the icon. Nothing happens while the renderer
        // has no font.
        binding.favoriteBtn.setOnClickListener {
            binding.stRender.getFont()?.let { font ->
                if (contentStorage.isContentFavorite(font)) {
                    contentStorage.removeFromFavorites(font)
                } else {
                    contentStorage.putToFavorites(font)
                }
                val iconId = isFavorite(font)
                binding.favoriteBtn.setImageResource(iconId)
            }
        }

        // The view model handles the navigation; the keyboard is hidden here because the input
        // field belongs to this view.
        binding.backBtn.setOnClickListener {
            viewModel.onBackPressed()
            CommonAppUtil.hideKeyboard(binding.testInput)
        }

        // Tapping the canvas, the empty-text stub or the transparent background returns the editor
        // to typing mode.
        binding.textCanvas.setOnClickListener(onCanvasClickListener)
        binding.textStub.setOnClickListener(onCanvasClickListener)
        binding.transparentBackground.setOnClickListener(onCanvasClickListener)

        // The watcher is attached after the first resetEditText, so that initial empty setText
        // does not reach it; later setText calls, including the EDIT restore below, do. It drops
        // the characters the font has no letters for and explains why in a dialog.
        binding.testInput.addTextChangedListener(TestInputTextWatcher(binding, this))

        val toolbar = binding.toolbarMain.toolbar
        // The first button set comes from the current font's metadata, so the alignment and case
        // buttons already show the stored state.
        val adapter = ToolbarAdapter(createToolbarByMetadata(viewModel.getMetadata(currentFontId())))

        // A button either opens a bottom panel and shrinks the toolbar to the keyboard button,
        // advances a cyclic setting in place, swaps in the distance toolbar, or asks the view
        // model to start a layer effect.
        adapter.setOnButtonclickListener(object : OnToolbarButtonClickListener {
            override fun onToolbarbuttonClick(button: ToolbarButton) {
                when (button.type) {
                    ToolType.OVERLAY_COLOR -> {
                        val palette = StickerPalleteView(requireContext())
                        // A value of -1 is MATCH_PARENT, so the palette fills the bottom menu in
                        // both directions.
                        palette.layoutParams = LinearLayout.LayoutParams(-1, -1)

                        palette.setUseMask(true)
                        palette.setImageProvider(PreviewImageProvider(binding))

                        // When a colour is stored, the palette opens on that colour and blend
                        // mode; otherwise it keeps its own starting state.
                        viewModel.getMetadata(currentFontId()).color?.let {
                            val initModifier = ContentModifier(id = currentFontId(),
                                contentType = TypeContentScreen.STATIC_FONT,
                                blendMode = it.blendMode,
                                color = it.color)
                            palette.setModifier(initModifier)
                        }
                        // The previews follow the font shown on the canvas.
                        binding.stRender.setOnTextRenderCanvasEventListener(FontSetImageUpdater(palette))
                        // The picked colour and blend mode are stored together as the font's
                        // OverlayColor.
                        palette.setOnResultListener(EffectPaletteResultListener(this@StaticFontEditorFragment, binding))

                        // addViewToBottomMenu hides the keyboard and replaces whatever panel was
                        // showing, so only one panel is open at a time.
                        addViewToBottomMenu(palette)
                        // Only the keyboard button stays on the toolbar; pressing it calls
                        // showKeyboard, which rebuilds the full button set.
                        adapter.updateToolbarButtons(buildToolbarPanel(listOf(ToolType.KEYBOARD_SHOW)))
                    }

                    ToolType.STATIC_FONTS -> {
                        val picker = UnifiedFontPickerView(requireContext())
                        picker.setDownloadService(fileDownloaderApi)
                        picker.setContentStorage(contentStorage)
                        picker.setPremiumActive(true)
                        picker.setOnFontPickerEventListener(FontPickerListener(binding, this@StaticFontEditorFragment))
                        // This listener replaces the one set by the overlay color panel, so the
                        // picker's selection follows the font set on the canvas.
                        binding.stRender.setOnTextRenderCanvasEventListener(FontPickerFontListener(picker))
                        addViewToBottomMenu(picker)
                        // The font list reaches the picker through FontListUpdateLambda.
                        viewModel.loadAllFonts(FontListUpdateLambda(picker, binding))
                        adapter.updateToolbarButtons(buildToolbarPanel(listOf(ToolType.KEYBOARD_SHOW)))
                    }


                    ToolType.TEXT_BACKGROUND -> {
                        val marker = MarkerPanelView(requireContext())
                        marker.layoutParams = LinearLayout.LayoutParams(-1, -1)
                        // The marker panel gets its canvas bitmap through
                        // TransparentBackgroundBitmapLambda, and its style comes from the stored
                        // metadata on the next line.
                        marker.canvasBitmapProvider = TransparentBackgroundBitmapLambda(binding)
                        marker.setMarkerStyle(viewModel.getMetadata(currentFontId()).marker)
                        marker.setOnMarkerPanelListener(MarkerPanelListener(this@StaticFontEditorFragment))
                        addViewToBottomMenu(marker)
                        adapter.updateToolbarButtons(buildToolbarPanel(listOf(ToolType.KEYBOARD_SHOW)))
                    }

                    ToolType.KEYBOARD_SHOW -> {
                        showKeyboard()
                    }

                    // Alignment cycles LEFT, CENTER, RIGHT, JUSTIFY and back to LEFT. The pressed
                    // button is replaced in place by the next one, and that next alignment is
                    // stored. Example: pressing the LEFT button turns it into the CENTER button
                    // and stores CENTER. If no toolbar item exists for the next type, nothing
                    // changes.
                    ToolType.TEXT_ALIGNMENT_LEFT -> {
                        getAllToolBarItems().firstOrNull { it.type == ToolType.TEXT_ALIGNMENT_CENTER }?.let { center ->
                            adapter.updateToolbarButton(button, center)
                            viewModel.updateMetadata(viewModel.getMetadata(currentFontId()).copy(alignment = TextAlignment.CENTER))
                        }
                    }

                    ToolType.TEXT_ALIGNMENT_CENTER -> {
                        getAllToolBarItems().firstOrNull { it.type == ToolType.TEXT_ALIGNMENT_RIGHT }?.let { right ->
                            adapter.updateToolbarButton(button, right)
                            viewModel.updateMetadata(viewModel.getMetadata(currentFontId()).copy(alignment = TextAlignment.RIGHT))
                        }
                    }

                    ToolType.TEXT_ALIGNMENT_RIGHT -> {
                        getAllToolBarItems().firstOrNull { it.type == ToolType.TEXT_ALIGNMENT_JUSTIFY }?.let { justify ->
                            adapter.updateToolbarButton(button, justify)
                            viewModel.updateMetadata(viewModel.getMetadata(currentFontId()).copy(alignment = TextAlignment.JUSTIFY))
                        }
                    }

                    ToolType.TEXT_ALIGNMENT_JUSTIFY -> {
                        getAllToolBarItems().firstOrNull { it.type == ToolType.TEXT_ALIGNMENT_LEFT }?.let { left ->
                            adapter.updateToolbarButton(button, left)
                            viewModel.updateMetadata(viewModel.getMetadata(currentFontId()).copy(alignment = TextAlignment.LEFT))
                        }
                    }

                    // Case cycles DEFAULT, UPPERCASE, LOWERCASE and back to DEFAULT, in the same
                    // way as alignment: the button is swapped and the new case is stored.
                    ToolType.TEXT_NORMAL_CASE -> {
                        getAllToolBarItems().firstOrNull { it.type == ToolType.TEXT_UPPER_CASE }?.let { upper ->
                            adapter.updateToolbarButton(button, upper)
                            viewModel.updateMetadata(viewModel.getMetadata(currentFontId()).copy(textCase = TextCase.UPPERCASE))

                        }
                    }

                    ToolType.TEXT_UPPER_CASE -> {
                        getAllToolBarItems().firstOrNull { it.type == ToolType.TEXT_LOWER_CASE }?.let { lower ->
                            adapter.updateToolbarButton(button, lower)
                            viewModel.updateMetadata(viewModel.getMetadata(currentFontId()).copy(textCase = TextCase.LOWERCASE))
                        }
                    }

                    ToolType.TEXT_LOWER_CASE -> {
                        getAllToolBarItems().firstOrNull { it.type == ToolType.TEXT_NORMAL_CASE }?.let { lower ->
                            adapter.updateToolbarButton(button, lower)
                            viewModel.updateMetadata(viewModel.getMetadata(currentFontId()).copy(textCase = TextCase.DEFAULT))

                        }
                    }

                    // The distance tools hide the main toolbar and show the seekbar toolbar, which
                    // is configured by toolbarLineDistanceButtons or
                    // toolbarCharacterDistanceButtons.
                    ToolType.DISTANCE_BETWEEN_STRINGS -> {
                        showToolbar(ToolbarType.LINE_DISTANCE)
                    }

                    ToolType.DISTANCE_BETWEEN_LETTERS -> {
                        showToolbar(ToolbarType.CHARACTER_DISTANCE)
                    }

                    // Opacity and blur are layer effects: a slider opens on the layer's stored
                    // value and the value is written to the layer on commit.
                    ToolType.OPACITY -> {
                        viewModel.getLayerEffects(OpacityToolAction(this@StaticFontEditorFragment, adapter))
                    }

                    ToolType.BLUR -> {
                        viewModel.getLayerEffects(ShadowStyleSliderHandler(this@StaticFontEditorFragment, adapter))
                    }

                    ToolType.SHADOW -> {
                        // Passes the renderer's current size in pixels. Before the view is laid
                        // out, both values are 0.
                        viewModel.openShadowEditor(
                            Pair(binding.stRender.width, binding.stRender.height)
                        )
                    }

                    // Collapses the button row; the showToolbar button set up below brings it
                    // back.
                    ToolType.HIDE_TOOLBAR_ITEMS -> {
                        binding.toolbarMain.toolbar.visibility = View.GONE
                        binding.toolbarMain.showToolbar.visibility = View.VISIBLE
                    }

                    else -> Unit
                }
            }
        })
        toolbar.adapter = adapter
        binding.toolbarMain.showToolbar.setOnClickListener {
            binding.toolbarMain.toolbar.visibility = View.VISIBLE
            binding.toolbarMain.showToolbar.visibility = View.GONE
        }
        // In EDIT mode the view model supplies the text being edited. setText passes it through
        // the text watcher like typed input.
        if (initParams.operation.operation == ContentEditorOperation.EDIT) {
            viewModel.initOnEditObject { text ->
                binding.testInput.setText(text)
            }
        }

        // Posted on the fragment's view with a 250 ms delay.
        if (initParams.showKeyboard) {
            requireView().postDelayed({
                showKeyboard()
            }, 250)
        }
    }

    /**
     * Items are added only when they apply: copy and clear need non-blank input, and paste needs
     * non-blank text in the first clipboard item. Clicks are matched by item title, so the three
     * title strings must stay distinct.
     */
    private fun showPopupMenu(v: View) {
        val popup = PopupMenu(requireContext(), v)
        // Both the service cast and the clip may be null; in either case pasteMessage is empty and
        // no paste item is added.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = clipboard?.primaryClip?.getItemAt(0)
        val pasteMessage = clipData?.text?.toString().orEmpty()
        if (binding.testInput.text.toString().isNotBlank()) {
            popup.menu.add(getString(R.string.popup_font_menu_copy))
        }
        if (pasteMessage.isNotBlank()) {
            popup.menu.add(getString(R.string.popup_font_menu_paste))
        }
        if (binding.testInput.text.toString().isNotBlank()) {
            popup.menu.add(getString(R.string.popup_font_menu_clear))
        }

        popup.setOnMenuItemClickListener { item ->
            when {
                item?.title == getString(R.string.popup_font_menu_copy) -> {
                    // The input text is used as both the clip label and the clip content.
                    val clip = ClipData.newPlainText(binding.testInput.text.toString(), binding.testInput.text.toString())
                    clipboard!!.setPrimaryClip(clip)
                    Toast.makeText(requireContext(), getString(R.string.popup_font_menu_copy_message), Toast.LENGTH_SHORT).show()
                }

                item?.title == getString(R.string.popup_font_menu_paste) -> {
                    // Pasting re-reads the clipboard at click time and appends to the end of the
                    // text, whatever the cursor position. Example: "ab" plus a clip of "cd" gives
                    // "abcd", with the cursor after "d".
                    resetEditText(binding.testInput.text.toString() + clipboard?.primaryClip?.getItemAt(0)?.text?.toString().orEmpty())
                }

                item?.title == getString(R.string.popup_font_menu_clear) -> {
                    resetEditText()
                }
            }
            // Returning true marks every menu click as handled.
            true
        }

        popup.show()
    }

    /**
     * Hands the bitmap to FileUtil.saveImage, then confirms with a toast.
     */
    internal fun saveAction(bitmap: Bitmap) {
        FileUtil.saveImage(bitmap, requireContext())
        Toast.makeText(context, R.string.saved_message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Writes the bitmap as a PNG into a shared_images folder in the cache, exposes it through a
     * FileProvider and opens a share chooser. A second share with the same name overwrites the
     * file. Any exception on the way ends in the format_error toast.
     */
    internal fun shareAction(bitmap: Bitmap, name: String, isInstagramShare: Boolean = false) {
        try {
            val cachePath = File(requireContext().cacheDir, "shared_images")
            cachePath.mkdirs()

            val file = File(cachePath, name)
            val fos = FileOutputStream(file)
            // use closes the stream even if compress throws. PNG is lossless, so the quality value
            // of 100 has no effect.
            fos.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

            // The authority is the package name plus ".fileprovider", and it has to match a
            // provider declared for the app, or getUriForFile throws and the error toast appears.
            val imageUri: Uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().packageName + ".fileprovider",
                file
            )

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, imageUri)
                // The read grant lets the receiving app open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // For the Instagram action, the intent is limited to the package named here.
                if (isInstagramShare) {
                    setPackage("com.instagram.android")
                }
            }

            // The chooser is started only while the fragment is attached to an activity.
            activity?.startActivity(Intent.createChooser(shareIntent, null))

        } catch (e: Exception) {
            Toast.makeText(requireContext(), requireContext().getText(R.string.format_error), Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Shows a dialog whose message includes the opening font's letters. The view model is notified
     * on cancel, on dismiss, and right after the dialog is shown.
     */
    internal fun showExplainDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(context)
        // This local binding shadows the fragment's binding for the rest of the method.
        val binding = DialogUnsupportedCharsBinding.inflate(inflater, null, false)
        builder.setView(binding.root)
        val dialog = builder.create()
        dialog.setOnCancelListener { viewModel.hideDialog() }
        dialog.setOnDismissListener { viewModel.hideDialog() }
        binding.fontText.text = getString(R.string.static_font_unsupport_chars, localFont.letters)
        binding.closeButton.setOnClickListener { dialog.dismiss() }
        // With a transparent window background, only the inflated layout draws a background.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        viewModel.hideDialog()
    }

    /**
     * Closes the bottom panel, shows the keyboard and restores the full button set built from the
     * current font's metadata.
     */
    private fun showKeyboard() {
        binding.bottomMenu.visibility = View.GONE
        CommonAppUtil.showKeyboard(binding.testInput)
        val adapter = binding.toolbarMain.toolbar.adapter
        if (adapter is ToolbarAdapter) {
            adapter.updateToolbarButtons(createToolbarByMetadata(viewModel.getMetadata(currentFontId())))
        }
    }

    /**
     * With no view, the bottom menu is shown empty, as the distance toolbars'
     * onShowBottomDistanceClick does.
     */
    internal fun addViewToBottomMenu(v: View? = null) {
        CommonAppUtil.hideKeyboard(binding.testInput)
        binding.bottomMenu.visibility = View.VISIBLE
        binding.bottomMenu.removeAllViews()
        v?.let { binding.bottomMenu.addView(it) }
    }

    /**
     * Hides every child of toolbarRoot, then shows the one for the given type. Any type without a
     * branch here leaves all of them hidden.
     */
    fun showToolbar(
        type: ToolbarType = ToolbarType.DEFAULT
    ) {
        binding.toolbarRoot.children.forEach { it.visibility = View.GONE }
        when (type) {
            ToolbarType.DEFAULT -> {
                binding.toolbarMain.root.visibility = View.VISIBLE
            }

            ToolbarType.LINE_DISTANCE -> {
                binding.toolbarChangeDistRoot.visibility = View.VISIBLE
                toolbarLineDistanceButtons()
            }

            ToolbarType.CHARACTER_DISTANCE -> {
                binding.toolbarChangeDistRoot.visibility = View.VISIBLE
                toolbarCharacterDistanceButtons()
            }

            else -> Unit
        }
    }

    /**
     * The seekbar runs from the font's kerning (0 without a font) up to 100 and opens on the
     * renderer's current character distance, or on the minimum. Example: kerning 5 with no
     * distance set gives a range of 5 to 100 starting at 5. The old listener is removed first, so
     * configuring the seekbar cannot reach a listener from an earlier opening.
     */
    private fun toolbarCharacterDistanceButtons() = with(binding.toolbarChangeDistRoot) {
        this.setListener(null)
        val initValue = (binding.stRender.getFont()?.kerning ?: 0)
        this.setSeekbarMax(100)
        this.setSeekbarMin(initValue)
        val currentValue = binding.stRender.getTextDistance().characterDistance ?: initValue
        this.setSeekbarCurrentValue(currentValue)
        binding.toolbarChangeDistRoot.setListener(object : OnStaticFontDistancePickerEventListener {
            override fun onCloseClick() {
                showToolbar()
            }

            override fun onSaveClick() {
                // Save in the distance toolbar opens the same share dialog as the share button.
                exportText()
            }

            override fun onSeekbarChange(value: Int) {
                binding.stRender.setCharacterDistance(value)
                // Kept in the metadata, which the layer stores and TextLayerRenderer reads back.
                viewModel.updateMetadata(viewModel.getMetadata(currentFontId()).copy(letterDistance = value))
            }

            // Opens an empty bottom panel and returns to the main toolbar, reduced to the keyboard
            // button.
            override fun onShowBottomDistanceClick() {
                if (binding.toolbarMain.toolbar.adapter is ToolbarAdapter) {
                    addViewToBottomMenu()
                    val adapter = binding.toolbarMain.toolbar.adapter as ToolbarAdapter
                    showToolbar()
                    adapter.updateToolbarButtons(buildToolbarPanel(listOf(ToolType.KEYBOARD_SHOW)))
                }
            }
        })
    }

    private fun toolbarLineDistanceButtons() = with(binding.toolbarChangeDistRoot) {
        this.setListener(null)
        // lineSpacing is truncated to an Int for the seekbar minimum. Example: 1.8 gives a minimum
        // of 1.
        val initValue = (binding.stRender.getFont()?.lineSpacing ?: 0.0f).toInt()
        this.setSeekbarMax(100)
        this.setSeekbarMin(initValue)
        val currentValue = binding.stRender.getTextDistance().lineDistance ?: initValue
        this.setSeekbarCurrentValue(currentValue)
        binding.toolbarChangeDistRoot.setListener(object : OnStaticFontDistancePickerEventListener {
            override fun onCloseClick() {
                showToolbar()
            }

            override fun onSaveClick() {
                exportText()
            }

            // The renderer changes right away, and the value is stored as lineDistance under the
            // current font's id.
            override fun onSeekbarChange(value: Int) {
                binding.stRender.setLineDistance(value)
                viewModel.updateMetadata(viewModel.getMetadata(currentFontId()).copy(lineDistance = value))
            }

            override fun onShowBottomDistanceClick() {
                if (binding.toolbarMain.toolbar.adapter is ToolbarAdapter) {
                    addViewToBottomMenu()
                    val adapter = binding.toolbarMain.toolbar.adapter as ToolbarAdapter
                    showToolbar()
                    adapter.updateToolbarButtons(buildToolbarPanel(listOf(ToolType.KEYBOARD_SHOW)))
                }
            }
        })
    }

    /**
     * Created with the fragment, but it touches binding only when a click arrives, which happens
     * while the view exists.
     */
    private val onCanvasClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            CommonAppUtil.showKeyboard(binding.testInput)
            binding.bottomMenu.visibility = View.GONE
            val adapter = binding.toolbarMain.toolbar.adapter
            if (adapter is ToolbarAdapter) {
                adapter.updateToolbarButtons(createToolbarByMetadata(viewModel.getMetadata(currentFontId())))
            }
        }
    }

    /**
     * isBlank already covers the empty case, so input made only of spaces also shows the
     * empty-text toast.
     */
    private fun exportText() {
        val inputText = binding.testInput.text.toString()
        if (inputText.isEmpty() || inputText.isBlank()) {
            Toast.makeText(requireContext(), getText(R.string.empty_text_export_error), Toast.LENGTH_SHORT).show()
            return
        }
        val bitmap = binding.stRender.getResultImageText()
        val fileName = "text_${System.currentTimeMillis()}.png"
        // Falls back to the opening font when the renderer reports none.
        val content = binding.stRender.getFont() ?: initParams.content
        ShareContentDialog(requireActivity(), TypeContentScreen.STATIC_FONT, fileName, RecycleBitmapAction(bitmap), bitmap) { action, resultBitmap, shareDialog ->
            when (action) {
                // Each action runs only when checkSaveAction allows it for this content; otherwise
                // the dialog is cancelled and the subscription screen opens.
                ShareActionButton.SHARE -> {
                    viewModel.checkSaveAction(content, ExportShareAction(this, resultBitmap, fileName, shareDialog))
                }

                ShareActionButton.SHARE_IG -> {
                    viewModel.checkSaveAction(content, ExportInstagramAction(this, resultBitmap, fileName, shareDialog))
                }

                ShareActionButton.SAVE -> {
                    viewModel.checkSaveAction(content, ExportSaveAction(this, resultBitmap, shareDialog))
                }

                else -> Unit
            }
        }.show()
    }

    /**
     * Uses the same blank check as exportText, then hides the keyboard, clears focus, renders the
     * bitmap and passes it to result in the same call.
     */
    private fun exportTextToImage(result: (Bitmap) -> Unit) {
        val inputText = binding.testInput.text.toString()
        if (inputText.isEmpty() || inputText.isBlank()) {
            Toast.makeText(requireContext(), getText(R.string.empty_text_export_error), Toast.LENGTH_SHORT).show()
            return
        }
        CommonAppUtil.hideKeyboard(binding.testInput)
        binding.testInput.clearFocus()
        result(binding.stRender.getResultImageText())
    }

    /**
     * Replaces the input's key listener with a TextKeyListener that has no auto-capitalisation and
     * no auto-text.
     */
    private fun limitInput(fontItem: StaticFontItem) {
        binding.testInput.keyListener = object : TextKeyListener(TextKeyListener.Capitalize.NONE, false) {}
    }

    /**
     * The stub shows only for empty text, and the clear button only for non-empty text.
     */
    internal fun setRenderText(text: String) {
        binding.textStub.isVisible = text.isEmpty()
        binding.clearBtn.isVisible = text.isNotEmpty()
        binding.stRender.setText(text)
    }

    // Keeps the order of the requested types; types without a toolbar item are skipped
    internal fun buildToolbarPanel(list: List<ToolType>): List<ToolbarButton> =
        list.mapNotNull { type -> getAllToolBarItems().firstOrNull { it.type == type } }

    /**
     * The order of the buttons is fixed. The alignment and case slots take the type that matches
     * the metadata, so those buttons show the current setting.
     */
    internal fun createToolbarByMetadata(metadata: StaticFontMetadata): List<ToolbarButton> = buildToolbarPanel(
        listOf(
            ToolType.KEYBOARD_SHOW,
            ToolType.STATIC_FONTS,
            ToolType.OVERLAY_COLOR,
            metadata.getTextAlignment(),
            metadata.getTextCase(),
            ToolType.TEXT_BACKGROUND,
            ToolType.DISTANCE_BETWEEN_STRINGS,
            ToolType.DISTANCE_BETWEEN_LETTERS,
            ToolType.SHADOW,
            ToolType.OPACITY,
            ToolType.BLUR,
            ToolType.HIDE_TOOLBAR_ITEMS
        )
    )

    /**
     * Runs on every new state. Keyboard visibility hides an empty bottom menu and restores the
     * full toolbar; a flagged state opens the explain dialog; any metadata is applied to the
     * renderer and to the slider.
     */
    override fun updateState(state: StaticFontEditorState) {
        if (state.isKeyboardVisible) {
            if (binding.bottomMenu.childCount == 0) {
                binding.bottomMenu.visibility = View.GONE
            }
            val adapter = binding.toolbarMain.toolbar.adapter
            if (adapter is ToolbarAdapter) {
                adapter.updateToolbarButtons(createToolbarByMetadata(viewModel.getMetadata(currentFontId())))
            }
        }
        if (state.showNotSupportCharDialog) {
            showExplainDialog()
        }
        if (state.metadata != null) {
            val metadata = state.metadata
            binding.stRender.setMetadata(metadata)
            // Stored distances come back into the renderer; 0 is the default and keeps the font's own.
            metadata.letterDistance?.let { if (it != 0) binding.stRender.setCharacterDistance(it) }
            metadata.lineDistance?.let { if (it != 0) binding.stRender.setLineDistance(it) }
            val initialScale = metadata.fontSize ?: DEFAULT_SCALE
            binding.stRender.setUserScale(initialScale)
            binding.fontSizeSlider.value = initialScale
            // Setting the same text again sends it back through the text watcher with the new
            // metadata in place and moves the cursor to the end.
            resetEditText(binding.testInput.text.toString())
        }
    }

    /**
     * The id of the font on the canvas, or of the opening font while the renderer has none. Every
     * metadata read and write in this class uses it as the key.
     */
    internal fun currentFontId(): String = binding.stRender.getFont()?.id ?: localFont.id

    /**
     * Returns a drawable resource id for the favourite button, not a boolean.
     */
    internal fun isFavorite(font: BaseContent): Int {
        val iconId = if (contentStorage.isContentFavorite(font)) {
            R.drawable.ic_favorite
        } else {
            R.drawable.ic_favorite_uncheck
        }
        return iconId
    }

    /**
     * Sets the text, moves the cursor to the end and focuses the field. With no argument, it
     * clears the input.
     */
    private fun resetEditText(text: String = "") {
        binding.testInput.setText(text)
        binding.testInput.setSelection(binding.testInput.length())
        binding.testInput.requestFocus()
    }
}
