/*
 * Backs a RecyclerView of image paths and allows at most one selected item, with -1 meaning none.
 * A tap on a row calls changeSelection, which rebinds the old and new rows and reports the
 * selected path, or null, through onSelect.
 */
package com.peltalia.leto.ui.edit.choose

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.features.stickers.presentation.view.ChooseItemView

class ChooseAdapter(
    private val items: List<String>,
    private val onSelect: (selection: String?) -> Unit
) : RecyclerView.Adapter<ChooseAdapter.ViewHolder>() {

    private var selected = -1

    fun getSelected() = if (selected != -1) items[selected] else null

    fun resetSelection() = changeSelection(-1)

    /**
     * For example, with 2 selected, tapping row 5 rebinds rows 2 and 5 and passes items[5] to
     * onSelect. Tapping the selected row again keeps it selected.
     */
    private fun changeSelection(selection: Int) {
        val preSelected = selected
        selected = selection
        notifyItemChanged(preSelected)
        notifyItemChanged(selected)
        onSelect(getSelected())
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ChooseItemView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(position)

    inner class ViewHolder(private val chooseItemView: ChooseItemView) : RecyclerView.ViewHolder(
        chooseItemView
    ) {
        fun bind(position: Int) = chooseItemView.run {
            setImage(items[position])
            setIsSelected(selected == position)
            // The listener captures the position that was bound, and it is replaced whenever the
            // holder is rebound.
            setOnClickListener { changeSelection(position) }
        }
    }
}
