/*
 * Adapts a ListAdapter to adapter delegates. View type lookup, view holder creation and binding
 * are all passed to an AdapterDelegatesManager built from the given delegates, while the diff
 * callback decides how submitted lists are compared. Each call passes currentList, the list the
 * ListAdapter last committed, so positions always refer to the list shown after diffing.
 */
package com.yandex.pay.core.widgets.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * A `RecyclerView` Adapter base class for presenting List data in a
 * `RecyclerView`, including computing diffs between Lists on a background
 * thread.
 */
public class DiffUtilDelegationAdapter<TItem>(
    delegates: Array<AdapterDelegate<List<TItem>>>,
    diffCallback: DiffUtil.ItemCallback<TItem>,
) : ListAdapter<TItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Built once from the array; the delegates are registered in array order.
     */
    private val delegatesManager: AdapterDelegatesManager<List<TItem>> =
        AdapterDelegatesManager(*delegates)

    private val delegates: List<AdapterDelegate<List<TItem>>> = delegates.asList()

    public override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(currentList, position)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(currentList, position, holder)
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }
}
