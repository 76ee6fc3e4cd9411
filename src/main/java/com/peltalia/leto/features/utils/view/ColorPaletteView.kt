/*
 * A LinearLayout for choosing a colour from a vertical or horizontal palette list, a custom colour
 * picker dialog or an eyedropper over a canvas bitmap, holding the choice in a LiveData of
 * CurrentColor. Colour clicks, picker results and eyedropper results all go through setColorId,
 * which updates that LiveData. While the view is attached, an observer passes each new value to
 * showCurrentPalette. That method shows the vertical list when no colour is set, or else the mix
 * panel with the horizontal list scrolled to the selected colour. Blend-mode previews are rendered
 * with RxJava, and that subscription is disposed on detach.
 */
package com.peltalia.leto.features.utils.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.peltalia.leto.databinding.ViewColorPalleteBinding
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.fonts.data.model.ContentModifier
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.domain.model.isNotNull
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.stickers.presentation.effect.view.EffectItem
import com.peltalia.leto.features.stickers.presentation.effect.view.OnPreviewBlendModesListener
import com.peltalia.leto.features.stickers.presentation.effect.view.PreviewBlendModesAdapter
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.GraphicsUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class ColorPaletteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Every colour lookup and save below uses this instance, so reassigning it changes where later
     * lookups and saves go.
     */
    var appSettings = AppSettings(context, ApiModule.provideGson())
    /**
     * Null means no colour is chosen, which shows the full vertical palette.
     */
    private val currentColor = MutableLiveData<CurrentColor?>()
    /**
     * Passing true attaches the inflated layout as a child of this view.
     */
    private val binding = ViewColorPalleteBinding.inflate(LayoutInflater.from(context), this, true)

    fun setUseMask(useMask: Boolean) {
        // Has no effect while no colour is set, because copy is skipped on a null value.
        currentColor.value = currentColor.value?.copy(useMask = useMask)
    }

    /**
     * Renders the preview image once for each entry in IMAGE_BLEND_MODES with colorEffect, then
     * builds or refreshes the preview list on the main thread. When item is given, its blend mode
     * is marked as selected.
     */
    private fun createBlendModesResult(colorEffect: ColorEffect, item: ContentModifier? = null) {
        // Without a preview bitmap, nothing is rendered and the list is left unchanged.
        val image = getImagePreview() ?: return

        val result = mutableListOf<EffectItem>()
        // The new subscription replaces disposable, so onDetachedFromWindow disposes the most
        // recent run.
        disposable = Observable.fromIterable(Constants.Effects.IMAGE_BLEND_MODES)
            .observeOn(Schedulers.computation())
            .map { blendModes ->
                Timber.d("AWFA Process image, ${Thread.currentThread().name}")
                // The mask flag is read for each item as it is processed, so a setUseMask call
                // mid-run affects only the items that come after it.
                val bitmap = if (currentColor.value?.useMask == true) {
                    GraphicsUtils.applyBlendModeOnImageWithMask(
                        image,
                        blendModes,
                        colorEffect
                    )
                } else {
                    GraphicsUtils.applyBlendModeOnImage(image, blendModes, colorEffect)
                }
                blendModes to bitmap
            }
            .observeOn(Schedulers.computation())
            .map { stuff ->
                Timber.d("AWFA PostProcess image, ${Thread.currentThread().name}")
                // The Triple order is bitmap, blend mode, colour effect; later code reads
                // effect.first as the bitmap and effect.second as the blend mode.
                EffectItem(Triple(stuff.second, stuff.first, colorEffect))
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result.add(it) }, {
                result.forEach { item ->
                    val bitmap = item.effect.first
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }
            }) {
                Timber.d("AWFA set adapter, ${Thread.currentThread().name}")
                with(binding) {
                    // The first completed run creates the adapter and picks the selection; later
                    // runs pass the new list and item to the existing adapter.
                    if (previewEffectList.adapter !is PreviewBlendModesAdapter) {
                        val isChecked = result.find { it.isSelected }
                        if (item != null) {
                            val selected = result.find { it.effect.second == item.blendMode }
                            selected?.isSelected = true
                        } else {
                            // With no item, the first blend mode is selected only if none in
                            // result is already selected.
                            result[0].isSelected = isChecked == null
                        }

                        previewEffectList.adapter = PreviewBlendModesAdapter(
                            result, onEffectListener, TypeContentScreen.TEXT_FONT
                        )
                    } else {
                        (previewEffectList.adapter as PreviewBlendModesAdapter).setImageList(
                            result, item
                        )
                    }
                }
            }
    }

    /**
     * Has to be set before the eyedropper is used; if the provider or the bitmap it returns is
     * null, showEyedropper does nothing.
     */
    var canvasBitmapProvider: (() -> Bitmap?)? = null

    private fun initUI() {
        with(binding) {
            palletList.adapter = verticalPaletteAdapter
            topPalette.adapter = horizontalPaletteAdapter
            // observeForever delivers nothing until a value has been set, so the initial
            // null-state layout is applied here.
            showCurrentPalette(currentColor.value)
        }
    }

    private fun setColorId(colorId: String) {
        // Records whether the id matches a saved user colour, using the result of isNotNull on the
        // lookup.
        val color = ColorPallet.findUserColor(colorId, appSettings).isNotNull()
        // The first pick defaults the blend mode to the first entry of IMAGE_BLEND_MODES; later
        // picks keep the current blend mode and useMask.
        if (currentColor.value == null) {
            currentColor.value = CurrentColor(
                colorId = colorId,
                blendMode = Constants.Effects.IMAGE_BLEND_MODES.first(),
                isUserColor = color
            )
        } else {
            currentColor.value = currentColor.value?.copy(colorId = colorId, isUserColor = color)
        }
    }

    fun setPaletteColor(color: Pair<String, BlendMode>?, useMask: Boolean = false) {
        // A null pair clears the choice and brings back the vertical list; otherwise the whole
        // state is replaced, with useMask defaulting to false.
        currentColor.value = color?.let {
            CurrentColor(
                color.first,
                color.second,
                ColorPallet.findUserColor(color.first, appSettings) != null,
                useMask
            )
        }
    }

    private fun showCurrentPalette(currentPalette: CurrentColor?) {
        with(binding) {
            if (currentPalette == null) {
                palletList.isVisible = true
                mixPanelRoot.isVisible = false
            } else {
                palletList.isVisible = false
                mixPanelRoot.isVisible = true

                (topPalette.layoutManager)?.scrollToPosition(
                    horizontalPaletteAdapter.setSelectedColor(
                        currentPalette.colorId,
                        false
                    )
                )
            }
        }
    }

    /**
     * Routes each LiveData change to showCurrentPalette.
     */
    private val observer = Observer<CurrentColor?> { currentPalette ->
        with(binding) {
            showCurrentPalette(currentPalette)
        }
    }

    /**
     * Holds the latest blend-mode rendering subscription.
     */
    private var disposable: Disposable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to a lifecycle owner, so the observer is paired with its
        // removal on detach to stop the LiveData from keeping this view referenced.
        currentColor.observeForever(observer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        currentColor.removeObserver(observer)
        // Disposing stops pending renders from touching the binding after the view leaves the
        // window.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    private val onEffectListener = object : OnPreviewBlendModesListener {
        override fun onEffectPicked(effect: EffectItem) {

        }
    }

    /**
     * Selecting a colour here goes through the same setColorId path as the vertical list.
     */
    private val horizontalPaletteListener = object : OnColorPaletteClickListener {
        override fun onColorClick(item: ColorEffect) {
            setColorId(item.id)
        }

        override fun onColorReset() {

        }

        override fun onPickerClick() {
            showCustomColorPicker()
        }

        override fun onEyedropperClick() {
            showEyedropper()
        }
    }

    /**
     * Mirrors the horizontal listener, so both lists change the state in the same way.
     */
    private val verticalPaletteListener = object : OnColorPaletteClickListener {
        override fun onColorClick(item: ColorEffect) {
            setColorId(item.id)
        }

        override fun onColorReset() {

        }

        override fun onPickerClick() {
            showCustomColorPicker()
        }

        override fun onEyedropperClick() {
            showEyedropper()
        }
    }

    private val horizontalPaletteAdapter = LinearPaletteAdapter(horizontalPaletteListener, true)
    private val verticalPaletteAdapter = LinearPaletteAdapter(verticalPaletteListener)

    // Runs after the adapters and listeners above are initialized
    init {
        initUI()
    }

    private fun showCustomColorPicker() {
        // The picked colour is saved as a user colour and then selected by its id.
        showCustomColorPicker(onColor = { setColorId(it.id) })
    }

    private fun showEyedropper() {
        val bitmap = canvasBitmapProvider?.invoke() ?: return
        // The dialog shows the canvas bitmap; the picked colour is saved as a user colour before
        // it is selected.
        LetoEyedropperDialog.show(context, bitmap) { pickedColor ->
            val linearColor = ColorPallet.findUserColorAndSave(pickedColor, appSettings)
            setColorId(linearColor.id)
        }
    }

    private fun showCustomColorPicker(
        onDismiss: (() -> Unit)? = null,
        onColor: (LinearColor) -> Unit
    ) {
        // onDismiss is forwarded to the dialog, and onColor receives the saved LinearColor rather
        // than the raw picked value.
        LetoColorPickerDialog.show(context, onDismiss = onDismiss) { pickedColor ->
            val color = ColorPallet.findUserColorAndSave(pickedColor, appSettings)
            onColor(color)
        }
    }

    fun getImagePreview(): Bitmap? {
        return null
    }
}
