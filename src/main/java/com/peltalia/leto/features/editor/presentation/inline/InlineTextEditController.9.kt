package com.peltalia.leto.features.editor.presentation.inline

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.editors.views.TextRenderCanvas
import com.peltalia.leto.features.fonts.presentation.editors.views.VerticalFontSizeSeekBar
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.utils.CommonAppUtil
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

class InlineTextEditController(
    private val context: Context,
    private val layersContainer: ViewGroup,
    private val contentEditorInteractor: ContentEditorInteractor,
) {

    private val MIN_STATIC_EDIT_WIDTH_DP = 72f
    private val STATIC_EDIT_HORIZONTAL_MARGIN_DP = 5f
    private val STATIC_CURSOR_MIN_HEIGHT_DP = 26f

    var editingObject: SceneObject? = null
        private set

    private var hiddenEditText: EditText? = null
    private var visibleTextView: TextView? = null
    private var editContainer: FrameLayout? = null
    private var staticFontCanvas: TextRenderCanvas? = null
    private var staticCursorView: View? = null
    private var staticCursorBlink: AlphaAnimation? = null

    private var fontSizeSlider: VerticalFontSizeSeekBar? = null

    private var isCalligraphy = false
    var fontItem: BaseContent? = null
        private set
    private var calligraphyMetadata: CalligraphyFontMetadata? = null
    private var staticFontMetadata: StaticFontMetadata? = null
    private var suppressTextWatcher = false
    private var autoResizeContainerEnabled = false
    private var canvasWidth = 0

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
        // Blinking is stopped while the references still point at the old views.
        stopStaticCursorBlink()
        staticCursorBlink = null
        staticCursorView = null

        // Reset state
        fontItem = newFont
        isCalligraphy = newFont is TextFontItem

        // Load new metadata - prefer current style properties over saved ones
        if (isCalligraphy) {
            val calligFont = newFont as TextFontItem
            val savedMeta = contentEditorInteractor.getMetadata(
                calligFont.id,
                ContentEditType.CALLIGRAPHY
            ) as CalligraphyFontMetadata
            // Style values carried over from the previous font win; a value is null only when the
            // old metadata was missing, and then the saved value is kept. Layout-specific fields
            // come from the saved metadata.
            calligraphyMetadata = savedMeta.copy(
                alignment = currentAlignment ?: savedMeta.alignment,
                letterDistance = currentLetterDistance ?: savedMeta.letterDistance,
                lineDistance = currentLineDistance ?: savedMeta.lineDistance,
                textCase = currentTextCase ?: savedMeta.textCase,
            )
            staticFontMetadata = null
            // The merged metadata is stored back, so the interactor holds the carried-over style
            // for this font id.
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
                type = SceneObjectType.CALLIGRAPHY,
                content = SceneObjectContent.CalligraphyFont(
                    data = currentText,
                    metadata = calligraphyMetadata
                )
            )
        } else {
            currentObject.copy(
                type = SceneObjectType.FONTS,
                content = SceneObjectContent.StaticFont(
                    data = currentText,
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

        // Only static fonts get the selection border; both types get the clear button.
        if (!isCalligraphy) {
            addSelectionBorder()
        }
        addClearTextButton()

        // Recreate font size slider
        fontSizeSlider?.let { layersContainer.removeView(it) }
        fontSizeSlider = null
        addFontSizeSlider()

        // Keyboard display and the first sizing passes wait 200 ms for the new views to attach.
        // Auto-resize is switched on only here, so width syncs requested earlier do nothing.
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
        // Width sync is a no-op until enableAutoResizeContainer has run after the font switch.
        if (!autoResizeContainerEnabled) return
        editContainer?.post { syncEditContainerWidthNow() }
    }

    private fun syncEditContainerWidthNow() {
        if (isCalligraphy) return
        // Justified text keeps the container's current width, since its width is not derived from
        // content.
        if (staticFontMetadata?.alignment == TextAlignment.JUSTIFY) return
        val container = editContainer ?: return
        val params = container.layoutParams as? FrameLayout.LayoutParams ?: return
        val density = context.resources.displayMetrics.density
        val minWidth = (MIN_STATIC_EDIT_WIDTH_DP * density).toInt()
        val contentSize = measureStaticContentWidth(container)
        // With density 2, the minimum is 144 px. With canvasWidth 1080, the maximum is 1080 - 20 =
        // 1060 px. The maximum is kept at or above the minimum so coerceIn gets a valid range. A
        // canvasWidth of 0 means no upper bound.
        val maxWidth = if (canvasWidth > 0) {
            (canvasWidth - (STATIC_EDIT_HORIZONTAL_MARGIN_DP * 2 * density).toInt())
                .coerceAtLeast(minWidth)
        } else {
            Int.MAX_VALUE
        }
        val targetWidth = contentSize.coerceIn(minWidth, maxWidth)
        // Differences of a pixel or less are ignored, so rounding does not trigger endless
        // relayouts.
        if (abs(params.width - targetWidth) <= 1) return

        params.width = targetWidth
        container.layoutParams = params
        container.requestLayout()
    }

    private fun syncStaticCursorLater() {
        if (isCalligraphy) return
        staticFontCanvas?.post { syncStaticCursorNow() }
    }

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
        // The caret is never shorter than 26 dp (52 px at density 2), even for small or empty
        // text.
        params.height = caretRect.height().toInt().coerceAtLeast(minHeight)
        cursor.layoutParams = params
        // The caret rect is relative to the canvas; the cursor view is centred horizontally on its
        // left edge.
        cursor.x = canvas.left + caretRect.left - params.width / 2f
        cursor.y = canvas.top + caretRect.top
        // The cursor shows only while the hidden EditText has focus.
        cursor.visibility = if (editText.hasFocus()) View.VISIBLE else View.GONE
    }

    private fun unblockAllLayers() = Unit

    /**
     * The toolbar refreshes in both branches, even when there is no metadata to change.
     */
    private fun updateAlignment(newAlignment: TextAlignment) {
        if (isCalligraphy) {
            calligraphyMetadata = calligraphyMetadata?.copy(alignment = newAlignment)
            calligraphyMetadata?.let {
                contentEditorInteractor.putMetaData(it)
                applyCalligraphyJustifyLayout(newAlignment)
                // Re-rendering goes through the text pipeline, so the watcher is muted for that
                // pass and unmuted right after.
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

    private fun updateMarker(transform: (MarkerStyle?) -> MarkerStyle?) {
        if (isCalligraphy) {
            val currentMarker = calligraphyMetadata?.marker
            // The transform gets the current marker, which may be null, and may return null. A
            // null metadata stays null and nothing is stored.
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
}
