/*
 * Drives a horizontal RecyclerView of color swatches for layer recoloring, where a fixed number of
 * header action cells (clear, add, picker, eyedropper, depending on the segment) come before the
 * palette items. The selection is held either as a palette item in selectedColor or as a
 * picker-chosen color in pickerColor; setting one clears the other, and each change rebinds every
 * row with notifyDataSetChanged. ViewHolders get lambdas built in onCreateViewHolder that write
 * this state back into the adapter and forward to the callbacks registered through the setters.
 * Positions handed to scroll callbacks include the header count, so they index adapter rows, not
 * the items list.
 */
package com.peltalia.leto.features.editor.presentation.layer.recolor.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemColorBinding
import com.peltalia.leto.features.editor.presentation.layer.recolor.model.RecolorPaletteSegment
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.GradientColor
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.utils.view.LetoColorPickerDialog
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.createDrawableAndApplyColor
import com.google.gson.Gson

class HorizontalPaletteAdapter : RecyclerView.Adapter<HorizontalPaletteAdapter.ViewHolder>() {
    private var items: List<ColorEffect> = emptyList()
    /**
     * Color chosen in the picker dialog; the clear cell previews it when selectedColor is null.
     */
    private var pickerColor: LinearColor? = null
    /**
     * Highlighted palette entry, matched against rows by id rather than by object identity.
     */
    private var selectedColor: ColorEffect? = null
    private var segment: RecolorPaletteSegment = RecolorPaletteSegment.COLORS

    private var onEyedropperClick: (() -> Unit)? = null
    private var onColorReset: (() -> Unit)? = null
    private var onBrandAddClick: (() -> Unit)? = null
    private var onDeleteFromBrand: ((ColorEffect) -> Unit)? = null
    private var onAddToBrand: ((ColorEffect) -> Unit)? = null
    private var onColorSelected: ((ColorEffect) -> Unit)? = null
    /**
     * Remembered from the last setSelectedColor call and reused when a row is tapped; while it is
     * null, taps select without scrolling.
     */
    private var smoothScrollPosition: ((Int) -> Unit)? = null


    /**
     * Holder lambdas read this property when a click happens, so a callback set after rows exist
     * still reaches those rows.
     */
    fun setOnColorSelect(onColorSelected: ((ColorEffect) -> Unit)?) {
        this.onColorSelected = onColorSelected
        notifyDataSetChanged()
    }

    fun setOnColorReset(onColorReset: (() -> Unit)?) {
        this.onColorReset = onColorReset
    }

    fun setOnEyedropperClick(onEyedropperClick: (() -> Unit)?) {
        this.onEyedropperClick = onEyedropperClick
    }

    fun setOnBrandAddClick(onBrandAddClick: (() -> Unit)?) {
        this.onBrandAddClick = onBrandAddClick
    }

    fun setOnDeleteFromBrand(onDeleteFromBrand: ((ColorEffect) -> Unit)?) {
        this.onDeleteFromBrand = onDeleteFromBrand
    }

    fun setOnAddToBrand(onAddToBrand: ((ColorEffect) -> Unit)?) {
        this.onAddToBrand = onAddToBrand
    }

    fun setItems(segment: RecolorPaletteSegment, items: List<ColorEffect>) {
        this.segment = segment
        this.items = items
        // Drops the selection when the new list has no entry with the same id, for example after
        // switching to a segment that lacks that color; pickerColor is kept as it is.
        if (selectedColor != null && items.none { it.id == selectedColor?.id }) {
            selectedColor = null
        }
        notifyDataSetChanged()
    }

    /**
     * applyClick fires onColorSelected before the scroll callback runs; onSelected is also kept
     * for later row taps.
     */
    fun setSelectedColor(colorEffect: ColorEffect, applyClick: Boolean = false, onSelected: ((Int) -> Unit)? = null) {
        this.selectedColor = colorEffect
        pickerColor = null
        notifyDataSetChanged()
        this.smoothScrollPosition = onSelected
        if (applyClick) onColorSelected?.invoke(colorEffect)
        // Example: the item at index 2 in BRAND (4 header cells) is reported as adapter position
        // 6; an id that is not in the list gives -1, and no scroll is requested.
        val position = items.indexOfFirst { it.id == colorEffect.id }
        if (position >= 0) {
            onSelected?.invoke(position + headerButtonsCount(this.segment))
        }
    }

