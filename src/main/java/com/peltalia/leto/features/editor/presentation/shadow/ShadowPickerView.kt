/*
 * A vertical panel for editing a shadow. It offers a horizontal colour palette, a colour-picker
 * dialog, an eyedropper over a canvas snapshot, and sliders for opacity and blur. User edits go to
 * the one listener registered through setOnShadowPickerListener, and ending a slider drag also
 * calls onShadowCommit. setShadowStyle loads a model back into the controls without notifying the
 * listener.
 */
package com.peltalia.leto.features.editor.presentation.shadow

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager

import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewShadowPickerBinding
import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.utils.view.LetoColorPickerDialog
import com.peltalia.leto.features.utils.view.LetoEyedropperDialog

class ShadowPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewShadowPickerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * lateinit lets the adapter's callbacks, created inside its own constructor call, refer back
     * to this adapter.
     */
    private lateinit var shadowColorAdapter: ShadowColorAdapter

    private var listener: OnShadowPickerListener? = null

    // Провайдер скриншота холста для пипетки теней.
    var canvasBitmapProvider: (() -> Bitmap?)? = null

    interface OnShadowPickerListener {
        fun onShadowBlurChanged(radius: Float)
        fun onShadowOpacityChanged(opacity: Float)
        fun onShadowColorChanged(colorId: String, customColor: Int)
        fun onShadowReset()
        // Вызывается при завершении перетаскивания слайдера.
        fun onShadowCommit() {}
    }

    init {
        orientation = VERTICAL

        // Each callback first updates the adapter's own selection state, then forwards the change,
        // so the list and the listener stay in step.
        shadowColorAdapter = ShadowColorAdapter(
            object : ShadowColorAdapter.OnShadowColorListener {
                override fun onColorClick(color: LinearColor) {
                    shadowColorAdapter.setSelectedColor(color.id)
                    listener?.onShadowColorChanged(color.id, color.color)
                }
                override fun onReset() {
                    shadowColorAdapter.resetColor()
                    listener?.onShadowReset()
                }
                override fun onPickerClick() {
                    LetoColorPickerDialog.show(context) { color ->
                        shadowColorAdapter.setColorFromPicker(LinearColor("", color))
                        // An empty colour id marks a custom colour whose value travels only in
                        // customColor.
                        listener?.onShadowColorChanged("", color)
                    }
                }
                override fun onEyedropperClick() {
                    // The eyedropper opens only when a provider is set and it returns a non-null
                    // bitmap; otherwise the click does nothing.
                    canvasBitmapProvider?.invoke()?.let { bitmap ->
                        LetoEyedropperDialog.show(context, bitmap) { color ->
                            shadowColorAdapter.setColorFromPicker(LinearColor("", color))
                            listener?.onShadowColorChanged("", color)
                        }
                    }
                }
            })

        binding.shadowPalletList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.shadowPalletList.adapter = shadowColorAdapter

        binding.opacitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are forwarded, so progress set in setShadowStyle does not echo
                // back to the listener.
                if (fromUser) {
                    binding.opacityLabel.text = context.getString(R.string.shadow_intensity) + " (${progress}%)"
                    // Progress becomes a 0–1 style fraction, for example 45 becomes 0.45f.
                    listener?.onShadowOpacityChanged(progress / 100f)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Commit fires once when a drag ends, while per-step changes have already been sent
            // through onShadowOpacityChanged.
            override fun onStopTrackingTouch(seekBar: SeekBar) { listener?.onShadowCommit() }
        })

        binding.blurSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.blurLabel.text = context.getString(R.string.shadow_blur) + " (${progress})"
                    // The blur radius is the raw progress value, so 12 becomes 12f.
                    listener?.onShadowBlurChanged(progress.toFloat())
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) { listener?.onShadowCommit() }
        })
    }

    fun setOnShadowPickerListener(l: OnShadowPickerListener) {
        listener = l
    }

    fun setShadowStyle(style: ShadowStyle?) {
        style?.let {
            // Truncates rather than rounds, so 0.999 shows as 99%.
            val opacityPercent = (it.opacity * 100).toInt()
            binding.opacitySeekBar.progress = opacityPercent
            binding.opacityLabel.text = context.getString(R.string.shadow_intensity) + " (${opacityPercent}%)"
            // The radius is truncated too, so 7.8 puts the slider at 7.
            binding.blurSeekBar.progress = it.radius.toInt()
            binding.blurLabel.text = context.getString(R.string.shadow_blur) + " (${it.radius.toInt()})"
            // A palette id takes priority over customColor. If the id is empty and customColor is
            // 0, the adapter's selection is left unchanged. A null style changes nothing.
            if (it.colorId.isNotEmpty()) {
                shadowColorAdapter.setSelectedColor(it.colorId)
            } else if (it.customColor != 0) {
                shadowColorAdapter.setColorFromPicker(LinearColor("", it.customColor))
            }
        }
    }
}
