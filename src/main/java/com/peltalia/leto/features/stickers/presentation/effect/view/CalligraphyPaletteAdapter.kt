/*
 * Shows a color palette in a RecyclerView, preceded by tool cells that open a color picker and an
 * eyedropper. The adapter keeps at most one chosen color, either a palette id or a picker color,
 * because each setter clears both before storing its own, and every change rebinds all cells.
 * Choosing a color raises the leading cell count from two to three, and cell 0 then previews that
 * color and resets it on tap. Each holder picks its icon, color and click action from its position
 * and the chosen color, and forwards taps to OnCalligraphyPaletteClickListener.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemColorBinding
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.GradientColor
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.utils.createDrawableAndApplyColor

internal class CalligraphyPaletteAdapter(
    private val pickerClickListener: OnCalligraphyPaletteClickListener,
    colors: List<ColorEffect>? = null,
) :
    RecyclerView.Adapter<CalligraphyPaletteAdapter.CalligraphyColorViewHolder>() {

    companion object {
        /**
         * Two tool cells (picker, eyedropper) when nothing is chosen; three when a chosen-color
         * preview is added at position 0.
         */
        private const val SHIFT = 2
        private const val SHIFT_PICKED = 3
    }

    val items: List<ColorEffect> = colors ?: ColorPallet.resourceColors
    private var selectedColorId: String = ""
    private var colorFromPicker: LinearColor? = null

    // Number of tool cells shown before the palette colors
    private val finalPaletteSize: Int
        get() = if (selectedColorId.isEmpty() && colorFromPicker == null) SHIFT else SHIFT_PICKED

    /**
     * For example, 10 palette colors give 12 cells, or 13 while a color is chosen.
     */
    override fun getItemCount() = items.size + finalPaletteSize

    override fun onBindViewHolder(holder: CalligraphyColorViewHolder, position: Int) {
        holder.bind(
            items.getOrNull(position - finalPaletteSize),
            position,
            pickerClickListener,
            items.firstOrNull { color -> color.id == selectedColorId },
            colorFromPicker,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CalligraphyColorViewHolder(ItemColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                root.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            })

    fun resetColor() {
        selectedColorId = ""
        colorFromPicker = null
        notifyDataSetChanged()
    }

    /**
     * resetColor runs first so that a picker color and a palette selection never exist together.
     */
    fun setColorFromPicker(colorFromPicker: LinearColor? = null) {
        resetColor()
        this.colorFromPicker = colorFromPicker
        notifyDataSetChanged()
    }

    fun setSelectedColor(colorId: String? = "") {
        resetColor()
        // A null id is stored as an empty string, so passing null clears the selection.
        selectedColorId = colorId ?: ""
        notifyDataSetChanged()
    }

    class CalligraphyColorViewHolder(val binding: ItemColorBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: ColorEffect?,
            position: Int,
            pickerClickListener: OnCalligraphyPaletteClickListener,
            selectedItem: ColorEffect? = null,
            colorFromPicker: LinearColor? = null,
        ) {
            // Holders are recycled, so the check mark and backspace left over from an earlier
            // preview cell must be hidden before anything else is drawn.
            clearCellState()
            // Tool cells receive a null item, so this does nothing for them, and
            // openPaletteClickListener sets their background instead.
            setCellColor(item)

            val hasColor = selectedItem != null || colorFromPicker != null

            // Without a color: 0 is the picker, 1 the eyedropper, and 2 onward are palette colors.
            // With a color: 0 is the preview, 1 the picker, 2 the eyedropper, and 3 onward are
            // palette colors.
            when (position) {
                0 -> {
                    if (!hasColor) {
                        openPaletteClickListener(
                            R.drawable.ic_color_picker,
                            pickerClickListener::onPickerClick,
                        )
                    }

                    // Since the setters are exclusive, at most one of this block and the
                    // picker-color block below runs.
                    selectedItem?.let {
                        binding.colorPicked.isVisible = true
                        binding.backspaceImage.isVisible = true

                        setCellColor(selectedItem)

                        binding.root.setOnClickListener {
                            pickerClickListener.onColorReset()
                        }
                    }

                    colorFromPicker?.let {
                        binding.colorPicked.isVisible = true
                        binding.backspaceImage.isVisible = true

                        setCellColor(it)
                        binding.root.setOnClickListener {
                            pickerClickListener.onColorReset()
                        }
                    }
                }

                1 -> {
                    if (hasColor) {
                        openPaletteClickListener(
                            R.drawable.ic_color_picker,
                            pickerClickListener::onPickerClick,
                        )
                    } else {
                        openPaletteClickListener(
                            R.drawable.ic_eyedropper_palette,
                            pickerClickListener::onEyedropperClick,
                        )
                    }
                }

                2 -> {
                    if (hasColor) {
                        openPaletteClickListener(
                            R.drawable.ic_eyedropper_palette,
                            pickerClickListener::onEyedropperClick,
                        )
                    } else {
                        // With no color chosen, position 2 is the first palette color, items[0].
                        setOnColorListener(item, pickerClickListener, selectedItem)
                    }
                }

                else -> {
                    setOnColorListener(item, pickerClickListener, selectedItem)
                }
            }

        }

        /**
         * Uses the icon as the cell background and attaches the tool's click action.
         */
        private fun openPaletteClickListener(
            @DrawableRes icResId: Int,
            onClick: () -> Unit,
        ) {
            binding.colorCell.setBackgroundResource(icResId)

            binding.root.setOnClickListener { onClick() }
        }

        private fun clearCellState() {
            binding.colorPicked.isVisible = false
            binding.backspaceImage.isVisible = false

            binding.root.context.createDrawableAndApplyColor(
                0xffff0000.toInt(),
                R.drawable.pallet_color,
            )
        }

        private fun setCellColor(item: ColorEffect?) {
            item?.let {
                binding.colorCell.background =
                    when (item) {
                        is GradientColor -> {
                            // apply changes the shape of the palette item's own drawable in place
                            // and returns that same drawable.
                            item.color.apply {
                                shape = OvalShape()
                            }
                        }

                        else -> {
                            binding.root.context.createDrawableAndApplyColor(
                                (item as LinearColor).color,
                                R.drawable.pallet_color,
                            )
                        }
                    }
            }
        }

        private fun setOnColorListener(
            item: ColorEffect?,
            pickerClickListener: OnCalligraphyPaletteClickListener,
            selectedItem: ColorEffect? = null,
        ) {
            selectedItem?.let {
                // Shows the check mark only on the cell whose id matches the selection; with no
                // selection it stays hidden from clearCellState.
                binding.colorPicked.isVisible = selectedItem.id == item?.id
            }

            binding.root.setOnClickListener {
                // Tapping a cell with no item does nothing.
                item?.let { pickerClickListener.onColorClick(item) }
            }
        }
    }
}
