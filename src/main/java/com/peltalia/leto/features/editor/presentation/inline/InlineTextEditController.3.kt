package com.peltalia.leto.features.editor.presentation.inline

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.peltalia.leto.R
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.presentation.views.EditorContentView
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.BaseFont
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.ToolbarAdapter
import com.peltalia.leto.features.fonts.presentation.editors.views.TextRenderCanvas
import com.peltalia.leto.features.fonts.presentation.editors.views.VerticalFontSizeSeekBar
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.utils.CommonAppUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Runs one inline text-editing session at a time. Its views go into layersContainer and its
 * toolbar into toolbarContainer, and cleanup removes both and resets every field so the next
 * session starts empty.
 */
class InlineTextEditController(
    private val context: Context,
    private val layersContainer: ViewGroup,
    private val toolbarContainer: FrameLayout
) {
    
    companion object {
        private const val DEFAULT_TEXT_SIZE_SP = 40f
        private const val EDIT_PADDING_DP = 10
        private const val MIN_CONTAINER_WIDTH_DP = 80
    }
    
    // Container and views
    internal var editContainer: FrameLayout? = null
        private set
    private var hiddenEditText: EditText? = null
    private var fontSizeSlider: VerticalFontSizeSeekBar? = null
    private var clearTextButton: View? = null
    private var tapOutsideOverlay: View? = null
    
    // State
    internal var editingObject: SceneObject? = null
        private set
    internal var fontItem: BaseContent? = null
        private set
    private var calligraphyMetadata: CalligraphyFontMetadata? = null
    private var staticFontMetadata: StaticFontMetadata? = null
    private var autoResizeContainerEnabled: Boolean = false
    
    // Callbacks
    private var onEditingFinished: (() -> Unit)? = null
    private var navigationListener: OnInlineEditNavigationListener? = null
    private var hiddenContentView: EditorContentView? = null
    private var pendingPostFinishAction: (() -> Unit)? = null

    // Calligraphy font mode - simple indicator reference
    private var visibleTextView: TextView? = null

    // Static font mode
    private var staticFontCanvas: TextRenderCanvas? = null
    private var staticCursorView: View? = null
    private var staticCursorBlink: AlphaAnimation? = null
    
    // Calligraphy border frame
    private var calligraphyBorderFrame: FrameLayout? = null
    
    // Font picker
    private var toolbarAdapter: ToolbarAdapter? = null
    private var fontPickerDialog: BottomSheetDialog? = null
    
    // Flag to prevent reformatting recursion
    private var suppressTextWatcher = false
    
    /**
     * Order matters here. The keyboard is hidden while hiddenEditText is still set, and the blink
     * is stopped before its animation reference is dropped. Every view is detached from
     * layersContainer before its field is nulled, so no view is left orphaned.
     */
    private fun cleanup() {
        // Hide keyboard
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }

        // Dismiss dialogs
        fontPickerDialog?.dismiss()
        fontPickerDialog = null

        // Remove keyboard-aware positioning
        removeKeyboardAwarePositioning()

        // Remove overlays
        layersContainer.let { container ->
            tapOutsideOverlay?.let { container.removeView(it) }
        }
        tapOutsideOverlay = null
        
        // Remove slider
        fontSizeSlider?.let { layersContainer.removeView(it) }
        fontSizeSlider = null

        // Remove edit container
        editContainer?.let { layersContainer.removeView(it) }
        editContainer = null

        hiddenEditText = null
        visibleTextView = null
        staticFontCanvas = null
        // This must run before staticCursorBlink is nulled, or the running animation could not be
        // stopped.
        stopStaticCursorBlink()
        staticCursorBlink = null
        staticCursorView = null
        clearTextButton = null
        calligraphyBorderFrame = null

        // Clear toolbar
        toolbarContainer.removeAllViews()
        toolbarContainer.visibility = View.GONE

        hideBottomMenu()

        showLayerView()
        unblockAllLayers()

        // Clear state
        editingObject = null
        fontItem = null
        calligraphyMetadata = null
        staticFontMetadata = null
        suppressTextWatcher = false
        autoResizeContainerEnabled = false
        onEditingFinished = null
        navigationListener = null
        toolbarAdapter = null
        hiddenContentView = null
        pendingPostFinishAction = null
    }
    
    /**
     * Creates the edit view for calligraphy fonts: a bordered, focusable EditText
     * that shows the text being edited.
     */
    private fun createCalligraphyEditView(obj: SceneObject) {
        // If the font item is not a TextFontItem, no edit views are created and editContainer
        // stays null.
        val fontItem = fontItem as? TextFontItem ?: return
        val text = (obj.objectData as? SceneObjectContent.CalligraphyFont)?.text ?: ""
        val density = context.resources.displayMetrics.density
        
        // Outer container holding the bordered frame
        val container = FrameLayout(context).apply {
            clipChildren = false
            clipToPadding = false
        }
        
        // Calculate gravity based on alignment
        val gravity = when (calligraphyMetadata?.alignment ?: TextAlignment.CENTER) {
            // JUSTIFY has no gravity equivalent, so the frame anchors it at the start edge like
            // LEFT.
            TextAlignment.LEFT, TextAlignment.JUSTIFY -> Gravity.START
            TextAlignment.RIGHT -> Gravity.END
            TextAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
        }
        
        // Inner FrameLayout for padding and border
        val borderFrame = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                gravity or Gravity.TOP
            )
            
            clipChildren = false
            clipToPadding = false
            val padding = (EDIT_PADDING_DP * density).toInt()
            setPadding(padding, padding, padding, padding)
            
            // Semi-transparent white rounded border
            background = GradientDrawable().apply {
                val strokeWidth = (1.5f * density).toInt()
                setStroke(strokeWidth, Color.parseColor("#60FFFFFF")) // Semi-transparent white
                setColor(Color.TRANSPARENT)
                cornerRadius = 8f * density
            }
            
            // Minimum width for usability
            minimumWidth = (MIN_CONTAINER_WIDTH_DP * density).toInt()
        }
        calligraphyBorderFrame = borderFrame
        
        // Focusable EditText that receives keyboard input and shows the text
        val editText = EditText(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            
            background = null
            // TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_MULTI_LINE
            inputType = 131073
            isFocusable = true
            isFocusableInTouchMode = true
            isCursorVisible = true
            
            // Font and style
            typeface = fontItem.typeface
            setTextColor(Color.WHITE)
            setHintTextColor(Color.argb(100, 255, 255, 255)) // Dim hint
            hint = context.getString(R.string.inline_text_hint)
            this.gravity = Gravity.CENTER
            applyCalligraphyCursorStyle(this)

            // Apply size and spacing from metadata; letter distance is given in pixels
            val meta = calligraphyMetadata
            if (meta != null) {
                // A null fontSize falls back to 40 sp.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, meta.fontSize ?: DEFAULT_TEXT_SIZE_SP)
                // Zero letter or line distances are skipped, leaving the EditText defaults in
                // place.
                meta.letterDistance?.takeIf { it != 0 }?.let { letterPx ->
                    letterSpacing = letterPx.toFloat() / textSize
                }
                // lineDistance is added as extra pixels per line, with the multiplier left at 1.
                meta.lineDistance?.takeIf { it != 0 }?.let { setLineSpacing(it.toFloat(), 1f) }
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP)
            }
            
            // Pre-fill with current text
            setText(text)
            // Places the cursor at the end, and the min keeps the index within the editable's
            // actual length.
            setSelection(this.text?.length?.coerceAtMost(text.length) ?: 0)
        }
        
        // Border frame wraps the EditText, then add to container
        borderFrame.addView(editText)
        container.addView(borderFrame)
        layersContainer.addView(container)
        
        editContainer = container
        hiddenEditText = editText
        // In calligraphy mode both fields refer to the same EditText.
        visibleTextView = editText
        
        // Apply metadata and justify layout
        calligraphyMetadata?.let { meta ->
            applyCalligraphyMetadata(meta, editText)
            applyCalligraphyJustifyLayout(meta.alignment)
        }
        
        // Text watcher: sync changes immediately
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The flag makes any afterTextChanged fired while processCalligraphyText runs
                // return immediately, so the processing cannot recurse.
                if (suppressTextWatcher) return
                suppressTextWatcher = true
                processCalligraphyText(s.toString(), editText)
                suppressTextWatcher = false
                
                // Resize container while typing
                enableAutoResizeContainer()
                syncEditContainerWidthLater()
            }
        })
        
        // Process initial text
        if (text.isNotEmpty()) {
            // Processing runs with the watcher suppressed, so opening existing text does not
            // enable auto-resize.
            suppressTextWatcher = true
            processCalligraphyText(text, editText)
            suppressTextWatcher = false
        }
        
        syncEditContainerWidthLater()
    }
    
    /**
     * Creates edit view for static fonts with:
     * - EditText for keyboard input (invisible)
     * - TextRenderCanvas for displaying text
     * - Custom cursor view
     */
    private fun createStaticFontEditView(obj: SceneObject) {
        // If the font item is not a StaticFontItem, no edit views are created.
        val fontItem = fontItem as? StaticFontItem ?: return
        val text = (obj.objectData as? SceneObjectContent.StaticFont)?.text ?: ""

        // Container that does not clip its children
        val container = FrameLayout(context).apply {
            clipChildren = false
            clipToPadding = false
        }

        // EditText receives all keyboard input (invisible, positioned above canvas)
        val editText = object : EditText(context) {
            // Cursor moves from the keyboard or from setSelection also reposition the drawn
            // cursor.
            override fun onSelectionChanged(selStart: Int, selEnd: Int) {
                super.onSelectionChanged(selStart, selEnd)
                syncStaticCursorLater()
            }
        }.apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = null
            setTextColor(Color.TRANSPARENT) // Text hidden — TextRenderCanvas shows it
            setHintTextColor(Color.TRANSPARENT)
            setHighlightColor(Color.TRANSPARENT) // Hide selection highlight
            alpha = 0f // Fully transparent overlay — canvas shows text
            inputType = 131073 or 524288 // MULTI_LINE | NO_SUGGESTIONS

            isFocusable = true
            isFocusableInTouchMode = true
            isCursorVisible = false // We draw our own cursor

            // If the font is not a BaseFont, this string is empty, and only spaces and newlines
            // get through the filter.
            val availableChars = (fontItem as? BaseFont)?.letters ?: ""
            filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
                val filtered = StringBuilder()
                for (i in start until end) {
                    val char = source[i]
                    // Allow space, newline, and characters the font provides
                    if (char == ' ' || char == '\n' || availableChars.contains(char)) {
                        filtered.append(char)
                    }
                }
                // Returning null accepts the input unchanged. Otherwise only the allowed
                // characters are inserted. For example, pasting "ab!" into a font that has only
                // 'a' and 'b' inserts "ab".
                if (filtered.length == end - start) null else filtered
            })

            // The filter is already installed, so unsupported characters in the stored text are
            // dropped here too.
            setText(text)
            setSelection(this.text?.length?.coerceAtMost(text.length) ?: 0)
        }

        // TextRenderCanvas draws the text
        // WRAP_CONTENT so FrameLayout doesn't constrain it to parent height
        val canvas = TextRenderCanvas(context, null).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setOutlineVisible(false)
            setStubEnabled(false)
            setWordWrapEnabled(true)
            setFont(fontItem)
            staticFontMetadata?.let { setMetadata(it) }
            // fontSize acts as a scale factor here, with 1 meaning unscaled.
            setUserScale(staticFontMetadata?.fontSize ?: 1f)
            staticFontMetadata?.letterDistance?.let { setCharacterDistance(it) }

            staticFontMetadata?.lineDistance?.let { setLineDistance(it) }

            // Layout changes before the first edit are ignored, so the container keeps its opening
            // size until the user types.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                if (autoResizeContainerEnabled) {
                    syncEditContainerWidthLater()
                    // Keep cursor synced after layout adjustments
                    syncStaticCursorLater()
                }
            }
        }

        container.addView(canvas)
        // Added after the canvas so the transparent EditText sits above it in z-order.
        container.addView(editText)

        // Add custom cursor view
        addStaticCursorView(container)

        // Wire TextWatcher → canvas sync
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                var newText = s.toString()
                
                // Handle metadata text case
                val textCase = staticFontMetadata?.textCase_2
                // The case change applies only to what the canvas draws. The editable keeps the
                // characters as typed.
                when (textCase) {
                    TextCase.UPPER -> newText = newText.uppercase()
                    TextCase.LOWER -> newText = newText.lowercase()
                    else -> {}
                }
                
                canvas.setText(newText)
                
                // Enable auto-resizing container once the user types or deletes
                enableAutoResizeContainer()
                
                // Resize container to the canvas's new layout
                syncEditContainerWidthLater()
                syncStaticCursorLater()
            }
        })

        // Touch on canvas — moves the selection to the touched character index
        canvas.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                    val textLength = editText.text?.length ?: 0
                    // The touched index is clamped to 0..length, because setSelection throws for
                    // positions outside the text.
                    val safeIndex = canvas.getSourceIndexForTouch(event.x, event.y).coerceIn(0, textLength)
                    if (!editText.hasFocus()) {
                        editText.requestFocus()
                    }
                    editText.setSelection(safeIndex)
                    // The keyboard is requested on down and up but not on every move event.
                    if (event.actionMasked != MotionEvent.ACTION_MOVE) {
                        CommonAppUtil.showKeyboard(editText)
                    }
                    syncStaticCursorLater()
                    true
                }
                else -> false
            }
        }
        canvas.setOnClickListener {
            editText.requestFocus()
            CommonAppUtil.showKeyboard(editText)
            syncStaticCursorLater()
        }

        // Tapping anywhere inside the container focuses the edit text
        container.setOnClickListener {
            editText.requestFocus()
            CommonAppUtil.showKeyboard(editText)
            syncStaticCursorLater()
        }

        // Focus changes → show/hide cursor and start/stop blinking
        editText.setOnFocusChangeListener { _, hasFocus ->
            staticCursorView?.visibility = if (hasFocus) View.VISIBLE else View.GONE
            if (hasFocus) {
                startStaticCursorBlink()
                syncStaticCursorLater()
            } else {
                stopStaticCursorBlink()
            }
        }

        layersContainer.addView(container)
        editContainer = container
        hiddenEditText = editText
        staticFontCanvas = canvas

        // Show initial text with the metadata text case
        if (text.isNotEmpty()) {
            val initialText = when (staticFontMetadata?.textCase_2) {
                TextCase.UPPER -> text.uppercase()
                TextCase.LOWER -> text.lowercase()
                else -> text
            }
            canvas.setText(initialText)
        }

        // Sync container width and cursor
        syncEditContainerWidthLater()
        syncStaticCursorLater()
    }
    
}
