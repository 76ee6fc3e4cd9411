/*
 * Builds the marker style controls, a horizontal color palette and two seekbars for padding and
 * corner radius, and forwards the user's choices to one OnMarkerPanelListener. Palette events go
 * through paletteListener, which first updates the CalligraphyPaletteAdapter's selection and then
 * reports a color id and value; colors from the picker and the eyedropper go out with an empty id.
 * A seekbar move updates its label and reports the raw progress only when the user made it.
 * setMarkerStyle pushes saved values back into the controls, and its seekbar updates do not reach
 * the listener.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewMarkerPanelBinding
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle
import com.peltalia.leto.features.stickers.presentation.effect.view.CalligraphyPaletteAdapter
import com.peltalia.leto.features.stickers.presentation.effect.view.OnCalligraphyPaletteClickListener
import com.peltalia.leto.features.utils.view.LetoColorPickerDialog
import com.peltalia.leto.features.utils.view.LetoEyedropperDialog

/**
 * Controls panel for the marker text style.
 *
 * Contains:
 * - Color pallet (shared with Calligraphy's CalligraphyPaletteAdapter)
 * - Padding seekbar
 * - Corner radius seekbar
 */
class MarkerPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout is already a child of this view and needs no
     * addView.
     */
    private val binding: ViewMarkerPanelBinding =
        ViewMarkerPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Supplies the bitmap the eyedropper samples from; if it is unset or returns null, the
     * eyedropper tap does nothing.
     */
    var canvasBitmapProvider: (() -> Bitmap?)? = null

    /**
     * Set through setOnMarkerPanelListener; every call on it is null-safe, so events before it is
     * set only update the palette.
     */
    private var listener: OnMarkerPanelListener? = null

    private val paletteListener = object : OnCalligraphyPaletteClickListener {
        override fun onColorClick(item: ColorEffect) {
            // Only LinearColor items are handled; other ColorEffect kinds are ignored.
            if (item is LinearColor) {
                val adapter = binding.markerPalletList.adapter as? CalligraphyPaletteAdapter
                adapter?.setSelectedColor(item.id)
                listener?.onMarkerColorChanged(item.id, item.color)
            }
        }

        override fun onColorReset() {
            val adapter = binding.markerPalletList.adapter as? CalligraphyPaletteAdapter
            adapter?.resetColor()
            listener?.onMarkerReset()
        }

        override fun onPickerClick() {
            LetoColorPickerDialog.show(context) { color ->
                val adapter = binding.markerPalletList.adapter as? CalligraphyPaletteAdapter
                // Custom colors carry an empty id, which setMarkerStyle later reads as "use
                // customColor instead of a preset".
                val customColor = LinearColor("", color)
                adapter?.setColorFromPicker(customColor)
                listener?.onMarkerColorChanged("", color)
            }
        }

        override fun onEyedropperClick() {
            // Returns before opening the dialog when no bitmap is available.
            val bmp = canvasBitmapProvider?.invoke() ?: return
            LetoEyedropperDialog.show(context, bmp) { color ->
                val adapter = binding.markerPalletList.adapter as? CalligraphyPaletteAdapter
                val sampledColor = LinearColor("", color)
                adapter?.setColorFromPicker(sampledColor)
                listener?.onMarkerColorChanged("", color)
            }
        }
    }

    init {
        orientation = VERTICAL

        binding.markerPalletList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.markerPalletList.adapter =
            CalligraphyPaletteAdapter(paletteListener, ColorPallet.resourceLinearColors)

        binding.paddingSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The fromUser guard keeps the progress assignments in setMarkerStyle from echoing
                // back to the listener.
                if (fromUser) {
                    binding.paddingLabel.text = context.getString(R.string.marker_area_size, progress)
                    listener?.onMarkerPaddingChanged(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.cornerRadiusSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.cornerRadiusLabel.text = context.getString(R.string.marker_corner_radius, progress)
                    listener?.onMarkerCornerRadiusChanged(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Restore panel state from saved [MarkerStyle].
     */
    fun setMarkerStyle(style: MarkerStyle?) {
        // A null style leaves every control as it is.
        if (style == null) return
        binding.paddingSeekBar.progress = style.paddingPercent
        binding.paddingLabel.text = context.getString(R.string.marker_area_size, style.paddingPercent)
        binding.cornerRadiusSeekBar.progress = style.cornerRadiusPercent
        binding.cornerRadiusLabel.text = context.getString(R.string.marker_corner_radius, style.cornerRadiusPercent)

        val adapter = binding.markerPalletList.adapter as? CalligraphyPaletteAdapter
        // A preset id wins over a custom color; a customColor of 0 counts as none, and then the
        // palette selection is left unchanged.
        if (style.colorId.isNotEmpty()) {
            adapter?.setSelectedColor(style.colorId)
        } else if (style.customColor != 0) {
            adapter?.setColorFromPicker(LinearColor("", style.customColor))
        }
    }

    fun setOnMarkerPanelListener(l: OnMarkerPanelListener) {
        listener = l
    }

    /**
     * Percent values are the seekbars' raw integer progress.
     */
    interface OnMarkerPanelListener {
        fun onMarkerColorChanged(colorId: String, customColor: Int)
        fun onMarkerPaddingChanged(percent: Int)
        fun onMarkerCornerRadiusChanged(percent: Int)
        fun onMarkerReset()
    }
}
