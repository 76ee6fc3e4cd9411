/*
 * Feeds a RecyclerView a row of colour cells: a few leading button cells, then one cell per entry
 * of ColorPallet.resourceColors. The leading buttons depend on selectedColorId. With nothing
 * selected they are picker and eyedropper. After setSelectedColor they become reset (showing the
 * chosen colour), picker and eyedropper, so every colour cell moves one position right.
 * getItemCount and getCellColorItem apply the same shift, and CustomViewHolder.bind decides per
 * position whether to draw a button or a colour and which OnColorPaletteClickListener method a tap
 * calls.
 */
package com.peltalia.leto.features.utils.view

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

/**
 * The horizontal flag only switches each cell's width between wrap-content and match-parent.
 */
class LinearPaletteAdapter(
    private val pickerClickListener: OnColorPaletteClickListener,
    private val horizontal: Boolean = false,
) : RecyclerView.Adapter<LinearPaletteAdapter.CustomViewHolder>() {

    companion object {
        private const val SHIFT = 2 // picker, eyedropper

        private const val SHIFT_PICKED = 3 // reset, picker, eyedropper
    }

    /**
     * Null means no selection and selects the two-button shift; this adapter's code only ever
     * assigns it a non-null id, in setSelectedColor.
     */
    private var selectedColorId: String? = null

    val items = ColorPallet.resourceColors


    /**
     * The index is position minus the number of leading button cells (2, or 3 once a colour is
     * selected). With nothing selected, position 2 reads items[0]. An index outside items gives
     * null.
     */
    private fun getCellColorItem(selectedColorId: String?, position: Int): ColorEffect? {
        val shiftedPosition = position - if (selectedColorId != null) SHIFT_PICKED else SHIFT
        return if (shiftedPosition >= 0 && shiftedPosition < items.size && items.isNotEmpty()) {
            items[shiftedPosition]
        } else null
    }

    /**
     * Example: 10 colours give 12 cells with nothing selected and 13 once a colour is selected.
     */
    override fun getItemCount() = if (selectedColorId == null) {
        items.size + SHIFT
    } else {
        items.size + SHIFT_PICKED
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val cellColorItem = getCellColorItem(selectedColorId, position)
        // Found by a linear search on every bind; an id matching no entry yields null, which bind
        // handles the same way as no selection.
        val selectedItem = items.find { it.id == selectedColorId }
        holder.bind(cellColorItem, position, selectedItem, pickerClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val binding = ItemColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomViewHolder(binding, horizontal)
    }

    fun setSelectedColor(colorId: String, useCallback: Boolean = true): Int {
        selectedColorId = colorId
        // The whole list rebinds because the reset cell appearing shifts every colour cell, and
        // the picked marker moves.
        notifyDataSetChanged()

        val selectedItem = items.find { it.id == colorId }
        // The returned value is an index into items, not an adapter position; an unknown id
        // returns 0.
        val position = items.indexOf(selectedItem)

        // Passing useCallback = false marks a colour without notifying the listener.
        if (selectedItem != null && useCallback) {
            pickerClickListener.onColorClick(selectedItem)
        }

        return if (position == -1) 0 else position
    }

    class CustomViewHolder(
        val binding: ItemColorBinding,
        val horizontal: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            private const val FIRST_PALETTE_BUTTON = 0

            private const val SECOND_PALETTE_BUTTON = 1

            private const val THIRD_PALETTE_BUTTON = 2
        }

        private fun resetViews(item: ColorEffect?) {

            binding.colorPicked.visibility = View.GONE
            binding.backspaceImage.visibility = View.GONE
            // Holders are recycled, so the markers are hidden and the width is reset before each
            // bind; every branch of bind then sets its own click listener.
            binding.root.layoutParams.width = when {
                horizontal -> ViewGroup.LayoutParams.WRAP_CONTENT
                else -> ViewGroup.LayoutParams.MATCH_PARENT
            }

            // Button cells get a null item here, so the background is left for their branch of
            // bind to set.
            setBackgroundCell(item, binding.colorCell)
        }

        private fun setBackgroundCell(item: ColorEffect?, view: View) {
            if (item != null) {
                // A gradient's own drawable object is given an oval shape and used directly; any
                // other item is cast to LinearColor and its colour is applied to the pallet_color
                // drawable.
                val drawable = when (item) {
                    is GradientColor -> item.color.apply { shape = OvalShape() }

                    else -> binding.root.context.createDrawableAndApplyColor(
                        (item as LinearColor).color,
                        R.drawable.pallet_color
                    )
                }

                view.background = drawable
            }
        }

        private fun setButtonAsEyedropper(pickerClickListener: OnColorPaletteClickListener) {
            binding.colorCell.setBackgroundResource(R.drawable.ic_eyedropper_palette)
            binding.root.setOnClickListener {
                pickerClickListener.onEyedropperClick()
            }
        }

        private fun setButtonAsPicker(pickerClickListener: OnColorPaletteClickListener) {
            binding.colorCell.setBackgroundResource(R.drawable.ic_color_picker)
            binding.root.setOnClickListener {
                pickerClickListener.onPickerClick()
            }
        }

        fun bind(
            item: ColorEffect?,
            position: Int,
            selectedItem: ColorEffect?,
            pickerClickListener: OnColorPaletteClickListener
        ) {
            resetViews(item)
            val isSelectedColorIsEmpty = selectedItem?.id == null
            // Positions 0 to 2 change meaning with the selection: with nothing selected they are
            // picker, eyedropper and the first colour; with a selection they are reset, picker and
            // eyedropper.
            when (position) {
                FIRST_PALETTE_BUTTON -> {
                    if (isSelectedColorIsEmpty) {
                        setButtonAsPicker(pickerClickListener)
                    } else {
                        // The reset cell shows the chosen colour together with the picked and
                        // backspace marks.
                        binding.colorPicked.visibility = View.VISIBLE
                        binding.backspaceImage.visibility = View.VISIBLE
                        setBackgroundCell(selectedItem, binding.colorCell)
                        binding.root.setOnClickListener {
                            pickerClickListener.onColorReset()
                        }
                    }
                }

                SECOND_PALETTE_BUTTON -> {
                    if (isSelectedColorIsEmpty) {
                        setButtonAsEyedropper(pickerClickListener)
                    } else {
                        setButtonAsPicker(pickerClickListener)
                    }
                }

                THIRD_PALETTE_BUTTON -> {
                    // With nothing selected, position 2 holds items[0], so it behaves as a plain
                    // colour cell.
                    if (isSelectedColorIsEmpty) {
                        binding.root.setOnClickListener {
                            item?.let { pickerClickListener.onColorClick(it) }
                        }
                    } else {
                        setButtonAsEyedropper(pickerClickListener)
                    }
                }

                else -> {
                    // Shows the picked mark only on the cell whose id equals the selected entry's
                    // id.
                    binding.colorPicked.visibility = if (selectedItem?.id == item?.id) {
                        View.VISIBLE
                    } else View.GONE

                    binding.root.setOnClickListener {
                        item?.let { pickerClickListener.onColorClick(it) }
                    }
                }
            }
        }

    }

}
