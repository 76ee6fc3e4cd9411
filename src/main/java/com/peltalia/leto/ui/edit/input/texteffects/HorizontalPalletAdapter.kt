/*
 * Shows a horizontal strip with an exit cell at position 0 and the palette colors from position 1
 * on, each offset by SHIFT. The current choice is held as a colorId string in selectedColor, which
 * starts from pickedColor. Tapping a color runs the adapter's lambda, which stores the colorId and
 * rebinds everything to move the check mark, and then tells the listener. Tapping the exit cell
 * calls onExit. getPickedColorPosition turns a colorId into an adapter position.
 */
package com.peltalia.leto.ui.edit.input.texteffects

import android.graphics.Color
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemColorBinding
import com.peltalia.leto.ui.edit.common.model.ColorPallet
import com.peltalia.leto.utils.createDrawableAndApplyColor
import com.bakhtiyor.gradients.WebGradientDrawable

class HorizontalPalletAdapter(
    private val items: List<ColorPallet>,
    private val pickerClickListener: OnHorizontalPalletListener,
    private val pickedColor: String = ""
) : RecyclerView.Adapter<HorizontalPalletAdapter.CustomViewHolder>() {

    /**
     * Compared against each item's colorId on bind to decide which cell shows the check mark.
     */
    private var selectedColor = pickedColor

    class CustomViewHolder(
        val binding: ItemColorBinding,
        private val click: (String) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ColorPallet, position: Int, selectedColor: String, pickerClickListener: OnHorizontalPalletListener) =
            with(binding) {

                root.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                // Visibility is set on each bind because holders are reused between the exit cell
                // and color cells.
                backspaceImage.isVisible = position == 0

                if (position == 0) {
                    colorCell.setBackgroundColor(Color.TRANSPARENT)
                    colorPicked.isVisible = false

                    root.setOnClickListener {
                        pickerClickListener.onExit()
                    }
                    // Leaves the with block early, so the exit cell gets no color drawable and
                    // keeps the exit click handler.
                    return@with
                } else {
                    colorPicked.isVisible = item.colorId == selectedColor
                }

                if (item.isGradient) {
                    // Gradient items require resolveColor() to give a WebGradientDrawable; otherwise the
                    // cast throws ClassCastException.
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


                // Each bind replaces the listener, so a reused holder never keeps the exit
                // handler.
                root.setOnClickListener {
                    click.invoke(item.colorId)
                    pickerClickListener.onColorPicked(item)
                }
            }

    }

    /**
     * Example: 5 colors give 6 rows, with the exit cell first.
     */
    override fun getItemCount(): Int = items.size + SHIFT


    /**
     * Example: a color at index 2 maps to position 3. An unknown colorId gives indexOf -1, plus 1,
     * which is 0, the exit cell.
     */
    fun getPickedColorPosition(colorId: String): Int {
        return items.indexOf(items.firstOrNull { it.colorId == colorId }) + SHIFT
    }

    /**
     * Position 0 reads items[0] although the exit cell ignores it, so an empty list throws when
     * the exit cell is bound.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.bind(
            if (position == 0) items[position]
            else items[position - SHIFT],
            position,
            selectedColor,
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
        ) {
            // Only the colorId is kept, so the check mark follows every item that shares that id.
            selectedColor = it
            notifyDataSetChanged()
        }

    companion object {
        // Position 0 holds the exit cell, so colors start at index 1
        private const val SHIFT = 1
    }
}
