/*
 * Runs a calligraphy text editor: the user types into testInput, and the text is mirrored into
 * textRender with the current font's metadata applied (size, color or gradient shader, alignment,
 * case, marker background, letter and line spacing). The view model keeps a
 * CalligraphyFontMetadata per font id; sliders, seekbars and toolbar listeners write modified
 * copies back through updateMetadata, and updateState applies state.metadata to the views again.
 * calligraphyFont must be assigned at the start of onViewCreated before anything reads the current
 * font id. Export hides the keyboard, waits, renders textRender (or the text along a generated
 * path) into a bitmap, and passes it to a save, share or post-back callback.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.text.LineBreaker
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.core.graphics.createBitmap
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentCalligraphyEditorBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.GradientColor
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolbarButton
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolbarType
import com.peltalia.leto.features.fonts.presentation.editors.models.allToolBarItems
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.ToolbarAdapter
import com.peltalia.leto.features.fonts.presentation.editors.views.MarkerLineBackgroundSpan
import com.peltalia.leto.features.fonts.presentation.editors.views.OnStaticFontDistancePickerEventListener
import com.peltalia.leto.features.fonts.presentation.editors.views.PathTextRenderer
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle
import com.peltalia.leto.features.fonts.presentation.model.PathGenerator
import com.peltalia.leto.features.fonts.presentation.model.PathType
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject

/**
 * Fragment whose views come from FragmentCalligraphyEditorBinding and whose logic state comes from
 * CalligraphyEditorViewModel; helper classes such as the toolbar click listener and the text
 * watcher receive both the binding and this fragment.
 */
