/*
 * Shows toolbar buttons in a RecyclerView, each with an icon and title, and passes taps to an
 * optional listener. Every view holder reads the adapter's own list, so replacing entries here and
 * notifying refreshes what the holders show.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.databinding.ItemToolbarButtonBinding
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolbarButton

class ToolbarAdapter(private val inputItems: List<ToolbarButton>) :
    RecyclerView.Adapter<ToolbarAdapter.ViewHolder>() {
    class ViewHolder(
        private val view: ItemToolbarButtonBinding,
        private val listener: OnToolbarButtonClickListener?,
        private val items: List<ToolbarButton>
    ) : RecyclerView.ViewHolder(view.root) {

        /**
         * The click handler looks up items[position] when tapped, reading the shared list at that
         * moment rather than the item bound now.
         */
        fun bind(position: Int) {
            view.root.setOnClickListener {
                listener?.onToolbarbuttonClick(items[position])
            }
            val item = items[position]

            view.icon.setImageResource(item.iconRes)
            view.title.setText(item.nameRes)
        }
    }

    /**
     * Copied from the constructor argument, so later changes to inputItems do not reach the
     * adapter.
     */
    private val items: ArrayList<ToolbarButton> = ArrayList(inputItems)

    private var listener: OnToolbarButtonClickListener? = null

    fun getItems(): ArrayList<ToolbarButton> {
        return items
    }

    fun getListener(): OnToolbarButtonClickListener? {
        return listener
    }

    fun setListener(listener: OnToolbarButtonClickListener?) {
        this.listener = listener
    }

    /**
     * Matches by type, not equality, and replaces in place; for example, if the second entry has
     * the same type as oldButton, newButton takes index 1. With no match nothing changes.
     */
    fun updateToolbarButton(oldButton: ToolbarButton, newButton: ToolbarButton) {
        val item = items.find { it.type == oldButton.type }
        if (item != null) {
            val index = items.indexOf(item)
            items[index] = newButton
            notifyDataSetChanged()
        }
    }

    fun updateToolbarButtons(newItems: List<ToolbarButton>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setOnButtonclickListener(listener: OnToolbarButtonClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Each holder keeps the listener that was set when it was created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemToolbarButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), listener, items
        )
    }
}
