/*
 * Shows one RenderColorEffectView row per blend mode from Constants.Effects.IMAGE_BLEND_MODES,
 * each drawing the supplied image mixed with the current color in that mode. Setting the image
 * supplier or the color rebinds every row. The adapter and each row's tap callback share
 * `selection`, an index into `items`. A tap or setSelectedMode stores that index and reports the
 * color and chosen mode through the select callback.
 */
package com.peltalia.leto.features.editor.presentation.layer.recolor.adapter

import android.graphics.Bitmap
import android.graphics.BlendMode
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.features.editor.presentation.layer.recolor.RenderColorEffectView
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.utils.Constants

/*
Renders a preview of the mixed color for each image blend mode
 */
class PreviewMixedColorsAdapter :
    RecyclerView.Adapter<PreviewMixedColorsAdapter.ViewHolder>() {

    inner class ViewHolder(
        var renderView: RenderColorEffectView,
        var image: (() -> Bitmap?)?
    ) :
        RecyclerView.ViewHolder(renderView) {

        fun bind(mode: BlendMode, isSelected: Boolean, color: ColorEffect?, onSelected: () -> Unit) {
            renderView.apply {
                // Rows are recycled, so the old image is cleared before the supplier's current
                // bitmap, which may be null, is set.
                clearImage()
                setImage(image?.invoke())
                setColor(color)
                setBlendMode(mode)
                setSelectionCallback {
                    // The old index is read before onSelected overwrites it, so both the old and
                    // new rows redraw. With no prior selection, row 0 is refreshed.
                    val previousSelectedIndex = this@PreviewMixedColorsAdapter.selection
                    onSelected()
                    this@PreviewMixedColorsAdapter.notifyItemChanged(previousSelectedIndex ?: 0)
                    this@PreviewMixedColorsAdapter.notifyItemChanged(this@ViewHolder.position)
                }
                setSelection(isSelected)
            }
        }
    }

    var items: ArrayList<BlendMode> = arrayListOf<BlendMode>().apply { addAll(Constants.Effects.IMAGE_BLEND_MODES) }

    var image: (() -> Bitmap?)? = null
    var color: ColorEffect? = null

    val isItemSelected
        get() = selection != null && selection!! >= 0

    var selection: Int? = null

    var onColorfulModeSelect: ((ColorEffect?, BlendMode) -> Unit)? = null

    private fun updateData() {
        notifyDataSetChanged()
    }

    fun setImageCallback(image: () -> Bitmap?) {
        this.image = image
        updateData()
    }

    fun setMixColor(color: ColorEffect?) {
        this.color = color
        updateData()
    }

    fun setSelectCallback(onColorfulModeSelect: ((ColorEffect?, BlendMode) -> Unit)?) {
        this.onColorfulModeSelect = onColorfulModeSelect
    }

    fun setSelectedMode(mode: BlendMode) {
        this.selection = items.indexOf(mode)
        updateData()
        // Reports the mode straight away, so the listener hears of it without a tap.
        performClick()
    }

    fun performClick() {
        this.onColorfulModeSelect?.invoke(
            color,
            items[selection ?: 0]
        )
    }

    //    For RecyclerView.Adapter
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = RenderColorEffectView(parent.context)
            .apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        return ViewHolder(view, image)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder keeps its own supplier, so it is refreshed in case setImageCallback replaced
        // it after the holder was created.
        holder.image = image
        // Only the row whose index equals `selection` is shown as selected, and a null selection
        // marks none.
        holder.bind(items[position], selection?.let { it == position } ?: false, color) {
            selection = position
            performClick()
        }
    }
}