class CalligraphyEditorFragment :
    BaseFragment<CalligraphyEditorViewModel, CalligraphyEditorState>() {

    companion object {
        private const val CALLIGRAPHY_PARAMS = "CALLIGRAPHY_PARAMS"
        /**
         * Bounds of the font-size slider in sp; DEFAULT_FONT_SIZE_SP is used whenever the stored
         * metadata has no fontSize.
         */
        private const val MIN_FONT_SIZE_SP = 12f
        private const val MAX_FONT_SIZE_SP = 100f
        private const val DEFAULT_FONT_SIZE_SP = 40f

        /**
         * Stores the params in the arguments bundle under CALLIGRAPHY_PARAMS, which is the key
         * initParams reads back.
         */
        fun newInstance(params: CalligraphyEditorParams) = CalligraphyEditorFragment().withArgs(
            CALLIGRAPHY_PARAMS to params
        )
    }

    val initParams by argsParcelable<CalligraphyEditorParams>(CALLIGRAPHY_PARAMS)
    internal val binding by viewBinding(FragmentCalligraphyEditorBinding::bind)

    /**
     * Kotlin lateinit: assigned at the start of onViewCreated, and any earlier read (for example
     * through currentCalligraphyFontId or processText) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calligraphyFont: TextFontItem

    @Inject
    lateinit var fileDownloaderApi: FileDownloadHandler

    @Inject
    lateinit var contentStorage: ContentStorage

    override fun viewModelClass(): Class<CalligraphyEditorViewModel> = CalligraphyEditorViewModel::class.java

    override fun layoutResource(): Int = R.layout.fragment_calligraphy_editor

    private fun currentCalligraphyFontId(): String = calligraphyFont.id

    /**
     * If creating the typeface from fontFilePath throws, the default typeface is used instead, so
     * the editor still renders. It also starts with the empty-text stub shown and the clear button
     * hidden.
     */
    private fun initFontFromParams() {
        val typeface: Typeface? = try {
            Typeface.createFromFile(calligraphyFont.fontFilePath)
        } catch (_: Exception) {
            // Если шрифт не загрузился из файла, используем стандартный
            Typeface.DEFAULT
        }

        // Просто бросаем Typeface в нужное поле вью
        binding.textRender.typeface = typeface
        binding.emptyTextStub.isVisible = true
        binding.clearBtn.isVisible = false
    }

    /**
     * Replaces the input text, moves the cursor to the end and focuses the field; with the default
     * argument it clears the input. The clear action, paste and updateState all go through here.
     */
    internal fun resetEditText(text: String = "") {
        binding.testInput.setText(text)
        binding.testInput.setSelection(binding.testInput.length())
        binding.testInput.requestFocus()
    }

    /**
     * When the keyboard is shown, an empty bottom menu is hidden and the toolbar buttons are
     * rebuilt from current metadata, so the alignment and case icons match the stored values.
     */
    override fun updateState(state: CalligraphyEditorState) {

        if(state.isKeyboardVisible) {
            if(binding.bottomMenu.childCount == 0) {
                binding.bottomMenu.isVisible = false
            }

            (binding.toolbarMain.toolbar.adapter as? ToolbarAdapter)
                ?.updateToolbarButtons(createToolbarByMetadata(viewModel.getMetadata(currentCalligraphyFontId())))
        }


        // --- Применяем состояние к view ---
        state.metadata?.let { metadata ->
            val fontSize = metadata.fontSize ?: DEFAULT_FONT_SIZE_SP
            // Size is applied before processText so that the marker padding and the layout are
            // computed at the new size.
            applyFontSize(fontSize)
            binding.fontSizeSlider.value = fontSize


            processText(binding.textRender.text.toString())
            // Re-setting the input with its own text keeps the content but moves the cursor to the
            // end and refocuses the field.
            resetEditText(binding.testInput.text.toString())

            // Color is applied before the spacing lines, so letterSpacing below is derived from
            // the textSize that applyFontSize has just set.
            applyTextRenderColor(metadata)
            applyMarker(metadata)
            // Distances as TextLayerRenderer draws them; 0 is the default and leaves the view as is.
            metadata.letterDistance?.let { if (it != 0) binding.textRender.letterSpacing = it / binding.textRender.textSize }
            metadata.lineDistance?.let { if (it != 0) binding.textRender.setLineSpacing(it.toFloat(), 1f) }


        }
    }


    /**
     * A LinearColor sets a plain text color and removes any shader. A GradientColor backed by a
     * ShapeDrawable installs a shader sized to the text view. Any other drawable, or no color at
     * all, falls back to white with no shader.
     */
    private fun applyTextRenderColor(metadata: CalligraphyFontMetadata) {
        val baseColor = metadata.color?.color?.color
        when (baseColor) {
            is LinearColor -> {
                binding.textRender.paint.shader = null
                binding.textRender.setTextColor(baseColor.color)
            }
            is GradientColor -> {
                val drawable = baseColor.color.current
                if (drawable is ShapeDrawable) {
                    // The first positive size among width, measuredWidth and layout width is used.
                    // Before the first layout all three are 0 or null, so the shader is built for
                    // 1000 px.
                    val width = listOf(
                        binding.textRender.width,
                        binding.textRender.measuredWidth,
                        binding.textRender.layout?.width ?: 0
                    ).firstOrNull { it > 0 } ?: 1000
                    val height = listOf(
                        binding.textRender.height,
                        binding.textRender.measuredHeight,
                        binding.textRender.layout?.height ?: 0
                    ).firstOrNull { it > 0 } ?: 1000
                    // A shader on the paint overrides the paint color when glyphs are drawn, so
                    // the gradient replaces the text color.
                    binding.textRender.paint.shader = drawable.shaderFactory.resize(width, height)
                } else {
                    binding.textRender.paint.shader = null
                    binding.textRender.setTextColor(Color.WHITE)
                }
            }
            else -> {
                binding.textRender.setTextColor(Color.WHITE)
                binding.textRender.paint.shader = null
            }
        }
        binding.textRender.invalidate()
    }

    private fun applyFontSize(sizeSp: Float) {
        binding.textRender.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    }

    /**
     * Share flow: the rendered bitmap goes to ExportTextHandler, unlike the save and post-back
     * buttons, which use other callbacks.
     */
    private fun exportText() {
        exportTextToImage(ExportTextHandler(binding, this@CalligraphyEditorFragment))
    }

    /**
     * Returns a drawable resource id, not a flag; the favorite button uses it directly as its
     * image.
     */
    fun isFavorite(content: BaseContent): Int {
        return if (contentStorage.isContentFavorite(content)) {
            R.drawable.ic_favorite
        } else {
            R.drawable.ic_favorite_uncheck
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Инициализация
        calligraphyFont = initParams.content
        // Seeds the view model with the stored metadata for this font, so later getMetadata and
        // copy calls start from saved values.
        val initialMetadata = viewModel.getMetadata(currentCalligraphyFontId())
        viewModel.updateMetadata(initialMetadata)

        showToolbar()

        binding.toolbarMain.saveButton.setOnClickListener {
            exportTextToImage(SaveBitmapHandler(this))
        }

        // In EDIT and CREATE the editor offers a single save action that hands the bitmap to
        // BitmapPostCallback. Every other operation keeps share, which goes through exportText.
        when (initParams.operation.operation) {
            ContentEditorOperation.EDIT,
            ContentEditorOperation.CREATE -> {
                binding.howToBtn.isVisible = false
                binding.favoriteBtn.isVisible = false
                binding.saveEditorBtn.isVisible = true
                binding.shareBtn.isVisible = false
                binding.saveEditorBtn.setOnClickListener {
                    exportTextToImage(BitmapPostCallback(binding, this))
                }
            }

            else -> {
                binding.saveEditorBtn.isVisible = false
                binding.shareBtn.setOnClickListener {
                    exportText()
                }
            }
        }


        // The how-to button ends up hidden for every operation.
        binding.howToBtn.isVisible = false

        // A long press on either the rendered text or the empty stub opens the copy, paste and
        // clear menu, anchored on targetDot.
        binding.textRender.setOnLongClickListener {
            showPopupMenu(binding.targetDot)
            true
        }

        binding.emptyTextStub.setOnLongClickListener {
            showPopupMenu(binding.targetDot)
            true
        }

        binding.favoriteBtn.setImageResource(isFavorite(initParams.content))
        binding.fontNameTitle.text = initParams.content.localeName
        CommonAppUtil.showKeyboard(binding.testInput)
        resetEditText()

        binding.clearBtn.setOnClickListener { resetEditText() }

        // Toggles the favorite membership in storage, then refreshes the icon from storage rather
        // than assuming the new state.
        binding.favoriteBtn.setOnClickListener {
            if (contentStorage.isContentFavorite(calligraphyFont)) {
                contentStorage.removeFromFavorites(calligraphyFont)
            } else {
                contentStorage.putToFavorites(calligraphyFont)
            }
            binding.favoriteBtn.setImageResource(isFavorite(calligraphyFont))
        }

        binding.backBtn.setOnClickListener {
            viewModel.onBackPressed()
            CommonAppUtil.hideKeyboard(binding.testInput)
        }

        initFontFromParams()

        // The range is set before the value, so the stored size is accepted within 12 to 100 sp.
        binding.fontSizeSlider.setRange(MIN_FONT_SIZE_SP, MAX_FONT_SIZE_SP)

        val initialSize = viewModel.getMetadata(currentCalligraphyFontId()).fontSize ?: DEFAULT_FONT_SIZE_SP
        binding.fontSizeSlider.value = initialSize
        applyFontSize(initialSize)

        // Each slider change resizes the text at once and stores a copy of the metadata with the
        // new fontSize, keeping all other fields.
        binding.fontSizeSlider.onValueChanged = { sizeSp ->
            applyFontSize(sizeSp)
            val current = viewModel.getMetadata(calligraphyFont.id)
            viewModel.updateMetadata(current.copy(fontSize = sizeSp))
        }

        binding.testInput.addTextChangedListener(CalligraphyTextWatcher(binding, this))

        binding.toolbarMain.showToolbar.setOnClickListener {
            binding.toolbarMain.toolbar.isVisible = true
            binding.toolbarMain.showToolbar.visibility = View.GONE
        }

        val toolbar = binding.toolbarMain.toolbar
        // The initial buttons come from the stored metadata, the same source updateState uses when
        // it refreshes them.
        val adapter = ToolbarAdapter(createToolbarByMetadata(viewModel.getMetadata(currentCalligraphyFontId())))

        adapter.setOnButtonclickListener(CalligraphyToolbarClickListener(binding, this, adapter))

        toolbar.adapter = adapter

        // For EDIT, the view model is asked to restore the edited object through a callback that
        // can write into the input.
        if(initParams.operation.operation == ContentEditorOperation.EDIT) {
            viewModel.initOnEditObject(TestInputTextCallback(view, binding, this))
        }
        if(initParams.operation.operation == ContentEditorOperation.CREATE) {
            CommonAppUtil.showKeyboard(binding.testInput)
        }


        // The 250 ms delay lets the view settle before the keyboard is requested. The isAdded
        // check skips this if the fragment has been detached in the meantime.
        if (initParams.showKeyboard) {
            // Открываем клавиатуру программно с небольшой задержкой
            requireView().postDelayed({
                if (isAdded) { // проверить фрагмент ещё жив
                    CommonAppUtil.showKeyboard(binding.testInput)
                }
            }, 250)
        }
    }

    /**
     * Clears any view background, because the marker is drawn as a span inside processText, not as
     * a background drawable.
     */
    private fun applyMarker(metadata: CalligraphyFontMetadata) {
        binding.textRender.background = null
        processText(binding.testInput.text.toString())
    }


     /**
      * Applies alignment and case from the current metadata and sets textRender's text, wrapping
      * it in a marker span when a visible marker color is set. With TextCase.DEFAULT the text is
      * read from testInput, not from the argument.
      */
     fun processText(text: String) {
        val metadata = viewModel.getMetadata(currentCalligraphyFontId())

        when (metadata.alignment) {
            TextAlignment.LEFT -> {
                binding.textRender.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }

            TextAlignment.RIGHT -> {
                binding.textRender.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            }

            TextAlignment.CENTER -> {
                binding.textRender.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }

            // Justify keeps start alignment and adds inter-word justification; the check below
            // resets justification to NONE for every other value, including null.
            TextAlignment.JUSTIFY -> {
                binding.textRender.textAlignment = View.TEXT_ALIGNMENT_TEXT_START

                binding.textRender.justificationMode =
                    LineBreaker.JUSTIFICATION_MODE_INTER_WORD
            }
            null -> {}
        }
        if(metadata.alignment !=  TextAlignment.JUSTIFY) {
            binding.textRender.justificationMode =
                LineBreaker.JUSTIFICATION_MODE_NONE
        }
        binding. textRender.invalidate()

        // For UPPERCASE and LOWERCASE the argument is converted; DEFAULT ignores the argument and
        // takes the raw input text.
        val textOnFont = when (metadata.textCase) {
            TextCase.UPPERCASE -> {
                text.uppercase()
            }

            TextCase.LOWERCASE -> {
                text.lowercase()
            }

            TextCase.DEFAULT -> {
                binding.testInput.text.toString()
            }
        }



        metadata.marker?.let { marker ->
            val colorInt = resolveMarkerColor(marker)
            // A transparent marker color is treated like no marker, so the plain text is set and
            // no span is added.
            if (colorInt != Color.TRANSPARENT) {
                val density = resources.displayMetrics.density
                val baseVPaddingDp = 24f
                // Padding and radius scale with screen density and the marker percents. For
                // example, with density 2 and paddingPercent 50: baseVPadding 48 px, paddingX 24
                // px, paddingY 9.6 px. With cornerRadiusPercent 50 the radius is 32 px.
                val baseVPadding = baseVPaddingDp * density

                val paddingX = baseVPadding * (marker.paddingPercent / 100f)
                val paddingY = baseVPadding * (marker.paddingPercent / 100f) * 0.4f
                val baseRadiusDp = 32f
                val radius = baseRadiusDp * density * (marker.cornerRadiusPercent / 100f)

                val spannable = SpannableString(textOnFont)
                // The span covers the whole string, from 0 to its length, and receives the
                // alignment just set, so the background follows the aligned lines.
                spannable.setSpan(
                    MarkerLineBackgroundSpan(
                        backgroundColor = colorInt,
                        paddingHorizontal = paddingX,
                        paddingVertical = paddingY,
                        cornerRadius = radius,
                        textAlignment = binding.textRender.textAlignment
                    ),
                    0,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.textRender.text = spannable
            } else {
                binding.textRender.text = textOnFont
            }
        } ?: run {
            binding.textRender.text = textOnFont
        }
    }

    /**
     * A non-empty colorId is looked up among the palette's LinearColor entries. If the id is not
     * found, or colorId is empty, customColor is used.
     */
    private fun resolveMarkerColor(marker: MarkerStyle): Int {
        if (marker.colorId.isNotEmpty()) {
            val found = ColorPallet.resourceColors
                .filterIsInstance<LinearColor>()
                .firstOrNull { it.id == marker.colorId }
            return found?.color ?: marker.customColor
        }
        return marker.customColor
    }

    /**
     * Menu items are added only when they can act: copy and clear when the input is not blank, and
     * paste when the first clipboard item has non-blank text. If none apply, an empty menu is
     * shown.
     */
    private fun showPopupMenu(v: View) {
        val menu = PopupMenu(requireContext(), v)

        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?


        val clipData = clipboard?.primaryClip

        val item = clipData?.getItemAt(0)


        val pasteText = item?.text?.toString().orEmpty()

        if (binding.testInput.text.toString().isNotBlank()) {
            menu.menu.add(getString(R.string.popup_font_menu_copy))
        }

        if (pasteText.isNotBlank()) {
            menu.menu.add(getString(R.string.popup_font_menu_paste))
        }


        if (binding.testInput.text.toString().isNotBlank()) {
            menu.menu.add(getString(R.string.popup_font_menu_clear))
        }

        // Clicks are dispatched by comparing the item title with the same string resources used to
        // add the items.
        menu.setOnMenuItemClickListener { item ->
            when (item?.title) {
                getString(R.string.popup_font_menu_copy) -> {
                    val clip = ClipData.newPlainText(
                        binding.testInput.text.toString(),
                        binding.testInput.text.toString()
                    )
                    clipboard!!.setPrimaryClip(clip)
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.popup_font_menu_copy_message),
                        Toast.LENGTH_SHORT
                    ).show()

                }

                getString(R.string.popup_font_menu_paste) -> {
                    // The clipboard is read again at click time, so a paste uses its current
                    // content, not the content when the menu opened.
                    val clipData = clipboard?.primaryClip

                    val item = clipData?.getItemAt(0)

                    val pasteText = item?.text?.toString().orEmpty()
                    // Paste appends to the end of the existing input instead of inserting at the
                    // cursor.
                    resetEditText(
                        binding.testInput.text.toString() + pasteText
                    )
                }

                getString(R.string.popup_font_menu_clear) -> {
                    resetEditText()
                }
            }
            true
        }
        menu.show()
    }

    /**
     * For blank input the user gets only a toast and the callback is not called. Otherwise the
     * keyboard is hidden and rendering is delayed 300 ms so textRender has its final size. If it
     * still has zero width or height, nothing is delivered.
     */
    private fun exportTextToImage(
        onResult: (Bitmap) -> Unit
    ) {
        if (binding.testInput.text.toString().isNotEmpty() && !binding.testInput.text.toString()
                .isBlank()
        ) {
            // Прячем клавиатуру
            CommonAppUtil.hideKeyboard(binding.testInput)
            binding.testInput.clearFocus()

            // Рендерим с задержкой, после скрытия клавиатуры
            binding.textRender.postDelayed({
                val w = binding.textRender.width
                val h = binding.textRender.height

                if (w <= 0 || h <= 0) return@postDelayed // Вью ещё не измерена

                val metadata = viewModel.getMetadata(currentCalligraphyFontId())
                // Проверяем, есть ли изгиб
                val pathInfo = metadata.pathInfo

                // A curved path draws the text from scratch. With no pathInfo, or PathType.NONE,
                // the view is drawn as it appears.
                if (pathInfo != null && pathInfo.pathType != PathType.NONE) {
                    // РИСУЕМ ИЗОГНУТЫЙ ТЕКСТ С НУЛЯ
                    val bitmap = createBitmap(w, h)
                    val canvas = Canvas(bitmap)
                    // Line breaks become spaces because the whole text is laid along one path.
                    val fullText =
                        binding.testInput.text.toString().replace("\n", " ")

                    // Генерируем путь по типу и величине изгиба
                    val wavePath = PathGenerator.generatePath(
                        pathInfo.pathType,
                        pathInfo.pathValue,
                        w.toFloat(),
                        h.toFloat()
                    )

                    // If no path is generated, the bitmap is still delivered, but with nothing
                    // drawn on it.
                    if (wavePath != null) {
                        // Клонируем пейнт, чтобы не сбить настройки рендера
                        val paintClone = Paint(binding.textRender.paint).apply {
                            // Красим текст в текущий цвет, взятый из TextView
                            color = binding.textRender.currentTextColor
                        }

                        // Отрисовка
                        PathTextRenderer.drawTextOnPath(canvas, fullText, wavePath, paintClone)
                    }
                    onResult.invoke(bitmap)
                } else {
                    // Если пути нет, рисуем вью как есть
                    val bitmap = createBitmap(w, h)
                    val canvas = Canvas(bitmap)
                    // Drawing the view itself keeps the marker span, alignment, spacing and
                    // gradient shader exactly as shown on screen.
                    binding.textRender.draw(canvas)
                    onResult.invoke(bitmap)
                }

            }, 300)
        } else {
            Toast.makeText(
                requireContext(),
                getText(R.string.empty_text_export_error),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    fun saveAction(bitmap: Bitmap) {
        Toast.makeText(
            context, R.string.saved_message, Toast.LENGTH_SHORT
        ).show()
        // The toast is shown before the save call returns; the result of the save is not checked
        // here.
        FileUtil.saveImage(bitmap, requireContext())
    }

    /**
     * Writes the bitmap as PNG into cache/shared_images (an existing file with the same name is
     * overwritten) and shares it through a FileProvider URI with read permission granted. For
     * Instagram the intent is limited to that package. Any exception ends in a format-error toast.
     */
    fun shareAction(bitmap: Bitmap, fileName: String, isInstagram: Boolean = false) {
        try {
            val cachePath = File(requireContext().cacheDir, "shared_images")
            cachePath.mkdirs()
            val file = File(cachePath, fileName)
            val out = FileOutputStream(file)
            out.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

            // The authority must match the FileProvider declared as packageName plus
            // ".fileprovider", or getUriForFile throws and the catch shows the error.
            val contentUri = FileProvider.getUriForFile(
                requireContext(), requireContext().packageName + ".fileprovider", file
            )

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/png"
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if(isInstagram) {
                shareIntent.setPackage("com.instagram.android")
            }
            activity?.startActivity(Intent.createChooser(shareIntent, null))
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                requireContext().getText(R.string.format_error),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Hides every child of toolbarRoot and then shows one panel. The distance types also
     * reconfigure the shared distance picker; types not listed leave all panels hidden.
     */
    fun showToolbar(type: ToolbarType = ToolbarType.DEFAULT) {
        binding.toolbarRoot.children.forEach {
            it.isGone = true
        }

        when (type) {
            ToolbarType.DEFAULT -> {
                binding.toolbarMain.root.isVisible = true
            }

            ToolbarType.LINE_DISTANCE -> {
                binding.toolbarChangeDistRoot.isVisible = true
                toolbarLineDistanceButtons()
            }

            ToolbarType.CHARACTER_DISTANCE -> {
                binding.toolbarChangeDistRoot.isVisible = true
                toolbarCharacterDistanceButtons()

            }

            else -> {}
        }
    }

    /**
     * Fixed button order; only the alignment and case entries vary, taken from the current
     * metadata values.
     */
    fun createToolbarByMetadata(metadata: CalligraphyFontMetadata): List<ToolbarButton> {
        val toolbarPanel = buildToolbarPanel(
            buildList {
                add(ToolType.KEYBOARD_SHOW)
                add(ToolType.CALLIGRAPHY_FONTS)
                add(ToolType.OVERLAY_COLOR)
                metadata.getTextAlignment().let {
                    add(it)
                }

                metadata.getTextCase().let {
                    add(it)
                }

                add(ToolType.TEXT_BACKGROUND)
                add(ToolType.DISTANCE_BETWEEN_STRINGS)
                add(ToolType.DISTANCE_BETWEEN_LETTERS)

                add(ToolType.SHADOW)
                add(ToolType.OPACITY)
                add(ToolType.BLUR)
                add(ToolType.HIDE_TOOLBAR_ITEMS)
            }
        )
        return toolbarPanel
    }

    /**
     * Keeps the order of the requested types and silently drops any type that has no entry in
     * allToolBarItems.
     */
    fun buildToolbarPanel(panel: List<ToolType>) = panel.mapNotNull { type -> allToolBarItems.firstOrNull { it.type == type } }


    /**
     * The old listener is cleared first, so the resets below run with no listener attached. The
     * seekbar always starts at 0 within 0 to 100, whatever lineDistance is stored.
     */
    private fun toolbarLineDistanceButtons() {
        binding.toolbarChangeDistRoot.setListener(null)
        binding.toolbarChangeDistRoot.setSeekbarMax(100)
        binding.toolbarChangeDistRoot.setSeekbarMin(0)
        binding.toolbarChangeDistRoot.setSeekbarCurrentValue(0)
        binding.toolbarChangeDistRoot.setListener(object : OnStaticFontDistancePickerEventListener {
            override fun onCloseClick() {
                showToolbar()
            }

            override fun onSaveClick() {
                exportText()
            }

            override fun onSeekbarChange(value: Int) {
                // Adds value px of extra spacing between lines with a multiplier of 1, the same
                // call updateState makes for stored metadata.
                binding.textRender.setLineSpacing(value.toFloat(), 1.0f)
                // Kept in the metadata, which the layer stores and TextLayerRenderer reads back.
                viewModel.updateMetadata(viewModel.getMetadata(currentCalligraphyFontId()).copy(lineDistance = value))
            }

            // Empties and shows the bottom menu, returns to the default toolbar, and reduces its
            // buttons to the keyboard toggle.
            override fun onShowBottomDistanceClick() {
                binding.toolbarMain.toolbar.adapter?.let {
                    if (it is ToolbarAdapter) {
                        addViewToBottomMenu()
                        showToolbar(ToolbarType.DEFAULT)
                        it.updateToolbarButtons(buildToolbarPanel(listOf(ToolType.KEYBOARD_SHOW)))
                    }
                }
            }
        })
    }

    /**
     * Uses the typeface already held by calligraphyFont, unlike initFontFromParams, which loads it
     * from the font file path.
     */
    fun updateTextRenderFont() {
        binding.textRender.typeface = calligraphyFont.typeface
    }

    /**
     * Hides the keyboard so the bottom menu has room, then replaces its content with the given
     * view, or leaves it empty when v is null.
     */
    fun addViewToBottomMenu(v: View? = null) {
        CommonAppUtil.hideKeyboard(binding.testInput)
        binding.bottomMenu.isVisible = true
        binding.bottomMenu.removeAllViews()
        v?.let {
            binding.bottomMenu.addView(it)
        }
    }

    /**
     * Same picker setup as line distance, but the value drives letter spacing; clearing the
     * listener first keeps the resets from running with the previous listener attached.
     */
    private fun toolbarCharacterDistanceButtons() {
        binding.toolbarChangeDistRoot.setListener(null)
        binding.toolbarChangeDistRoot.setSeekbarMax(100)
        binding.toolbarChangeDistRoot.setSeekbarMin(0)
        binding.toolbarChangeDistRoot.setSeekbarCurrentValue(0)
        binding.toolbarChangeDistRoot.setListener(object : OnStaticFontDistancePickerEventListener {
            override fun onCloseClick() {
                showToolbar()
            }

            override fun onSaveClick() {
                exportText()
            }

            override fun onSeekbarChange(value: Int) {
                // меняем межбуквенный интервал относительно размера шрифта
                val spaceBetweenLetter = value.toFloat() / binding.textRender.textSize
                binding.textRender.letterSpacing = spaceBetweenLetter
                viewModel.updateMetadata(viewModel.getMetadata(currentCalligraphyFontId()).copy(letterDistance = value))
            }

            override fun onShowBottomDistanceClick() {
                binding.toolbarMain.toolbar.adapter?.let {
                    if (it is ToolbarAdapter) {
                        addViewToBottomMenu()
                        showToolbar(ToolbarType.DEFAULT)
                        it.updateToolbarButtons(buildToolbarPanel(listOf(ToolType.KEYBOARD_SHOW)))
                    }
                }
            }
        })
    }


}
