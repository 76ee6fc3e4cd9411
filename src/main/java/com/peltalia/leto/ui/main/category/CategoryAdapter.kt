/*
 * Shows a fixed list of category buttons in which at most one is selected, starting with none.
 * Tapping a button calls updateSelected, which diffs the old and new selection, stores the new
 * index, runs that category's onClick, and then dispatches the diff so that only the buttons whose
 * state changed are rebound.
 */
package com.peltalia.leto.ui.main.category

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class CategoryAdapter(
    private val categories: List<CategoryItem>,
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * Index of the selected category; -1 means none.
     */
    private var selected = -1

    inner class ViewHolder(
        private val categoryView: CategoryView,
    ) : RecyclerView.ViewHolder(categoryView) {

        fun bind(position: Int) {
            categoryView.apply {
                setName(categoryView.context.getString(categories[position].nameRes))
                setIsSelected(selected == position)
                setOnClickListener {
                    updateSelected(position)
                }
            }
        }
    }

    inner class SectionsDiffCallback(
        private val oldSelected: Int,
        private val newSelected: Int,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = categories.size

        override fun getNewListSize(): Int = categories.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItemPosition == newItemPosition
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // An item is unchanged when it is selected in both states or unselected in both. For
            // example, moving from 2 to 5 reports only positions 2 and 5 as changed, and moving
            // from -1 to 3 reports only 3.
            return oldSelected == oldItemPosition && newSelected == oldItemPosition
                    || oldSelected != oldItemPosition && newSelected != oldItemPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = CategoryView(parent.context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = categories.size

    fun updateSelected(selected: Int) {
        // Tapping the already selected item returns here, so its onClick does not run twice.
        if (this.selected == selected) return
        val diff = DiffUtil.calculateDiff(SectionsDiffCallback(this.selected, selected))
        this.selected = selected
        categories[selected].onClick.invoke()
        // Dispatched after the field update, so rebound holders read the new selection in bind.
        diff.dispatchUpdatesTo(this)
    }
}
