/*
 * Provides a recolor picker panel with Brand, Colors and Gradients tabs, a top horizontal palette,
 * a bottom vertical palette and a blend-mode preview strip, and reports the chosen color id and
 * blend mode to the host. The current choice lives in `_selectedColor` as an id and mode pair. An
 * observer turns it into `_state`, and a second observer turns `_state` into which container is
 * visible. Palette clicks, the eyedropper, the custom picker and the preview strip all write that
 * pair and then notify the host through the callbacks the host registers. Wiring, adapter binding
 * and the observers are set up once, on first attach, so anything `setColor` does before attach is
 * applied to the adapters but not to the preview strip. Brand colors are stored through
 * `AppSettings`, and every add or remove reloads both palettes.
 */
package com.peltalia.leto.features.editor.presentation.layer.recolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewRecolorPickerBinding
import com.peltalia.leto.features.editor.presentation.layer.recolor.adapter.HorizontalPaletteAdapter
import com.peltalia.leto.features.editor.presentation.layer.recolor.adapter.PreviewMixedColorsAdapter
import com.peltalia.leto.features.editor.presentation.layer.recolor.adapter.VerticalPaletteAdapter
import com.peltalia.leto.features.editor.presentation.layer.recolor.model.RecolorPaletteSegment
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.utils.view.LetoColorPickerDialog
import com.peltalia.leto.features.utils.view.LetoEyedropperDialog
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.toEffectMode
import com.google.gson.Gson

