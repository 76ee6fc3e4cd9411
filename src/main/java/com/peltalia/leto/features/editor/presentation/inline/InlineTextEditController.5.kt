package com.peltalia.leto.features.editor.presentation.inline

import android.content.Context
import android.graphics.BlendMode
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.views.EditorContentView
import com.peltalia.leto.features.editor.presentation.views.SliderToolView
import com.peltalia.leto.features.fonts.data.model.ModifierColor
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.editors.views.TextRenderCanvas
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
import com.peltalia.leto.features.fonts.presentation.model.OverlayColor
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.features.stickers.presentation.effect.view.CalligraphyPaletteView
import com.peltalia.leto.features.stickers.presentation.effect.view.EffectItem
import com.peltalia.leto.features.stickers.presentation.effect.view.OnStickerPaletteResult
import com.peltalia.leto.utils.CommonAppUtil

class InlineTextEditController(
    private val context: Context,
    private val layersContainer: ViewGroup,
    private val contentEditorInteractor: ContentEditorInteractor
) {

    private var visibleTextView: TextView? = null
    private var hiddenEditText: EditText? = null
    private var staticFontCanvas: TextRenderCanvas? = null

    private var isCalligraphy = false
    internal var fontItem: BaseContent? = null
    private var calligraphyMetadata: CalligraphyFontMetadata? = null
    private var staticFontMetadata: StaticFontMetadata? = null
    internal var editingObject: SceneObject? = null
    private var suppressTextWatcher = false
    private var preferFullAlignmentSheet = false

    private fun handleFontSelected(font: BaseContent) {
        // && binds tighter than ||, so this holds only when the font kind matches the current
        // mode: TextFontItem for calligraphy, StaticFontItem otherwise. A mismatched kind goes to
        // switchFontType instead.
        if (font is TextFontItem && isCalligraphy || font is StaticFontItem && !isCalligraphy) {
            this.fontItem = font

            if (isCalligraphy) {
                val item = font as TextFontItem
                val metadata = contentEditorInteractor.getMetadata(item.id, ContentEditType.CALLIGRAPHY) as CalligraphyFontMetadata
                this.calligraphyMetadata = metadata
                contentEditorInteractor.putMetaData(metadata)

                // Metadata is already stored and published by this point, so a missing text view
                // skips only the visual update.
                val textView = visibleTextView ?: return
                textView.typeface = item.typeface
                applyCalligraphyMetadata(metadata, textView)

                // The flag is raised only while the current text is re-rendered with the new font,
                // and lowered right after.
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
                // The case transform affects only what the canvas draws. hiddenEditText keeps the
                // text as typed, so switching case back loses nothing.
                val finalText = when (metadata.textCase_2) {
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

    private fun handleBlurTool() {
        val editObj = editingObject ?: return
        hiddenEditText?.let { CommonAppUtil.hideKeyboard(it) }
        val editView = layersContainer.children
            .filterIsInstance<EditorContentView>()
            .firstOrNull { it.`object`.id == editObj.id }

        // editingObject is non-null here because of the check above, so the view's blur is used
        // only when the object's blur is null. The value is truncated, so 12.7 shows as 12.
        var currentValue = editingObject?.blur?.toInt()
            ?: editView?.`object`?.blur?.toInt() ?: 0

        val blurView = SliderToolView(context).apply {
            setRange(0, 25)
            setValue(currentValue)
            setOnSliderListener(object : SliderToolView.OnSliderListener {
                // Dragging only records the value. Nothing is persisted until onCommit.
                override fun onValueChanged(value: Int) {
                    currentValue = value
                }

                override fun onCommit() {
                    contentEditorInteractor.updateObjectBlur(editObj.id, currentValue.toFloat())
                    refreshToolbar()
                }
            })
        }
        showBottomMenu(blurView)
        showMinimalToolbar()
    }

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
            showSettingsButton {
                // The flag is set before the menu is hidden and the alignment panel is opened.
                preferFullAlignmentSheet = true
                hideBottomMenu()
                handleAlignmentPanel()
            }
            setOnSliderListener(object : SliderToolView.OnSliderListener {
                override fun onValueChanged(value: Int) {
                    if (isCalligraphy) {
                        // Each drag step replaces the metadata with a copy. The calligraphy copy
                        // is published only in onCommit.
                        calligraphyMetadata = calligraphyMetadata?.copy(letterDistance = value)
                        // letterSpacing is measured in ems, so the pixel distance is divided by
                        // the text size. For example, a value of 20 at textSize 40 gives 0.5.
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

                // Static text publishes its metadata when the drag ends as well as on commit.
                // Calligraphy publishes only on commit.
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
        // Without the visible text view no palette is shown, even in static mode, because the
        // bitmap provider captures that view.
        val textView = visibleTextView ?: return

        val paletteView = CalligraphyPaletteView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setCanvasBitmapProvider {
                resolvePickerCanvasBitmap(textView)
            }

            setPaletteResultListener(object : OnStickerPaletteResult {
                override fun onEffectPicked(item: EffectItem) {
                    val effectPair = item.effect
                    // The effect triple is expected to hold a BlendMode second and a ColorEffect
                    // third. Any other types make these casts throw.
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
                        // The assignment is qualified so that, inside the apply block on the
                        // palette view, it targets the controller's property.
                        this@InlineTextEditController.calligraphyMetadata = this@InlineTextEditController.calligraphyMetadata?.copy(color = modifierColor)
                        calligraphyMetadata?.let { meta ->
                            contentEditorInteractor.putMetaData(meta)
                            visibleTextView?.let { applyCalligraphyMetadata(meta, it) }
                            // The text is re-rendered under the flag so the new color reaches text
                            // that is already shown.
                            suppressTextWatcher = true
                            visibleTextView?.let { view ->
                                val text = hiddenEditText?.text?.toString().orEmpty()
                                processCalligraphyText(text, view)
                            }
                            suppressTextWatcher = false
                        }
                    } else {
                        staticFontMetadata = staticFontMetadata?.copy(color = modifierColor)
                        staticFontMetadata?.let { meta ->
                            contentEditorInteractor.putMetaData(meta)
                            staticFontCanvas?.setMetadata(meta)
                            // invalidate forces a redraw, and the cursor is then re-synced after
                            // the metadata change.
                            staticFontCanvas?.invalidate()
                            syncStaticCursorLater()
                        }
                    }
                }

                override fun onEffectReset() {
                    if (isCalligraphy) {
                        // A null color clears the overlay, and the reset then follows the same
                        // publish and redraw path as a pick.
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

            // Only calligraphy preselects its current color in the palette. Static mode opens with
            // no selection.
            if (isCalligraphy) {
                calligraphyMetadata?.let { setSelectedColor(it) }
            }
        }

        // The palette takes 0.46 of the bottom menu's available height and is shown animated.
        showBottomMenu(paletteView, visibilityFraction = 0.46f, withComponent = true, isAnimated = true)
    }
}
