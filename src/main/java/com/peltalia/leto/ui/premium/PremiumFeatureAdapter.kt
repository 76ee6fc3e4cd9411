/*
 * Shows one row per PremiumFeatureType constant, in declaration order. The enum is the only data
 * source, so adding a constant adds a row. Each row is a PremiumFeatureView built in code and
 * given its constant when bound.
 */
package com.peltalia.leto.ui.premium

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.model.premium.PremiumFeatureType

class PremiumFeatureAdapter : RecyclerView.Adapter<PremiumFeatureAdapter.ViewHolder>() {

    override fun getItemCount(): Int = PremiumFeatureType.values().size

    private fun getItem(position: Int) = PremiumFeatureType.values()[position]

    inner class ViewHolder(val premiumFeatureView: PremiumFeatureView) : RecyclerView.ViewHolder(premiumFeatureView) {
        fun bind(position: Int) {
            premiumFeatureView.setFeature(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(PremiumFeatureView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }
}
