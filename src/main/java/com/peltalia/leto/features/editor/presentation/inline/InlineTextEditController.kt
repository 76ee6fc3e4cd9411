package com.peltalia.leto.features.editor.presentation.inline

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.EditorViewModel
import com.peltalia.leto.features.editor.presentation.views.EditorContentView
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.ToolbarAdapter
import com.peltalia.leto.features.fonts.presentation.editors.views.TextRenderCanvas
import com.peltalia.leto.features.fonts.presentation.editors.views.VerticalFontSizeSeekBar
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.utils.CommonAppUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Runs inline text editing on top of the layer views. It keeps the font item, its metadata and the
 * views it adds into layersContainer, so each add step removes or replaces what an earlier one
 * added.
 */
class InlineTextEditController(
    private val context: Context,
    private val layersContainer: ViewGroup,
    private val toolbarContainer: FrameLayout,
    private val bottomMenuContainer: FrameLayout,
    internal val viewModel: EditorViewModel,
    private val contentEditorInteractor: ContentEditorInteractor,
    private val fileDownloader: FileDownloadHandler,
    private val contentStorage: ContentStorage,
    private val canvasBitmapProvider: (() -> Bitmap?)? = null
) {

    // ── Navigation listener ───────────────────────────────────────────────────

    interface OnInlineEditNavigationListener {
        fun onRequestAddLayer()
        fun onRequestOpenArcTool()
        /**
         * Empty default bodies let listeners skip the canvas shift and reset hooks. Only add-layer
         * and the arc tool must be implemented.
         */
        fun onRequestCanvasShift(bottomMenuView: View) {}
        fun onRequestCanvasReset() {}
    }

    // ── State ─────────────────────────────────────────────────────────────────

    internal var editingObject: SceneObject? = null
    internal var fontItem: BaseContent? = null
    private var isCalligraphy = false
    private var calligraphyMetadata: CalligraphyFontMetadata? = null
    private var staticFontMetadata: StaticFontMetadata? = null

    private var fontSizeSlider: com.peltalia.leto.features.fonts.presentation.editors.views.VerticalFontSizeSeekBar? = null
    private var doneButton: View? = null
    private var clearTextButton: View? = null
    private var tapOutsideOverlay: View? = null
    private var hiddenEditText: EditText? = null
    private var hiddenContentView: EditorContentView? = null
    private var visibleTextView: TextView? = null
    private var calligraphyBorderFrame: FrameLayout? = null
    private var staticFontCanvas: TextRenderCanvas? = null

    private var editContainer: FrameLayout? = null
    private var autoResizeContainerEnabled = false

    private var suppressTextWatcher = false
    private var preferFullAlignmentSheet = false

    private var navigationListener: OnInlineEditNavigationListener? = null

    private var staticCursorView: View? = null
    private var staticCursorBlink: AlphaAnimation? = null
    /**
     * Canvas dimensions in pixels, used to normalize the size and position
     * of a saved text bitmap.
     */
    private var canvasWidth: Int = 0
    private var canvasHeight: Int = 0

    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // ── Toolbar RecyclerView ──────────────────────────────────────────────────

    private var toolbarRecycler: RecyclerView? = null
    private var toolbarAdapter: ToolbarAdapter? = null
    private var fontPickerDialog: BottomSheetDialog? = null
    private var toolbarHiddenByBottomMenu = false

    // ── Callbacks ─────────────────────────────────────────────────────────────

    var onEditingFinished: (() -> Unit)? = null
    private var pendingPostFinishAction: (() -> Unit)? = null

    // ── Transient effect previews ─────────────────────────────────────────────
    internal var hasTransientOpacityPreview = false
    internal var hasTransientBlurPreview    = false

    /**
     * Turns a saved bitmap's pixel size into normalized size and position, keeping the old box's
     * vertical centre. Example: canvas 1000x1500, bitmap 400x200, position (0.2, 0.1), size (0.6,
     * 0.3), centred gives size (0.4, 0.2) and position (0.3, 0.1333).
     */
    private fun adaptObjectSizeToSavedBitmap(obj: SceneObject, bitmap: Bitmap): SceneObject {
        // With no measured canvas or an empty bitmap the object is returned unchanged. A zero
        // bitmap height still passes and is clamped to 0.02.
        if (canvasWidth <= 0 || canvasHeight <= 0 || bitmap.width <= 0) return obj

        // Clamping keeps the object between 2% and 100% of the canvas width, even for tiny or
        // oversized bitmaps.
        val widthFactor = (bitmap.width.toDouble() / canvasWidth.toDouble()).coerceIn(0.02, 1.0)
        // Object heights are stored relative to the canvas width.
        val heightFactor = (bitmap.height.toDouble() / canvasWidth.toDouble()).coerceIn(0.02, 1.0)
        val containerX = obj.position.first
        val containerW = obj.size.first
        // A null alignment, CENTER and JUSTIFY all fall through to the centred branch below.
        val alignment = if (isCalligraphy) calligraphyMetadata?.alignment else staticFontMetadata?.alignment

        // Shifts the left edge so the new width shares the old box's centre. Example: 0.2 + (0.6 -
        // 0.4) / 2 = 0.3.
        val centeredX = containerX + (containerW - widthFactor) / 2.0
        val xNorm = when (alignment) {
            com.peltalia.leto.features.fonts.presentation.model.TextAlignment.LEFT ->
                containerX

            com.peltalia.leto.features.fonts.presentation.model.TextAlignment.RIGHT ->
                containerX + containerW - widthFactor

            else ->
                centeredX
        }

        // Height works in canvas-width units, so both terms are scaled by canvasWidth before
        // centring. Example: 0.1 * 1500 + (0.3 * 1000 - 1000 * 0.2) / 2 = 200 px, and 200 / 1500 =
        // 0.1333.
        val desiredTopPx = obj.position.second * canvasHeight + (obj.size.second * canvasWidth - canvasWidth * heightFactor) / 2.0
        val yNorm = desiredTopPx / canvasHeight

        return obj.copy(
            position = Pair(xNorm, yNorm),
            size = Pair(widthFactor, heightFactor)
        )
    }

    // ── Clear text (×) button ─────────────────────────────────────────────────

    /**
     * Adds an ×-button at the top-end corner of the calligraphy frame or [editContainer].
     * Tapping it clears all text in the hidden EditText and shows the keyboard again.
     * Used for both static fonts and calligraphy.
     */
    private fun addClearTextButton() {
        // Calligraphy attaches the button to its border frame when one exists, otherwise to
        // editContainer. With neither there is no button.
        val container = (if (isCalligraphy) calligraphyBorderFrame else null) ?: editContainer ?: return
        // Remove previous instance if re-opening
        clearTextButton?.let { (it.parent as? ViewGroup)?.removeView(it) }

        val density = context.resources.displayMetrics.density
        val size = (52 * density).toInt()   // touch target

        val btn = AppCompatImageButton(context).apply {
            layoutParams = FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END).apply {
                // The negative margins put half of the button outside the container's bounds.
                marginEnd = -(size / 2)   // center the button on the corner
                topMargin  = -(size / 2)
            }
            setBackgroundColor(Color.TRANSPARENT)
            setImageResource(R.drawable.ic_toolbar_close)
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Leaves a 28 dp icon inside the 52 dp target. Example at density 2: (104 - 56) / 2 =
            // 24 px on each side.
            val padding = (size - (28 * density).toInt()) / 2
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                hiddenEditText?.setText("")
                hiddenEditText?.requestFocus()
                hiddenEditText?.let { CommonAppUtil.showKeyboard(it) }
                // The cursor is resynced because clearing the text moves the caret back to the
                // start.
                syncStaticCursorLater()
            }
        }
        clearTextButton = btn
        container.addView(btn)
    }


    // ── Font size slider ──────────────────────────────────────────────────────

    /**
     * Adds a [VerticalFontSizeSeekBar] at the start edge of [layersContainer].
     * It controls the font size for calligraphy and the user scale for static fonts.
     */
    private fun addFontSizeSlider() {
        val density = context.resources.displayMetrics.density
        val sliderWidthPx = (40 * density).toInt()
        val sliderHeightPx = (200 * density).toInt()

        val slider = com.peltalia.leto.features.fonts.presentation.editors.views.VerticalFontSizeSeekBar(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(sliderWidthPx, sliderHeightPx).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop     = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = (4 * density).toInt()
            }
        }

        // The slider's unit depends on the mode: sp for calligraphy, a scale factor for static
        // fonts.
        if (isCalligraphy) {
            slider.setRange(MIN_FONT_SIZE_SP, MAX_FONT_SIZE_SP)
            slider.setValue(calligraphyMetadata?.fontSize ?: DEFAULT_FONT_SIZE_SP)
            slider.setOnValueChanged { sp ->
                calligraphyMetadata = calligraphyMetadata?.copy(fontSize = sp)
                calligraphyMetadata?.let { contentEditorInteractor.putMetaData(it) }
                visibleTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
                enableAutoResizeContainer()
                syncEditContainerWidthLater()
            }
        } else {
            slider.setRange(MIN_STATIC_SCALE, MAX_STATIC_SCALE)
            slider.setValue(staticFontMetadata?.fontSize ?: DEFAULT_STATIC_SCALE)
            slider.setOnValueChanged { s ->
                staticFontMetadata = staticFontMetadata?.copy(fontSize = s)
                staticFontMetadata?.let { contentEditorInteractor.putMetaData(it) }
                // Static fonts resize by user scale. forceLayout plus requestLayout makes the
                // container measure again at the new scale.
                staticFontCanvas?.let { canvas ->
                    canvas.setUserScale(s)
                    canvas.forceLayout()
                    editContainer?.requestLayout()
                    syncStaticCursorLater()
                }
            }
        }

        layersContainer.addView(slider)
        fontSizeSlider = slider
    }

    // ── Selection border + inner padding ─────────────────────────────────────

    /**
     * Draws a semi-transparent rounded border around [editContainer] and adds
     * inner padding so the text does not touch the border edges.
     */
    private fun addSelectionBorder() {
        val container = editContainer ?: return
        val density = context.resources.displayMetrics.density
        val strokeWidth = (1.5f * density).toInt()
        val radius = 8f * density

        container.background = GradientDrawable().apply {
            // Alpha 0x60 gives white at about 38% opacity.
            setStroke(strokeWidth, Color.parseColor("#60FFFFFF"))
            setColor(Color.TRANSPARENT)
            cornerRadius = radius
        }
        val padding = (10 * density).toInt()
        // This replaces any padding the container already had.
        container.setPadding(padding, padding, padding, padding)
    }

