/*
 * Renders palette colors after a clear row and a picker row, and keeps its selected position in
 * step with the view model's color LiveData. Row clicks go through setSelected and then report
 * getColor(selected) to onSelect. The picker row instead opens ColorPickModesDialog with the same
 * callback.
 */
package com.peltalia.leto.ui.edit.color

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.ui.edit.BaseEditActivity

// Position 0 is the "clear" item, position 1 the picker; colors start at position 2.
class ColorAdapter(
    private val activity: BaseEditActivity,
    private val colors: List<Int>,
    private val onSelect: (Int?) -> Unit
) : RecyclerView.Adapter<ColorAdapter.ViewHolder>() {
    /**
     * For a color not in the list, indexOf gives -1, and -1 + 2 = 1. takeIf rejects that, so
     * selected is -1, as it also is when the color is null.
     */
    private var selected = activity.colorViewModel.colorLiveData.value?.let { colors.indexOf(it) + 2 }?.takeIf { it >= 2 } ?: -1

    init {
        // A color not in the list maps to position 1, which setSelected turns into -1.
        activity.colorViewModel.colorLiveData.observe(activity) {
            setSelected(colors.indexOf(it) + 2)
        }
    }

    override fun getItemCount(): Int {
        return colors.size + 2
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ColorView(parent.context))
    }

    inner class ViewHolder(
        private val colorView: ColorView
    ): RecyclerView.ViewHolder(colorView) {
        fun bind(position: Int) {
            colorView.apply {
                setIsClear(isClear(position))
                setIsPicker(isPicker(position))
                setColor(getColor(position))
                // && binds tighter than ||, so the clear row shows as selected whenever the view
                // model holds a color, whatever selected is.
                setIsSelected(activity.colorViewModel.colorLiveData.value != null && isClear(position) || selected == position)
                setOnClickListener {
                    when {
                        isClear(position) -> {
                            setSelected(0)
                        }
                        isPicker(position) -> {
                            ColorPickModesDialog(activity, onSelect).show()
                        }
                        else -> {
                            setSelected(position)
                        }
                    }
                    // Runs after every click except the picker's. With selected at -1,
                    // getColor(-1) reads colors.getOrNull(-3), which is null.
                    if (!isPicker(position)) onSelect(getColor(selected))
                }
            }
        }
    }

    private fun isClear(position: Int) = position == 0
    private fun isPicker(position: Int) = position == 1

    /**
     * For the picker row (position 1), getOrNull(-1) returns null, as it does for any other
     * position outside colors.
     */
    private fun getColor(position: Int): Int? {
        return if (isClear(position)) {
            activity.colorViewModel.colorLiveData.value
        } else {
            colors.getOrNull(position - 2)
        }
    }

    fun setSelected(position: Int) {
        val oldSelected = selected
        selected = if (isClear(position) || isPicker(position)) {
            -1
        } else {
            position
        }
        // Clear and picker positions both become -1. Row 0 is refreshed every time because its
        // selected look depends on the view model color.
        notifyItemChanged(oldSelected)
        notifyItemChanged(selected)
        notifyItemChanged(0)
    }
}
