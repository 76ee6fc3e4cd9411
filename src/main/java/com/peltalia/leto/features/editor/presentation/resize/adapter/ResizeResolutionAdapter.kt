/*
 * Shows a list of frame profiles with one row marked as selected and passes taps on to an
 * OnResolutionClicked listener. A row click first updates the adapter's selected index through a
 * lambda handed to the holder, which redraws every row. It then calls onCustomPresetClick for the
 * row named "Custom" and onResolutionClick with the profile for any other row. setSelectedItem
 * moves the mark by name from outside.
 */
package com.peltalia.leto.features.editor.presentation.resize.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peltalia.leto.databinding.ItemResolutionBinding
import com.peltalia.leto.features.editor.domain.models.FrameProfile

class ResizeResolutionAdapter(private val inputItems: List<FrameProfile>) :
    RecyclerView.Adapter<ResizeResolutionAdapter.ViewHolder>() {
    /**
     * Each holder gets this value when it is created, so it must be set before the list first
     * creates rows; holders made earlier keep the value they got.
     */
    var listener: OnResolutionClicked? = null
    /**
     * Index of the marked row; it starts at 0, so the first profile is marked until a tap or
     * setSelectedItem changes it.
     */
    private var selectedItem: Int = 0
    private val items: ArrayList<FrameProfile> = ArrayList(inputItems)

    /**
     * Returns the adapter's own list, not a copy, so changes made through it appear on the next
     * bind.
     */
    fun getItems(): ArrayList<FrameProfile> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position, selectedItem == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemResolutionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener,
            items,
            { it -> selectedItem = it; notifyDataSetChanged() })
    }

    fun setOnResolutionClickListener(listener: OnResolutionClicked) {
        this.listener = listener
    }

    class ViewHolder(
        private val view: ItemResolutionBinding,
        private val listener: OnResolutionClicked?,
        private val items: List<FrameProfile>,
        private val lmbd: (position: Int) -> Unit,
    ) :
        RecyclerView.ViewHolder(view.root) {
        fun bind(position: Int, isSelected: Boolean) {
            // The unselected overlay is hidden on the selected row and shown on every other row.
            view.unselected.visibility = if (isSelected) View.GONE else View.VISIBLE

            view.resolutionName.text = items[position].name

            view.root.setOnClickListener {
                lmbd(position)

                if (items[position].name == "Custom") listener?.onCustomPresetClick()
                else listener?.onResolutionClick(items[position])
            }
        }
    }

    fun setSelectedItem(presetName: String) {
        val item = items.find { it.name == presetName }
        // A name not in the list leaves item null, and indexOf then gives -1, so no row is marked.
        selectedItem = items.indexOf(item)
        notifyDataSetChanged()
    }
}
