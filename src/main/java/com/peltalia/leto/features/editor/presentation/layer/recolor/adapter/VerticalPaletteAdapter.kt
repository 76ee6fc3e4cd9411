/*
 * Shows a recolor palette as one list: a few fixed action cells first, chosen by the current
 * segment, then the color or gradient swatches passed to setItems. Each position is first checked
 * against the header actions; if it is not one, the header count is subtracted to find the item.
 * ViewHolder.bind then sets the cell background and click handlers from that action or item. The
 * setters store callbacks on the adapter, and each ViewHolder gets a copy when it is created, so
 * holders made earlier keep the callbacks they were given.
 */
package com.peltalia.leto.features.editor.presentation.layer.recolor.adapter

import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemLayerEditorColorCellBinding
import com.peltalia.leto.features.editor.presentation.layer.recolor.model.RecolorPaletteSegment
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.GradientColor
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.utils.view.LetoColorPickerDialog
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.createDrawableAndApplyColor
import com.google.gson.Gson

class VerticalPaletteAdapter : RecyclerView.Adapter<VerticalPaletteAdapter.ViewHolder>() {

    /**
     * Actions a header cell can trigger; which ones appear, and in what order, depends on the
     * segment.
     */
    enum class HeaderAction { CLEAR, ADD, PICKER, EYEDROPPER }

    private var onColorSelect: ((ColorEffect) -> Unit)? = null
    private var onPickerColor: ((LinearColor) -> Unit)? = null
    private var onEyedropperClick: (() -> Unit)? = null
    private var onColorReset: (() -> Unit)? = null
    private var onBrandAddClick: (() -> Unit)? = null
    private var onAddToBrand: ((ColorEffect) -> Unit)? = null
    private var onDeleteFromBrand: ((ColorEffect) -> Unit)? = null

    private var segment: RecolorPaletteSegment = RecolorPaletteSegment.COLORS
    private var items: List<ColorEffect> = emptyList()

    /**
     * Number of header cells before the first swatch. This must match headerActionFor, which
     * returns a non-null action for exactly positions 0 up to this count minus one.
     */
    private fun headerButtonsCount(segment: RecolorPaletteSegment): Int =
        when (segment) {
            RecolorPaletteSegment.GRADIENTS -> 1
            RecolorPaletteSegment.COLORS -> 3
            RecolorPaletteSegment.BRAND -> 4
        }

    /**
     * Maps an adapter position to its header action, or to null for swatch positions. For example,
     * in BRAND position 3 is EYEDROPPER and position 4 is null, so onBindViewHolder shows items[4
     * - 4], the first swatch.
     */
    private fun headerActionFor(
        segment: RecolorPaletteSegment,
        position: Int,
    ): HeaderAction? {
        if (position < 0) return null
        return when (segment) {
            RecolorPaletteSegment.GRADIENTS ->
                if (position == 0) HeaderAction.CLEAR else null

            RecolorPaletteSegment.COLORS ->
                when (position) {
                    0 -> HeaderAction.CLEAR
                    1 -> HeaderAction.PICKER
                    2 -> HeaderAction.EYEDROPPER
                    else -> null
                }

            RecolorPaletteSegment.BRAND ->
                when (position) {
                    0 -> HeaderAction.CLEAR
                    1 -> HeaderAction.ADD
                    2 -> HeaderAction.PICKER
                    3 -> HeaderAction.EYEDROPPER
                    else -> null
                }
        }
    }

    /**
     * Segment and items are replaced together and the whole list is redrawn, because changing the
     * segment changes the header count and shifts every swatch position.
     */
    fun setItems(segment: RecolorPaletteSegment, items: List<ColorEffect>) {
        this.segment = segment
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * For example, COLORS with 10 items gives 3 + 10 = 13 cells.
     */
    override fun getItemCount(): Int = headerButtonsCount(segment) + items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val headerAction = headerActionFor(segment, position)
        val item = if (headerAction == null) {
            // getOrNull returns null instead of throwing for an index outside items, and bind then
            // returns without touching the cell.
            items.getOrNull(position - headerButtonsCount(segment))
        } else {
            null
        }

        holder.bind(segment, headerAction, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemLayerEditorColorCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )

        // The callbacks are read at this moment and held by the holder, so a setter called later
        // only affects holders created after it.
        return ViewHolder(
            binding,
            onColorSelect,
            onPickerColor,
            onEyedropperClick,
            onColorReset,
            onBrandAddClick,
            onAddToBrand,
            onDeleteFromBrand,
        )
    }

    fun setOnAddToBrand(onAddToBrand: ((ColorEffect) -> Unit)?) {
        this.onAddToBrand = onAddToBrand
    }

    fun setOnBrandAddClick(onBrandAddClick: (() -> Unit)?) {
        this.onBrandAddClick = onBrandAddClick
    }

