/*
 * Lists one row per PremiumPlan constant, in declaration order, and keeps a single selected index
 * that starts at the first plan. Tapping a row first updates the selection through select and then
 * calls onSelect with the position. select redraws only the old and new rows, and getSelected maps
 * the index back to its enum constant.
 */
package com.peltalia.leto.ui.premium

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.model.premium.PremiumPlan

class PremiumPlanAdapter(private val onSelect: (Int) -> Unit) :
    RecyclerView.Adapter<PremiumPlanAdapter.ViewHolder>() {

    /**
     * Index into PremiumPlan.values(), so 0 is the first declared plan.
     */
    private var selected = 0

    inner class ViewHolder(
        val premiumPlanView: PremiumPlanView,
        val onSelect: (Int) -> Unit
    ) : RecyclerView.ViewHolder(premiumPlanView) {

        fun bind(position: Int) {
            premiumPlanView.initPlan(getItem(position), selected == position) {
                select(position)
                onSelect.invoke(position)
            }
        }
    }

    private fun getItem(position: Int): PremiumPlan {
        return PremiumPlan.values()[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        return ViewHolder(
            PremiumPlanView(context),
            onSelect
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = PremiumPlan.values().size

    /**
     * A repeat tap on the selected row does nothing; moving from 0 to 2 rebinds only rows 0 and 2.
     */
    fun select(position: Int) {
        if (selected == position) {
            return
        }
        val oldSelected = selected
        selected = position
        notifyItemChanged(oldSelected)
        notifyItemChanged(selected)
    }

    fun getSelected(): PremiumPlan {
        return PremiumPlan.values()[selected]
    }
}
