/*
 * Tells DiffUtil how payment list rows map across updates. Rows of the five listed kinds match by
 * type alone, so new data rebinds the existing row. Other rows match only when equal, so
 * UnavailableSplit(1) followed by UnavailableSplit(2) becomes a removal plus an insertion.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import androidx.recyclerview.widget.DiffUtil

internal class PaymentAdapterCallback : DiffUtil.ItemCallback<AdapterContract>() {

    override fun areItemsTheSame(oldItem: AdapterContract, newItem: AdapterContract): Boolean {
        // Items of the same single-instance kind are treated as the same item; others fall back to equality
        return oldItem is AdapterContract.SplitViewItem && newItem is AdapterContract.SplitViewItem ||
                oldItem is AdapterContract.DefaultPaymentsItems && newItem is AdapterContract.DefaultPaymentsItems ||
                oldItem is AdapterContract.VerticalRecyclerPaymentsItems && newItem is AdapterContract.VerticalRecyclerPaymentsItems ||
                oldItem is AdapterContract.AddPaymentMethodList && newItem is AdapterContract.AddPaymentMethodList ||
                oldItem is AdapterContract.DefaultPlusCard && newItem is AdapterContract.DefaultPlusCard ||
                oldItem == newItem
    }

    /**
     * With data class equality, AddPaymentMethodList(false) to AddPaymentMethodList(true) passes
     * areItemsTheSame but fails here, so the row is rebound.
     */
    override fun areContentsTheSame(oldItem: AdapterContract, newItem: AdapterContract): Boolean {
        return oldItem == newItem
    }
}
