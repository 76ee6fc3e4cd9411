/*
 * Lists every SubscriptionFeatureType constant in declaration order, one SubscribeFeatureView per
 * row. Count and bound item both come from values(), so a row's position is its constant's ordinal
 * and the adapter keeps no state.
 */
package com.peltalia.leto.features.subscription.presentation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.features.subscription.domain.model.SubscriptionFeatureType
import com.peltalia.leto.features.subscription.view.SubscribeFeatureView

class SubscribeFeatureAdapter : RecyclerView.Adapter<SubscribeFeatureAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(SubscribeFeatureView(parent.context))
    }

    override fun getItemCount(): Int {
        return SubscriptionFeatureType.values().size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Position 0 yields the first declared constant; positions outside getItemCount would throw.
     */
    private fun getItem(position: Int): SubscriptionFeatureType {
        return SubscriptionFeatureType.values()[position]
    }

    /**
     * Inner so bind can call the adapter's getItem.
     */
    inner class ViewHolder(val premiumFeatureView: SubscribeFeatureView) :
        RecyclerView.ViewHolder(premiumFeatureView) {

        fun bind(position: Int) {
            premiumFeatureView.setFeature(getItem(position))
        }
    }
}
