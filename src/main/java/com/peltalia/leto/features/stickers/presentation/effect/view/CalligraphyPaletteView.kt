/*
 * Hosts a colour palette list and turns the user's choice into effect results for a listener.
 * Palette taps, colour-picker results and eyedropper samples all end in emitPickedColor, which
 * wraps the colour in an EffectItem with a new 1x1 bitmap and SRC_ATOP blending. chooseColor keeps
 * the latest choice so the picker can open on it. canvasBitmapProvider supplies the canvas that
 * the picker and the eyedropper sample from. A listener must be set before a choice is made, or
 * the choice reaches no one.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.graphics.createBitmap

import com.peltalia.leto.databinding.ViewCalligraphyColorPalleteBinding
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.utils.view.LetoColorPickerDialog
import com.peltalia.leto.features.utils.view.LetoEyedropperDialog

class CalligraphyPaletteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    val binding = ViewCalligraphyColorPalleteBinding.inflate(LayoutInflater.from(context), this, true)
    var resultListener: OnStickerPaletteResult? = null
    private var chooseColor: ColorEffect? = null

    /**
     * Only palette taps update this id, while picker and eyedropper choices leave it unchanged.
     */
    var pickedColorId: String = ""
    var canvasBitmapProvider: (() -> Bitmap?)? = null

    private val paletteListener = object : OnCalligraphyPaletteClickListener {
        override fun onColorClick(item: ColorEffect) {
            pickedColorId = item.id
            chooseColor = item
            (binding.palletList.adapter as? CalligraphyPaletteAdapter)?.setSelectedColor(item.id)
            emitPickedColor(item)
        }

        override fun onPickerClick() {
            // The picker opens on the last choice only when it was a LinearColor, and otherwise
            // gets null.
            val initial = (chooseColor as? LinearColor)?.color
            LetoColorPickerDialog.show(context, initial, canvasBitmapProvider?.invoke()) { color ->
                val linearColor = LinearColor("", color)
                chooseColor = linearColor
                (binding.palletList.adapter as? CalligraphyPaletteAdapter)?.let { adapter ->
                    adapter.setColorFromPicker(linearColor)
                    // A result is emitted only when the adapter is a CalligraphyPaletteAdapter,
                    // but chooseColor is updated either way.
                    emitPickedColor(linearColor)
                }
            }
        }

        override fun onEyedropperClick() {
            // Without a canvas bitmap the eyedropper does nothing.
            val bitmap = canvasBitmapProvider?.invoke() ?: return
            LetoEyedropperDialog.show(context, bitmap) { color ->
                val linearColor = LinearColor("", color)
                chooseColor = linearColor
                (binding.palletList.adapter as? CalligraphyPaletteAdapter)?.let { adapter ->
                    adapter.setColorFromPicker(linearColor)
                    emitPickedColor(linearColor)
                }
            }
        }

        // Reset clears the adapter selection and notifies the listener, but it leaves chooseColor
        // and pickedColorId as they were.
        override fun onColorReset() {
            (binding.palletList.adapter as? CalligraphyPaletteAdapter)?.resetColor()
            resultListener?.onEffectReset()
        }
    }

    init {
        initUI()
    }

    /**
     * Each call builds a fresh 1x1 bitmap, and the resulting EffectItem keeps isSelected false.
     */
    private fun emitPickedColor(color: ColorEffect) {
        resultListener?.onEffectPicked(
            EffectItem(
                effect = Triple(
                    createBitmap(1, 1),
                    DEFAULT_TEXT_BLEND_MODE,
                    color
                )
            )
        )
    }

    fun initUI() {
        binding.run {
            // At construction no listener is set yet, so only a later call sends this reset.
            resultListener?.onEffectReset()

            // The adapter is replaced only when it is not already a CalligraphyPaletteAdapter, so
            // repeated initUI calls keep the current selection.
            if(palletList.adapter == null || palletList.adapter !is CalligraphyPaletteAdapter) {
                palletList.adapter = CalligraphyPaletteAdapter(paletteListener)
            }
        }
    }

    fun setPaletteResultListener(listener: OnStickerPaletteResult) {
        resultListener = listener
    }

    /**
     * Syncs the palette selection with the colour stored in the metadata.
     */
    fun setSelectedColor(metadata: CalligraphyFontMetadata) {
        (binding.palletList.adapter as? CalligraphyPaletteAdapter)?.let { adapter ->
            val effectColor = metadata.color
            val colorId = effectColor?.color?.colorId
            // A non-empty colorId wins, and the custom colour is used only when it is nonzero. For
            // example, colorId "" with customColor 0xFFFF0000 selects LinearColor("", 0xFFFF0000),
            // and when neither is set the selection stays unchanged.
            if (!colorId.isNullOrEmpty()) {
                adapter.setSelectedColor(colorId)
            } else if ((effectColor?.color?.customColor ?: 0) != 0) {
                val customColor = LinearColor("", effectColor?.color?.customColor ?: 0)
                adapter.setColorFromPicker(customColor)
            }
        }
    }

    companion object {
        // Blend mode applied to picked colours.
        private val DEFAULT_TEXT_BLEND_MODE: BlendMode = BlendMode.SRC_ATOP
    }
}
