/*
 * Lets the user pick a color from a palette and then previews the current image blended with that
 * color under each of 25 blend modes. The view starts in COLOR_PALETTE mode; choosing a color from
 * the palette, the picker dialog or setModifier switches it to PREVIEW_EFFECT, which shows a
 * horizontal palette and a list of rendered previews. The source image comes from the
 * ImageProvider given to setImageProvider, and rendering does nothing until one is set. Renders
 * run on the computation scheduler and reach the adapter on the main thread. The shared disposable
 * means each new render cancels the one before it, and picked effects are passed on to
 * resultListener.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible

import com.peltalia.leto.databinding.ViewStickerColorPalleteBinding
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.fonts.data.model.ContentModifier
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.utils.view.LetoColorPickerDialog
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.GraphicsUtils
import com.peltalia.leto.utils.debugConsole

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Shows either a full color palette or a blend-mode preview panel, switching between them through
 * initUI.
 */
@Deprecated("Use ColorPaletteView")
class StickerPalleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's children are added straight into this
     * LinearLayout.
     */
    val binding = ViewStickerColorPalleteBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Used only to save colors chosen in the picker dialog of the full palette.
     */
    private val appSettings = AppSettings(context, ApiModule.provideGson())

    /**
     * Source of the preview image; getImagePreview tries its file path before its bitmap.
     */
    var listener: ImageProvider? = null
    /**
     * Last color rendered, which updateImage reuses; resetPalette sets it to null, after which
     * updateImage does nothing.
     */
    private var chooseColor: ColorEffect? = null
    /**
     * Subscription of the render in progress; each new render disposes it so that results for an
     * older color never reach the adapter.
     */
    var disposable: Disposable? = null

    var resultListener: OnStickerPaletteResult? = null

    /**
     * Chooses between the masked and plain blend functions in GraphicsUtils.
     */
    private var useMask: Boolean = false

    /**
     * Updated only by clicks on the full palette, not by picker or horizontal-palette choices.
     */
    var pickedColorId: String = ""

    /**
     * Handles the full palette shown in COLOR_PALETTE mode; each choice leads to PREVIEW_EFFECT.
     */
    private val paletteListener = object : OnColorPalettePanelClickListener {
        override fun onColorClick(item: ColorEffect) {
            pickedColorId = item.id
            // The render is asynchronous, so initUI below runs and builds the horizontal palette
            // before the previews arrive.
            createBlendModesResult(item)
            chooseColor = item
            initUI(StickerPalleteMode.PREVIEW_EFFECT, pickedColorId)
        }

        override fun onColorReset() {
        }

        override fun onPickerClick() {
            LetoColorPickerDialog.show(context) { color ->
                val pickedColor = ColorPallet.findUserColorAndSave(color, appSettings)
                chooseColor = pickedColor
                createBlendModesResult(pickedColor)
                initUI(StickerPalleteMode.PREVIEW_EFFECT, pickedColor.id)
                // initUI on the line above installs the horizontal adapter, so this check passes
                // and the new color is added to that palette.
                if (binding.topPalette.adapter is HorizontalPalettePanelAdapter) {
                    (binding.topPalette.adapter as HorizontalPalettePanelAdapter).setColorFromPicker(pickedColor)
                }
            }
        }
    }

    /**
     * Handles the horizontal palette shown in PREVIEW_EFFECT mode, where choices re-render the
     * previews without changing mode.
     */
    private val horizontalPaletteListener = object : OnHorizontalPalettePanelListener {
        override fun onExit() {
            // Leaving the preview panel clears the render and returns to the full palette.
            resetPalette()
        }

        override fun onColorPicked(color: ColorEffect) {
            if (binding.topPalette.adapter is HorizontalPalettePanelAdapter) {
                (binding.topPalette.adapter as HorizontalPalettePanelAdapter).setSelectedColor(color.id)
            }
            disposable?.dispose()
            chooseColor = color
            createBlendModesResult(color)
        }

        override fun onPickerClicked() {
            LetoColorPickerDialog.show(context) { color ->
                val pickedColor = LinearColor("", color)
                chooseColor = pickedColor
                if (binding.topPalette.adapter is HorizontalPalettePanelAdapter) {
                    (binding.topPalette.adapter as HorizontalPalettePanelAdapter).setColorFromPicker(
                        pickedColor
                    )
                    disposable?.dispose()
                    chooseColor = pickedColor
                    createBlendModesResult(pickedColor)
                }
            }
        }
    }

    /**
     * Starts in palette mode; resultListener is still null here, so no reset is reported.
     */
    init {
        initUI(StickerPalleteMode.COLOR_PALETTE)
    }

    // Renders the preview image with every blend mode and shows the results in the preview list.
    private fun createBlendModesResult(
        pickedColor: ColorEffect,
        contentModifier: ContentModifier? = null
    ) {
        // Without an image, nothing is rendered and any earlier render keeps running.
        val bitmap = getImagePreview() ?: return
        // Filled on the main thread and handed to the adapter only when all modes have finished.
        val items = mutableListOf<EffectItem>()
        disposable?.dispose()
        // Maps each mode in mixModes to a blended bitmap on the computation scheduler, so 25
        // bitmaps are produced per color.
        disposable = Observable
            .fromIterable(mixModes)
            .observeOn(Schedulers.computation())
            .map {
                debugConsole("AWFA Process image, ${Thread.currentThread().name}")
                val image = if (useMask) {
                    GraphicsUtils.applyBlendModeOnImageWithMask(bitmap, it, pickedColor)
                } else {
                    GraphicsUtils.applyBlendModeOnImage(bitmap, it, pickedColor)
                }
                it to image
            }
            .observeOn(Schedulers.computation())
            .map {
                debugConsole("AWFA PostProcess image, ${Thread.currentThread().name}")
                // The Triple holds the bitmap, the mode and the color in that order; the error and
                // selection code read first and second.
                EffectItem(Triple(it.second, it.first, pickedColor))
            }
            .doOnDispose {
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    items.add(it)
                },
                {
                    // On an error the bitmaps rendered so far are recycled, and the adapter is
                    // left unchanged.
                    items.forEach {
                        val bitmap = it.effect.first as Bitmap
                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                    }
                },
                {
                    debugConsole("AWFA set adapter, ${Thread.currentThread().name}")
                    // The first render builds the adapter and chooses the initial selection; later
                    // renders only replace its list through setImageList.
                    if (binding.previewEffectList.adapter !is PreviewBlendModesAdapter) {
                        val selectedItem = items.firstOrNull { it.isSelected }
                        if (contentModifier != null) {
                            // Selects the preview whose mode matches the saved modifier; if none
                            // matches, nothing is marked selected.
                            items.firstOrNull { it.effect.second == contentModifier.blendMode }?.isSelected =
                                true
                        } else {
                            // Without a modifier, index 0, the BlendMode.COLOR preview, is
                            // selected unless an item was already marked selected.
                            items[0].isSelected = selectedItem == null
                        }

                        binding.previewEffectList.adapter = PreviewBlendModesAdapter(
                            items,
                            object : OnPreviewBlendModesListener {
                                override fun onEffectPicked(effect: EffectItem) {
                                    resultListener?.onEffectPicked(effect)
                                }
                            },
                            TypeContentScreen.TEXT_FONT
                        )
                    } else {
                        (binding.previewEffectList.adapter as PreviewBlendModesAdapter).setImageList(
                            items,
                            contentModifier
                        )
                    }
                }
            )
    }

    /**
     * Returns a decoded file when a path is given, otherwise the provider's bitmap, otherwise
     * null; a failed decode also gives null, which skips the render.
     */
    private fun getImagePreview(): Bitmap? {
        val currentImage = listener?.getCurrentImage().orEmpty()
        val image = if (currentImage.isNotEmpty()) {
            BitmapFactory.decodeFile(currentImage)
        } else if (listener?.getCurrentBitmap() != null) {
            listener?.getCurrentBitmap()
        } else {
            return null
        }
        return image
    }

    /**
     * Re-renders the previews for the last color, for example after the provider's image changes;
     * no modifier is passed, so the default selection rules apply.
     */
    fun updateImage() {
        chooseColor?.let {
            createBlendModesResult(it)
        }
    }

    fun setImageProvider(listener: ImageProvider) {
        this.listener = listener
    }

    fun setUseMask(useMask: Boolean) {
        this.useMask = useMask
    }

    /**
     * Hides both panels first, then shows only the one for the requested mode.
     */
    internal fun initUI(mode: StickerPalleteMode, selectedColorId: String = "") {
        resetViews()
        when (mode) {
            StickerPalleteMode.PREVIEW_EFFECT -> {
                with(binding) {
                    mixPanelRoot.isVisible = true
                    // The horizontal adapter is created once with the selected id; later calls
                    // only scroll to the color and refresh.
                    if (binding.topPalette.adapter !is HorizontalPalettePanelAdapter) {
                        val palletteAdapter = HorizontalPalettePanelAdapter(
                            horizontalPaletteListener,
                            selectedColorId
                        )
                        binding.topPalette.scrollToPosition(
                            palletteAdapter.getPickedColorPosition(
                                selectedColorId
                            )
                        )
                        binding.topPalette.adapter = palletteAdapter
                    } else {
                        val palletteAdapter =
                            binding.topPalette.adapter as HorizontalPalettePanelAdapter
                        binding.topPalette.scrollToPosition(
                            palletteAdapter.getPickedColorPosition(
                                selectedColorId
                            )
                        )
                        palletteAdapter.notifyDataSetChanged()
                    }
                }
            }

            StickerPalleteMode.COLOR_PALETTE -> {
                with(binding) {
                    palletList.isVisible = true
                    // Entering palette mode always reports a reset to the result listener.
                    resultListener?.onEffectReset()
                    if (palletList.adapter !is PalettePanelAdapter) {
                        palletList.adapter = PalettePanelAdapter(paletteListener)
                    }
                }
            }
        }
    }

    private fun resetViews() {
        with(binding) {
            palletList.isVisible = false
            mixPanelRoot.isVisible = false
        }
    }

    /**
     * Cancels the render and drops the preview adapter, so the next render builds a fresh one with
     * a default selection, then shows the palette.
     */
    fun resetPalette() {
        disposable?.dispose()
        binding.previewEffectList.adapter = null
        resetViews()
        initUI(StickerPalleteMode.COLOR_PALETTE)
        // Cleared last, after initUI, so updateImage cannot re-render a color the user has left.
        chooseColor = null
    }

    fun setOnResultListener(onStickerPaletteResult: OnStickerPaletteResult) {
        this.resultListener = onStickerPaletteResult
    }

    fun setEffect(effect: Pair<String, BlendMode>) {
    }

    /**
     * Restores a saved modifier by rendering with its color, selecting its blend mode among the
     * previews, and opening the preview panel on its color id.
     */
    fun setModifier(contentModifier: ContentModifier) {
        createBlendModesResult(contentModifier.color.color, contentModifier)
        chooseColor = contentModifier.color.color
        initUI(StickerPalleteMode.PREVIEW_EFFECT, contentModifier.color.colorId)
    }

    companion object {
        /**
         * The order here sets the order of the preview list, and index 0 (COLOR) is the default
         * selection.
         */
        private val mixModes =
            listOf(
                BlendMode.COLOR,
                BlendMode.COLOR_BURN,
                BlendMode.COLOR_DODGE,
                BlendMode.DARKEN,
                BlendMode.DIFFERENCE,
                BlendMode.DST,
                BlendMode.DST_ATOP,
                BlendMode.DST_IN,
                BlendMode.DST_OVER,
                BlendMode.EXCLUSION,
                BlendMode.HUE,
                BlendMode.HARD_LIGHT,
                BlendMode.LIGHTEN,
                BlendMode.LUMINOSITY,
                BlendMode.MODULATE,
                BlendMode.MULTIPLY,
                BlendMode.OVERLAY,
                BlendMode.PLUS,
                BlendMode.SATURATION,
                BlendMode.SCREEN,
                BlendMode.SOFT_LIGHT,
                BlendMode.SRC,
                BlendMode.SRC_ATOP,
                BlendMode.SRC_IN,
                BlendMode.SRC_OVER
            )
    }
}
