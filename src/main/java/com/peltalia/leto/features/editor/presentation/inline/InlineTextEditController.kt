/*
 * Edits a text layer in place, on top of the editor canvas. startEditing hides the layer's
 * rendered view and loads its style metadata. It then builds an edit box, a toolbar, a font-size
 * slider and a tap-outside overlay. Calligraphy fonts use a visible EditText; static fonts use a
 * transparent EditText over a TextRenderCanvas with a drawn, blinking cursor. Tool handlers
 * copy-update calligraphyMetadata or staticFontMetadata, push it to contentEditorInteractor and
 * redraw the edit box, with panels shown in bottomMenuContainer. finishEditing renders a bitmap,
 * fits the object to it and saves through the view model, or deletes the layer when the text is
 * blank; cleanup then removes every added view. isCalligraphy, set at start or on a font-family
 * switch, chooses the branch nearly every method takes.
 */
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
import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import com.peltalia.leto.features.editor.presentation.views.SliderToolView
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.GradientColor
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import com.peltalia.leto.features.fonts.presentation.editors.models.allToolBarItems
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolbarButton
import com.peltalia.leto.features.fonts.presentation.editors.views.MarkerPanelView
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
import com.peltalia.leto.features.fonts.presentation.model.OverlayColor
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.features.stickers.presentation.effect.view.CalligraphyPaletteView
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.fonts.domain.model.BaseFont
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.editor.presentation.TextLayerRenderer
import com.peltalia.leto.features.editor.presentation.arc.ArcPickerView
import com.peltalia.leto.features.editor.presentation.views.AlignmentPanelView
import com.peltalia.leto.features.fonts.presentation.model.PathInfo
import com.peltalia.leto.features.fonts.presentation.model.PathType
import android.graphics.BlendMode
import com.peltalia.leto.features.fonts.data.model.ModifierColor
import com.peltalia.leto.features.stickers.presentation.effect.view.EffectItem
import com.peltalia.leto.features.stickers.presentation.effect.view.OnStickerPaletteResult
import android.graphics.Point
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import com.peltalia.leto.features.fonts.presentation.editors.views.MarkerLineBackgroundSpan
import com.peltalia.leto.features.fonts.presentation.editors.views.OnUnifiedFontPickerEventListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.OnToolbarButtonClickListener
import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle
import com.peltalia.leto.utils.getBitmapOfView
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

