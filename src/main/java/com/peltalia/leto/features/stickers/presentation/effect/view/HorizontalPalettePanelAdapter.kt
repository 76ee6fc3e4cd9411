/*
 * A RecyclerView adapter for a horizontal strip of palette colors. Two fixed cells come first:
 * position 0 shows the current selection, and position 1 opens the picker. The selection in
 * position 0 is either a palette color or a custom color set through setColorFromPicker. Palette
 * colors start at position 2, so every index lookup shifts by SHIFT_PICKED. The adapter owns the
 * selection state, and each setter clears the other kind of selection and redraws all cells. The
 * holder only sees that state through bind arguments and reports taps to the listener.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

import android.graphics.Color
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemColorBinding
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.GradientColor
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.utils.createDrawableAndApplyColor

class HorizontalPalettePanelAdapter(
    private val pickerClickListener: OnHorizontalPalettePanelListener,
    private val pickedColor: String = ""
) :
    RecyclerView.Adapter<HorizontalPalettePanelAdapter.CustomViewHolder>() {

    /**
     * Id of the chosen palette color. It starts from pickedColor and is cleared by
     * setColorFromPicker.
     */
    private var selectedColor: String = pickedColor

    /**
     * Custom color from the picker. It stays set only until setSelectedColor replaces it with a
     * palette id.
     */
    private var colorFromPicker: LinearColor? = null

    val items: List<ColorEffect> = ColorPallet.resourceColors

    override fun getItemCount(): Int = items.size + SHIFT_PICKED
    /**
     * Maps a palette id to its adapter position: the item at index 3 sits at position 5. An
     * unknown id makes find return null, indexOf then gives -1, and the result is 1, the picker
     * cell.
     */
    public fun getPickedColorPosition(colorId: String): Int {
        val selected = items.indexOf(items.find { it.id == colorId })
        return selected + SHIFT_PICKED
    }

    override fun onBindViewHolder(
        holder: HorizontalPalettePanelAdapter.CustomViewHolder,
        position: Int
    ) {
        // For positions 0 and 1, getOrNull receives -2 or -1 and yields null, so those cells get
        // no palette item.
        holder.bind(
            items.getOrNull(position - SHIFT_PICKED),
            position,
            items.find { it.id == selectedColor },
            pickerClickListener,
            colorFromPicker
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val binding = ItemColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomViewHolder(binding) { p ->
            selectedColor = p
            notifyDataSetChanged()
        }
    }

    fun setColorFromPicker(color: LinearColor) {
        // Clearing the id keeps the two kinds of selection exclusive. The full rebind then redraws
        // the first cell and every checkmark.
        selectedColor = ""
        colorFromPicker = color
        notifyDataSetChanged()
    }

    fun setSelectedColor(id: String) {
        selectedColor = id
        // If both were set, the custom color would win in position 0, so it is dropped to let the
        // palette item show there.
        colorFromPicker = null
        notifyDataSetChanged()
    }

    public class CustomViewHolder(
        val binding: ItemColorBinding,
        private val click: (String) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Cells are recycled, so every bind first removes the previous checkmark, backspace icon
         * and listener. It also paints a red placeholder, which stays when position 0 has nothing
         * to show.
         */
        private fun clearCellState() {
            binding.colorPicked.visibility = View.GONE
            binding.backspaceImage.visibility = View.GONE
            val cDrawable =
                binding.root.context.createDrawableAndApplyColor(Color.RED, R.drawable.pallet_color)
            binding.colorCell.background = cDrawable
            binding.root.setOnClickListener(null)
        }

        /**
         * A null item leaves the background untouched. A gradient uses its own drawable reshaped
         * to an oval, and any other type must be a LinearColor or the cast throws
         * ClassCastException.
         */
        private fun setCellColor(item: ColorEffect?) {
            item?.let {
                binding.colorCell.background = when (it) {
                    is GradientColor -> {
                        it.color.apply { shape = OvalShape() }
                    }
                    else -> {
                        (it as LinearColor).color.let { color ->
                            val cDrawable = binding.root.context.createDrawableAndApplyColor(
                                color,
                                R.drawable.pallet_color
                            )
                            cDrawable
                        }
                    }
                }
            }
        }

        private fun setOnColorListener(
            item: ColorEffect?,
            pickerClickListener: OnHorizontalPalettePanelListener,
            selectedItem: ColorEffect? = null
        ) {
            // With no selected item, the checkmark keeps the GONE state set by clearCellState.
            selectedItem?.let {
                binding.colorPicked.visibility =
                    if (selectedItem.id == item?.id) View.VISIBLE else View.GONE
            }
            binding.root.setOnClickListener {
                item?.let { pickerClickListener.onColorPicked(it) }
            }
        }

        fun bind(
            item: ColorEffect?,
            position: Int,
            selectedColor: ColorEffect?,
            pickerClickListener: OnHorizontalPalettePanelListener,
            colorFromPicker: LinearColor? = null
        ) {
            // Order matters: reset first, then paint the item, so the position branches below can
            // override color, icons and listener.
            clearCellState()
            setCellColor(item)
            binding.root.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Position 0 shows the current color with an exit action, position 1 the picker.
            when (position) {
                0 -> {
                    selectedColor?.let {
                        binding.colorPicked.visibility = View.VISIBLE
                        binding.backspaceImage.visibility = View.VISIBLE
                        setCellColor(selectedColor)
                        binding.root.setOnClickListener {
                            pickerClickListener.onExit()
                        }
                    }
                    // This runs after the palette check, so if both values are present the cell
                    // ends up showing the custom color and its exit action.
                    colorFromPicker?.let {
                        binding.colorPicked.visibility = View.VISIBLE
                        binding.backspaceImage.visibility = View.VISIBLE
                        setCellColor(colorFromPicker)
                        binding.root.setOnClickListener {
                            pickerClickListener.onExit()
                        }
                    }
                }
                1 -> {
                    // Replaces the red placeholder with the picker icon, since this cell has no
                    // palette item.
                    binding.colorCell.setBackgroundResource(R.drawable.ic_color_picker)
                    binding.root.setOnClickListener {
                        pickerClickListener.onPickerClicked()
                    }
                }
                else -> setOnColorListener(item, pickerClickListener, selectedColor)
            }
        }
    }

    companion object {
        /**
         * Number of fixed cells before the first palette color.
         */
        private const val SHIFT_PICKED = 2
    }
}
