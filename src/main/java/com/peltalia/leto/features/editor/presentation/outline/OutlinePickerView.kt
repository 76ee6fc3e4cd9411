/*
 * Lets the user choose an outline's width with a seek bar and its color from a horizontal palette
 * list, a color picker dialog or an eyedropper over a canvas bitmap, and reports each choice
 * through OnOutlinePickerListener. The init block builds the adapter and the slider listener
 * before any other call, so setOutlineStyle can use the lateinit colorAdapter once the view
 * exists. setOutlineStyle pushes a stored style into the widgets without calling the listener,
 * because the seek bar only reports changes marked fromUser. Dragging the slider reports every
 * step through onOutlineSizeChanged, then calls onOutlineCommit once on release.
 */
package com.peltalia.leto.features.editor.presentation.outline

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewOutlinePickerBinding
import com.peltalia.leto.features.editor.domain.models.project.scene.OutlineStyle
import com.peltalia.leto.features.editor.presentation.shadow.ShadowColorAdapter
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.utils.view.LetoColorPickerDialog
import com.peltalia.leto.features.utils.view.LetoEyedropperDialog

class OutlinePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnOutlinePickerListener {
        fun onOutlineSizeChanged(width: Float)
        fun onOutlineColorChanged(colorId: String, customColor: Int)
        fun onOutlineReset()
        /**
         * Has an empty default, so listeners may ignore commits; it fires once per touch release,
         * after that drag's size changes.
         */
        fun onOutlineCommit() {} // called on slider release
    }

    private val binding: ViewOutlinePickerBinding =
        ViewOutlinePickerBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var colorAdapter: ShadowColorAdapter
    private var listener: OnOutlinePickerListener? = null
    /**
     * Read only when the eyedropper is tapped; if it is unset or returns null, the tap does
     * nothing.
     */
    var canvasBitmapProvider: (() -> Bitmap?)? = null

    init {
        orientation = VERTICAL
        setupColorPicker()
        setupSlider()
    }

    fun setOnOutlinePickerListener(l: OnOutlinePickerListener) { listener = l }

    fun setOutlineStyle(style: OutlineStyle?) {
        if (style == null) return
        // Truncates the stored width, so 12.7 shows as 12%; setting progress here is not fromUser,
        // so no size callback fires.
        val pct = style.width.toInt()
        binding.sizeSeekBar.progress = pct
        binding.sizeLabel.text = context.getString(R.string.outline_size) + " ($pct%)"
        // A palette id takes precedence over a custom color; if both are absent, the current
        // selection stays as it is.
        if (style.colorId.isNotEmpty()) colorAdapter.setSelectedColor(style.colorId)
        else if (style.customColor != 0) colorAdapter.setColorFromPicker(LinearColor("", style.customColor))
    }

    private fun setupColorPicker() {
        colorAdapter = ShadowColorAdapter(object : ShadowColorAdapter.OnShadowColorListener {
            override fun onColorClick(color: LinearColor) {
                colorAdapter.setSelectedColor(color.id)
                listener?.onOutlineColorChanged(color.id, color.color)
            }
            override fun onPickerClick() {
                LetoColorPickerDialog.show(context) { color ->
                    val lc = LinearColor("", color)
                    colorAdapter.setColorFromPicker(lc)
                    listener?.onOutlineColorChanged("", color)
                }
            }
            override fun onEyedropperClick() {
                val bmp = canvasBitmapProvider?.invoke() ?: return
                LetoEyedropperDialog.show(context, bmp) { color ->
                    val lc = LinearColor("", color)
                    colorAdapter.setColorFromPicker(lc)
                    listener?.onOutlineColorChanged("", color)
                }
            }
            override fun onReset() {
                colorAdapter.resetColor()
                // Setting progress in code does not fire onOutlineSizeChanged, so the listener
                // learns of the reset only through onOutlineReset.
                binding.sizeSeekBar.progress = 0
                binding.sizeLabel.text = context.getString(R.string.outline_size) + " (0%)"
                listener?.onOutlineReset()
            }
        })
        binding.outlinePalletList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = colorAdapter
        }
    }

    private fun setupSlider() {
        binding.sizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Skips changes made in code by setOutlineStyle and onReset, so they are not
                // echoed back to the listener.
                if (fromUser) {
                    binding.sizeLabel.text = context.getString(R.string.outline_size) + " ($progress%)"
                    listener?.onOutlineSizeChanged(progress.toFloat())
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) { listener?.onOutlineCommit() }
        })
    }
}
