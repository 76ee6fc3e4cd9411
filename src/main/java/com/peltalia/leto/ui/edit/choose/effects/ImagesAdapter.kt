/*
 * Shows a list of image URI strings in a RecyclerView, one preview row per item, with each string
 * parsed by Uri.parse and set on that row's image view. The list starts as the constructor's list,
 * and update replaces it all at once.
 */
package com.peltalia.leto.ui.edit.choose.effects

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.databinding.ItemPreviewImageBinding

class ImagesAdapter(
    private val originalItems: List<String>
) : RecyclerView.Adapter<ImagesAdapter.CustomViewHolder>() {
    private var items = originalItems

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val binding =  ItemPreviewImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomViewHolder(binding)
    }

    /**
     * toList copies the given list, so later changes to the caller's list don't reach the adapter.
     * Every row is then redrawn because no per-item diff is computed. An empty list leaves zero
     * rows.
     */
    fun update(coloredItems: List<String>) {
        items = coloredItems.toList()
        notifyDataSetChanged()
    }

    class CustomViewHolder(
        private val binding: ItemPreviewImageBinding,
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(url: String) {
            binding.imgModel.setImageURI(Uri.parse(url))
        }
    }
}
