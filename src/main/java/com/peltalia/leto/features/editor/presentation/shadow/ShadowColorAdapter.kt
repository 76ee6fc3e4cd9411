/*
 * Shows a row of colour cells: three fixed action cells (reset, picker, eyedropper), then twelve
 * grayscale swatches. Taps are only forwarded to the listener. The adapter never changes its own
 * selection, so the caller must call resetColor, setColorFromPicker or setSelectedColor to update
 * it. Selection is held in two fields, selectedColorId and pickerColor. Each setter clears the
 * other, so at most one check mark shows. Every setter then rebinds all cells.
 */
package com.peltalia.leto.features.editor.presentation.shadow

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemColorBinding
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.utils.createDrawableAndApplyColor

class ShadowColorAdapter(
    private val listener: OnShadowColorListener
) : RecyclerView.Adapter<ShadowColorAdapter.ViewHolder>() {

    interface OnShadowColorListener {
        fun onColorClick(color: LinearColor)
        fun onReset()
        fun onPickerClick()
        /**
         * The empty default body lets implementers leave out eyedropper handling.
         */
        fun onEyedropperClick() {}
    }

    companion object {
        /**
         * Swatch positions are shifted by this count, so there are 12 + 3 = 15 items.
         */
        private const val HEADER_COUNT = 3 // reset + picker + eyedropper
    }

    /**
     * When non-null, the picker cell shows this colour with a check mark instead of the picker
     * icon.
     */
    private var pickerColor: LinearColor? = null

    private val grayscaleColors: List<LinearColor> = listOf(
        LinearColor("shadow_black",  Color.BLACK),
        LinearColor("shadow_060606", Color.parseColor("#060606")),
        LinearColor("shadow_101010", Color.parseColor("#101010")),
        LinearColor("shadow_1b1b1b", Color.parseColor("#1b1b1b")),
        LinearColor("shadow_282828", Color.parseColor("#282828")),
        LinearColor("shadow_343434", Color.parseColor("#343434")),
        LinearColor("shadow_4d4d4d", Color.parseColor("#4d4d4d")),
        LinearColor("shadow_747474", Color.parseColor("#747474")),
        LinearColor("shadow_989898", Color.parseColor("#989898")),
        LinearColor("shadow_d0d0d0", Color.parseColor("#d0d0d0")),
        LinearColor("shadow_eeeeee", Color.parseColor("#eeeeee")),
        LinearColor("shadow_white",  Color.WHITE)
    )

    /**
     * An empty string matches no grayscale id, so no swatch is checked.
     */
    private var selectedColorId: String = ""

    override fun getItemCount(): Int = grayscaleColors.size + HEADER_COUNT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemColorBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Replaces the layout params produced by inflating against the parent, so each cell sizes
        // to its content.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /** Скидає вибір */
    fun resetColor() {
        selectedColorId = ""
        pickerColor = null
        // A full rebind is used because the position of the previous selection is not tracked.
        notifyDataSetChanged()
    }

    fun setColorFromPicker(color: LinearColor) {
        pickerColor   = color
        // Cleared so a grayscale check mark does not show alongside the picker colour.
        selectedColorId = ""
        notifyDataSetChanged()
    }

    /** Вибирає колір зі списку */
    fun setSelectedColor(colorId: String) {
        selectedColorId = colorId
        // Clearing the picker colour puts the picker cell back to its icon.
        pickerColor     = null

        notifyDataSetChanged()
    }

    inner class ViewHolder(
        private val binding: ItemColorBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // Both indicators are reset first because holders are recycled. Without this, a check
            // mark bound for one position could remain on another.
            binding.colorPicked.visibility   = View.GONE
            binding.backspaceImage.visibility = View.GONE

            when (position) {
                // ── 0: Pallet bg (Reset) ─────────────────────────────
                0 -> {
                    binding.colorCell.setBackgroundResource(
                        R.drawable.ic_clear_color_palette
                    )
                    binding.backspaceImage.visibility = View.GONE
                    binding.root.setOnClickListener { listener.onReset() }
                }

                // ── 1: Picker ────────────────────────────────────────
                1 -> {
                    binding.colorCell.setBackgroundResource(R.drawable.ic_color_picker)
                    binding.root.setOnClickListener { listener.onPickerClick() }

                    // Picker assigned
                    pickerColor?.let { color ->
                        binding.colorCell.background = createDrawableAndApplyColor(
                            binding.root.context,
                            color.color,
                            R.drawable.pallet_color
                        )
                        binding.colorPicked.visibility = View.VISIBLE
                    }
                }

                2 -> {
                    binding.colorCell.setBackgroundResource(R.drawable.ic_eyedropper_palette)
                    binding.root.setOnClickListener { listener.onEyedropperClick() }
                }

                // ── 3+: Сірі кольори ─────────────────────────────────
                else -> {
                    // Position 3 maps to index 0 (black), and position 14 maps to index 11
                    // (white).
                    val colorIndex = position - HEADER_COUNT
                    val color      = grayscaleColors[colorIndex]

                    binding.colorCell.background = createDrawableAndApplyColor(
                        binding.root.context,
                        color.color,
                        R.drawable.pallet_color
                    )

                    // Set on every bind, so a recycled holder never keeps a stale check mark.
                    binding.colorPicked.visibility =
                        if (color.id == selectedColorId) View.VISIBLE else View.GONE

                    // The tap only notifies the listener. The check mark moves only when the
                    // caller calls setSelectedColor.
                    binding.root.setOnClickListener { listener.onColorClick(color) }
                }
            }
        }
    }
}