// ── Tap-outside overlay ───────────────────────────────────────────────────

    /**
     * Adds a full-size transparent overlay behind [editContainer].
     * Tapping anywhere on the canvas outside the edit bounds finishes editing.
     */
    private fun addTapOutsideOverlay() {
        val overlay = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setOnClickListener { finishEditing() }
            isClickable = true
        }
        // Inserting at editContainer's index draws the overlay just below it. Taps on the edit box
        // reach the box, and taps elsewhere reach the overlay.
        val containerIndex = layersContainer.indexOfChild(editContainer)
        if (containerIndex >= 0) {
            layersContainer.addView(overlay, containerIndex)
        } else {
            // When editContainer is not a child here, the overlay goes to the bottom of the stack.
            layersContainer.addView(overlay, 0)
        }
        tapOutsideOverlay = overlay
    }

// ── Blinking cursor ───────────────────────────────────────────────────────
private fun addStaticCursorView(container: FrameLayout) {
    // removeView only detaches the old cursor if it is a child of this container.
    staticCursorView?.let { container.removeView(it) }
    val density = context.resources.displayMetrics.density
    // At least 3 px wide, so it stays visible on low-density screens.
    val cursorWidth = (3 * density).toInt().coerceAtLeast(3)
    val cursorHeight = (34 * density).toInt()

    val cursor = View(context).apply {
        layoutParams = FrameLayout.LayoutParams(cursorWidth, cursorHeight)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#FED648"))
            cornerRadius = cursorWidth / 2f
        }
        alpha = 1f
        // The cursor starts hidden and takes no touches.
        visibility = View.GONE
        isClickable = false
    }

    staticCursorView = cursor
    container.addView(cursor)
}

    private fun applyCalligraphyCursorStyle(text: EditText) {
        applyCursorStyle(
            text = text,
            cursorColor = Color.parseColor("#4D8DFF"),
            highlightColor = Color.argb(90, 77, 141, 255)
        )
    }

    private fun applyCalligraphyJustifyLayout(alignment: TextAlignment) {
        val border = calligraphyBorderFrame ?: return
        val editText = hiddenEditText ?: return

        // JUSTIFY stretches both views to full width and returns without changing gravity.
        if (alignment == TextAlignment.JUSTIFY) {
            (border.layoutParams as FrameLayout.LayoutParams).apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                // Assigning layoutParams back triggers a relayout with the new width.
                border.layoutParams = this
            }
            (editText.layoutParams as FrameLayout.LayoutParams).apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                editText.layoutParams = this
            }
            return
        }

        val gravity = when (alignment) {
            TextAlignment.RIGHT -> Gravity.END
            TextAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
            else -> Gravity.START
        }

        (border.layoutParams as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            // Outside JUSTIFY the frame is pinned to the top, and the horizontal alignment comes
            // only from the EditText's gravity.
            this.gravity = Gravity.TOP
            border.layoutParams = this
        }
        (editText.layoutParams as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            editText.layoutParams = this
        }
        editText.gravity = gravity
    }

    /**
     * The slider ranges and defaults: 12 to 100 sp, default 40, for calligraphy; 0.3 to 2.0,
     * default 1.0, for the static scale.
     */
    companion object {
        private const val MIN_FONT_SIZE_SP = 12f
        private const val MAX_FONT_SIZE_SP = 100f
        private const val MIN_STATIC_SCALE = 0.3f
        private const val MAX_STATIC_SCALE = 2.0f
        private const val DEFAULT_STATIC_SCALE = 1.0f
        private const val DEFAULT_FONT_SIZE_SP = 40f
    }
}
