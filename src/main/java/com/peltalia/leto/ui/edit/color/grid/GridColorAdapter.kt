/*
 * Shows a fixed list of color swatches and keeps one selected index in step with the activity's
 * colorViewModel.colorLiveData. A tap moves the highlight and calls onSelect, and any later color
 * change from the LiveData moves the highlight by index.
 */
package com.peltalia.leto.ui.edit.color.grid

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.ui.edit.BaseEditActivity

class GridColorAdapter(
    activity: BaseEditActivity,
    private val colors: List<Int>,
    private val onSelect: (Int?) -> Unit,
) : RecyclerView.Adapter<GridColorAdapter.ViewHolder>() {

    /**
     * The selection starts at the index of the current color, or -1 if there is no value or the
     * color is not in the list. For example, a color that is not among the presets gives -1 and no
     * cell is highlighted.
     */
    private var selected: Int =
        activity.colorViewModel.colorLiveData.value
            ?.let { colors.indexOf(it) } ?: -1
            set(value) {
                // The old and new positions are both rebound, so the highlight moves without
                // rebinding the whole list.
                val lastSelect = field
                field = value
                notifyItemChanged(lastSelect)
                notifyItemChanged(field)
            }

    init {
        // This observer follows the activity's lifecycle, not that of any dialog hosting the grid.
        activity.colorViewModel.colorLiveData.observe(activity){
            selected = colors.indexOf(it)
        }
    }

    override fun getItemCount() = colors.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
        = ViewHolder(
        ColorGridView(parent.context)
    )

    inner class ViewHolder(private val colorGridView: ColorGridView)
        : RecyclerView.ViewHolder(colorGridView){
            fun bind(position: Int) {
                colorGridView.setColor(colors[position])
                colorGridView.setIsSelected(selected == position)
                colorGridView.setOnClickListener {
                    selected = position
                    onSelect(colors[position])
                }
            }
    }
}