    fun setOnColorReset(onColorReset: (() -> Unit)?) {
        this.onColorReset = onColorReset
    }

    fun setOnColorSelected(onColorSelect: (ColorEffect) -> Unit) {
        this.onColorSelect = onColorSelect
    }

    fun setOnDeleteFromBrand(onDeleteFromBrand: ((ColorEffect) -> Unit)?) {
        this.onDeleteFromBrand = onDeleteFromBrand
    }

    fun setOnEyedropperClick(onEyedropperClick: (() -> Unit)?) {
        this.onEyedropperClick = onEyedropperClick
    }

    fun setOnPickerColorSelected(onPickerColor: ((LinearColor) -> Unit)?) {
        this.onPickerColor = onPickerColor
    }

    class ViewHolder(
        private val binding: ItemLayerEditorColorCellBinding,
        private val onColorSelect:
        ((ColorEffect) -> Unit)?,
        private val onPickerColor: ((LinearColor) -> Unit)?,
        private val onEyedropperClicked: (() -> Unit)?,
        private val onColorReset: (() -> Unit)?,
        private val onBrandAddClick: (() -> Unit)?,
        private val onAddToBrand: ((ColorEffect) -> Unit)?,
        private val onDeleteFromBrand: ((ColorEffect) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Only one of headerAction and item is used: a non-null action picks a header cell and the
         * item is ignored.
         */
        fun bind(
            segment: RecolorPaletteSegment,
            headerAction: HeaderAction?,
            item: ColorEffect?,
        ) {
            with(binding) {
                when (headerAction) {
                    HeaderAction.CLEAR -> {
                        colorCell.setBackgroundResource(R.drawable.ic_clear_color_palette)
                        root.setOnClickListener { onColorReset?.invoke() }
                        // Holders are recycled, so a cell that last showed a swatch would
                        // otherwise keep its long-press handler; each header branch clears it.
                        root.setOnLongClickListener(null)
                    }

                    HeaderAction.PICKER -> {
                        colorCell.setBackgroundResource(R.drawable.ic_color_picker)
                        // The holder's onPickerColor is passed in, so the dialog result reaches
                        // the callback set on the adapter at creation time.
                        root.setOnClickListener { showColorPicker(onPickerColor) }
                        root.setOnLongClickListener(null)
                    }

                    HeaderAction.EYEDROPPER -> {
                        colorCell.setBackgroundResource(R.drawable.ic_eyedropper_palette)
                        root.setOnClickListener { onEyedropperClicked?.invoke() }
                        root.setOnLongClickListener(null)
                    }

                    HeaderAction.ADD -> {
                        colorCell.setBackgroundResource(R.drawable.ic_add_color_palette)
                        root.setOnClickListener { onBrandAddClick?.invoke() }
                        root.setOnLongClickListener(null)
                    }

                    null -> {
                        // With no item the method returns without changes, so a recycled cell
                        // keeps its previous background and listeners.
                        val safeItem = item ?: return

                        colorCell.background =
                            if (safeItem is GradientColor) {
                                // apply sets an oval shape on the drawable held by the gradient
                                // item, and that same drawable becomes the cell background.
                                safeItem.color.apply {
                                    shape = OvalShape()
                                }
                            } else {
                                // Any item that is not a GradientColor must be a LinearColor, or
                                // this cast throws.
                                binding.root.context.createDrawableAndApplyColor(
                                    (safeItem as LinearColor).color,
                                    R.drawable.pallet_color,
                                )
                            }

                        root.setOnClickListener { onColorSelect?.invoke(safeItem) }
                        // In BRAND a long press removes the swatch from the brand list; in the
                        // other segments it adds the swatch to it.
                        root.setOnLongClickListener {
                            when (segment) {
                                RecolorPaletteSegment.BRAND -> onDeleteFromBrand?.invoke(safeItem)
                                RecolorPaletteSegment.COLORS,
                                RecolorPaletteSegment.GRADIENTS,
                                -> onAddToBrand?.invoke(safeItem)
                            }
                            // Returning true consumes the long press, so the normal click handler
                            // does not also run.
                            true
                        }
                    }
                }
            }
        }

        /**
         * The picked color goes through ColorPallet.findUserColorAndSave, using a new AppSettings
         * built on the view's context, before the callback runs. The callback receives the
         * LinearColor that call returns, not the raw picker value.
         */
        private fun showColorPicker(onColorSelect: ((LinearColor) -> Unit)?) {
            LetoColorPickerDialog.show(
                binding.root.context,
                onColorSelected = { color ->
                    val settings = AppSettings(binding.root.context, Gson())
                    val userColor = ColorPallet.findUserColorAndSave(color, settings)
                    onColorSelect?.invoke(userColor)
                },
            )
        }
    }
}
