package com.peltalia.leto.features.editor.presentation.inline

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import com.peltalia.leto.R
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.views.EditorContentView
import com.peltalia.leto.features.editor.presentation.views.SliderToolView
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.GradientColor
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import com.peltalia.leto.features.fonts.presentation.editors.models.allToolBarItems
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolbarButton
import com.peltalia.leto.features.fonts.presentation.editors.views.MarkerPanelView
import com.peltalia.leto.features.fonts.presentation.editors.views.TextRenderCanvas
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
import com.peltalia.leto.features.fonts.presentation.model.OverlayColor
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.features.stickers.presentation.effect.view.CalligraphyPaletteView

class InlineTextEditController(
    private val context: Context,
    private val layersContainer: ViewGroup
) {

    private var editContainer: FrameLayout? = null
    private var staticFontMetadata: StaticFontMetadata? = null
    private var calligraphyMetadata: CalligraphyFontMetadata? = null
    private var staticFontCanvas: TextRenderCanvas? = null
    private var visibleTextView: TextView? = null
    private var isCalligraphy: Boolean = false
    private var canvasWidth: Int = 0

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
        if (overlay != null) {
            val colorEffect: ColorEffect = overlay.color.color

            if (colorEffect is LinearColor) {
                // A paint shader overrides the text color, so it is cleared before the solid color
                // is set.
                textView.paint.shader = null
                textView.setTextColor(colorEffect.color)
            } else if (colorEffect is GradientColor) {
                val drawable = colorEffect.color.current
                if (drawable is ShapeDrawable) {
                    // A shader needs a positive size, so this takes the first known width:
                    // laid-out, then measured, then canvas. If none is positive it uses 1000, so a
                    // view not yet laid out on a canvas 720 wide gets a 720-wide gradient.
                    val w = listOf(
                        textView.width,
                        textView.measuredWidth,
                        canvasWidth
                    ).firstOrNull { it > 0 } ?: 1000
                    // Height falls back to the line height, so even a single unmeasured line gets
                    // a gradient about one line tall.
                    val h = listOf(
                        textView.height,
                        textView.measuredHeight,
                        textView.lineHeight
                    ).firstOrNull { it > 0 } ?: 1000
                    val shader = drawable.shaderFactory.resize(w, h)
                    textView.paint.shader = shader
                } else {
                    // Only a ShapeDrawable can supply a shader here; any other drawable falls back
                    // to white text.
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
                // letterSpacing is in ems, so the pixel distance is divided by the current text
                // size. For example, 8 over 40 px gives 0.2. The size is set above first so this
                // divisor is current.
                textView.letterSpacing = distance.toFloat() / textView.textSize
            }
        }

        // Line spacing
        meta.lineDistance?.let { distance ->
            if (distance != 0) {
                // Adds the distance in pixels to each line while keeping the multiplier at 1.
                textView.setLineSpacing(distance.toFloat(), 1f)
            }
        }
    }

    private fun applyCursorStyle(text: EditText, cursorColor: Int, highlightColor: Int) {
        val density = context.resources.displayMetrics.density
        // Cursor width is 2 dp but never under 2 px; at density 0.75 it stays 2, not 1. A radius
        // of half the width rounds the ends.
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
        // Calligraphy blurs only the text view. Static fonts blur the canvas, or the whole
        // container when no canvas exists.
        val target: View? = if (isCalligraphy) visibleTextView else staticFontCanvas ?: editContainer
        // RenderEffect exists only from Android S. Older versions blur through a software layer
        // whose paint carries a mask filter.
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
            // A radius of zero returns to no layer, so the offscreen software layer is not kept.
            target?.setLayerType(if (radius > 0f) View.LAYER_TYPE_SOFTWARE else View.LAYER_TYPE_NONE, paint)
        }
    }

    private fun applyInlineLayerPreview(obj: SceneObject) {
        applyInlineOpacityPreview(obj.opacity)
        applyInlineBlurPreview(obj.blur)
    }

    internal fun applyInlineOpacityPreview(opacity: Float) {
        // Alpha is clamped, so 1.4 becomes 1 and negative values become 0.
        editContainer?.alpha = opacity.coerceIn(0f, 1f)
    }

    /** Stretches the container to the canvas width and pins it to the left edge for justified text. */
    private fun applyStaticFontJustifyLayout(alignment: TextAlignment) {
        val container = editContainer ?: return
        if (alignment != TextAlignment.JUSTIFY) return
        // A zero width means the canvas size is unknown, so the container is not collapsed to
        // width 0.
        if (canvasWidth <= 0) return

        // Only FrameLayout params are adjusted; any other type leaves the layout unchanged.
        val params = container.layoutParams as? FrameLayout.LayoutParams ?: return
        params.width = canvasWidth
        container.layoutParams = params
        // Together with the full canvas width, x = 0 spans the container across the canvas.
        container.x = 0f
    }

    // ==================== Other layer blocking ====================

    private fun blockOtherLayers(editingId: String) {
        // Other content views get a listener that returns true and so swallows every touch. The
        // view being edited keeps its own handling.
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
        val dp = context.resources.displayMetrics.density
        val screenH = context.resources.displayMetrics.heightPixels
        val isSlider = content is SliderToolView
        val contentParent = content.parent as? ViewGroup
        val defaultRatio = when {
            // Sliders get no ratio, so their sheet wraps its content.
            isSlider -> null
            content is UnifiedFontPickerView -> 0.58f
            content is MarkerPanelView || content is CalligraphyPaletteView -> 0.46f
            else -> 0.36f
        }
        val contentMaxHeightRatio = preferredHeightRatio ?: defaultRatio
        // A negative minimum is clamped to zero.
        val contentMinHeightPx = (minHeightDp * dp).toInt().coerceAtLeast(0)
        val maxH = contentMaxHeightRatio?.let { (screenH * it).toInt() }

        // A view can have only one parent, so the content is detached before it is added to the
        // sheet.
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
            // The handle takes clicks and focus only when a callback is given.
            isClickable = onHandleClick != null
            isFocusable = onHandleClick != null
            if (onHandleClick != null) setOnClickListener { onHandleClick() }
        })

        val contentHeight = if (maxH == null) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // The measured height is capped at the ratio height, then raised to the minimum. The
            // minimum wins when it is larger. For example, a 2000 px screen with the font picker
            // caps content at 1160 px.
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
            // This replaces any existing padding with the bottom bar inset. The insets are
            // returned unconsumed for other listeners.
            v.setPadding(0, 0, 0, bars.bottom)
            insets
        }
        // Requests a dispatch so the padding applies without waiting for the next inset change.
        ViewCompat.requestApplyInsets(container)

        return container
    }

    // ==================== Toolbar panel builders ====================

    private fun buildCalligraphyToolbar(): List<ToolbarButton> {
        // Without metadata, defaults still build the toolbar, with left alignment and the default
        // case.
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
            alignmentTool = meta.textAlignment,
            textCaseTool = meta.textCase,
        )
    }

    private fun buildIosAlignedTextToolbar(
        alignmentTool: ToolType,
        textCaseTool: ToolType,
    ): List<ToolbarButton> {
        // List order fixes button order. Stub entries add no button and are only passed to
        // registerIosToolStub.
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
            alignmentTool = meta.textAlignment,
            textCaseTool = meta.textCase,
        )
    }

    private fun buildToolbarFromDescriptors(
        descriptors: List<InlineToolbarDescriptor>,
    ): List<ToolbarButton> {
        val result = ArrayList<ToolbarButton>()
        descriptors.forEach { descriptor ->
            when (descriptor) {
                is InlineToolbarDescriptor.Visible -> {
                    // Types missing from allToolBarItems are skipped silently; the first matching
                    // item is used.
                    allToolBarItems.find { it.type == descriptor.type }?.let(result::add)
                }
                is InlineToolbarDescriptor.Stub -> registerIosToolStub(descriptor.type)
            }
        }
        return result
    }

    private fun buildToolbarPanel(types: List<ToolType>): List<ToolbarButton> {
        // As above, unknown types are dropped and the first match wins.
        return types.mapNotNull { t -> allToolBarItems.find { it.type == t } }
    }

    private fun centerContainerVertically() {
        val container = editContainer ?: return
        val containerH = layersContainer.height
        // A zero height means the layers are not laid out yet, so the position is left unchanged.
        if (containerH <= 0) return
        // Centering uses the scaled height: layers 1000 tall with a container of 200 at scaleY 1.5
        // gives (1000 - 300) / 2 = 350. Clamping at zero keeps a container taller than the layers
        // pinned to the top.
        val target = (containerH - container.height * container.scaleY) / 2f
        container.y = target.coerceAtLeast(0f)
    }

}