/** Виджет пикера рекрашивания с вкладками Brand / Цвета / Градиенты. */
open class RecolorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * LinearLayout as soon as it is constructed.
     */
    val binding = ViewRecolorPickerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shared store for the brand palette and for colors saved from the eyedropper or picker.
     * `findColorGlobal` resolves ids against it.
     */
    val appSettings = AppSettings(context, Gson())

    /**
     * Only the selected-color observer writes this, except for `setBlendModesEnabled`. It starts
     * as NON_SELECTED, so the palette list shows first.
     */
    private val _state = MutableLiveData(RecolorViewState.NON_SELECTED)
    private val state: LiveData<RecolorViewState> = _state

    /**
     * Holds the chosen color id and its blend mode. Null means nothing is selected, and many
     * branches below test for exactly that.
     */
    private val _selectedColor = MutableLiveData<Pair<String, BlendMode>?>(null)
    private val selectedColor: LiveData<Pair<String, BlendMode>?> = _selectedColor

    /** Whether blend-mode UI is active. */
    private var blendModesEnabled: Boolean = true

    /**
     * Колбэк получения актуального холста.
     */
    private var onCanvasBitmapChanged: (() -> Bitmap?)? = null

    /**
     * Колбэк получения изображения.
     */
    private var onImageChanged: (() -> Bitmap?)? = null

    /**
     * Колбэк изменения цвета.
     */
    private var onRecolorChanged: ((Pair<String, BlendMode>) -> Unit)? = null

    /**
     * Сброс изменение цвета.
     */
    private var onRecolorReset: (() -> Unit)? = null

    private val horizontalPaletteAdapter = HorizontalPaletteAdapter()
    private val verticalPaletteAdapter = VerticalPaletteAdapter()
    /**
     * Starts on the Colors tab. `refreshPaletteAdapters` reads it to decide which list both
     * palettes show.
     */
    private var activeSegment: RecolorPaletteSegment = RecolorPaletteSegment.COLORS
    /**
     * Guards the attach setup so the listeners, adapters and observers are not wired a second
     * time.
     */
    private var initialized = false

    /**
     * Setup waits for attach because `findViewTreeLifecycleOwner` needs the view to be in a
     * hierarchy. The palette adapters are bound before `refreshPaletteAdapters` runs. If no
     * lifecycle owner is found, neither observer is registered and container visibility stays as
     * inflated.
     */
    init {
        doOnAttach {
            if (initialized) return@doOnAttach
            initialized = true
            initSegmentTabs()
            initSelectedState()
            initNonSelectedState()
            initMixColorsList()
            refreshPaletteAdapters()
            updateSegmentTabsUi()
            updateBlendModesUi()

            // Подписываем компонент, чтоб он реагировал на изменнение стейта
            this.findViewTreeLifecycleOwner()?.let { owner ->
                state.observe(owner) { uiState ->
                    // Если режимы смешивания отключены — всегда показываем палитру без выбора.
                    with(binding) {
                        // With blend modes off, the selected container is never shown, whatever
                        // the state says.
                        if (!blendModesEnabled) {
                            nonSelectedContainer.visibility = VISIBLE
                            selectedContainer.visibility = GONE
                        } else {
                            nonSelectedContainer.visibility = GONE
                            selectedContainer.visibility = GONE
                            when (uiState ?: RecolorViewState.NON_SELECTED) {
                                RecolorViewState.NON_SELECTED -> nonSelectedContainer.visibility = VISIBLE
                                RecolorViewState.SELECTED -> selectedContainer.visibility = VISIBLE
                            }
                        }
                    }
                }
                // LiveData sends its current value when observation starts, so a selection made by
                // `setColor` before attach already switches to SELECTED here.
                selectedColor.observe(owner) { value ->
                    if (!blendModesEnabled) {
                        _state.value = RecolorViewState.NON_SELECTED
                    } else {
                        _state.value = if (value == null)
                            RecolorViewState.NON_SELECTED
                        else
                            RecolorViewState.SELECTED
                    }
                }
            }
        }
    }

    fun setCanvasBitmapProvider(onCanvasBitmapChanged: () -> Bitmap?) {
        this.onCanvasBitmapChanged = onCanvasBitmapChanged
    }

    fun setBitmap(onImageChanged: () -> Bitmap?) {
        this.onImageChanged = onImageChanged
    }

    /**
     * A null color, or a pair that `toEffectMode` cannot resolve, leaves the current selection
     * untouched.
     */
    fun setColor(color: Pair<String, BlendMode>?) {
        if (color == null) return
        color.toEffectMode(context)?.let { setApplyColor(it.first, it.second) }
    }

    fun setColor(
        color: ColorEffect,
        mode: BlendMode,
    ) {
        setApplyColor(color, mode)
    }

    /**
     * Turning the feature off keeps the selected id but forces its mode to DEF_MODE. Turning it
     * back on does not restore the earlier mode: ("x", M) becomes ("x", DEF_MODE) and stays that
     * way. Neither branch calls `onRecolorChanged`.
     */
    fun setBlendModesEnabled(enabled: Boolean) {
        blendModesEnabled = enabled
        if (!enabled) {
            _selectedColor.value = _selectedColor.value?.let { (id, _) ->
                id to DEF_MODE
            }
            _state.value = RecolorViewState.NON_SELECTED
        } else {
            val current = _selectedColor.value
            _state.value = if (current == null) RecolorViewState.NON_SELECTED else RecolorViewState.SELECTED
            // Re-syncs the preview strip with the remembered selection. This is skipped when the
            // id no longer resolves to a color.
            current?.let { (id, mode) ->
                ColorPallet.findColorGlobal(id, appSettings)?.let { color ->
                    updatePreviewMixColor(color, mode, applyClick = false)
                }
            }
        }
        updateBlendModesUi()
    }

    fun setOnRecolorChange(onRecolorChanged: ((Pair<String, BlendMode>) -> Unit)?) {
        this.onRecolorChanged = onRecolorChanged
    }

    fun setOnRecolorReset(onRecolorReset: () -> Unit) {
        this.onRecolorReset = onRecolorReset
    }

    /**
     * Hides the blend-mode caption and the preview strip together, so blend modes are shown only
     * while enabled.
     */
    private fun updateBlendModesUi() {
        binding.textView.visibility = if (blendModesEnabled) VISIBLE else GONE
        binding.previewEffectList.visibility = if (blendModesEnabled) VISIBLE else GONE
    }

    /**
     * Sets the selection from code. Unlike a user pick, it does not call `onRecolorChanged` and
     * does not auto-click the preview. While blend modes are off, the passed mode is replaced with
     * DEF_MODE.
     */
    private fun setApplyColor(
        color: ColorEffect,
        mode: BlendMode,
    ) {
        val effectiveMode = if (blendModesEnabled) mode else DEF_MODE
        _selectedColor.value = color.id to effectiveMode
        refreshPaletteAdapters()
        updatePreviewMixColor(
            color = color,
            mode = effectiveMode,
            applyClick = false,
        )
    }

    private fun initSegmentTabs() = with(binding) {
        tabBrand.setOnClickListener { switchSegment(RecolorPaletteSegment.BRAND) }
        tabColors.setOnClickListener { switchSegment(RecolorPaletteSegment.COLORS) }
        tabGradients.setOnClickListener { switchSegment(RecolorPaletteSegment.GRADIENTS) }
    }

    /**
     * Re-tapping the active tab does nothing, which avoids reloading the palettes.
     */
    private fun switchSegment(segment: RecolorPaletteSegment) {
        if (activeSegment == segment) return
        activeSegment = segment
        updateSegmentTabsUi()
        refreshPaletteAdapters()
    }

    private fun updateSegmentTabsUi() = with(binding) {
        val selectedColor = ContextCompat.getColor(context, android.R.color.white)
        // White with 0x99 alpha, about 60% opacity, dims the inactive tabs.
        val unselectedColor = Color.parseColor("#99FFFFFF")
        styleSegmentTab(tabBrand, activeSegment == RecolorPaletteSegment.BRAND, selectedColor, unselectedColor)
        styleSegmentTab(tabColors, activeSegment == RecolorPaletteSegment.COLORS, selectedColor, unselectedColor)
        styleSegmentTab(tabGradients, activeSegment == RecolorPaletteSegment.GRADIENTS, selectedColor, unselectedColor)
    }

    /**
     * Only the active tab gets the segment background. The others have theirs removed, so there
     * are no stale highlights.
     */
    private fun styleSegmentTab(tab: TextView, selected: Boolean, selectedColor: Int, unselectedColor: Int) {
        tab.background = if (selected) {
            ContextCompat.getDrawable(context, R.drawable.bg_picker_segment_selected)
        } else {
            null
        }
        tab.setTextColor(if (selected) selectedColor else unselectedColor)
    }

    /**
     * Both adapters always receive the same list for the active tab, then the top palette's
     * highlight is re-derived from the current selection.
     */
    private fun refreshPaletteAdapters() {
        val items = when (activeSegment) {
            RecolorPaletteSegment.BRAND -> ColorPallet.getBrandColors(appSettings)
            RecolorPaletteSegment.COLORS -> ColorPallet.getResourceLinearColors()
            RecolorPaletteSegment.GRADIENTS -> ColorPallet.getResourceGradientColors()
        }
        verticalPaletteAdapter.setItems(activeSegment, items)
        horizontalPaletteAdapter.setItems(activeSegment, items)

        // Resolves the stored id across all palettes. The selection can therefore come from a
        // different tab than the one shown.
        val current = _selectedColor.value?.first?.let { ColorPallet.findColorGlobal(it, appSettings) }
        // A solid color missing from this tab's list, such as an eyedropper color while on Colors,
        // is shown in the top palette's picker slot instead of being highlighted. The early return
        // skips the clear below.
        if (
            (current is LinearColor) &&
            items.none { item -> item.id == current.id }
        ) {
            horizontalPaletteAdapter.setPickerColor(current, applyClick = false)
            return
        }
        // Highlights the selection and scrolls to it. A gradient selection while a solid-color tab
        // is shown, or no selection at all, clears the highlight.
        if (current != null && items.any { item -> item.id == current.id }) {
            horizontalPaletteAdapter.setSelectedColor(current, applyClick = false, ::scrollTopPaletteToPosition)
        } else {
            horizontalPaletteAdapter.clearSelectionState()
        }
    }

    /**
     * Wires the top palette. Its picks pass syncTopPalette = false because the top palette already
     * shows the tapped cell.
     */
    private fun initSelectedState() = with(horizontalPaletteAdapter) {
        binding.topPalette.adapter = horizontalPaletteAdapter

        // При клике на ячейку в верхней палитре
        setOnColorSelect { color -> onPaletteColorSelected(color, syncTopPalette = false) }
        // При отмене в верхней палитре
        setOnColorReset { resetSelectedColor() }
        setOnBrandAddClick { addCurrentSelectionToBrand() }
        // On the Brand tab, an eyedropper color is also stored in the brand palette silently, then
        // shown in the picker slot and applied like a palette pick.
        setOnEyedropperClick {
            showEyedropper { color ->
                if (activeSegment == RecolorPaletteSegment.BRAND) {
                    addColorToBrand(color.id, false)
                }
                horizontalPaletteAdapter.setPickerColor(color, applyClick = false)
                onPaletteColorSelected(color, syncTopPalette = false)
            }
        }
        setOnAddToBrand { color ->
            addColorToBrand(color.id)
        }
        setOnDeleteFromBrand { color ->
            removeColorFromBrand(color.id)
        }
    }

    /**
     * Wires the bottom palette. Its picks pass syncTopPalette = true so the top palette scrolls to
     * and highlights the same color.
     */
    private fun initNonSelectedState() = with(verticalPaletteAdapter) {
        binding.palletList.adapter = verticalPaletteAdapter

        // Обработка события при клике на ячейку нижней палитры
        setOnColorSelected { color ->
            // Программная прокрутка верхней палитры при выборе цвета
            onPaletteColorSelected(color, syncTopPalette = true)
        }
        setOnColorReset {
            resetSelectedColor()
        }
        setOnBrandAddClick { addCurrentSelectionToBrand() }
        // A color from the bottom palette's picker follows the same path as an eyedropper color:
        // it is added to Brand on the Brand tab, shown in the picker slot, then applied.
        setOnPickerColorSelected { color ->
            if (activeSegment == RecolorPaletteSegment.BRAND) {
                addColorToBrand(color.id, false)
            }
            horizontalPaletteAdapter.setPickerColor(color, applyClick = false)
            onPaletteColorSelected(color, syncTopPalette = false)
        }
        setOnEyedropperClick {
            showEyedropper { color ->
                if (activeSegment == RecolorPaletteSegment.BRAND) {
                    addColorToBrand(color.id, false)
                }
                horizontalPaletteAdapter.setPickerColor(color, applyClick = false)
                onPaletteColorSelected(color, syncTopPalette = false)
            }
        }
        setOnAddToBrand { color -> addColorToBrand(color.id) }
        setOnDeleteFromBrand { color -> removeColorFromBrand(color.id) }
    }

    /**
     * Clearing the pair makes the observer switch to NON_SELECTED. The host's reset callback runs
     * before the preview and the top highlight are cleared.
     */
    private fun resetSelectedColor() {
        _selectedColor.value = null
        onRecolorReset?.invoke()

        // Сбрасываем микс цветов
        (binding.previewEffectList.adapter as? PreviewMixedColorsAdapter)?.setMixColor(null)

        horizontalPaletteAdapter.clearSelectionState()
    }

    /**
     * The current blend mode is kept across color changes. With ("a", M) selected, picking "b"
     * gives ("b", M). With nothing selected, or with blend modes off, DEF_MODE is used. The
     * auto-click on the preview and the host callback both use this same mode.
     */
    private fun onPaletteColorSelected(color: ColorEffect, syncTopPalette: Boolean) {
        val mode = if (blendModesEnabled) _selectedColor.value?.second ?: DEF_MODE else DEF_MODE
        _selectedColor.value = color.id to mode
        if (syncTopPalette) {
            horizontalPaletteAdapter.setSelectedColor(color, applyClick = false, ::scrollTopPaletteToPosition)
        }
        updatePreviewMixColor(color, mode, applyClick = true)
        onRecolorChanged?.invoke(color.id to mode)
    }

    /**
     * `addBrandPaletteColor` reports whether the id was new, and that picks the "added" or
     * "exists" toast. The palettes reload either way, so the Brand tab shows the change.
     */
    private fun addColorToBrand(colorId: String, showToast: Boolean = true) {
        val added = appSettings.addBrandPaletteColor(colorId)
        if (showToast) {
            Toast.makeText(
                context,
                if (added) context.getString(R.string.brand_color_added)
                else context.getString(R.string.brand_color_exists),
                Toast.LENGTH_SHORT,
            ).show()
        }
        refreshPaletteAdapters()
    }

    private fun removeColorFromBrand(colorId: String) {
        // A failed removal exits with no toast and no reload.
        if (!appSettings.removeBrandPaletteColor(colorId)) return
        Toast.makeText(
            context,
            context.getString(R.string.brand_color_removed),
            Toast.LENGTH_SHORT,
        ).show()
        refreshPaletteAdapters()
    }

    /**
     * With a selection, that color is added to Brand with a toast. With none, the custom picker
     * opens, and the new color is saved, added silently and then selected.
     */
    private fun addCurrentSelectionToBrand() {
        val current = _selectedColor.value?.first?.let { ColorPallet.findColorGlobal(it, appSettings) }
        if (current != null) {
            addColorToBrand(current.id)
        } else {
            showCustomColorPicker { colorEffect ->
                addColorToBrand(colorEffect.id, showToast = false)
                horizontalPaletteAdapter.setPickerColor(colorEffect, applyClick = false)
                onPaletteColorSelected(colorEffect, syncTopPalette = false)
            }
        }
    }

    private fun showEyedropper(onColorPicked: (LinearColor) -> Unit) {
        // The canvas provider is tried first, then the image provider. If neither gives a bitmap,
        // the eyedropper does not open.
        val bitmap = (onCanvasBitmapChanged?.invoke() ?: onImageChanged?.invoke()) ?: return
        LetoEyedropperDialog.show(context, bitmap) { intColor ->
            val linearColor = ColorPallet.findUserColorAndSave(intColor, appSettings)
            onColorPicked(linearColor)
        }
    }

    /**
     * The preview is seeded from the selection present at attach time. Before that moment the
     * adapter is unset, so `updatePreviewMixColor` cannot reach it.
     */
    private fun initMixColorsList() = with(binding.previewEffectList) {
        val mixedList = PreviewMixedColorsAdapter().apply {
            setMixColor(ColorPallet.findColorGlobal(selectedColor.value?.first, appSettings))
            // A mode chosen in the preview updates only the mode of an existing selection. With
            // nothing selected, the pair stays null, yet the host is still notified whenever the
            // adapter passes a color.
            setSelectCallback { colorEffect, effectMode ->
                _selectedColor.value?.let { (id, _) ->
                    _selectedColor.value = id to effectMode
                }

                colorEffect?.let { color ->
                    onRecolorChanged?.invoke(color.id to effectMode)
                }
            }
            // Lets the preview adapter fetch the image bitmap on demand.
            setImageCallback { onImageChanged?.invoke() }
        }
        adapter = mixedList
    }

    /**
     * The picked int color is resolved or saved as a user color, so it gets an id the palettes can
     * reference.
     */
    private fun showCustomColorPicker(onColorPicked: (LinearColor) -> Unit) {
        LetoColorPickerDialog.show(context) { intColor ->
            val linearColor = ColorPallet.findUserColorAndSave(intColor, appSettings)
            onColorPicked(linearColor)
        }
    }

    /**
     * The offset is 16dp in pixels: at density 2.625 that is (16 × 2.625).toInt() = 42.
     * `stopScroll` halts any fling in progress so it does not carry on past the target position.
     */
    private fun scrollTopPaletteToPosition(position: Int) {
        val manager = binding.topPalette.layoutManager as? LinearLayoutManager ?: return
        val padding = (PALETTE_ITEM_PADDING_DP * resources.displayMetrics.density).toInt()
        binding.topPalette.stopScroll()
        manager.scrollToPositionWithOffset(position, padding)
    }

    /**
     * Does nothing while blend modes are off or before the preview adapter is set.
     */
    private fun updatePreviewMixColor(
        color: ColorEffect,
        mode: BlendMode,
        applyClick: Boolean,
    ) {
        if (!blendModesEnabled) return
        with(binding.previewEffectList.adapter as? PreviewMixedColorsAdapter) {
            this?.let {
                it.setMixColor(color)

                if (it.isItemSelected) {
                    it.setSelectedMode(mode)
                } else {
                    it.setSelectedMode(mode)
                }

                // Only user picks pass applyClick = true. The click is posted 50 ms later on the
                // preview list rather than run right away.
                if (applyClick) {
                    binding.previewEffectList.postDelayed({
                        it.performClick()
                    }, 50)
                }
            }
        }
    }

    companion object {
        /**
         * The first entry of the blend-mode table. It is the mode used when blend modes are off or
         * when nothing was selected before.
         */
        private val DEF_MODE = Constants.Effects.IMAGE_BLEND_MODES[0]
        private const val PALETTE_ITEM_PADDING_DP = 16
    }
}
