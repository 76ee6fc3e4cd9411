package com.peltalia.leto.features.editor.presentation.inline

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.EditorViewModel
import com.peltalia.leto.features.editor.presentation.TextLayerRenderer
import com.peltalia.leto.features.editor.presentation.arc.ArcPickerView
import com.peltalia.leto.features.editor.presentation.views.AlignmentPanelView
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.editors.views.TextRenderCanvas
import com.peltalia.leto.features.fonts.presentation.editors.views.VerticalFontSizeSeekBar
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.PathInfo
import com.peltalia.leto.features.fonts.presentation.model.PathType
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.utils.CommonAppUtil

class InlineTextEditController(
    private val context: Context,
    private val viewModel: EditorViewModel,
    private val contentEditorInteractor: ContentEditorInteractor
) {

    // UI
    private var editContainer: FrameLayout? = null
    private var visibleTextView: TextView? = null
    private var hiddenEditText: EditText? = null
    private var fontSizeSlider: VerticalFontSizeSeekBar? = null
    private var onEditingFinished: (() -> Unit)? = null
    private var pendingPostFinishAction: (() -> Unit)? = null
    // Data
    private var isCalligraphy = false
    private var autoResizeContainerEnabled = false
    private var calligraphyMetadata: CalligraphyFontMetadata? = null
    private var staticFontMetadata: StaticFontMetadata? = null
    private var staticFontCanvas: TextRenderCanvas? = null
    private var editingObject: SceneObject? = null
    private var fontItem: BaseContent? = null
    private var canvasWidth = 0
    private var suppressTextWatcher = false

    /**
     * Both callbacks are read into locals before cleanup() runs, so they still fire whatever
     * cleanup() changes. The post-finish action is cleared first so it runs at most once, and
     * always after the editing-finished callback.
     */
    private fun deleteEditingObject(obj: SceneObject) {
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
     * Brings the static canvas and container up to date right away, so a save does not wait for
     * the next layout pass. It does nothing for calligraphy or when no static canvas exists.
     */
    private fun forceStaticLayoutSyncForSave() {
        if (isCalligraphy) return
        val canvas = staticFontCanvas ?: return
        val editText = hiddenEditText
        val rawText = editText?.text?.toString().orEmpty()
        // The same case rule shown on screen is applied, so the saved text matches what the user
        // sees.
        val normalizedText = when (staticFontMetadata?.textCase) {
            TextCase.UPPERCASE -> rawText.uppercase()
            TextCase.LOWERCASE -> rawText.lowercase()
            else -> rawText
        }
        canvas.setText(normalizedText)
        canvas.forceLayout()

        val requestContainer = editContainer ?: return
        // The width is fixed to the container's current width and the height may shrink to fit, so
        // the measured height follows the reflowed text.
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
    private fun generateBitmap(text: String): Bitmap? {
        val obj = editingObject ?: return null
        if (isCalligraphy) {
            val meta = calligraphyMetadata ?: return null
            val item = fontItem as? TextFontItem ?: return null
            val density = context.resources.displayMetrics.density
            // Calligraphy is rendered 20dp narrower than the canvas. For example, at density 2.0
            // with canvasWidth 1080 the bitmap is 1040px wide. The width never drops below 1px.
            val paddingPx = (20 * density).toInt()
            val bitmapWidth = (canvasWidth - paddingPx).coerceAtLeast(1)
            return TextLayerRenderer.renderCalligraphy(
                context, text, meta, item.typeface, bitmapWidth, false
            )
        } else {
            val canvas = staticFontCanvas
            // Once the live canvas has been measured, its rendered image is reused. Only an
            // unmeasured or missing canvas falls back to rendering from metadata.
            if (canvas != null && canvas.measuredWidth > 0 && canvas.measuredHeight > 0) {
                return canvas.resultImageText
            }
            val meta = staticFontMetadata ?: return null
            val item = fontItem as? StaticFontItem ?: return null
            // obj.size.first is scaled by canvasWidth. For example, 0.5 × 1080 gives 540px, with a
            // floor of 1px.
            val bitmapWidth = (obj.size.first.toDouble() * canvasWidth).toInt().coerceAtLeast(1)
            return TextLayerRenderer.renderStaticFont(context, text, meta, item, bitmapWidth, true)
        }
    }

    private fun handleAlignmentPanel() {
        // The keyboard is hidden first so it does not cover the bottom panel.
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }

        val currentAlignment = if (isCalligraphy) calligraphyMetadata?.alignment
        else staticFontMetadata?.alignment
        val letterSpacing = if (isCalligraphy) calligraphyMetadata?.letterDistance ?: 0
        else staticFontMetadata?.letterDistance ?: 0
        val lineSpacing = if (isCalligraphy) calligraphyMetadata?.lineDistance ?: 0
        else staticFontMetadata?.lineDistance ?: 0
        // The defaults differ by mode. Calligraphy size is applied in sp, while the static value
        // goes to setUserScale.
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
                    staticFontCanvas?.characterDistance = value
                    enableAutoResizeContainer()
                    reflowStaticCanvasAfterStyleChange()
                }
            }

            override fun onLineSpacingChanged(value: Int) {
                if (isCalligraphy) {
                    calligraphyMetadata = calligraphyMetadata?.copy(lineDistance = value)
                    // Adds value pixels between lines and leaves the multiplier at 1.
                    visibleTextView?.setLineSpacing(value.toFloat(), 1f)
                    enableAutoResizeContainer()
                    syncEditContainerWidthLater()
                } else {
                    staticFontMetadata = staticFontMetadata?.copy(lineDistance = value)
                    staticFontCanvas?.lineDistance = value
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
                // Keeps the separate size slider in step with the value chosen in the panel.
                fontSizeSlider?.setValue(value)
            }
        })

        showBottomMenu(
            view = alignView,
            height = 0.36f,
            adjustResize = false,
            keepEditorVisible = true
        )
        showMinimalToolbar()
    }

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
                        // The flag is raised while the text is re-rendered so the text watcher can
                        // tell this redraw from a user edit. It is lowered right after.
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
                        // The static canvas is given the new metadata and then invalidated so the
                        // arc is redrawn.
                        canvas?.setMetadata(updatedMetadata)
                        canvas?.invalidate()
                    }
                }
            }
        })

        showBottomMenu(
            view = arcPicker,
            height = 0.25f,
            adjustResize = true,
            keepEditorVisible = true
        )
    }
}
