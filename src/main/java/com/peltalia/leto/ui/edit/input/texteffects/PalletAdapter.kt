/*
 * Shows a color palette whose position 0 is a color picker cell, with colors starting at position
 * 1. Each bind first paints the item's color, as an oval gradient or a tinted drawable, and then
 * position 0 replaces that background with the picker icon. A tap on position 0 calls
 * onPickerClick, and a tap on any other cell calls onColorClick with its item. No selection state
 * is kept, so every bind sets up the cell from its item and position alone.
 */
package com.peltalia.leto.ui.edit.input.texteffects

import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemColorBinding
import com.peltalia.leto.ui.edit.common.model.ColorPallet
import com.peltalia.leto.utils.createDrawableAndApplyColor
import com.bakhtiyor.gradients.WebGradientDrawable

class PalletAdapter(
    private val items: List<ColorPallet>,
    private val pickerClickListener: OnColorPickerClickListener
) : RecyclerView.Adapter<PalletAdapter.CustomViewHolder>() {

    class CustomViewHolder(
        val binding: ItemColorBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ColorPallet, position: Int, pickerClickListener: OnColorPickerClickListener) = with(binding) {

            if (item.isGradient) {
                // Gradient items require resolveColor() to give a WebGradientDrawable; otherwise the cast
                // throws ClassCastException.
                colorCell.background = (item.resolveColor() as WebGradientDrawable).apply {
                    shape = OvalShape()
                }
            } else {
                colorCell.background = createDrawableAndApplyColor(
                    root.context,
                    item.color,
                    R.drawable.pallet_color
                )
            }

            // This must come after the color is painted, because setBackgroundResource overwrites
            // that background with the picker icon.
            if (position == 0) {

                colorCell.setBackgroundResource(R.drawable.ic_color_picker)

                // Each bind sets a new click listener, so a reused holder switches correctly
                // between picker and color behaviour.
                root.setOnClickListener {
                    pickerClickListener.onPickerClick()
                }
            } else {
                root.setOnClickListener {
                    pickerClickListener.onColorClick(item)
                }
            }
        }
    }

    /**
     * Example: 8 colors give 9 cells, with the picker cell first.
     */
    override fun getItemCount(): Int = items.size + SHIFT

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // Positions 0 and 1 both read items[0], so that color is painted under the picker icon as
        // well, and an empty list throws on the picker cell.
        holder.bind(
            if (position == 0) items[position]
            else items[position - SHIFT],
            position,
            pickerClickListener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder =
        CustomViewHolder(
            ItemColorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    companion object {
        // Position 0 holds the color picker cell, so colors start at index 1
        private const val SHIFT = 1
    }
}
