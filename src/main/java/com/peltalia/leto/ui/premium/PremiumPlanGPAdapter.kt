/*
 * Shows the ProductUI list given to setProducts as selectable plan rows, with one selected index
 * that starts at 0. A row tap updates the selection and then calls the click listener with the
 * position. The listener is captured when a ViewHolder is created, so setOnPlanClickListener has
 * to be called before rows exist; holders made earlier keep a null listener.
 */
package com.peltalia.leto.ui.premium

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.ui.premium.model.ProductUI

class PremiumPlanGPAdapter() :
    RecyclerView.Adapter<PremiumPlanGPAdapter.ViewHolder>() {

    private var products: List<ProductUI> = listOf()
    /**
     * setProducts does not reset this index, so it keeps its value across list changes.
     */
    private var selected = 0
    private var listener: OnPlanClickListener? = null

    inner class ViewHolder(
        val premiumPlanView: PremiumGPPlanView,
        val listener: OnPlanClickListener?,
    ) : RecyclerView.ViewHolder(premiumPlanView) {

        fun bind(position: Int) {
            premiumPlanView.initPlan(getItem(position), selected == position) {
                select(position)
                listener?.onPlanClick(position)
            }
            // Only the first product shows the free-period label, whatever that product is.
            premiumPlanView.setFreePeriodVisibility(position == 0)
        }
    }

    private fun getItem(position: Int): ProductUI {
        return products[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        return ViewHolder(
            PremiumGPPlanView(context),
            listener
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = products.count()

    fun select(position: Int) {
        if (selected == position) {
            return
        }
        val oldSelected = selected
        selected = position
        notifyItemChanged(oldSelected)
        notifyItemChanged(selected)
    }

    /**
     * With an empty list, products[0] throws IndexOutOfBoundsException.
     */
    fun getSelected(): ProductUI {
        return products[selected]
    }

    fun setProducts(products: List<ProductUI>) {
        this.products = products
        // Rebinds every row, because the new list may differ in length and order.
        notifyDataSetChanged()
    }

    fun setOnPlanClickListener(listener: OnPlanClickListener) {
        this.listener = listener
    }
}