    /**
     * Same state change as resetSelectedColor, but onColorReset is not invoked, so clearing in
     * code is not reported as a user reset.
     */
    fun clearSelectionState() {
        pickerColor = null
        selectedColor = null
        notifyDataSetChanged()
    }

    fun resetSelectedColor() {
        pickerColor = null
        selectedColor = null
        notifyDataSetChanged()
        onColorReset?.invoke()
    }

    /**
     * An item row is highlighted for a picker color only when an item shares its id, because bind
     * compares ids.
     */
    fun setPickerColor(color: LinearColor, applyClick: Boolean) {
        pickerColor = color
        selectedColor = null
        notifyDataSetChanged()
        if (applyClick) onColorSelected?.invoke(color)
    }

    /**
     * Example: 10 colors in COLORS give 13 rows, with 3 header cells first.
     */
    override fun getItemCount() = items.size + headerButtonsCount(segment)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Header positions turn into actions; other positions subtract the header count to index
        // items, and getOrNull yields null for an out-of-range index, which bind draws as an empty
        // cell.
        val headerAction = headerActionFor(segment, position)
        val item = if (headerAction == null) {
            items.getOrNull(position - headerButtonsCount(segment))
        } else {
            null
        }
        holder.bind(segment, headerAction, item, selectedColor, pickerColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Only one view type exists, so the same holder can show a header cell or an item, and
        // bind resets it each time.
        return ViewHolder(binding,
            onColorSelected = { color ->
                selectedColor = color
                pickerColor = null
                notifyDataSetChanged()
                val position = items.indexOfFirst { it.id == color.id }
                if (position >= 0) {
                    // Uses the scroll callback stored by the last setSelectedColor call.
                    smoothScrollPosition?.invoke(position + headerButtonsCount(segment))
                }
                onColorSelected?.invoke(color)
            },
            onPickerColorSelected = { color ->
                pickerColor = color
                selectedColor = null
                onColorSelected?.invoke(color)
                notifyDataSetChanged()
            },
            onColorReset = { this.resetSelectedColor() },
            onEyedropperClicked = { this.onEyedropperClick?.invoke() },
            onBrandAddClick = { this.onBrandAddClick?.invoke() },
            onAddToBrand = { this.onAddToBrand?.invoke(it) },
            onDeleteFromBrand = { this.onDeleteFromBrand?.invoke(it) }
        )
    }

    /**
     * Each count must equal the number of positions headerActionFor maps for that segment;
     * otherwise rows would be skipped or item indexes would shift.
     */
    private fun headerButtonsCount(segment: RecolorPaletteSegment): Int {
        return when (segment) {
            RecolorPaletteSegment.COLORS -> 3
            RecolorPaletteSegment.GRADIENTS -> 1
            RecolorPaletteSegment.BRAND -> 4
        }
    }

    private fun headerActionFor(
        segment: RecolorPaletteSegment,
        position: Int
    ): HeaderAction? {
        // Negative positions (such as RecyclerView.NO_POSITION) map to no action.
        if (position < 0) return null
        return when (segment) {
            RecolorPaletteSegment.COLORS -> when (position) {
                0 -> HeaderAction.CLEAR
                1 -> HeaderAction.PICKER
                2 -> HeaderAction.EYEDROPPER
                else -> null
            }
            RecolorPaletteSegment.GRADIENTS -> when (position) {
                0 -> HeaderAction.CLEAR
                else -> null
            }
            RecolorPaletteSegment.BRAND -> when (position) {
                0 -> HeaderAction.CLEAR
                1 -> HeaderAction.ADD
                2 -> HeaderAction.PICKER
                3 -> HeaderAction.EYEDROPPER
                else -> null
            }
        }
    }

    enum class HeaderAction {
        CLEAR,
        ADD,
        PICKER,
        EYEDROPPER
    }

