/*
 * Shows subscription products as a single-choice list of SubscriptionPlanView rows. updatePlans
 * swaps in a new list and redraws every row. A row click notifies the listener, then calls
 * onSelect, then moves the highlight. getSelected reads items at the stored index, and updatePlans
 * does not reset that index.
 */
package com.peltalia.leto.features.subscription.presentation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.features.subscription.domain.model.SubscriptionProduct
import com.peltalia.leto.features.subscription.view.SubscriptionPlanView

class SubscriptionPlanAdapter(
    private val onSelect: (Int) -> Unit
) : RecyclerView.Adapter<SubscriptionPlanAdapter.ViewHolder>() {

    private var listener: OnSubscribePlanClickListener? = null
    /**
     * Index into items of the highlighted row; it starts at the first row.
     */
    private var selected: Int = 0
    private var items = ArrayList<SubscriptionProduct>()

    inner class ViewHolder(
        val subscriptionPlanView: SubscriptionPlanView,
        private val onSelect: (Int) -> Unit,
        private val items: ArrayList<SubscriptionProduct>
    ) : RecyclerView.ViewHolder(subscriptionPlanView) {
        // Reads through getItem, so the row always sees the adapter's current list, even after
        // updatePlans replaces it.
        fun bind(position: Int) {
            subscriptionPlanView.initPlan(getItem(position), selected == position) {
                listener?.onSubscribePlanClick(position, getItem(position))
                onSelect(position)
                select(position)
            }
        }
    }

    private fun getItem(position: Int) = items[position]

    override fun getItemCount(): Int {
        return items.size
    }

    fun getSelected() = items[selected]

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = SubscriptionPlanView(parent.context)
        return ViewHolder(view, onSelect = onSelect, items = items)
    }

    /**
     * Moving from 0 to 2 redraws only rows 0 and 2; picking the already selected row does nothing.
     */
    fun select(position: Int) {
        if (selected != position) {
            val previous = selected
            selected = position
            notifyItemChanged(previous)
            notifyItemChanged(selected)
        }
    }

    fun setOnSubscribePlanClickListener(listener: OnSubscribePlanClickListener) {
        this.listener = listener
    }

    /**
     * A null list leaves the current items and the selection as they are.
     */
    fun updatePlans(plans: List<SubscriptionProduct>?) {
        plans?.let {
            this.items = ArrayList(it)
            notifyDataSetChanged()
        }
    }
}