/**
 * layersContainer holds both the layer views and every view this class adds, so all removals go
 * through it. toolbarContainer and bottomMenuContainer are emptied and refilled by the toolbar and
 * panel helpers. canvasBitmapProvider, when given, is asked first for the image the colour and
 * marker pickers sample.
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
        /**
         * Invoked only after a save or delete has finished, through pendingPostFinishAction, when
         * the add-item button was tapped.
         */
        fun onRequestAddLayer()
        /**
         * Invoked the same deferred way as onRequestAddLayer, after editing has closed, when the
         * arc button was tapped.
         */
        fun onRequestOpenArcTool()
        /**
         * Called from a post once a bottom panel has been added and made visible, so the host can
         * read the laid-out panel height; the default does nothing.
         */
        fun onRequestCanvasShift(bottomMenuView: View) {}
        /**
         * Called on every hideBottomMenu, including the one inside cleanup, so the host can undo a
         * shift made in onRequestCanvasShift.
         */
        fun onRequestCanvasReset() {}
    }

    // ── State ─────────────────────────────────────────────────────────────────

    internal var editingObject: SceneObject? = null
    /**
     * TextFontItem while editing calligraphy, StaticFontItem otherwise. Both create functions
     * return without building anything when the type does not match.
     */
    internal var fontItem: BaseContent? = null
    /**
     * Chosen from the object type in startEditing and from the new font's type in switchFontType.
     * Most helpers branch on it, and several static-only helpers return early when it is true.
     */
    private var isCalligraphy = false
    /**
     * At most one of the two metadata fields is meant to be live. switchFontType nulls the other
     * family's field, and cleanup nulls both.
     */
    private var calligraphyMetadata: CalligraphyFontMetadata? = null
    private var staticFontMetadata: StaticFontMetadata? = null

    private var fontSizeSlider: com.peltalia.leto.features.fonts.presentation.editors.views.VerticalFontSizeSeekBar? = null
    private var doneButton: View? = null
    private var clearTextButton: View? = null
    private var tapOutsideOverlay: View? = null
    /**
     * For calligraphy this is the same EditText as visibleTextView. For static fonts it is a
     * transparent input that the canvas mirrors.
     */
    private var hiddenEditText: EditText? = null
    private var hiddenContentView: EditorContentView? = null
    private var visibleTextView: TextView? = null
    private var calligraphyBorderFrame: FrameLayout? = null
    private var staticFontCanvas: TextRenderCanvas? = null

    private var editContainer: FrameLayout? = null
    /**
     * Stays false after startEditing until the first edit or style change. Until then
     * syncEditContainerWidthLater does nothing, so the box keeps the size positionEditView gave
     * it.
     */
    private var autoResizeContainerEnabled = false

    /**
     * Set around each processCalligraphyText call. That call rewrites the EditText's text, which
     * would otherwise re-enter afterTextChanged and loop.
     */
    private var suppressTextWatcher = false
    /**
     * Becomes true once a slider's settings button is pressed. From then on the spacing buttons
     * open the full alignment panel instead of a single slider.
     */
    private var preferFullAlignmentSheet = false

    private var navigationListener: OnInlineEditNavigationListener? = null

    private var staticCursorView: View? = null
    /**
     * Created lazily by startStaticCursorBlink and reused on each focus gain.
     */
    private var staticCursorBlink: AlphaAnimation? = null
    /**
     * Canvas dimensions in pixels, used to normalize the size and position
     * of a saved text bitmap.
     */
    private var canvasWidth: Int = 0
    private var canvasHeight: Int = 0

    /**
     * Kept so removeKeyboardAwarePositioning can unregister the exact listener it added.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // ── Toolbar RecyclerView ──────────────────────────────────────────────────

    private var toolbarRecycler: RecyclerView? = null
    private var toolbarAdapter: ToolbarAdapter? = null
    private var fontPickerDialog: BottomSheetDialog? = null
    /**
     * Records that showBottomMenu hid the toolbar, so hideBottomMenu knows whether to show it
     * again.
     */
    private var toolbarHiddenByBottomMenu = false

    // ── Callbacks ─────────────────────────────────────────────────────────────

    var onEditingFinished: (() -> Unit)? = null
    /**
     * Run after the save or delete callback and after onEditingFinished. It lets a toolbar button
     * chain a navigation step onto closing the editor.
     */
    private var pendingPostFinishAction: (() -> Unit)? = null

    // ── Transient effect previews ─────────────────────────────────────────────
    internal var hasTransientOpacityPreview = false
    /**
     * Same rule for blur: the reset re-applies editingObject's blur, or 0 when there is no object.
     */
    internal var hasTransientBlurPreview    = false

    /**
     * Fits the saved object to the rendered bitmap. Width is the bitmap's share of the canvas
     * width, and height keeps the bitmap's aspect ratio in canvas-width units. x follows the
     * alignment inside the old box, and y keeps the old box's vertical centre. Example: canvas
     * 1000×1500, bitmap 500×200, old position (0.1, 0.2), old size (0.8, 0.3). That gives size
     * (0.5, 0.2) and x 0.25 when centred, 0.1 for LEFT or 0.4 for RIGHT. The top is 300 + (300 −
     * 200) / 2 = 350 px, so y = 0.2333.
     */
    private fun adaptObjectSizeToSavedBitmap(obj: SceneObject, bitmap: Bitmap): SceneObject {
        // With no measured canvas or an empty bitmap the object is returned unchanged. A zero
        // bitmap height still passes.
        if (canvasWidth <= 0 || canvasHeight <= 0 || bitmap.width <= 0) return obj

        // A bitmap wider than the canvas is clamped to factor 1.0, and a very narrow one is raised
        // to 0.02. heightFactor then uses the clamped value.
        val widthFactor = (bitmap.width.toDouble() / canvasWidth.toDouble()).coerceIn(0.02, 1.0)
        // Object heights are stored relative to the canvas width, at the bitmap's proportions.
        val heightFactor = widthFactor * bitmap.height / bitmap.width
        val containerX = obj.position.first
        val containerW = obj.size.first
        // For JUSTIFY and for null metadata this falls to the centred branch below.
        val alignment = if (isCalligraphy) calligraphyMetadata?.alignment else staticFontMetadata?.alignment

        val centeredX = containerX + (containerW - widthFactor) / 2.0
        val xNorm = when (alignment) {
            com.peltalia.leto.features.fonts.presentation.model.TextAlignment.LEFT ->
                containerX

            com.peltalia.leto.features.fonts.presentation.model.TextAlignment.RIGHT ->
                containerX + containerW - widthFactor

            else ->
                centeredX
        }

        // Heights are converted to pixels through canvasWidth and positions through canvasHeight.
        // Centring happens in pixels before the top is turned back into a fraction of canvas
        // height.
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
        // Calligraphy puts the button on the bordered inner frame, static fonts on the edit
        // container. With neither present, no button is added.
        val container = (if (isCalligraphy) calligraphyBorderFrame else null) ?: editContainer ?: return
        // Remove previous instance if re-opening
        clearTextButton?.let { (it.parent as? ViewGroup)?.removeView(it) }

        val density = context.resources.displayMetrics.density
        // A 52dp touch target holding a 28dp icon: (52 − 28) / 2 = 12dp of padding on each side.
        val size = (52 * density).toInt()   // touch target

        val btn = AppCompatImageButton(context).apply {
            layoutParams = FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END).apply {
                marginEnd = -(size / 2)   // center the button on the corner
                topMargin  = -(size / 2)
            }
            setBackgroundColor(Color.TRANSPARENT)
            setImageResource(R.drawable.ic_toolbar_close)
            scaleType = ImageView.ScaleType.FIT_CENTER
            val padding = (size - (28 * density).toInt()) / 2
            setPadding(padding, padding, padding, padding)
            // Clearing the text fires the active TextWatcher, so the canvas or styled text redraws
            // itself. Focus and keyboard are then restored so typing can resume.
            setOnClickListener {
                hiddenEditText?.setText("")
                hiddenEditText?.requestFocus()
                hiddenEditText?.let { CommonAppUtil.showKeyboard(it) }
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
        // The slider is 40×200 dp. It is vertically centred at the start edge through
        // ConstraintLayout params, 4dp in.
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

        // Calligraphy edits a size in sp between 12 and 100, applied straight to the text view.
        // Static fonts edit a scale factor between 0.3 and 2.0, applied to the canvas.
        if (isCalligraphy) {
            slider.setRange(MIN_FONT_SIZE_SP, MAX_FONT_SIZE_SP)
            slider.value = calligraphyMetadata?.fontSize ?: DEFAULT_FONT_SIZE_SP
            slider.onValueChanged = { sp ->
                calligraphyMetadata = calligraphyMetadata?.copy(fontSize = sp)
                calligraphyMetadata?.let { contentEditorInteractor.putMetaData(it) }
                visibleTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
                enableAutoResizeContainer()
                syncEditContainerWidthLater()
            }
        } else {
            slider.setRange(MIN_STATIC_SCALE, MAX_STATIC_SCALE)
            slider.value = staticFontMetadata?.fontSize ?: DEFAULT_STATIC_SCALE
            slider.onValueChanged = { s ->
                staticFontMetadata = staticFontMetadata?.copy(fontSize = s)
                staticFontMetadata?.let { contentEditorInteractor.putMetaData(it) }
                staticFontCanvas?.let { canvas ->
                    canvas.setUserScale(s)
                    // The canvas is marked for re-measure and the container asked for a new
                    // layout. The canvas layout listener then resizes the box once auto-resize is
                    // on.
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
        // Called for static fonts only; calligraphy draws the same border on
        // calligraphyBorderFrame. The 10dp padding is added into measureStaticContentWidth's
        // result through the container's padding.
        val container = editContainer ?: return
        val density = context.resources.displayMetrics.density
        val strokeWidth = (1.5f * density).toInt()
        val radius = 8f * density

        // A transparent fill with a thin translucent stroke, giving an outline-only rounded
        // rectangle.
        container.background = GradientDrawable().apply {
            setStroke(strokeWidth, Color.parseColor("#60FFFFFF"))
            setColor(Color.TRANSPARENT)
            cornerRadius = radius
        }
        val padding = (10 * density).toInt()
        container.setPadding(padding, padding, padding, padding)
    }

// ── Tap-outside overlay ───────────────────────────────────────────────────

    /**
     * Adds a full-size transparent overlay behind [editContainer].
     * Tapping anywhere on the canvas outside the edit bounds finishes editing.
     */
    private fun addTapOutsideOverlay() {
        // The overlay matches the parent and is clickable, so it takes every tap that misses the
        // views above it and finishes editing.
        val overlay = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setOnClickListener { finishEditing() }
            isClickable = true
        }
        // Inserting at the container's own index puts the overlay directly beneath the edit box in
        // drawing and touch order, above the layers already there. If the container is not a
        // child, it goes to the bottom at index 0.
        val containerIndex = layersContainer.indexOfChild(editContainer)
        if (containerIndex >= 0) {
            layersContainer.addView(overlay, containerIndex)
        } else {
            layersContainer.addView(overlay, 0)
        }
        tapOutsideOverlay = overlay
    }

// ── Blinking cursor ───────────────────────────────────────────────────────
private fun addStaticCursorView(container: FrameLayout) {
    // Any earlier cursor is removed first, so re-creating the view does not leave a stale caret in
    // the container.
    staticCursorView?.let { container.removeView(it) }
    val density = context.resources.displayMetrics.density
    // At least 3px wide even on low-density screens. The 34dp height is only a start;
    // syncStaticCursorNow resizes it to the caret rectangle.
    val cursorWidth = (3 * density).toInt().coerceAtLeast(3)
    val cursorHeight = (34 * density).toInt()

    val cursor = View(context).apply {
        layoutParams = FrameLayout.LayoutParams(cursorWidth, cursorHeight)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#FED648"))
            cornerRadius = cursorWidth / 2f
        }
        alpha = 1f
        // Hidden until the EditText gains focus; the focus listener shows it and starts the blink.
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

    /**
     * Both layout params are forced to MATCH_PARENT width. For JUSTIFY nothing else changes,
     * because inter-word justification needs the full line width. Other alignments reset the
     * frame's gravity to TOP and move horizontal placement into the EditText's own gravity.
     */
    private fun applyCalligraphyJustifyLayout(alignment: TextAlignment) {
        val border = calligraphyBorderFrame ?: return
        val editText = hiddenEditText ?: return

        if (alignment == TextAlignment.JUSTIFY) {
            (border.layoutParams as FrameLayout.LayoutParams).apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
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
     * Placeholder entries that toolbars can list without producing a button.
     * buildToolbarFromDescriptors routes them to registerIosToolStub, which does nothing.
     */
    private enum class IosTextToolStub {
        PATH,
        CORNERS,
        MASK,
        GLASS,
        NOISE,
        FILTER,
        COMPOSITION_FILTER
    }

    // ==================== Shared style application ====================

    private fun applyCalligraphyMetadata(meta: CalligraphyFontMetadata, textView: TextView) {
        // Font size
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, meta.fontSize ?: 40f)

        // Color: solid colors set the text color, gradients install a shader
        val overlay: OverlayColor? = meta.color
        // With no overlay colour the text is plain white, and any gradient shader left from an
        // earlier colour is removed.
        if (overlay != null) {
            val colorEffect: ColorEffect = overlay.color.color

            // A solid colour clears the shader first; a paint shader would override the text
            // colour.
            if (colorEffect is LinearColor) {
                textView.paint.shader = null
                textView.setTextColor(colorEffect.color)
            } else if (colorEffect is GradientColor) {
                // The gradient is sized from the first positive value in each list. Before layout,
                // width and measuredWidth are 0, so a 1080px canvas width is used; height then
                // falls back to lineHeight, and 1000 is used only if everything is 0.
                val drawable = colorEffect.color.current
                if (drawable is ShapeDrawable) {
                    val w = listOf(
                        textView.width,
                        textView.measuredWidth,
                        canvasWidth
                    ).firstOrNull { it > 0 } ?: 1000
                    val h = listOf(
                        textView.height,
                        textView.measuredHeight,
                        textView.lineHeight
                    ).firstOrNull { it > 0 } ?: 1000
                    val shader = drawable.shaderFactory.resize(w, h)
                    textView.paint.shader = shader
                } else {
                    textView.paint.shader = null
                    textView.setTextColor(Color.WHITE)
                }
            }
        } else {
            textView.setTextColor(Color.WHITE)
            textView.paint.shader = null
        }

        // Letter spacing
        meta.letterDistance?.let { distance ->
            if (distance != 0) {
                // letterSpacing is in ems, so the pixel distance is divided by text size. For
                // example, 20px at a 80px text size gives 0.25em. A distance of 0 leaves whatever
                // spacing the view already had.
                textView.letterSpacing = distance.toFloat() / textView.textSize
            }
        }

        // Line spacing
        meta.lineDistance?.let { distance ->
            if (distance != 0) {
                // The value is added in pixels to each line's height, with the multiplier held at
                // 1.
                textView.setLineSpacing(distance.toFloat(), 1f)
            }
        }
    }

    /**
     * The drawable's set size becomes the caret size: 2dp wide (at least 2px) and 24dp tall, with
     * rounded ends. The highlight colour tints selected text.
     */
    private fun applyCursorStyle(text: EditText, cursorColor: Int, highlightColor: Int) {
        val density = context.resources.displayMetrics.density
        val cursorWidthPx = (2 * density).toInt().coerceAtLeast(2)

        // Create a custom cursor drawable with the desired color and size
        val cursorDrawable = GradientDrawable().apply {
            setColor(cursorColor)
            cornerRadius = cursorWidthPx / 2f
            setSize(cursorWidthPx, (24 * density).toInt())
        }

        text.highlightColor = highlightColor
        text.setTextCursorDrawable(cursorDrawable)
    }

    internal fun applyInlineBlurPreview(radius: Float) {
        // The else branch is staticFontCanvas ?: editContainer, so calligraphy blurs only its text
        // view while static fonts blur the canvas, or the whole box if there is none.
        val target: View? = if (isCalligraphy) visibleTextView else staticFontCanvas ?: editContainer
        // On Android 12 and later the blur is a render effect on the view. Earlier versions switch
        // the view to a software layer whose paint carries a blur mask filter. A radius of 0
        // removes the effect on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            target?.setRenderEffect(
                if (radius > 0f) {
                    RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.DECAL)
                } else {
                    null
                },
            )
        } else {
            val paint = if (radius > 0f) {
                Paint().apply { maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) }
            } else {
                null
            }
            target?.setLayerType(if (radius > 0f) View.LAYER_TYPE_SOFTWARE else View.LAYER_TYPE_NONE, paint)
        }
    }

    /**
     * Shows the layer's stored opacity and blur on the edit box from the start, so the preview
     * matches the rendered layer.
     */
    private fun applyInlineLayerPreview(obj: SceneObject) {
        applyInlineOpacityPreview(obj.opacity)
        applyInlineBlurPreview(obj.blur)
    }

    /**
     * Alpha is applied to the whole container, so text, border, cursor and clear button all fade
     * together.
     */
    internal fun applyInlineOpacityPreview(opacity: Float) {
        editContainer?.alpha = opacity.coerceIn(0f, 1f)
    }

    /** Stretches the container to the canvas width and pins it to the left edge for justified text. */
    private fun applyStaticFontJustifyLayout(alignment: TextAlignment) {
        // Used for static fonts only. Justified text gets the full canvas width at x 0, and
        // syncEditContainerWidthNow skips JUSTIFY so that width is not narrowed again.
        val container = editContainer ?: return
        if (alignment != TextAlignment.JUSTIFY) return
        if (canvasWidth <= 0) return

        val params = container.layoutParams as? FrameLayout.LayoutParams ?: return
        params.width = canvasWidth
        container.layoutParams = params
        container.x = 0f
    }

    // ==================== Other layer blocking ====================

    private fun blockOtherLayers(editingId: String) {
        // Each other layer view gets a touch listener that consumes every event, so only the
        // edited layer reacts while editing is open.
        layersContainer.children
            .filterIsInstance<EditorContentView>()
            .filter { it.getObjectId() != editingId }
            .forEach { view ->
                view.setOnTouchListener { _, _ -> true }
            }
    }

    // ==================== Bottom sheet ====================

    private fun buildAdaptiveBottomSheet(
        content: View,
        preferredHeightRatio: Float? = null,
        minHeightDp: Int = 0,
        onHandleClick: (() -> Unit)? = null,
    ): View {
        // Without an explicit ratio the cap depends on the content type. Sliders are left to wrap,
        // the font picker gets 58% of the screen height, marker and palette panels 46%, and others
        // 36%. Example: 2400px screen at 0.36 caps content at 864px; if it measures 500px, 500px
        // is used, raised to the minimum height when one is given.
        val dp = context.resources.displayMetrics.density
        val screenH = context.resources.displayMetrics.heightPixels
        val isSlider = content is SliderToolView
        val contentParent = content.parent as? ViewGroup
        val defaultRatio = when {
            isSlider -> null
            content is UnifiedFontPickerView -> 0.58f
            content is MarkerPanelView || content is CalligraphyPaletteView -> 0.46f
            else -> 0.36f
        }
        val contentMaxHeightRatio = preferredHeightRatio ?: defaultRatio
        val contentMinHeightPx = (minHeightDp * dp).toInt().coerceAtLeast(0)
        val maxH = contentMaxHeightRatio?.let { (screenH * it).toInt() }

        // A view can have only one parent, and addView throws if it still has one, so the content
        // is detached from any earlier holder first.
        contentParent?.removeView(content)

        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = context.getDrawable(R.drawable.bottom_sheet_panel)
        }

        // Drag handle
        container.addView(View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                (40 * dp).toInt(),
                (4 * dp).toInt(),
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = (10 * dp).toInt()
                bottomMargin = (8 * dp).toInt()
            }
            background = GradientDrawable().apply {
                setColor(android.graphics.Color.parseColor("#80FFFFFF"))
                cornerRadius = 2 * dp
            }
            // The handle is clickable and focusable only when a handler exists; otherwise it is
            // purely visual.
            isClickable = onHandleClick != null
            isFocusable = onHandleClick != null
            if (onHandleClick != null) setOnClickListener { onHandleClick() }
        })

        // A measured height fixes the frame size, and the content then fills it. Without a cap,
        // both frame and content wrap.
        val contentHeight = if (maxH == null) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            measureContentHeight(content, maxH).coerceAtLeast(contentMinHeightPx)
        }

        container.addView(
            FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    contentHeight,
                )
                addView(
                    content,
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        if (contentHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            ViewGroup.LayoutParams.MATCH_PARENT
                        },
                    ),
                )
            },
        )

        // Pad the bottom by the system bar inset
        ViewCompat.setOnApplyWindowInsetsListener(container) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, 0, 0, bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(container)

        return container
    }

    // ==================== Toolbar panel builders ====================

    private fun buildCalligraphyToolbar(): List<ToolbarButton> {
        // When metadata is not loaded yet, a LEFT / DEFAULT placeholder lets the toolbar still
        // show alignment and case buttons.
        val meta = calligraphyMetadata ?: CalligraphyFontMetadata(
            "",
            ContentEditType.CALLIGRAPHY,
            "",
            TextAlignment.LEFT,
            0,
            0,
            TextCase.DEFAULT
        )
        return buildIosAlignedTextToolbar(
            alignmentTool = meta.getTextAlignment(),
            textCaseTool = meta.getTextCase(),
        )
    }

    /**
     * The button order is fixed. Only the alignment and case buttons change, following the current
     * metadata. Stub entries yield no button, so the toolbar lists only the visible types that
     * allToolBarItems contains.
     */
    private fun buildIosAlignedTextToolbar(
        alignmentTool: ToolType,
        textCaseTool: ToolType,
    ): List<ToolbarButton> {
        return buildToolbarFromDescriptors(
            listOf(
                InlineToolbarDescriptor.Visible(ToolType.KEYBOARD_SHOW),
                InlineToolbarDescriptor.Visible(ToolType.FONTS),
                InlineToolbarDescriptor.Visible(alignmentTool),
                InlineToolbarDescriptor.Visible(textCaseTool),
                InlineToolbarDescriptor.Visible(ToolType.OVERLAY_COLOR),
                InlineToolbarDescriptor.Visible(ToolType.TEXT_ARC),
                InlineToolbarDescriptor.Visible(ToolType.TEXT_BACKGROUND),
                InlineToolbarDescriptor.Visible(ToolType.DISTANCE_BETWEEN_STRINGS),
                InlineToolbarDescriptor.Visible(ToolType.DISTANCE_BETWEEN_LETTERS),
                InlineToolbarDescriptor.Visible(ToolType.BLUR),
                InlineToolbarDescriptor.Stub(IosTextToolStub.NOISE),
                InlineToolbarDescriptor.Stub(IosTextToolStub.FILTER),
                InlineToolbarDescriptor.Stub(IosTextToolStub.COMPOSITION_FILTER),
                InlineToolbarDescriptor.Visible(ToolType.OUTLINE),
                InlineToolbarDescriptor.Stub(IosTextToolStub.GLASS),
                InlineToolbarDescriptor.Stub(IosTextToolStub.CORNERS),
                InlineToolbarDescriptor.Stub(IosTextToolStub.MASK),
                InlineToolbarDescriptor.Visible(ToolType.SHADOW),
                InlineToolbarDescriptor.Visible(ToolType.OPACITY),
            ),
        )
    }

    private fun buildStaticFontToolbar(): List<ToolbarButton> {
        val meta = staticFontMetadata ?: StaticFontMetadata(
            "",
            ContentEditType.STATIC_FONT,
            TextAlignment.LEFT,
            0,
            0,
            TextCase.DEFAULT
        )
        return buildIosAlignedTextToolbar(
            alignmentTool = meta.getTextAlignment(),
            textCaseTool = meta.getTextCase(),
        )
    }

    /**
     * Visible types with no entry in allToolBarItems are dropped without error. The result keeps
     * descriptor order.
     */
    private fun buildToolbarFromDescriptors(
        descriptors: List<InlineToolbarDescriptor>,
    ): List<ToolbarButton> {
        val result = ArrayList<ToolbarButton>()
        descriptors.forEach { descriptor ->
            when (descriptor) {
                is InlineToolbarDescriptor.Visible -> {
                    allToolBarItems.find { it.type == descriptor.type }?.let(result::add)
                }
                is InlineToolbarDescriptor.Stub -> registerIosToolStub(descriptor.type)
            }
        }
        return result
    }

    /**
     * Types without a matching toolbar item are skipped by mapNotNull.
     */
    private fun buildToolbarPanel(types: List<ToolType>): List<ToolbarButton> {
        return types.mapNotNull { t -> allToolBarItems.find { it.type == t } }
    }

    /**
     * The scaled height is used because positionEditView pins pivotY at 0, so scale shrinks the
     * box toward its top. Example: layers 1600px high and box 400px at scale 0.5 gives y = (1600 −
     * 200) / 2 = 700. A box taller than the container is clamped to y 0.
     */
    private fun centerContainerVertically() {
        val container = editContainer ?: return
        val containerH = layersContainer.height
        if (containerH <= 0) return
        val target = (containerH - container.height * container.scaleY) / 2f
        container.y = target.coerceAtLeast(0f)
    }



    
    
    // Container and views
    
    // State
    
    // Callbacks

    // Calligraphy font mode - simple indicator reference

    // Static font mode
    
    // Calligraphy border frame
    
    // Font picker
    
    // Flag to prevent reformatting recursion
    
    private fun cleanup() {
        // Hide keyboard
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }

        // Dismiss dialogs
        fontPickerDialog?.dismiss()
        // Nulled here so handleToolbarClick and the dismiss listener see no open picker
        // afterwards.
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
        stopStaticCursorBlink()
        staticCursorBlink = null
        staticCursorView = null
        clearTextButton = null
        calligraphyBorderFrame = null

        // Clear toolbar
        toolbarContainer.removeAllViews()
        toolbarContainer.visibility = View.GONE

        // Runs before navigationListener is cleared, so the host still gets onRequestCanvasReset.
        // The toolbar stays hidden because its children were removed just above.
        hideBottomMenu()

        // Gives the edited layer's own view back its visibility, then re-enables the other layers.
        showLayerView()
        unblockAllLayers()

        // Clear state
        editingObject = null
        fontItem = null
        calligraphyMetadata = null
        staticFontMetadata = null
        suppressTextWatcher = false
        autoResizeContainerEnabled = false
        // Callers copy onEditingFinished and the pending action before calling cleanup, since both
        // are dropped here.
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
        // Returns without creating anything when the font is not a calligraphy font, leaving
        // editContainer null.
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
            // This centred gravity holds only when there is no metadata. Otherwise
            // applyCalligraphyJustifyLayout replaces it after the view is attached.
            this.gravity = Gravity.CENTER
            applyCalligraphyCursorStyle(this)

            // Apply size and spacing from metadata; letter distance is given in pixels
            val meta = calligraphyMetadata
            if (meta != null) {
                // Letter spacing is converted from pixels to ems against the text size set on the
                // line above, so the two must stay in this order.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, meta.fontSize ?: DEFAULT_TEXT_SIZE_SP)
                meta.letterDistance?.takeIf { it != 0 }?.let { letterPx ->
                    letterSpacing = letterPx.toFloat() / textSize
                }
                meta.lineDistance?.takeIf { it != 0 }?.let { setLineSpacing(it.toFloat(), 1f) }
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP)
            }
            
            // Pre-fill with current text
            setText(text)
            // Places the caret at the end of the prefilled text.
            setSelection(this.text?.length?.coerceAtMost(text.length) ?: 0)
        }
        
        // Border frame wraps the EditText, then add to container
        borderFrame.addView(editText)
        container.addView(borderFrame)
        layersContainer.addView(container)
        
        editContainer = container
        hiddenEditText = editText
        // The same EditText serves as input and display, so styling and processCalligraphyText act
        // on what the user types.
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
                // The flag lets the rewrite inside processCalligraphyText, which changes case or
                // wraps the text in a marker span, pass without starting another round. It also
                // silences the resize steps below for that rewrite.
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
        // Returns without building anything when the font is not a static font.
        val fontItem = fontItem as? StaticFontItem ?: return
        val text = (obj.objectData as? SceneObjectContent.StaticFont)?.text ?: ""

        // Container that does not clip its children
        val container = FrameLayout(context).apply {
            clipChildren = false
            clipToPadding = false
        }

        // EditText receives all keyboard input (invisible, positioned above canvas)
        val editText = object : EditText(context) {
            // Every selection move, from typing, deletion, or taps mapped from the canvas,
            // re-places the drawn cursor. The sync is posted and returns quietly while
            // staticFontCanvas is still null.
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
            // The EditText only collects input. The canvas draws the visible text and the separate
            // cursor view stands in for the caret.
            alpha = 0f // Fully transparent overlay — canvas shows text
            inputType = 131073 or 524288 // MULTI_LINE | NO_SUGGESTIONS

            isFocusable = true
            isFocusableInTouchMode = true
            isCursorVisible = false // We draw our own cursor

            // Fonts that are not a BaseFont give an empty set, so only spaces and newlines get
            // through.
            val availableChars = (fontItem as? BaseFont)?.letters ?: ""
            // Returning null accepts the input unchanged; otherwise only permitted characters
            // remain. Example: with letters "ABC", typing "Ab!" keeps only "A", since the check is
            // case-sensitive.
            filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
                val filtered = StringBuilder()
                for (i in start until end) {
                    val char = source[i]
                    // Allow space, newline, and characters the font provides
                    if (char == ' ' || char == '\n' || availableChars.contains(char)) {
                        filtered.append(char)
                    }
                }
                if (filtered.length == end - start) null else filtered
            })

            // setText passes through the filter too, so the stored text can be shorter than the
            // object's text. coerceAtMost keeps the caret at the end of what was kept.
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
            // Without metadata the canvas draws at scale 1.
            setUserScale(staticFontMetadata?.fontSize ?: 1f)
            staticFontMetadata?.letterDistance?.let { setCharacterDistance(it) }

            staticFontMetadata?.lineDistance?.let { setLineDistance(it) }

            // Layout changes resize the box and move the cursor only after auto-resize has been
            // turned on by the first edit.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                if (autoResizeContainerEnabled) {
                    syncEditContainerWidthLater()
                    // Keep cursor synced after layout adjustments
                    syncStaticCursorLater()
                }
            }
        }

        // The EditText is added after the canvas so it lies above it. The cursor view is added
        // next, on top of both.
        container.addView(canvas)
        container.addView(editText)

        // Add custom cursor view
        addStaticCursorView(container)

        // Wire TextWatcher → canvas sync
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Case is applied only to what the canvas shows. The EditText keeps the raw text,
                // so changing the case later can restore the original.
                var newText = s.toString()
                
                // Handle metadata text case
                val textCase = staticFontMetadata?.textCase
                when (textCase) {
                    TextCase.UPPERCASE -> newText = newText.uppercase()
                    TextCase.LOWERCASE -> newText = newText.lowercase()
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
                    val safeIndex = canvas.getSourceIndexForTouch(event.x, event.y).coerceIn(0, textLength)
                    if (!editText.hasFocus()) {
                        editText.requestFocus()
                    }
                    editText.setSelection(safeIndex)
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
            val initialText = when (staticFontMetadata?.textCase) {
                TextCase.UPPERCASE -> text.uppercase()
                TextCase.LOWERCASE -> text.lowercase()
                else -> text
            }
            canvas.setText(initialText)
        }

        // Sync container width and cursor
        syncEditContainerWidthLater()
        syncStaticCursorLater()
    }
    


    // UI
    // Data

    private fun deleteEditingObject(obj: SceneObject) {
        // The delete callback copies both callbacks before cleanup clears them. It then runs
        // cleanup, the finished callback and the pending navigation action, in that order.
        viewModel.deleteObjectById(obj.id) {
            val postFinishAction = pendingPostFinishAction
            val editingFinishedAction = onEditingFinished
            pendingPostFinishAction = null

            cleanup()
            editingFinishedAction?.invoke()
            postFinishAction?.invoke()
        }
    }

    private fun enableAutoResizeContainer() {
        autoResizeContainerEnabled = true
    }

    /**
     * Called first in finishEditing. It puts the latest text on the canvas and re-measures the
     * container at its current width, with height capped at its current height. The canvas then
     * has a measured size before generateBitmap checks it.
     */
    private fun forceStaticLayoutSyncForSave() {
        if (isCalligraphy) return
        val canvas = staticFontCanvas ?: return
        val editText = hiddenEditText
        val rawText = editText?.text?.toString().orEmpty()
        val normalizedText = when (staticFontMetadata?.textCase) {
            TextCase.UPPERCASE -> rawText.uppercase()
            TextCase.LOWERCASE -> rawText.lowercase()
            else -> rawText
        }
        canvas.setText(normalizedText)
        canvas.forceLayout()

        val requestContainer = editContainer ?: return
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            requestContainer.width,
            View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            requestContainer.height,
            View.MeasureSpec.AT_MOST
        )
        requestContainer.measure(widthSpec, heightSpec)
    }
    /**
     * Calligraphy text is rendered afresh at canvasWidth minus 20dp: 1080 − 60 = 1020px at density
     * 3. Static text uses the canvas's own image once it has been measured. Otherwise it is
     * rendered at the object's width share of the canvas. A null result makes finishEditing
     * cancel.
     */
    private fun generateBitmap(text: String): Bitmap? {
        val obj = editingObject ?: return null
        if (isCalligraphy) {
            val meta = calligraphyMetadata ?: return null
            val item = fontItem as? TextFontItem ?: return null
            val density = context.resources.displayMetrics.density
            val paddingPx = (20 * density).toInt()
            val bitmapWidth = (canvasWidth - paddingPx).coerceAtLeast(1)
            return TextLayerRenderer.renderCalligraphy(
                context, text, meta, item.typeface, bitmapWidth, false
            )
        } else {
            val canvas = staticFontCanvas
            if (canvas != null && canvas.measuredWidth > 0 && canvas.measuredHeight > 0) {
                return canvas.getResultImageText()
            }
            val meta = staticFontMetadata ?: return null
            val item = fontItem as? StaticFontItem ?: return null
            val bitmapWidth = (obj.size.first * canvasWidth).toInt().coerceAtLeast(1)
            return TextLayerRenderer.renderStaticFont(context, text, meta, item, bitmapWidth, true)
        }
    }

    /**
     * Opens a combined panel for alignment, letter and line spacing and size, filled with current
     * values. Fallbacks are CENTER, 0, 0, and 40 for calligraphy or 1 for static fonts. Each
     * callback copies the metadata and restyles the edit box live. Only alignment changes are
     * pushed to the interactor from here.
     */
    private fun handleAlignmentPanel() {
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }

        val currentAlignment = if (isCalligraphy) calligraphyMetadata?.alignment
        else staticFontMetadata?.alignment
        val letterSpacing = if (isCalligraphy) calligraphyMetadata?.letterDistance ?: 0
        else staticFontMetadata?.letterDistance ?: 0
        val lineSpacing = if (isCalligraphy) calligraphyMetadata?.lineDistance ?: 0
        else staticFontMetadata?.lineDistance ?: 0
        val fontSize = if (isCalligraphy) calligraphyMetadata?.fontSize ?: 40f
        else staticFontMetadata?.fontSize ?: 1f

        val alignView = AlignmentPanelView(context)
        alignView.setCurrentValues(
            currentAlignment ?: TextAlignment.CENTER,
            letterSpacing, lineSpacing, fontSize
        )

        alignView.setOnAlignmentPanelListener(object : AlignmentPanelView.OnAlignmentPanelListener {
            override fun onAlignmentChanged(newAlignment: TextAlignment) {
                updateAlignment(newAlignment)
            }

            override fun onLetterSpacingChanged(value: Int) {
                if (isCalligraphy) {
                    calligraphyMetadata = calligraphyMetadata?.copy(letterDistance = value)
                    visibleTextView?.let { tv ->
                        tv.letterSpacing = value.toFloat() / tv.textSize
                    }
                    enableAutoResizeContainer()
                    syncEditContainerWidthLater()
                } else {
                    staticFontMetadata = staticFontMetadata?.copy(letterDistance = value)
                    staticFontCanvas?.setCharacterDistance(value)
                    enableAutoResizeContainer()
                    // The static canvas must be given its text again after a spacing change; the
                    // helper does that and then posts the resize and cursor sync.
                    reflowStaticCanvasAfterStyleChange()
                }
            }

            override fun onLineSpacingChanged(value: Int) {
                if (isCalligraphy) {
                    calligraphyMetadata = calligraphyMetadata?.copy(lineDistance = value)
                    visibleTextView?.setLineSpacing(value.toFloat(), 1f)
                    enableAutoResizeContainer()
                    syncEditContainerWidthLater()
                } else {
                    staticFontMetadata = staticFontMetadata?.copy(lineDistance = value)
                    staticFontCanvas?.setLineDistance(value)
                    enableAutoResizeContainer()
                    reflowStaticCanvasAfterStyleChange()
                }
            }

            override fun onFontSizeChanged(value: Float) {
                if (isCalligraphy) {
                    calligraphyMetadata = calligraphyMetadata?.copy(fontSize = value)
                    visibleTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
                    calligraphyMetadata?.let { meta ->
                        visibleTextView?.let { tv -> applyCalligraphyMetadata(meta, tv) }
                    }
                    enableAutoResizeContainer()
                    syncEditContainerWidthLater()
                } else {
                    staticFontMetadata = staticFontMetadata?.copy(fontSize = value)
                    staticFontCanvas?.setUserScale(value)
                    enableAutoResizeContainer()
                    reflowStaticCanvasAfterStyleChange()
                }
                // Keeps the side slider on the same value, so the two controls do not disagree.
                fontSizeSlider?.value = value
            }
        })

        showBottomMenu(
            content = alignView,
            preferredHeightRatio = 0.36f
        )
        showMinimalToolbar()
    }

    /**
     * Opens the arc picker on the current path. Each change is stored at once and redrawn:
     * calligraphy by re-running processCalligraphyText, static fonts by handing the metadata to
     * the canvas.
     */
    private fun handleArcTool() {
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }

        val currentPathInfo = if (isCalligraphy) calligraphyMetadata?.pathInfo
        else staticFontMetadata?.pathInfo

        val arcPicker = ArcPickerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
        arcPicker.setPathInfo(currentPathInfo)
        arcPicker.setOnArcPickerListener(object : ArcPickerView.OnArcPickerListener {
            override fun onArcPathChanged(pathInfo: PathInfo) {
                // A NONE path clears the arc
                val resolvedPathInfo = pathInfo.takeIf { it.pathType != PathType.NONE }
                if (isCalligraphy) {
                    calligraphyMetadata = calligraphyMetadata?.copy(pathInfo = resolvedPathInfo)
                    calligraphyMetadata?.let { updatedMetadata ->
                        contentEditorInteractor.putMetaData(updatedMetadata)
                        suppressTextWatcher = true
                        visibleTextView?.let { tv ->
                            processCalligraphyText(hiddenEditText?.text?.toString().orEmpty(), tv)
                        }
                        suppressTextWatcher = false
                    }
                } else {
                    staticFontMetadata = staticFontMetadata?.copy(pathInfo = resolvedPathInfo)
                    staticFontMetadata?.let { updatedMetadata ->
                        contentEditorInteractor.putMetaData(updatedMetadata)
                        val canvas = staticFontCanvas
                        canvas?.setMetadata(updatedMetadata)
                        canvas?.invalidate()
                    }
                }
            }
        })

        showBottomMenu(
            content = arcPicker,
            preferredHeightRatio = 0.25f
        )
    }




    private fun handleFontSelected(font: BaseContent) {
        // && binds tighter than ||, so this reads: a calligraphy font while editing calligraphy,
        // or a static font while editing a static font. Any other pick switches font family
        // through switchFontType.
        if (font is TextFontItem && isCalligraphy || font is StaticFontItem && !isCalligraphy) {
            this.fontItem = font

            if (isCalligraphy) {
                val item = font as TextFontItem
                // Within the same family, the new font's stored metadata replaces the current
                // style entirely. The cast throws if the interactor returns another metadata type.
                val metadata = contentEditorInteractor.getMetadata(item.id, ContentEditType.CALLIGRAPHY) as CalligraphyFontMetadata
                this.calligraphyMetadata = metadata
                contentEditorInteractor.putMetaData(metadata)

                // Without a text view the new metadata is still stored, but nothing is restyled.
                val textView = visibleTextView ?: return
                textView.typeface = item.typeface
                applyCalligraphyMetadata(metadata, textView)

                // The text is re-processed with the watcher silenced so the new font's case and
                // marker apply to what is already typed.
                suppressTextWatcher = true
                val currentText = hiddenEditText?.text?.toString().orEmpty()
                processCalligraphyText(currentText, textView)
                suppressTextWatcher = false
                enableAutoResizeContainer()
                syncEditContainerWidthLater()
            } else {
                val item = font as StaticFontItem
                val metadata = contentEditorInteractor.getMetadata(item.id, ContentEditType.STATIC_FONT) as StaticFontMetadata
                this.staticFontMetadata = metadata
                contentEditorInteractor.putMetaData(metadata)

                // Применяем шрифт и метаданные к холсту
                staticFontCanvas?.setFont(item)
                staticFontCanvas?.setMetadata(metadata)

                val baseText = hiddenEditText?.text?.toString().orEmpty()
                val finalText = when (metadata.textCase) {
                    TextCase.UPPERCASE -> baseText.uppercase()
                    TextCase.LOWERCASE -> baseText.lowercase()
                    TextCase.DEFAULT -> baseText
                }
                staticFontCanvas?.setText(finalText)
                enableAutoResizeContainer()
                syncEditContainerWidthLater()
                syncStaticCursorLater()
            }
        } else {
            switchFontType(font)
        }
    }

    /**
     * Blur runs from 0 to 25. The start value comes from editingObject, which is always set past
     * the guard, so the live view's blur is never read here.
     */
    private fun handleBlurTool() {
        val editObj = editingObject ?: return
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
        val editView = layersContainer.children
            .filterIsInstance<EditorContentView>()
            .firstOrNull { it.`object`.id == editObj.id }

        val currentValue = editingObject?.blur?.toInt()
            ?: editView?.`object`?.blur?.toInt() ?: 0

        val blurView = SliderToolView(context).apply {
            setRange(0, 25)
            setValue(currentValue)
            // The commit also keeps editingObject's blur, which finishEditing saves.
            setOnSliderListener(InlineBlurSliderListener(Ref.IntRef().apply { element = currentValue }, this@InlineTextEditController, editObj))
        }
        showBottomMenu(blurView)
        showMinimalToolbar()
    }

    /**
     * A ±100 slider for letter spacing that updates the edit box on every move. Static fonts are
     * pushed to the interactor when dragging stops; both families are pushed on commit, which also
     * closes the panel and restores the full toolbar.
     */
    private fun handleLetterDistanceTool() {
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }

        val startValue = if (isCalligraphy) {
            calligraphyMetadata?.letterDistance ?: 0
        } else {
            staticFontMetadata?.letterDistance ?: 0
        }

        val selectionView = SliderToolView(context).apply {
            clearBackground()
            setRange(-100, 100)
            setValue(startValue)
            // The settings button switches to the full alignment panel, and
            // preferFullAlignmentSheet makes that panel the default for later spacing taps.
            showSettingsButton {
                preferFullAlignmentSheet = true
                hideBottomMenu()
                handleAlignmentPanel()
            }
            setOnSliderListener(object : SliderToolView.OnSliderListener {
                override fun onValueChanged(value: Int) {
                    if (isCalligraphy) {
                        calligraphyMetadata = calligraphyMetadata?.copy(letterDistance = value)
                        // Converted from pixels to ems against the current text size, or 40 when
                        // the view is gone.
                        visibleTextView?.letterSpacing =
                            value.toFloat() / (visibleTextView?.textSize ?: 40f)
                        enableAutoResizeContainer()
                        syncEditContainerWidthLater()
                    } else {
                        staticFontMetadata = staticFontMetadata?.copy(letterDistance = value)
                        staticFontCanvas?.setCharacterDistance(value)
                        enableAutoResizeContainer()
                        reflowStaticCanvasAfterStyleChange()
                    }
                }

                override fun onStopTracking() {
                    if (!isCalligraphy) {
                        staticFontMetadata?.let { meta ->
                            contentEditorInteractor.putMetaData(meta)
                        }
                    }
                }

                override fun onCommit() {
                    if (isCalligraphy) {
                        calligraphyMetadata?.let { meta ->
                            contentEditorInteractor.putMetaData(meta)
                        }
                    } else {
                        staticFontMetadata?.let { meta ->
                            contentEditorInteractor.putMetaData(meta)
                        }
                    }
                    hideBottomMenu()
                    refreshToolbar()
                }
            })
        }
        showBottomMenu(selectionView)
        showMinimalToolbar()
    }

    private fun handleColorTool() {
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
        // The palette's fallback capture is the calligraphy text view, or the static-font edit box;
        // without either no palette is shown.
        val textView = visibleTextView ?: editContainer ?: return

        val paletteView = CalligraphyPaletteView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            canvasBitmapProvider = {
                resolvePickerCanvasBitmap(textView)
            }

            setPaletteResultListener(object : OnStickerPaletteResult {
                override fun onEffectPicked(item: EffectItem) {
                    // The effect is read as a triple whose second item is the blend mode and third
                    // the colour; either cast throws if the picker supplies other types. Gradients
                    // carry only their id, with 0 as the colour int.
                    val effectPair = item.effect
                    val color = effectPair.third as ColorEffect
                    val mode = effectPair.second as BlendMode
                    val modifierColor = OverlayColor(
                        mode,
                        ModifierColor(
                            color.id,
                            if (color is LinearColor) color.color else 0
                        )
                    )

                    if (isCalligraphy) {
                        // The qualified names point at the controller's field, because inside this
                        // apply block calligraphyMetadata could otherwise resolve to a member of
                        // the palette view.
                        this@InlineTextEditController.calligraphyMetadata = this@InlineTextEditController.calligraphyMetadata?.copy(color = modifierColor)
                        calligraphyMetadata?.let { meta ->
                            contentEditorInteractor.putMetaData(meta)
                            visibleTextView?.let { applyCalligraphyMetadata(meta, it) }
                            suppressTextWatcher = true
                            visibleTextView?.let { view ->
                                val text = hiddenEditText?.text?.toString().orEmpty()
                                processCalligraphyText(text, view)
                            }
                            suppressTextWatcher = false
                        }
                    } else {
                        // A static font's glyph is drawn over the colour fill (GraphicsUtils), where the
                        // palette's SRC_ATOP would keep the glyph's own colour: DST_ATOP lays the colour on it.
                        staticFontMetadata = staticFontMetadata?.copy(color = modifierColor.copy(blendMode = BlendMode.DST_ATOP))
                        staticFontMetadata?.let { meta ->
                            contentEditorInteractor.putMetaData(meta)
                            staticFontCanvas?.setMetadata(meta)
                            staticFontCanvas?.invalidate()
                            syncStaticCursorLater()
                        }
                    }
                }

                // Removes the overlay colour and redraws. Calligraphy then falls back to plain
                // white text in applyCalligraphyMetadata.
                override fun onEffectReset() {
                    if (isCalligraphy) {
                        calligraphyMetadata = calligraphyMetadata?.copy(color = null)
                        calligraphyMetadata?.let { meta ->
                            contentEditorInteractor.putMetaData(meta)
                            visibleTextView?.let { applyCalligraphyMetadata(meta, it) }
                            suppressTextWatcher = true
                            visibleTextView?.let { view ->
                                val text = hiddenEditText?.text?.toString().orEmpty()
                                processCalligraphyText(text, view)
                            }
                            suppressTextWatcher = false
                        }
                    } else {
                        staticFontMetadata = staticFontMetadata?.copy(color = null)
                        staticFontMetadata?.let { meta ->
                            contentEditorInteractor.putMetaData(meta)
                            staticFontCanvas?.setMetadata(meta)
                            staticFontCanvas?.invalidate()
                            syncStaticCursorLater()
                        }
                    }
                }
            })

            // Only the calligraphy branch tells the palette which colour is current.
            if (isCalligraphy) {
                calligraphyMetadata?.let { setSelectedColor(it) }
            }
        }

        showBottomMenu(paletteView, preferredHeightRatio = 0.46f)
    }





    /**
     * Same pattern as the letter-spacing slider: a ±100 live preview, persisted on stop for static
     * fonts and on commit for both.
     */
    private fun handleLineDistanceTool() {
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
        val initial = when {
            isCalligraphy -> calligraphyMetadata?.lineDistance ?: 0
            else -> staticFontMetadata?.lineDistance ?: 0
        }
        val sliderView = SliderToolView(context)
        sliderView.clearBackground()
        sliderView.setRange(-100, 100)
        sliderView.setValue(initial)
        sliderView.showSettingsButton {
            preferFullAlignmentSheet = true
            hideBottomMenu()
            handleAlignmentPanel()
        }
        sliderView.setOnSliderListener(object : SliderToolView.OnSliderListener {
            override fun onValueChanged(value: Int) {
                when {
                    isCalligraphy -> {
                        calligraphyMetadata = calligraphyMetadata?.copy(lineDistance = value)
                        // The slider value is extra pixels between lines, with the multiplier held
                        // at 1.
                        visibleTextView?.setLineSpacing(value.toFloat(), 1.0f)
                        enableAutoResizeContainer()
                        syncEditContainerWidthLater()
                    }
                    else -> {
                        staticFontMetadata = staticFontMetadata?.copy(lineDistance = value)
                        staticFontCanvas?.setLineDistance(value)
                        enableAutoResizeContainer()
                        reflowStaticCanvasAfterStyleChange()
                    }
                }
            }

            override fun onStopTracking() {
                if (!isCalligraphy) {
                    staticFontMetadata?.let { contentEditorInteractor.putMetaData(it) }
                }
            }

            override fun onCommit() {
                when {
                    isCalligraphy -> calligraphyMetadata?.let { contentEditorInteractor.putMetaData(it) }
                    else -> staticFontMetadata?.let { contentEditorInteractor.putMetaData(it) }
                }
                hideBottomMenu()
                refreshToolbar()
            }
        })
        showBottomMenu(sliderView)
        showMinimalToolbar()
    }

    /**
     * The marker panel samples the canvas image, falling back to a capture of the text view or
     * canvas. Each change builds on the current MarkerStyle, or a default one when there is none.
     */
    private fun handleMarkerTool() {
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
        val fallbackView = visibleTextView ?: staticFontCanvas ?: return
        val sheetContent = MarkerPanelView(context)
        sheetContent.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        sheetContent.canvasBitmapProvider = {
            resolvePickerCanvasBitmap(fallbackView)
        }
        val currentMarker = when {
            isCalligraphy -> calligraphyMetadata?.marker
            else -> staticFontMetadata?.marker
        }
        sheetContent.setMarkerStyle(currentMarker)
        sheetContent.setOnMarkerPanelListener(object : MarkerPanelView.OnMarkerPanelListener {
            override fun onMarkerColorChanged(colorId: String, customOverrideColorInt: Int) {
                updateMarker { (it ?: MarkerStyle()).copy(colorId = colorId, customColor = customOverrideColorInt) }
            }

            override fun onMarkerPaddingChanged(percentValue: Int) {
                updateMarker { (it ?: MarkerStyle()).copy(paddingPercent = percentValue) }
            }

            override fun onMarkerCornerRadiusChanged(percentValue: Int) {
                updateMarker { (it ?: MarkerStyle()).copy(cornerRadiusPercent = percentValue) }
            }

            // Removing the marker sets it to null, so resolveMarkerColor is never reached and the
            // text loses its background and extra padding.
            override fun onMarkerReset() {
                when {
                    isCalligraphy -> {
                        calligraphyMetadata = calligraphyMetadata?.copy(marker = null)
                        calligraphyMetadata?.let { meta ->
                            contentEditorInteractor.putMetaData(meta)
                            suppressTextWatcher = true
                            visibleTextView?.let { textView ->
                                processCalligraphyText(
                                    hiddenEditText?.text?.toString() ?: "",
                                    textView
                                )
                            }
                            suppressTextWatcher = false
                        }
                    }
                    else -> {
                        staticFontMetadata = staticFontMetadata?.copy(marker = null)
                        staticFontMetadata?.let { metadata ->
                            contentEditorInteractor.putMetaData(metadata)
                            staticFontCanvas?.setMetadata(metadata)
                            staticFontCanvas?.invalidate()
                            syncStaticCursorLater()
                        }
                    }
                }
            }
        })
        showBottomMenu(sheetContent, preferredHeightRatio = 0.46f)
    }

    /**
     * Slides opacity 0–100 over the live layer view and keeps editingObject's opacity in step, so
     * finishEditing saves what the slider shows. Commit also writes the value to the stored object
     * through the view model.
     */
    private fun handleOpacityTool() {
        val target = editingObject ?: return
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
        val liveView = layersContainer.children
            .filterIsInstance<EditorContentView>()
            .firstOrNull { it.`object`.id == target.id }
        // The guard above guarantees editingObject, so the first branch supplies the value. The
        // result is 1 (fully opaque) only if that opacity is null.
        val currentOpacity = when {
            editingObject != null -> editingObject?.opacity
            else -> liveView?.`object`?.opacity
        } ?: 1f

        val initialValue = (currentOpacity * 100).toInt()
        val sliderView = SliderToolView(context)
        sliderView.setRange(0, 100)
        sliderView.setValue(initialValue)
        var lastSnappedValue = initialValue
        sliderView.setOnSliderListener(object : SliderToolView.OnSliderListener {
            override fun onValueChanged(value: Int) {
                val snapOffset = 2
                // Values within 2 of the ends snap to them: 98 becomes 100 and 2 becomes 0, while
                // 3 stays 3. The snapped value is kept for onCommit.
                lastSnappedValue = when {
                    kotlin.math.abs(value) <= snapOffset -> 0
                    kotlin.math.abs(value - 100) <= snapOffset -> 100
                    else -> value
                }
                val alphaFloat = (lastSnappedValue / 100f).coerceIn(0f, 1f)
                val targetLiveView = layersContainer.children
                    .filterIsInstance<EditorContentView>()
                    .firstOrNull { it.`object`.id == target.id }
                targetLiveView?.alpha = alphaFloat
                targetLiveView?.applyOpacity(alphaFloat)
                editingObject = editingObject?.copy(opacity = alphaFloat)
            }

            override fun onCommit() {
                val finalAlpha = (lastSnappedValue / 100f).coerceIn(0f, 1f)
                viewModel.updateObjectProperty(target.id,
                    transform = { it.copy(opacity = finalAlpha) },
                    onComplete = {}
                )
                hideBottomMenu()
                showMinimalToolbar()
            }
        })
        showBottomMenu(sliderView)
        showMinimalToolbar()
    }


    /**
     * Hands the outline editor over to the view model with the canvas size. Its result comes back
     * through keepStoredShadowAndOutline.
     */
    private fun handleOutlineTool() {
        val target = editingObject ?: return

        viewModel.openOutlineForObject(
            target.id,
            Point(canvasWidth, canvasHeight)
        )
    }

    /**
     * Same hand-off as the outline tool, for the shadow editor.
     */
    private fun handleShadowTool() {
        val target = editingObject ?: return

        viewModel.openShadowForObject(
            target.id,
            Point(
                canvasWidth,
                canvasHeight,
            )
        )
    }

    /**
     * The shadow and outline tools save through the layer editor, whose report reaches the editor with the
     * stored scene: editingObject takes the stored shadow and outline, so finishEditing keeps them.
     */
    internal fun keepStoredShadowAndOutline(scene: Scene) {
        val obj = editingObject ?: return
        // Returns unchanged if the stored scene has no layer with this id.
        val stored = scene.layers.find { it.id == obj.id } ?: return
        editingObject = obj.copy(shadow = stored.shadow, outline = stored.outline)
    }

    /**
     * Routes each toolbar type to its handler, then scrolls the toolbar toward the tapped button.
     */
    private fun handleToolbarClick(type: ToolType) {
        when (type) {
            ToolType.ADD_NEW_ITEM -> {
                fontPickerDialog?.dismiss()
                hideBottomMenu()

                hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }

                val listener = navigationListener
                // The listener is captured now because cleanup clears navigationListener before
                // the pending action runs. The action fires only after finishEditing's save or
                // delete completes.
                pendingPostFinishAction = {
                    listener?.onRequestAddLayer()
                }
                finishEditing()
            }


            ToolType.TEXT_ARC -> {
                fontPickerDialog?.dismiss()
                hideBottomMenu()

                hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }

                // cleanup() drops the listener before the action runs: it is taken now.
                val listener = navigationListener
                pendingPostFinishAction = {
                    listener?.onRequestOpenArcTool()
                }
                finishEditing()
            }

            ToolType.LAYERS -> {
                fontPickerDialog?.dismiss()
                hideBottomMenu()

                hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }

                finishEditing()
            }

            ToolType.KEYBOARD_SHOW -> {
                fontPickerDialog?.dismiss()
                hideBottomMenu()
                // Toggles the keyboard from the window's current IME visibility, read through the
                // EditText's root insets, then rebuilds the toolbar so its buttons match.
                val editText = hiddenEditText ?: return
                val decorView = editText
                val insets = ViewCompat.getRootWindowInsets(decorView)
                val isKeyboardVisible = insets?.isVisible(WindowInsetsCompat.Type.ime()) == true

                if (isKeyboardVisible) {
                    CommonAppUtil.hideKeyboard(decorView)
                } else {
                    CommonAppUtil.showKeyboard(decorView)
                }
                refreshToolbar()
            }

            ToolType.FONTS -> handleUnifiedFontPicker()
            // Each case button sets the next case in a cycle: normal goes to upper, upper to
            // lower, and lower back to normal.
            ToolType.TEXT_NORMAL_CASE, ToolType.TEXT_UPPER_CASE, ToolType.TEXT_LOWER_CASE -> {
                when (type) {
                    ToolType.TEXT_NORMAL_CASE -> updateTextCase(TextCase.UPPERCASE)
                    ToolType.TEXT_UPPER_CASE -> updateTextCase(TextCase.LOWERCASE)
                    ToolType.TEXT_LOWER_CASE -> updateTextCase(TextCase.DEFAULT)
                    else -> Unit
                }
            }

            // Each alignment button sets the next value in a cycle: LEFT to CENTER to RIGHT to
            // JUSTIFY, and back to LEFT.
            ToolType.TEXT_ALIGNMENT_LEFT,
            ToolType.TEXT_ALIGNMENT_CENTER,
            ToolType.TEXT_ALIGNMENT_RIGHT,
            ToolType.TEXT_ALIGNMENT_JUSTIFY -> {
                when (type) {
                    ToolType.TEXT_ALIGNMENT_LEFT -> updateAlignment(TextAlignment.CENTER)
                    ToolType.TEXT_ALIGNMENT_CENTER -> updateAlignment(TextAlignment.RIGHT)
                    ToolType.TEXT_ALIGNMENT_RIGHT -> updateAlignment(TextAlignment.JUSTIFY)
                    ToolType.TEXT_ALIGNMENT_JUSTIFY -> updateAlignment(TextAlignment.LEFT)
                    else -> Unit
                }
            }

            // Once the full sheet has been chosen through a settings button, the spacing tools
            // open it directly.
            ToolType.DISTANCE_BETWEEN_STRINGS -> {
                if (preferFullAlignmentSheet) {
                    handleAlignmentPanel()
                } else {
                    handleLineDistanceTool()
                }
            }

            ToolType.DISTANCE_BETWEEN_LETTERS -> {
                if (preferFullAlignmentSheet) {
                    handleAlignmentPanel()
                } else {
                    handleLetterDistanceTool()
                }
            }

            ToolType.TEXT_BACKGROUND -> handleMarkerTool()
            ToolType.OVERLAY_COLOR -> handleColorTool()
            ToolType.SHADOW -> handleShadowTool()
            ToolType.OUTLINE -> handleOutlineTool()
            ToolType.BLUR -> handleBlurTool()
            ToolType.OPACITY -> handleOpacityTool()
            else -> Unit
        }
        scrollToolbarToTool(type)
    }








    /**
     * The font picker opens in its own bottom-sheet dialog instead of bottomMenuContainer. It
     * peeks at half the screen height and can be swiped away, and dismissal clears
     * fontPickerDialog and rebuilds the toolbar.
     */
    private fun handleUnifiedFontPicker() {

        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }

        val density = context.resources.displayMetrics.density

        val dialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme)
        fontPickerDialog = dialog


        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#1C1C1E"))
                // The radii list the top-left, top-right, bottom-right and bottom-left corners as
                // x/y pairs, so only the top corners are rounded, at 16dp.
                cornerRadii = floatArrayOf(
                    16 * density, 16 * density,
                    16 * density, 16 * density,
                    0f, 0f, 0f, 0f
                )
            }
        }


        val handle = View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                (40 * density).toInt(), (4 * density).toInt()
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = (12 * density).toInt()
                bottomMargin = (8 * density).toInt()
            }
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#80FFFFFF"))
                cornerRadius = 2 * density
            }
        }
        container.addView(handle)


        val fontPickerView = UnifiedFontPickerView(context).apply {
            setDownloadService(fileDownloader)
            setContentStorage(this@InlineTextEditController.contentStorage)
            setPremiumActive(true)
            setOnFontPickerEventListener(object : OnUnifiedFontPickerEventListener {

                override fun onFontClick(font: BaseContent) {
                    handleFontSelected(font)
                }

                override fun hideKeyboard() {
                    hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
                }
            })
        }
        container.addView(fontPickerView, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ))

        dialog.setContentView(container)

        val screenHeight = context.resources.displayMetrics.heightPixels
        val peekPx = (screenHeight * 0.5f).toInt()

        dialog.behavior.apply {
            peekHeight = peekPx
            state = BottomSheetBehavior.STATE_COLLAPSED
            isHideable = true
            skipCollapsed = false
        }

        dialog.setOnDismissListener {
            fontPickerDialog = null
            refreshToolbar()
        }
        dialog.show()

        // Hands the loaded font lists over to the picker
        viewModel.loadAllFonts(InlineFontPickerCallback(fontPickerView, this))
        // While the picker is open the toolbar shrinks to the single keyboard button.
        showMinimalToolbar()
    }



    /**
     * Transient previews are reset before the panel is removed. The toolbar is shown again only if
     * showBottomMenu hid it and editing is still active with toolbar content.
     */
    internal fun hideBottomMenu() {
        resetTransientLayerPreview()
        bottomMenuContainer.removeAllViews()
        bottomMenuContainer.visibility = View.GONE
        navigationListener?.onRequestCanvasReset()
        if (toolbarHiddenByBottomMenu) {
            toolbarHiddenByBottomMenu = false
            if (editingObject != null && toolbarContainer.childCount > 0) {
                toolbarContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The layer view is kept so showLayerView can un-hide it later; with no match nothing is
     * hidden.
     */
    private fun hideLayerView(objectId: String) {
        hiddenContentView = layersContainer.children
            .filterIsInstance<EditorContentView>()
            .firstOrNull { it.`object`.id == objectId }
        hiddenContentView?.isInlineEditingHidden = true
    }



    /**
     * Metadata saved in the object wins. Otherwise the interactor supplies the font's metadata,
     * using an empty id when there is no font, and the cast throws if the type does not match.
     * Other content types leave both fields as they are.
     */
    private fun loadMetadata(obj: SceneObject) {
        when (val objectData = obj.objectData) {
            is SceneObjectContent.CalligraphyFont -> {
                calligraphyMetadata =
                    objectData.metadata
                        ?: contentEditorInteractor.getMetadata(
                            fontItem?.id ?: "",
                            ContentEditType.CALLIGRAPHY
                        ) as CalligraphyFontMetadata

            }

            is SceneObjectContent.StaticFont -> {
                staticFontMetadata =
                    objectData.metadata ?: contentEditorInteractor.getMetadata(
                        fontItem?.id ?: "",
                        ContentEditType.STATIC_FONT
                    ) as StaticFontMetadata
            }

            else -> {}
        }
    }


    private fun measureCalligraphyContentWidth(container: FrameLayout): Int {
        val tv = visibleTextView ?: return container.width
        val dp = context.resources.displayMetrics.density

        val contentWidth = tv.layout?.lineCount?.takeIf { it > 0 }?.let { lines ->
            (0 until lines).maxOfOrNull { tv.layout.getLineWidth(it) } ?: 0f
        } ?: hiddenEditText?.text?.toString().orEmpty().let { text ->
            if (text.isEmpty()) 0f else text.lines().maxOf { line ->
                tv.paint.measureText(line)
            }
        }

        val padding = tv.paddingLeft + tv.paddingRight
        val framePadding = (14f * dp).toInt()
        val minWidth = (80f * dp).toInt()

        return maxOf(
            contentWidth.toInt() + padding + framePadding,
            if (hiddenEditText?.text?.isNotEmpty() == true) 0 else minWidth
        )
    }

    /**
     * Measures the content at full screen width and at most maxHeight. Example: a 500px result
     * under an 864px cap returns 500. Content that measures 0 gets the full cap.
     */
    private fun measureContentHeight(content: View, maxHeight: Int): Int {
        if (maxHeight <= 0) return ViewGroup.LayoutParams.WRAP_CONTENT

        content.measure(
            View.MeasureSpec.makeMeasureSpec(
                context.resources.displayMetrics.widthPixels,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        )

        val measured = content.measuredHeight
        return if (measured > 0) measured.coerceAtMost(maxHeight) else maxHeight
    }

    /**
     * Rendered text width plus the container's padding plus 16dp. Example at density 3: 400 + 30 +
     * 30 + 48 = 508px.
     */
    private fun measureStaticContentWidth(container: FrameLayout): Int {
        val canvas = staticFontCanvas ?: return container.width
        val dp = context.resources.displayMetrics.density
        val horizontalPadding = (8f * 2 * dp).toInt()

        return canvas.getRenderedWidth().coerceAtLeast(0) +
                container.paddingLeft +
                container.paddingRight +
                horizontalPadding
    }

    private fun positionEditView(obj: SceneObject) {

        val container = editContainer ?: return

        // Posted so the container is attached before its size and position are set. It spans the
        // canvas width, sits upright at x 0, and scales from its top-left corner.
        container.post {
            // Scale is clamped to 0.01–1, so the box can shrink with a scaled-down layer but never
            // grow past the canvas.
            val scale = obj.transformation.scale.toFloat().coerceIn(0.01f, 1f)
            container.layoutParams = FrameLayout.LayoutParams(canvasWidth, FrameLayout.LayoutParams.WRAP_CONTENT)

            container.x = 0f
            container.pivotX = 0f
            container.pivotY = 0f

            container.rotation = 0f
            container.scaleX = scale
            container.scaleY = scale

            if (isCalligraphy) {
                val borderPadding = calligraphyBorderFrame?.let {
                    it.paddingLeft + it.paddingRight
                } ?: 0
                // The calligraphy EditText may grow only to the canvas width minus the border
                // frame's side padding.
                hiddenEditText?.maxWidth = canvasWidth - borderPadding
            } else {
                syncEditContainerWidthLater()
                syncStaticCursorLater()
            }

            centerContainerVertically()
        }
    }

    /**
     * Applies alignment, justification, case and marker background to the calligraphy view, then
     * restores the caret. Callers silence the TextWatcher around it, since setting text here would
     * otherwise fire the watcher again.
     */
    private fun processCalligraphyText(text: String, textView: TextView){
        val metadata = calligraphyMetadata ?: return
        val wasEditText = textView is EditText
        val previousSelectionStart = if (wasEditText) {
            textView.selectionStart.coerceAtLeast(0)
        } else {
            -1
        }

        textView.textAlignment = when (metadata.alignment) {
            TextAlignment.RIGHT -> View.TEXT_ALIGNMENT_TEXT_END
            TextAlignment.CENTER -> View.TEXT_ALIGNMENT_CENTER
            TextAlignment.LEFT,
            TextAlignment.JUSTIFY -> View.TEXT_ALIGNMENT_TEXT_START
        }
        textView.justificationMode = if (metadata.alignment == TextAlignment.JUSTIFY) {
            Layout.JUSTIFICATION_MODE_INTER_WORD
        } else {
            Layout.JUSTIFICATION_MODE_NONE
        }

        // Case is written into the view's text itself, so for calligraphy the EditText holds the
        // converted text.
        val displayText = when (metadata.textCase) {
            TextCase.UPPERCASE -> text.uppercase()
            TextCase.LOWERCASE -> text.lowercase()
            TextCase.DEFAULT -> text
        }

        val marker = calligraphyMetadata?.marker
        if (marker != null) {
            val markerColor = resolveMarkerColor(marker)
            if (markerColor != Color.TRANSPARENT) {
                val dp = context.resources.displayMetrics.density
                // Marker sizes scale from a 24dp stroke. Example at density 3 with 50% padding:
                // stroke 72px, horizontal padding 36px, vertical 14.4px. Corner radius is 96px
                // times the corner percent.
                val strokeThickness = 24f * dp
                val paddingPx = strokeThickness * (marker.paddingPercent / 100f)
                val verticalPaddingPx = paddingPx * 0.4f
                val cornerRadiusPx = 32f * dp * (marker.cornerRadiusPercent / 100f)
                val spannable = SpannableString(displayText)
                spannable.setSpan(
                    MarkerLineBackgroundSpan(
                        backgroundColor = markerColor,
                        paddingHorizontal = paddingPx,
                        paddingVertical = verticalPaddingPx,
                        cornerRadius = cornerRadiusPx,
                        textAlignment = textView.textAlignment
                    ),
                    0,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = spannable
            } else {
                textView.text = displayText
            }
        } else {
            textView.text = displayText
        }
        // The view's padding is set to the marker padding, rounded up (36 and 15 in the example
        // above), so the background the span paints has room around the glyphs. Without a visible
        // marker the padding returns to 0.
        if (marker != null && resolveMarkerColor(marker) != Color.TRANSPARENT) {
            val dp = context.resources.displayMetrics.density
            val strokeThickness = 24f * dp
            val marginPx =
                kotlin.math.ceil((strokeThickness * (marker.paddingPercent / 100f)).toDouble()).toInt()
            val verticalMarginPx =
                kotlin.math.ceil((strokeThickness * (marker.paddingPercent / 100f) * 0.4f).toDouble())
                    .toInt()
            textView.setPadding(marginPx, verticalMarginPx, marginPx, verticalMarginPx)
        }else{
            textView.setPadding(0,0,0,0)
        }

        // The old caret position is clamped because a case change can alter the length;
        // uppercasing "ß" gives "SS".
        if (wasEditText && previousSelectionStart >= 0) {
            val editText = textView as EditText
            val textLength = editText.text?.length ?: 0
            editText.setSelection(previousSelectionStart.coerceAtMost(textLength))
        }
        textView.invalidate()
        syncEditContainerWidthLater()
    }





    // Set by showBottomMenu when it hides the toolbar while the menu is shown.


    /**
     * Scroll the toolbar towards the button for [type], centering it horizontally once it is laid out.
     */
    private fun scrollToolbarToTool(type: ToolType) {
        // A laid-out button is smooth-scrolled to the centre. Example: width 1000, button left 700
        // and width 100 gives a scroll of 700 − 450 = 250. A button not yet bound is jumped to
        // with an offset of a third of the width.
        val rv = toolbarRecycler ?: return
        val adapter = toolbarAdapter ?: return
        val index = adapter.getItems().indexOfFirst { it.type == type }
        if (index < 0) return
        rv.post {
            val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return@post
            val rvWidth = rv.width
            val child = rv.findViewHolderForAdapterPosition(index)
            if (child != null) {
                val childLeft = child.itemView.left
                val childWidth = child.itemView.width
                val scrollNeeded = childLeft - (rvWidth - childWidth) / 2
                rv.smoothScrollBy(scrollNeeded, 0)
            } else {
                layoutManager.scrollToPositionWithOffset(index, rvWidth / 3)
            }
        }
    }

    /**
     * A colour id is looked up among the palette's solid colours, and customColor is used when it
     * is absent or not found. TRANSPARENT makes processCalligraphyText skip the marker span and
     * padding.
     */
    private fun resolveMarkerColor(marker: MarkerStyle): Int {
        if (marker.colorId.isNotEmpty()) {
            val linearColor = ColorPallet.resourceColors
                .filterIsInstance<LinearColor>()
                .firstOrNull { it.id == marker.colorId }
            return linearColor?.color ?: marker.customColor
        }
        return marker.customColor
    }

    /**
     * Resolve a canvas bitmap for the color picker: the provider's bitmap if any,
     * otherwise a capture of the layers container's parent, otherwise of [fallbackFragmentRoot].
     */
    private fun resolvePickerCanvasBitmap(fallbackFragmentRoot: View): Bitmap? {
        canvasBitmapProvider?.invoke()?.let { return it }
        val canvas = layersContainer.parent as? View
        return canvas?.getBitmapOfView()
            ?: fallbackFragmentRoot.getBitmapOfView()
    }

    /**
     * After a spacing or size change the canvas gets its text again so it re-flows. The resize and
     * cursor sync are posted through the canvas so they run after it has laid out.
     */
    private fun reflowStaticCanvasAfterStyleChange() {
        if (isCalligraphy) return
        val canvas = staticFontCanvas ?: return
        val text = hiddenEditText?.text?.toString().orEmpty()
        val displayText = when (staticFontMetadata?.textCase) {
            TextCase.UPPERCASE -> text.uppercase()
            TextCase.LOWERCASE -> text.lowercase()
            else -> text
        }
        canvas.setText(displayText)
        canvas.post { syncEditContainerWidthLater();syncStaticCursorLater() }
    }

    /**
     * Clearing the animation puts the cursor back at its resting alpha.
     */
    private fun stopStaticCursorBlink() {
        staticCursorView?.clearAnimation()
    }

    /**
     * A 520ms linear fade from 1 to 0, reversed and repeated without end. One instance is reused
     * across focus changes.
     */
    private fun startStaticCursorBlink() {
        val cursor = staticCursorView ?: return
        if (staticCursorBlink == null) {
            staticCursorBlink = AlphaAnimation(1f, 0f).apply {
                duration = 520L
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        cursor.clearAnimation()
        cursor.startAnimation(staticCursorBlink)
    }

    // Placeholder for text tools that have no implementation yet.
    private fun registerIosToolStub(tool: IosTextToolStub) {
    }

    /**
     * Every global layout pass, such as the one the keyboard's resize causes, re-centres the box
     * vertically.
     */
    private fun setupKeyboardAwarePositioning() {
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            centerContainerVertically()
        }
        layersContainer.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    private fun removeKeyboardAwarePositioning() {
        keyboardLayoutListener?.let {
            layersContainer.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        keyboardLayoutListener = null
    }

    // ======================== SETUP TOOLBAR ========================

    private fun setupToolbar() {
        // Builds a horizontal RecyclerView of the font family's buttons. The adapter and recycler
        // are kept so refreshToolbar can update the list and put it back after showMinimalToolbar
        // removed it.
        val buttons = if (isCalligraphy) buildCalligraphyToolbar() else buildStaticFontToolbar()
        val density = context.resources.displayMetrics.density
        val paddingHorizontal = (12 * density).toInt()

        val recyclerView = RecyclerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            clipToPadding = false
            setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
        }

        val adapter = ToolbarAdapter(buttons)
        adapter.setOnButtonclickListener(object : OnToolbarButtonClickListener {
            override fun onToolbarbuttonClick(button: ToolbarButton) {
                handleToolbarClick(button.type)
            }
        })
        recyclerView.adapter = adapter

        toolbarAdapter = adapter
        toolbarRecycler = recyclerView

        toolbarContainer.removeAllViews()
        toolbarContainer.background = context.getDrawable(R.drawable.toolbar_background)
        toolbarContainer.setPadding(0, (6 * density).toInt(), 0, (6 * density).toInt())
        toolbarContainer.addView(recyclerView)
        toolbarContainer.visibility = View.VISIBLE
    }

    internal fun refreshToolbar() {
        val buttons = if (isCalligraphy) buildCalligraphyToolbar() else buildStaticFontToolbar()
        val rv = toolbarRecycler
        // If the toolbar was replaced by a minimal view, restore it first.
        if (rv != null && rv.parent == null) {
            toolbarContainer.removeAllViews()
            val density = context.resources.displayMetrics.density
            toolbarContainer.background = context.getDrawable(R.drawable.toolbar_background)
            toolbarContainer.setPadding(0, (6 * density).toInt(), 0, (6 * density).toInt())
            toolbarContainer.addView(rv)
            toolbarContainer.visibility = View.VISIBLE
        }
        toolbarAdapter?.updateToolbarButtons(buttons)
    }

    // Replaces the toolbar with a single button that closes the bottom menu and brings the keyboard back.
    private fun showMinimalToolbar() {
        // The minimal toolbar's button closes the panel, reopens the keyboard and restores the
        // full toolbar in one tap.
        toolbarContainer.removeAllViews()
        toolbarContainer.background = null
        toolbarContainer.setPadding(0, 0, 0, 0)
        val density = context.resources.displayMetrics.density
        val buttonSize = (48 * density).toInt()
        val keyboardButton = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.CENTER_HORIZONTAL)
            background = context.getDrawable(R.drawable.toolbar_background)
            val padding = (12 * density).toInt()
            setPadding(padding, padding, padding, padding)
            setImageResource(R.drawable.ic_toolbar_keyboard_hide)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener {
                hideBottomMenu()
                hiddenEditText?.let { CommonAppUtil.showKeyboard(it) }
                refreshToolbar()
            }
        }
        toolbarContainer.addView(keyboardButton)
        toolbarContainer.visibility = View.VISIBLE
    }

    // ======================== SHOW / HIDE LAYER VIEW ========================

    private fun showLayerView() {
        hiddenContentView?.isInlineEditingHidden = false
        hiddenContentView = null
    }

    // ======================== BOTTOM MENU ========================

    private fun showBottomMenu(
        content: View,
        preferredHeightRatio: Float? = null,
        minHeightDp: Int = 0,
        hideToolbarWhileShown: Boolean = false,
        dismissOnHandleTap: Boolean = false
    ) {
        // The keyboard is hidden and previews reset before the panel content is replaced, so each
        // panel starts from the saved layer values.
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
        resetTransientLayerPreview()
        toolbarHiddenByBottomMenu = hideToolbarWhileShown
        if (hideToolbarWhileShown) {
            toolbarContainer.visibility = View.GONE
        }

        bottomMenuContainer.removeAllViews()
        // The container's own height is set to wrap; buildAdaptiveBottomSheet decides how tall the
        // content is.
        bottomMenuContainer.layoutParams = bottomMenuContainer.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        bottomMenuContainer.background = null
        bottomMenuContainer.addView(
            buildAdaptiveBottomSheet(
                content = content,
                preferredHeightRatio = preferredHeightRatio,
                minHeightDp = minHeightDp,
                onHandleClick = if (dismissOnHandleTap) {
                    {
                        hideBottomMenu()
                        refreshToolbar()
                    }
                } else {
                    null
                }
            ),
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
        )
        bottomMenuContainer.visibility = View.VISIBLE
        // Posted so the host reads the panel's laid-out height when it shifts the canvas.
        bottomMenuContainer.post {
            navigationListener?.onRequestCanvasShift(bottomMenuContainer)
        }
    }

    // ======================== HELPERS ========================

    private fun resetTransientLayerPreview() {
        // Each flag is cleared once its value has been re-applied from editingObject.
        if (hasTransientOpacityPreview) {
            applyInlineOpacityPreview(editingObject?.opacity ?: 1f)
            hasTransientOpacityPreview = false
        }
        if (hasTransientBlurPreview) {
            applyInlineBlurPreview(editingObject?.blur ?: 0f)
            hasTransientBlurPreview = false
        }
    }


    /**
     * Used by syncEditContainerWidthNow and syncStaticCursorNow: a minimum box width, side margins
     * from the canvas edge, and a minimum cursor height.
     */
    private val MIN_STATIC_EDIT_WIDTH_DP = 72f
    private val STATIC_EDIT_HORIZONTAL_MARGIN_DP = 5f
    private val STATIC_CURSOR_MIN_HEIGHT_DP = 26f





    /**
     * Switches between calligraphy and static fonts without losing work. Text, alignment, case and
     * both spacings carry over; other style values come from the new font's saved metadata. The
     * old edit views are removed, the object's type and data rewritten, and a new edit box,
     * border, clear button and slider built.
     */
    private fun switchFontType(newFont: BaseContent) {
        // Preserve current state
        val currentText = hiddenEditText?.text?.toString() ?: ""
        val currentObject = editingObject ?: return

        // Preserve current metadata properties before switching
        @Suppress("NAME_SHADOWING") val currentAlignment = if (isCalligraphy) {
            calligraphyMetadata?.alignment
        } else {
            staticFontMetadata?.alignment
        }
        @Suppress("NAME_SHADOWING") val currentTextCase = if (isCalligraphy) {
            calligraphyMetadata?.textCase
        } else {
            staticFontMetadata?.textCase
        }
        @Suppress("NAME_SHADOWING") val currentLetterDistance = if (isCalligraphy) {
            calligraphyMetadata?.letterDistance
        } else {
            staticFontMetadata?.letterDistance
        }
        @Suppress("NAME_SHADOWING") val currentLineDistance = if (isCalligraphy) {
            calligraphyMetadata?.lineDistance
        } else {
            staticFontMetadata?.lineDistance
        }

        // Remove current edit UI
        editContainer?.let { layersContainer.removeView(it) }
        editContainer = null
        hiddenEditText = null
        visibleTextView = null
        staticFontCanvas = null
        stopStaticCursorBlink()
        staticCursorBlink = null
        staticCursorView = null

        // Reset state
        fontItem = newFont
        isCalligraphy = newFont is TextFontItem

        // Load new metadata - prefer current style properties over saved ones
        if (isCalligraphy) {
            // Current style values take precedence over the new font's saved ones whenever they
            // are non-null.
            val calligFont = newFont as TextFontItem
            val savedMeta = contentEditorInteractor.getMetadata(
                calligFont.id,
                ContentEditType.CALLIGRAPHY
            ) as CalligraphyFontMetadata
            calligraphyMetadata = savedMeta.copy(
                alignment = currentAlignment ?: savedMeta.alignment,
                letterDistance = currentLetterDistance ?: savedMeta.letterDistance,
                lineDistance = currentLineDistance ?: savedMeta.lineDistance,
                textCase = currentTextCase ?: savedMeta.textCase,
            )
            staticFontMetadata = null
            // The copy just assigned is non-null, which is why the assertion holds.
            contentEditorInteractor.putMetaData(calligraphyMetadata!!)
        } else {
            val staticFont = newFont as StaticFontItem
            val savedMeta = contentEditorInteractor.getMetadata(
                staticFont.id,
                ContentEditType.STATIC_FONT
            ) as StaticFontMetadata
            staticFontMetadata = savedMeta.copy(
                alignment = currentAlignment ?: savedMeta.alignment,
                letterDistance = currentLetterDistance ?: savedMeta.letterDistance,
                lineDistance = currentLineDistance ?: savedMeta.lineDistance,
                textCase = currentTextCase ?: savedMeta.textCase,
            )
            calligraphyMetadata = null
            contentEditorInteractor.putMetaData(staticFontMetadata!!)
        }

        // Update scene object
        val updatedObject = if (isCalligraphy) {
            currentObject.copy(
                objectType = SceneObjectType.CALLIGRAPHY,
                objectData = SceneObjectContent.CalligraphyFont(
                    text = currentText,
                    metadata = calligraphyMetadata
                )
            )
        } else {
            currentObject.copy(
                objectType = SceneObjectType.FONTS,
                objectData = SceneObjectContent.StaticFont(
                    text = currentText,
                    metadata = staticFontMetadata
                )
            )
        }
        editingObject = updatedObject

        // Build new UI
        if (isCalligraphy) {
            createCalligraphyEditView(updatedObject)
        } else {
            createStaticFontEditView(updatedObject)
        }

        positionEditView(updatedObject)

        if (!isCalligraphy) {
            addSelectionBorder()
        }
        // The slider is rebuilt because its range differs: 12–100 sp for calligraphy, 0.3–2.0
        // scale for static fonts.
        addClearTextButton()

        // Recreate font size slider
        fontSizeSlider?.let { layersContainer.removeView(it) }
        fontSizeSlider = null
        addFontSizeSlider()

        // The 200ms delay lets the new EditText attach before the keyboard is requested.
        // Auto-resize is then switched on so the new box fits its text.
        hiddenEditText?.let { editText ->
            editText.postDelayed({
                CommonAppUtil.showKeyboard(editText)
                enableAutoResizeContainer()
                syncEditContainerWidthLater()
                syncStaticCursorLater()
            }, 200)
        }
    }

    private fun syncEditContainerWidthLater() {
        if (!autoResizeContainerEnabled) return
        editContainer?.post { syncEditContainerWidthNow() }
    }

    /**
     * Fits a static-font box to its text between a 72dp minimum and the canvas width less 5dp per
     * side. Example at density 3 with a 1080px canvas: bounds are 216–1050, so 508px content stays
     * 508. Changes of 1px or less are ignored, so the layout listener and this resize cannot keep
     * triggering each other.
     */
    private fun syncEditContainerWidthNow() {
        if (isCalligraphy) return
        if (staticFontMetadata?.alignment == TextAlignment.JUSTIFY) return
        val container = editContainer ?: return
        val params = container.layoutParams as? FrameLayout.LayoutParams ?: return
        val density = context.resources.displayMetrics.density
        val minWidth = (MIN_STATIC_EDIT_WIDTH_DP * density).toInt()
        val contentSize = measureStaticContentWidth(container)
        val maxWidth = if (canvasWidth > 0) {
            (canvasWidth - (STATIC_EDIT_HORIZONTAL_MARGIN_DP * 2 * density).toInt())
                .coerceAtLeast(minWidth)
        } else {
            Int.MAX_VALUE
        }
        val targetWidth = contentSize.coerceIn(minWidth, maxWidth)
        if (abs(params.width - targetWidth) <= 1) return

        params.width = targetWidth
        container.layoutParams = params
        container.requestLayout()
    }

    private fun syncStaticCursorLater() {
        if (isCalligraphy) return
        staticFontCanvas?.post { syncStaticCursorNow() }
    }

    /**
     * The caret rectangle is in canvas coordinates, so the canvas offset within the container is
     * added. The cursor is centred on the caret's x and is at least 26dp tall. It stays hidden
     * without focus.
     */
    private fun syncStaticCursorNow() {
        if (isCalligraphy) return
        val editText = hiddenEditText ?: return
        val canvas = staticFontCanvas ?: return
        val cursor = staticCursorView ?: return
        val caretRect =
            canvas.getCaretRectForSourceIndex(editText.selectionStart.coerceAtLeast(0)) ?: return
        val params = cursor.layoutParams as? FrameLayout.LayoutParams ?: return
        val density = context.resources.displayMetrics.density
        val minHeight = (STATIC_CURSOR_MIN_HEIGHT_DP * density).toInt()
        params.height = caretRect.height().toInt().coerceAtLeast(minHeight)
        cursor.layoutParams = params
        cursor.x = canvas.left + caretRect.left - params.width / 2f
        cursor.y = canvas.top + caretRect.top
        cursor.visibility = if (editText.hasFocus()) View.VISIBLE else View.GONE
    }

    private fun unblockAllLayers() {
        // The views blockOtherLayers covered get their own gestures back.
        layersContainer.children
            .filterIsInstance<EditorContentView>()
            .forEach { it.setGestureEnabled(true) }
    }

    /**
     * Stores and applies the new alignment for the current family, then rebuilds the toolbar so
     * the alignment button shows the new state.
     */
    private fun updateAlignment(newAlignment: TextAlignment) {
        if (isCalligraphy) {
            calligraphyMetadata = calligraphyMetadata?.copy(alignment = newAlignment)
            calligraphyMetadata?.let {
                contentEditorInteractor.putMetaData(it)
                applyCalligraphyJustifyLayout(newAlignment)
                suppressTextWatcher = true
                visibleTextView?.let { tv ->
                    processCalligraphyText(hiddenEditText?.text?.toString() ?: "", tv)
                }
                suppressTextWatcher = false
            }
        } else {
            staticFontMetadata = staticFontMetadata?.copy(alignment = newAlignment)
            staticFontMetadata?.let {
                contentEditorInteractor.putMetaData(it)
                applyStaticFontJustifyLayout(newAlignment)
                staticFontCanvas?.setMetadata(it)
                staticFontCanvas?.invalidate()
                syncEditContainerWidthLater()
                syncStaticCursorLater()
            }
        }
        refreshToolbar()
    }

    /**
     * The transform receives the current marker, possibly null, and its result replaces it. The
     * change is stored and the edit box redrawn.
     */
    private fun updateMarker(transform: (MarkerStyle?) -> MarkerStyle?) {
        if (isCalligraphy) {
            val currentMarker = calligraphyMetadata?.marker
            calligraphyMetadata = calligraphyMetadata?.copy(marker = transform(currentMarker))
            calligraphyMetadata?.let {
                contentEditorInteractor.putMetaData(it)
                suppressTextWatcher = true
                visibleTextView?.let { tv ->
                    processCalligraphyText(hiddenEditText?.text?.toString() ?: "", tv)
                }
                suppressTextWatcher = false
            }
        } else {
            val currentMarker = staticFontMetadata?.marker
            staticFontMetadata = staticFontMetadata?.copy(marker = transform(currentMarker))
            staticFontMetadata?.let {
                contentEditorInteractor.putMetaData(it)
                staticFontCanvas?.setMetadata(it)
                staticFontCanvas?.invalidate()
                syncStaticCursorLater()
            }
        }
    }



    // Текущий объект, который редактируется











    private fun updateObjectData(obj: SceneObject, text: String): SceneObject {
        // With a font chosen, the object's package info is rewritten to the current font's family,
        // names, id and free or premium limit. With no font or no package info it is kept as is.
        val correctedPackageInfo = fontItem
            ?.let { item ->
                obj.packageInfo?.copy(
                    objectType = if (isCalligraphy) SceneObjectType.CALLIGRAPHY else SceneObjectType.FONTS,
                    localName = item.name,
                    localNameEn = item.englishName,
                    packageId = item.getCorrectId(item.id),
                    limitation = if (item.free) ContentLimitation.FREE else ContentLimitation.PREMIUM
                )
            }
            ?: obj.packageInfo

        // The text and the current family's metadata replace the object data. The calligraphy
        // branch keeps the previous userFontAssetPath.
        return if (isCalligraphy) {
            val existingData = obj.objectData as? SceneObjectContent.CalligraphyFont
            obj.copy(
                objectType = SceneObjectType.CALLIGRAPHY,
                packageInfo = correctedPackageInfo,
                objectData = SceneObjectContent.CalligraphyFont(
                    text = text,
                    metadata = calligraphyMetadata,
                    userFontAssetPath = existingData?.userFontAssetPath
                )
            )
        } else {
            obj.copy(
                objectType = SceneObjectType.FONTS,
                packageInfo = correctedPackageInfo,
                objectData = SceneObjectContent.StaticFont(
                    text = text,
                    metadata = staticFontMetadata
                )
            )
        }
    }

    /**
     * Calligraphy re-processes the text, because case is written into the EditText. Static fonts
     * only change what the canvas shows, and the raw input stays untouched.
     */
    private fun updateTextCase(newCase: TextCase) {
        if (isCalligraphy) {
            calligraphyMetadata = calligraphyMetadata?.copy(textCase = newCase)
            calligraphyMetadata?.let { meta ->
                contentEditorInteractor.putMetaData(meta)
                val currentText = hiddenEditText?.text?.toString().orEmpty()
                suppressTextWatcher = true
                visibleTextView?.let {
                    processCalligraphyText(currentText, it)
                }
                suppressTextWatcher = false
                enableAutoResizeContainer()
                syncEditContainerWidthLater()
            }
        } else {
            staticFontMetadata = staticFontMetadata?.copy(textCase = newCase)
            staticFontMetadata?.let { meta ->
                contentEditorInteractor.putMetaData(meta)
                val currentText = hiddenEditText?.text?.toString().orEmpty()
                val transformed = when (newCase) {
                    TextCase.UPPERCASE -> currentText.uppercase()
                    TextCase.LOWERCASE -> currentText.lowercase()
                    TextCase.DEFAULT -> currentText
                }
                staticFontCanvas?.setText(transformed)
                enableAutoResizeContainer()
                syncEditContainerWidthLater()
                syncStaticCursorLater()
            }
        }
        refreshToolbar()
    }

    /**
     * Lets toolbar lists mix real tool types with stub entries that produce no button.
     */
    private sealed interface InlineToolbarDescriptor {
        data class Visible(val type: ToolType) : InlineToolbarDescriptor
        data class Stub(val type: IosTextToolStub) : InlineToolbarDescriptor
    }


    /**
     * Отменить редактирование без сохранения
     */
    fun cancelEditing() {
        // Closes without saving anything. The callback is captured first because cleanup clears
        // it, and cleanup also un-hides the original layer view.
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
        val callback = onEditingFinished
        cleanup()
        callback?.invoke()
    }

    /**
     * Завершить редактирование и сохранить изменения
     */
    fun finishEditing() {
        // The static canvas is synced and measured first, so generateBitmap can use its image.
        forceStaticLayoutSyncForSave()
        val obj = editingObject ?: return
        val text = hiddenEditText?.text?.toString().orEmpty()

        // Whitespace-only text counts as empty, and the layer is deleted instead of saved.
        if (text.isBlank()) {
            // Пустой текст → удаляем объект
            deleteEditingObject(obj)
            return
        }

        // When no bitmap can be made, editing closes as a cancel and nothing is saved.
        val bitmap = generateBitmap(text) ?: run {
            cancelEditing()
            return
        }

        val resizedObj = adaptObjectSizeToSavedBitmap(obj, bitmap)
        editingObject = resizedObj

        val sceneObj = updateObjectData(resizedObj, text)
        // The save callback copies both callbacks before cleanup clears them, then runs cleanup,
        // the finished callback and the pending navigation action, in that order.
        viewModel.saveInlineTextEdit(sceneObj, bitmap) {
            val postAction = pendingPostFinishAction
            val closeCallback = onEditingFinished
            pendingPostFinishAction = null
            cleanup()
            closeCallback?.invoke()
            postAction?.invoke()
        }
    }

    fun isEditing(): Boolean = editingObject != null

    fun setNavigationListener(listener: OnInlineEditNavigationListener) {
        navigationListener = listener
    }

    /**
     * Начать редактирование
     */
    fun startEditing(
        obj: SceneObject,
        font: BaseContent,
        canvasSize: Pair<Int, Int>,
        onFinished: () -> Unit
    ) {
        // State is set before any view is built, because the create functions read fontItem,
        // isCalligraphy and the metadata. Auto-resize starts off so the box keeps its initial size
        // until the first edit.
        editingObject = obj
        fontItem = font
        canvasWidth = canvasSize.first
        canvasHeight = canvasSize.second
        onEditingFinished = onFinished
        isCalligraphy = obj.objectType == SceneObjectType.CALLIGRAPHY
        autoResizeContainerEnabled = false

        // Скрываем view редактируемого слоя
        hideLayerView(obj.id)

        // Загружаем существующие метаданные
        loadMetadata(obj)

        // Создаём edit view
        if (isCalligraphy) {
            createCalligraphyEditView(obj)
        } else {
            createStaticFontEditView(obj)
        }

        // Превью редактируемого слоя
        applyInlineLayerPreview(obj)

        // Позиционируем над объектом
        positionEditView(obj)

        if (!isCalligraphy) {
            addSelectionBorder()
        }

        // Кнопка "очистить текст"
        addClearTextButton()

        // Для статического шрифта ширину контейнера синхронизируем отложенно
        if (!isCalligraphy) {
            syncEditContainerWidthLater()
        }

        // The overlay is added after the edit box exists, so addTapOutsideOverlay finds its index
        // and inserts the overlay just beneath it.
        addTapOutsideOverlay()
        addFontSizeSlider()
        setupToolbar()

        // Фокус + клавиатура
        hiddenEditText?.let { editText ->
            val showKeyboard = Runnable {
                editText.requestFocus()
                CommonAppUtil.showKeyboard(editText)
            }

            when {
                // Если окно уже полностью готово, запускаем скоро
                editText.isAttachedToWindow && editText.hasWindowFocus() -> {
                    // The window already has focus, so a short delay is enough before focusing and
                    // opening the keyboard.
                    editText.postDelayed(showKeyboard, 150)
                }
                // Если вью просто добавлено, но окно еще не фокусируется
                editText.isAttachedToWindow -> {
                    // The view is attached but the window is not yet focused; the keyboard is
                    // requested on the first focus gain. The listener then removes itself while
                    // the observer is still alive.
                    val observer = editText.viewTreeObserver
                    val focusListener = object : android.view.ViewTreeObserver.OnWindowFocusChangeListener {
                        override fun onWindowFocusChanged(hasFocus: Boolean) {
                            if (hasFocus) {
                                showKeyboard.run()
                                // Безопасно удаляем слушатель через старый добрый ViewTreeObserver
                                if (observer.isAlive) {
                                    observer.removeOnWindowFocusChangeListener(this)
                                }
                            }
                        }
                    }
                    observer.addOnWindowFocusChangeListener(focusListener)
                }
                // Если вью еще нет в иерархии
                else -> {
                    // The view is not attached yet; the keyboard request is posted once it
                    // attaches, and the listener removes itself after one use.
                    editText.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: android.view.View) {
                            v.post(showKeyboard)
                            v.removeOnAttachStateChangeListener(this)
                        }
                        override fun onViewDetachedFromWindow(v: android.view.View) {}
                    })
                }
            }
        }

        // Настраиваем поведение при открытии клавиатуры
        setupKeyboardAwarePositioning()

        // Блокируем остальные слои на время редактирования
        blockOtherLayers(obj.id)
    }


    /**
     * Slider ranges and defaults: sp sizes for calligraphy, scale factors for static fonts, plus
     * the calligraphy frame padding and minimum width in dp.
     */
    companion object {
        private const val MIN_FONT_SIZE_SP = 12f
        private const val MAX_FONT_SIZE_SP = 100f
        private const val MIN_STATIC_SCALE = 0.3f
        private const val MAX_STATIC_SCALE = 2.0f
        private const val DEFAULT_STATIC_SCALE = 1.0f
        private const val DEFAULT_FONT_SIZE_SP = 40f
        private const val DEFAULT_TEXT_SIZE_SP = 40f
        private const val EDIT_PADDING_DP = 10
        private const val MIN_CONTAINER_WIDTH_DP = 80
    }
}
