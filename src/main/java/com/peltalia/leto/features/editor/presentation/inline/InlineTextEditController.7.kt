package com.peltalia.leto.features.editor.presentation.inline

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.peltalia.leto.R
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.presentation.EditorViewModel
import com.peltalia.leto.features.editor.presentation.views.EditorContentView
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.presentation.editors.views.MarkerLineBackgroundSpan
import com.peltalia.leto.features.fonts.presentation.editors.views.OnUnifiedFontPickerEventListener
import com.peltalia.leto.features.fonts.presentation.editors.views.TextRenderCanvas
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.utils.CommonAppUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Drives inline text editing for one scene object. It swaps in an edit container, hides the
 * matching layer view, and manages the toolbar, bottom menu and font picker sheet around it.
 */
class InlineTextEditController(
    private val context: Context,
    private val layersContainer: ViewGroup,
    private val toolbarContainer: FrameLayout,
    private val bottomMenuContainer: FrameLayout,
    internal val viewModel: EditorViewModel,
    private val contentEditorInteractor: ContentEditorInteractor,
    private val fileDownloader: FileDownloadHandler,
    private val contentStorage: ContentStorage
) {

    interface OnInlineEditNavigationListener {
        fun onRequestAddLayer()
        fun onRequestOpenArcTool()
        fun onRequestCanvasShift(bottomMenuView: View) {}
        fun onRequestCanvasReset() {}
    }

    private var editContainer: FrameLayout? = null
    private var visibleTextView: TextView? = null
    private var hiddenEditText: EditText? = null
    private var staticFontCanvas: TextRenderCanvas? = null
    private var calligraphyBorderFrame: FrameLayout? = null
    private var hiddenContentView: EditorContentView? = null
    internal var editingObject: SceneObject? = null
    internal var fontItem: BaseContent? = null
    private var calligraphyMetadata: CalligraphyFontMetadata? = null
    private var staticFontMetadata: StaticFontMetadata? = null
    private var isCalligraphy = false
    private var canvasWidth: Int = 0
    private var toolbarHiddenByBottomMenu = false
    private var navigationListener: OnInlineEditNavigationListener? = null

    private var fontPickerDialog: BottomSheetDialog? = null


    /**
     * Hides the keyboard first so the sheet is not shown under it. The dialog is kept in
     * fontPickerDialog until it is dismissed.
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
                // Eight values as x/y pairs for top-left, top-right, bottom-right and bottom-left.
                // Only the top corners are rounded, for example 16 × 2.75 = 44px at density 2.75.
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
            downloadService = fileDownloader
            this.contentStorage = this@InlineTextEditController.contentStorage
            this.premiumActive = true
            onFontPickerEventListener = object : OnUnifiedFontPickerEventListener {

                override fun onFontClick(font: BaseContent) {
                    handleFontSelected(font)
                }

                override fun hideKeyboard() {
                    hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
                }
            }
        }
        container.addView(fontPickerView, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ))

        dialog.setContentView(container)

        val screenHeight = context.resources.displayMetrics.heightPixels
        // The sheet opens collapsed at half the screen height, e.g. 2400px gives a 1200px peek.
        // skipCollapsed = false keeps that middle state reachable.
        val peekPx = (screenHeight * 0.5f).toInt()

        dialog.behavior.apply {
            peekHeight = peekPx
            state = BottomSheetBehavior.STATE_COLLAPSED
            isHideable = true
            skipCollapsed = false
        }

        // Drops the dialog reference and rebuilds the toolbar, whatever way the sheet was closed.
        dialog.setOnDismissListener {
            fontPickerDialog = null
            refreshToolbar()
        }
        dialog.show()

        // Hands the loaded font lists over to the picker
        viewModel.loadAllFonts { staticFonts, calligraphyFonts, categories, collections ->
            fontPickerView.setFonts(staticFonts, calligraphyFonts, categories, collections)
        }
        // The font lists arrive through the callback, so the picker may briefly show before it has
        // fonts.
        showMinimalToolbar()
    }



    /**
     * The toolbar is shown again only if the bottom menu hid it, an object is still being edited
     * and the toolbar has content.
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
     * If no layer view has this id, hiddenContentView becomes null and nothing is hidden.
     */
    private fun hideLayerView(objectId: String) {
        hiddenContentView = layersContainer.children
            .filterIsInstance<EditorContentView>()
            .firstOrNull { it.`object`.id == objectId }
        hiddenContentView?.isInlineEditingHidden = true
    }



    /**
     * Metadata stored on the object wins. Otherwise defaults are fetched by font id, with an empty
     * id when fontItem is null, and cast to the type matching the content kind.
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


    /**
     * Uses the widest laid-out line. Before layout exists, it falls back to measuring each line of
     * the edit text with the same paint. Empty text gets at least 80dp, e.g. 160px at density 2.
     * The frame padding is 14dp.
     */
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
     * A non-positive maxHeight yields WRAP_CONTENT. The width is forced to the full screen width,
     * and a zero measurement falls back to maxHeight.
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
     * Adds 8dp per side, 32px in total at density 2. A negative renderedWidth counts as 0.
     */
    private fun measureStaticContentWidth(container: FrameLayout): Int {
        val canvas = staticFontCanvas ?: return container.width
        val dp = context.resources.displayMetrics.density
        val horizontalPadding = (8f * 2 * dp).toInt()

        return canvas.renderedWidth.coerceAtLeast(0) +
                container.paddingLeft +
                container.paddingRight +
                horizontalPadding
    }

    private fun positionEditView(obj: SceneObject) {

        val container = editContainer ?: return

        // Posted so the container has been laid out before it is sized and scaled.
        container.post {
            // Clamped to 0.01–1, so the edit view can shrink but is never enlarged.
            val scale = obj.transformation.scale.toFloat().coerceIn(0.01f, 1f)
            container.layoutParams = FrameLayout.LayoutParams(canvasWidth, FrameLayout.LayoutParams.WRAP_CONTENT)

            container.x = 0f
            // A zero pivot makes scaling shrink toward the top-left corner, keeping x = 0 aligned
            // with the canvas edge.
            container.pivotX = 0f
            container.pivotY = 0f

            container.rotation = 0f
            container.scaleX = scale
            container.scaleY = scale

            if (isCalligraphy) {
                val borderPadding = calligraphyBorderFrame?.let {
                    it.paddingLeft + it.paddingRight
                } ?: 0
                // Caps the text width so wrapped text stays inside the border frame's padding.
                hiddenEditText?.maxWidth = canvasWidth - borderPadding
            } else {
                syncEditContainerWidthLater()
                syncStaticCursorLater()
            }

            centerContainerVertically()
        }
    }

    private fun processCalligraphyText(text: String, textView: TextView){
        val metadata = calligraphyMetadata ?: return
        // Setting new text resets the cursor, so the caret position is saved first.
        val wasEditText = textView is EditText
        val previousSelectionStart = if (wasEditText) {
            textView.selectionStart.coerceAtLeast(0)
        } else {
            -1
        }

        textView.textAlignment = when (metadata.alignment) {
            TextAlignment.RIGHT -> View.TEXT_ALIGNMENT_TEXT_END
            TextAlignment.CENTER -> View.TEXT_ALIGNMENT_CENTER
            // JUSTIFY starts from start alignment. The inter-word justification mode below
            // stretches the lines.
            TextAlignment.LEFT,
            TextAlignment.JUSTIFY -> View.TEXT_ALIGNMENT_TEXT_START
        }
        textView.justificationMode = if (metadata.alignment == TextAlignment.JUSTIFY) {
            Layout.JUSTIFICATION_MODE_INTER_WORD
        } else {
            Layout.JUSTIFICATION_MODE_NONE
        }

        // The case change affects only what is displayed, not the text passed in.
        val displayText = when (metadata.textCase_2) {
            TextCase.UPPERCASE -> text.uppercase()
            TextCase.LOWERCASE -> text.lowercase()
            TextCase.DEFAULT -> text
        }

        val marker = calligraphyMetadata?.marker
        if (marker != null) {
            val markerColor = resolveMarkerColor(marker)
            if (markerColor != Color.TRANSPARENT) {
                val dp = context.resources.displayMetrics.density
                val strokeThickness = 24f * dp
                // With density 2 and paddingPercent 50, the stroke is 48px, the bleed 24px
                // horizontally and 9.6px vertically.
                val paddingPx = strokeThickness * (marker.paddingPercent / 100f)
                val verticalPaddingPx = paddingPx * 0.4f
                val cornerRadiusPx = 32f * dp * (marker.cornerRadiusPercent / 100f)
                val spannable = SpannableString(displayText)
                spannable.setSpan(
                    MarkerLineBackgroundSpan(
                        color = markerColor,
                        horizontalBleedPx = paddingPx,
                        verticalBleedPx = verticalPaddingPx,
                        cornerRadiusPx = cornerRadiusPx,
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
        // The padding matches the span's bleed, rounded up so the marker is not clipped. The
        // example above gives 24px and 10px.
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

        if (wasEditText && previousSelectionStart >= 0) {
            val editText = textView as EditText
            val textLength = editText.text?.length ?: 0
            // Clamped because a case change can alter the text length.
            editText.setSelection(previousSelectionStart.coerceAtMost(textLength))
        }
        textView.invalidate()
        syncEditContainerWidthLater()
    }
}
