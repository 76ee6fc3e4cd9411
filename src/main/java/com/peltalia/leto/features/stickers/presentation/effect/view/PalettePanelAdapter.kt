/*
 * A RecyclerView adapter for a palette whose leading cells depend on whether a color is selected.
 * With no selection, one picker cell comes before the colors. With a selection, a reset cell
 * showing the chosen color comes first, followed by the picker. The selection id lives in the
 * adapter: setSelectedColor changes it and redraws everything. onBindViewHolder copies it into
 * each holder before bind, so bind sees the current value and not the one captured at creation.
 * Taps go straight to the listener, and the adapter itself never changes the selection in
 * response.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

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

public class PalettePanelAdapter(
    private val pickerClickListener: OnColorPalettePanelClickListener,
) : RecyclerView.Adapter<PalettePanelAdapter.CustomViewHolder>() {

    /**
     * A null or omitted id becomes empty, which means no selection. The full rebind is required
     * because both the item count and the leading cells change with it.
     */
    fun setSelectedColor(colorId: String? = "") {
        selectedColorId = colorId.orEmpty()
        notifyDataSetChanged()
    }

    private var selectedColorId: String = ""

    val items: List<ColorEffect> = ColorPallet.resourceColors
    override fun getItemCount(): Int {
        // With 20 palette colors, this gives 21 cells with no selection and 22 with one.
        return if (selectedColorId.isEmpty()) items.size + SHIFT else items.size + SHIFT_PICKED
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // With a selection, position 6 binds items[4]; without one, position 5 binds items[4].
        val shift = if (selectedColorId.isEmpty()) SHIFT else SHIFT_PICKED
        // Copied on every bind because the values passed to the constructor in onCreateViewHolder
        // go stale once the selection changes.
        holder.selectedColorId = selectedColorId
        holder.selectedItem = items.find { it.id == selectedColorId }
        // Leading cells get items[0] only as a filler so that bind receives a non-null item, which
        // requires items to be non-empty.
        holder.bind(
            if (position < shift) items[0] else items[position - shift],
            position,
            pickerClickListener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val binding = ItemColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // These constructor values are overwritten by onBindViewHolder before the holder is first
        // bound.
        return CustomViewHolder(
            binding,
            selectedColorId,
            items.find { it.id == selectedColorId })
    }


    /**
     * selectedColorId and selectedItem are mutable so the adapter can refresh them before each
     * bind.
     */
    public class CustomViewHolder(
        val binding: ItemColorBinding,
        var selectedColorId: String,
        var selectedItem: ColorEffect? = null
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: ColorEffect,
            position: Int,
            pickerClickListener: OnColorPalettePanelClickListener
        ) {
            // Cells are recycled, so both icons are hidden first, and every branch below sets a
            // fresh click listener.
            binding.colorPicked.visibility = View.GONE
            binding.backspaceImage.visibility = View.GONE
            // Gradients become ovals, and any other type must be a LinearColor or the cast throws
            // ClassCastException. For leading cells this paints the items[0] filler, which the
            // branches below may replace.
            binding.colorCell.background = when (item) {
                is GradientColor -> {
                    item.color.apply { shape = OvalShape() }
                }
                else -> {
                    (item as LinearColor).color.let { color ->
                        val cDrawable = binding.root.context.createDrawableAndApplyColor(
                            color,
                            R.drawable.pallet_color
                        )
                        cDrawable
                    }
                }
            }
            // Without a selection position 0 is the picker; with one, 0 is the reset cell and 1 the picker.
            if (selectedColorId.isEmpty()) {
                if (position == 0) {
                    // Replaces the filler color drawn above with the picker icon.
                    binding.colorCell.setBackgroundResource(R.drawable.ic_color_picker)
                    binding.root.setOnClickListener {
                        pickerClickListener.onPickerClick()
                    }
                } else {
                    binding.colorPicked.visibility =
                        if (selectedColorId == item.id) View.VISIBLE else View.GONE
                    binding.root.setOnClickListener {
                        pickerClickListener.onColorClick(item)
                    }
                }
            } else {
                when (position) {
                    0 -> {
                        // If no palette item matches, position 0 keeps the placeholder color, but
                        // the reset action is still set here.
                        selectedItem?.let { selectedItem ->
                            binding.colorCell.background = when (selectedItem) {
                                is GradientColor -> {
                                    // The reset cell redraws the selected color with the same rule
                                    // used for ordinary cells.
                                    selectedItem.color.apply { shape = OvalShape() }
                                }
                                else -> {
                                    (selectedItem as LinearColor).color.let { color ->
                                        val cDrawable = binding.root.context.createDrawableAndApplyColor(
                                            color,
                                            R.drawable.pallet_color
                                        )
                                        cDrawable
                                    }
                                }
                            }
                            binding.colorPicked.visibility = View.VISIBLE
                            binding.backspaceImage.visibility = View.VISIBLE
                        }
                        binding.root.setOnClickListener {
                            pickerClickListener.onColorReset()
                        }
                    }
                    1 -> {
                        binding.colorCell.setBackgroundResource(R.drawable.ic_color_picker)
                        binding.root.setOnClickListener {
                            pickerClickListener.onPickerClick()
                        }
                    }
                    else -> {
                        // Only the cell whose item id equals the stored selection shows the
                        // checkmark.
                        binding.colorPicked.visibility =
                            if (selectedColorId == item.id) View.VISIBLE else View.GONE
                        binding.root.setOnClickListener {
                            pickerClickListener.onColorClick(item)
                        }
                    }
                }
            }

        }
    }

    /**
     * SHIFT and SHIFT_PICKED are the number of leading cells without and with a selection.
     */
    companion object {
        private const val SHIFT = 1
        private const val SHIFT_PICKED = 2
    }
}