    /**
     * Receives every action as a constructor lambda and keeps no selection state of its own; bind
     * gets the current state for each rebind.
     */
    class ViewHolder(
        private val binding: ItemColorBinding,
        private val onColorSelected: ((ColorEffect) -> Unit)?,
        private val onPickerColorSelected: (LinearColor) -> Unit,
        private val onColorReset: () -> Unit,
        private val onEyedropperClicked: () -> Unit,
        private val onBrandAddClick: () -> Unit,
        private val onAddToBrand: (ColorEffect) -> Unit,
        private val onDeleteFromBrand: (ColorEffect) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            segment: RecolorPaletteSegment,
            headerAction: HeaderAction?,
            item: ColorEffect?,
            selectedColor: ColorEffect?,
            pickerColor: LinearColor?
        ) {
            // Holders are recycled between header and item rows, so overlays and backgrounds left
            // from the previous binding are removed first.
            clearCellState()
            binding.root.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

            when (headerAction) {
                HeaderAction.CLEAR -> {
                    // The clear cell previews the current choice with a backspace overlay;
                    // selectedColor is checked first, though the adapter keeps the two exclusive.
                    if (selectedColor != null) {
                        binding.colorPicked.visibility = View.VISIBLE
                        binding.backspaceImage.visibility = View.VISIBLE
                        setCellColor(selectedColor)
                    } else if (pickerColor != null) {
                        binding.colorPicked.visibility = View.VISIBLE
                        binding.backspaceImage.visibility = View.VISIBLE
                        setCellColor(pickerColor)
                    } else {
                        binding.colorCell.setBackgroundResource(R.drawable.ic_clear_color_palette)
                    }
                    // A tap resets the selection through the adapter, which also notifies
                    // onColorReset.
                    binding.root.setOnClickListener { onColorReset() }
                    binding.root.setOnLongClickListener(null)
                    // The early return keeps header cells from getting the item click and
                    // long-press handlers below.
                    return
                }

                HeaderAction.ADD -> {
                    binding.colorCell.setBackgroundResource(R.drawable.ic_add_color_palette)
                    binding.root.setOnClickListener { onBrandAddClick() }
                    binding.root.setOnLongClickListener(null)
                    return
                }

                HeaderAction.PICKER -> {
                    binding.colorCell.setBackgroundResource(R.drawable.ic_color_picker)
                    binding.root.setOnClickListener { showColorPicker { onPickerColorSelected(it) } }
                    binding.root.setOnLongClickListener(null)
                    return
                }

                HeaderAction.EYEDROPPER -> {
                    binding.colorCell.setBackgroundResource(R.drawable.ic_eyedropper_palette)
                    binding.root.setOnClickListener { onEyedropperClicked() }
                    binding.root.setOnLongClickListener(null)
                    return
                }

                null -> Unit
            }

            setCellColor(item)
            // Either source of selection counts, compared only by id.
            val isSelected = selectedColor?.id == item?.id || pickerColor?.id == item?.id
            binding.colorPicked.visibility = if (isSelected) View.VISIBLE else View.GONE
            // A tap on an empty cell (item null) does nothing.
            binding.root.setOnClickListener { item?.let { onColorSelected?.invoke(it) } }
            binding.root.setOnLongClickListener {
                // Returning false leaves the long press unconsumed when there is no item.
                if (item == null) return@setOnLongClickListener false

                // A long press offers to add a color from COLORS or GRADIENTS and to remove it in
                // BRAND; the when is exhaustive over the three segments.
                when (segment) {
                    RecolorPaletteSegment.COLORS,
                    RecolorPaletteSegment.GRADIENTS -> onAddToBrand(item)
                    RecolorPaletteSegment.BRAND     -> onDeleteFromBrand(item)
                }
                true
            }
        }

        private fun clearCellState() {
            binding.colorPicked.visibility = View.GONE
            binding.backspaceImage.visibility = View.GONE
            // Clearing the background matters because setCellColor returns without drawing for a
            // null item, which would otherwise leave the previous swatch visible.
            binding.colorCell.background = null
        }

        private fun setCellColor(item: ColorEffect?) {
            val currentItem = item ?: return
            binding.colorCell.background = when (currentItem) {
                is GradientColor -> {
                    // Sets an oval shape on the drawable returned by the gradient item and uses
                    // that drawable as the cell background.
                    val colorDrawable = currentItem.color
                    colorDrawable.shape = OvalShape()
                    colorDrawable
                }
                is LinearColor -> createDrawableAndApplyColor(
                    binding.root.context,
                    currentItem.color,
                    R.drawable.pallet_color
                )
            }
        }

        /**
         * The dialog returns a position, which is passed to ColorPallet.findUserColorAndSave with
         * AppSettings built from this view's context; the returned LinearColor goes to the
         * callback.
         */
        private fun showColorPicker(onColorSelect: ((LinearColor) -> Unit)?) {
            LetoColorPickerDialog.show(
                context = binding.root.context
            ) { position ->
                val appSettings = AppSettings(binding.root.context, Gson())
                val color = ColorPallet.findUserColorAndSave(position, appSettings)
                onColorSelect?.invoke(color)
            }
        }
    }
}
