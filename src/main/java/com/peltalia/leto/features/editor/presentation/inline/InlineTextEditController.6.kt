package com.peltalia.leto.features.editor.presentation.inline

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.TextObject
import com.peltalia.leto.features.editor.presentation.EditorViewModel
import com.peltalia.leto.features.editor.presentation.views.EditorContentView
import com.peltalia.leto.features.editor.presentation.views.SliderToolView
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import com.peltalia.leto.features.fonts.presentation.editors.views.MarkerPanelView
import com.peltalia.leto.features.fonts.presentation.editors.views.TextRenderCanvas
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.utils.CommonAppUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Drives inline text editing for one scene object on the layers container. It routes toolbar taps
 * to tool panels and keeps calligraphy or static-font metadata in step with the views.
 */
class InlineTextEditController(
    private val context: Context,
    private val layersContainer: ViewGroup,
    internal val viewModel: EditorViewModel,
    private val contentEditorInteractor: ContentEditorInteractor
) {

    /**
     * Only the add-layer and arc requests must be implemented. Canvas shift and reset default to
     * doing nothing.
     */
    interface OnInlineEditNavigationListener {
        fun onRequestAddLayer()
        fun onRequestOpenArcTool()
        fun onRequestCanvasShift(bottomMenuView: View) {}
        fun onRequestCanvasReset() {}
    }

    /**
     * Null when no object is being edited; the opacity, outline and shadow tools return early
     * then.
     */
    internal var editingObject: SceneObject? = null
    private var hiddenEditText: EditText? = null
    private var fontPickerDialog: BottomSheetDialog? = null
    private var visibleTextView: TextView? = null
    private var staticFontCanvas: TextRenderCanvas? = null
    private var staticFontMetadata: StaticFontMetadata? = null
    private var calligraphyMetadata: CalligraphyFontMetadata? = null
    /**
     * Decides which of calligraphyMetadata and staticFontMetadata the tools read and update.
     */
    private var isCalligraphy = false
    private var pendingPostFinishAction: (() -> Unit)? = null
    private var preferFullAlignmentSheet = false
    private var suppressTextWatcher = false
    private var canvasWidth = 0
    private var canvasHeight = 0
    private var navigationListener: OnInlineEditNavigationListener? = null

    private fun handleLineDistanceTool() {
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
        val initial = when {
            isCalligraphy -> calligraphyMetadata?.lineDistance ?: 0
            else -> staticFontMetadata?.lineDistance ?: 0
        }
        val sliderView = SliderToolView(context)
        sliderView.clearBackground()
        // Line distance may be negative, so lines can be pulled closer than the default spacing.
        sliderView.setRange(-100, 100)
        sliderView.setValue(initial)
        // Setting preferFullAlignmentSheet makes later line and letter distance taps open the
        // alignment panel instead of these sliders.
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
                        // Adds the value as extra spacing on top of the font's normal line height,
                        // which keeps the multiplier at 1.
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

            // Static metadata is saved each time a drag ends. Calligraphy metadata is saved only
            // in onCommit.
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

    private fun handleMarkerTool() {
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
        // Calligraphy uses the text view and static fonts use the canvas. With neither view, the
        // marker panel is not shown.
        val fallbackView = visibleTextView ?: staticFontCanvas ?: return
        val sheetContent = MarkerPanelView(context)
        sheetContent.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        sheetContent.setCanvasBitmapProvider {
            resolvePickerCanvasBitmap(fallbackView)
        }
        val currentMarker = when {
            isCalligraphy -> calligraphyMetadata?.marker
            else -> staticFontMetadata?.marker
        }
        sheetContent.setMarkerStyle(currentMarker)
        sheetContent.setOnMarkerPanelListener(object : MarkerPanelView.OnMarkerPanelListener {
            override fun onMarkerColorChanged(colorId: String, customOverrideColorInt: Int) {
                updateMarker { it.copy(colorCode = colorId, customColorInt = customOverrideColorInt) }
            }

            override fun onMarkerPaddingChanged(percentValue: Int) {
                updateMarker { it.copy(paddingPercent = percentValue) }
            }

            override fun onMarkerCornerRadiusChanged(percentValue: Int) {
                updateMarker { it.copy(cornerRadiusPercent = percentValue) }
            }

            override fun onMarkerReset() {
                when {
                    isCalligraphy -> {
                        calligraphyMetadata = calligraphyMetadata?.copy(marker = null)
                        calligraphyMetadata?.let { meta ->
                            contentEditorInteractor.putMetaData(meta)
                            // The flag is set only while the text is rebuilt from the hidden field
                            // without a marker. It is cleared straight after, even when there is
                            // no visible text view.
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
        showBottomMenu(sheetContent, heightRatio = 0.46f, showDoneButton = true, closeOnOutsideTouch = true)
    }

    private fun handleOpacityTool() {
        val target = editingObject ?: return
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
        val liveView = layersContainer.children
            .filterIsInstance<EditorContentView>()
            .firstOrNull { it.`object`.id == target.id }
        val currentOpacity = when {
            editingObject != null -> editingObject?.opacity
            else -> liveView?.`object`?.opacity
        } ?: 1f

        // Opacity is 0..1 and the slider is 0..100. For example, 0.37 gives 37; with no opacity
        // the start is 1f, which gives 100.
        val initialValue = (currentOpacity * 100).toInt()
        val sliderView = SliderToolView(context)
        sliderView.setRange(0, 100)
        sliderView.setValue(initialValue)
        var lastSnappedValue = initialValue
        sliderView.setOnSliderListener(object : SliderToolView.OnSliderListener {
            override fun onValueChanged(value: Int) {
                // Values within 2 of either end snap to that end. For example, 98 becomes 100, 2
                // becomes 0 and 3 stays 3. onCommit saves the last snapped value, not the raw
                // slider position.
                val snapOffset = 2
                lastSnappedValue = when {
                    kotlin.math.abs(value) <= snapOffset -> 0
                    kotlin.math.abs(value - 100) <= snapOffset -> 100
                    else -> value
                }
                val alphaFloat = (lastSnappedValue / 100f).coerceIn(0f, 1f)
                val targetLiveView = layersContainer.children
                    .filterIsInstance<EditorContentView>()
                    .firstOrNull { it.`object`.id == target.id }
                // Only a live preview on the view and the objects. The change is stored through
                // the view model in onCommit.
                targetLiveView?.alpha = alphaFloat
                targetLiveView?.`object`?.opacity = alphaFloat
                editingObject?.opacity = alphaFloat
            }

            override fun onCommit() {
                val finalAlpha = (lastSnappedValue / 100f).coerceIn(0f, 1f)
                viewModel.updateObjectProperty(target.id,
                    transform = {
                        if (it is com.peltalia.leto.features.editor.domain.models.project.scene.ImageObject) it.copy(opacity = finalAlpha)
                        else (it as TextObject).copy(opacity = finalAlpha)
                    }
                )
                hideBottomMenu()
                showMinimalToolbar()
            }
        })
        showBottomMenu(sliderView)
        showMinimalToolbar()
    }


    private fun handleOutlineTool() {
        val target = editingObject ?: return

        // The canvas size is passed as a Point. It stays 0x0 until canvasWidth and canvasHeight
        // are assigned.
        viewModel.openOutlineForObject(
            target.id,
            Point(canvasWidth, canvasHeight)
        )
    }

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
     * The case and alignment entries name the state the button currently shows, so each tap moves
     * to the next value. Case cycles default, upper, lower and back to default. Alignment cycles
     * left, center, right, justify and back to left. If hiddenEditText is null, KEYBOARD_SHOW
     * returns early and skips the final toolbar scroll.
     */
    private fun handleToolbarClick(type: ToolType) {
        when (type) {
            ToolType.ADD_NEW_ITEM -> {
                fontPickerDialog?.dismiss()
                hideBottomMenu()

                hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }

                // Set before finishEditing() so the add-layer request is already in place when
                // editing ends. LAYERS sets no action and only finishes.
                pendingPostFinishAction = {
                    navigationListener?.onRequestAddLayer()
                }
                finishEditing()
            }


            ToolType.TEXT_ARC -> {
                fontPickerDialog?.dismiss()
                hideBottomMenu()

                hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }

                pendingPostFinishAction = {
                    navigationListener?.onRequestOpenArcTool()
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
                val editText = hiddenEditText ?: return
                val decorView = editText
                val insets = ViewCompat.getRootWindowInsets(decorView)
                // Missing insets count as a hidden keyboard, so the tap then shows it.
                val isKeyboardVisible = insets?.isVisible(WindowInsetsCompat.Type.ime()) == true

                if (isKeyboardVisible) {
                    CommonAppUtil.hideKeyboard(decorView)
                } else {
                    CommonAppUtil.showKeyboard(decorView)
                }
                refreshToolbar()
            }

            ToolType.FONTS -> handleUnifiedFontPicker()
            ToolType.TEXT_NORMAL_CASE, ToolType.TEXT_UPPER_CASE, ToolType.TEXT_LOWER_CASE -> {
                // Maps the current case to the next one: a button showing normal case applies
                // UPPERCASE.
                when (type) {
                    ToolType.TEXT_NORMAL_CASE -> updateTextCase(TextCase.UPPERCASE)
                    ToolType.TEXT_UPPER_CASE -> updateTextCase(TextCase.LOWERCASE)
                    ToolType.TEXT_LOWER_CASE -> updateTextCase(TextCase.DEFAULT)
                    else -> Unit
                }
            }

            ToolType.TEXT_ALIGNMENT_LEFT,
            ToolType.TEXT_ALIGNMENT_CENTER,
            ToolType.TEXT_ALIGNMENT_RIGHT,
            ToolType.TEXT_ALIGNMENT_JUSTIFY -> {
                // Maps the current alignment to the next one; JUSTIFY wraps back to LEFT.
                when (type) {
                    ToolType.TEXT_ALIGNMENT_LEFT -> updateAlignment(TextAlignment.CENTER)
                    ToolType.TEXT_ALIGNMENT_CENTER -> updateAlignment(TextAlignment.RIGHT)
                    ToolType.TEXT_ALIGNMENT_RIGHT -> updateAlignment(TextAlignment.JUSTIFY)
                    ToolType.TEXT_ALIGNMENT_JUSTIFY -> updateAlignment(TextAlignment.LEFT)
                    else -> Unit
                }
            }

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

}
