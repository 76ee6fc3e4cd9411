/*
 * Shows a list of image URI strings in a RecyclerView, one preview image per row, and also acts as
 * an ImageProvider. The list starts as the constructor's items and is replaced as a whole by
 * update. getCurrentImage reads the first entry of the current list.
 */
package com.peltalia.leto.features.backgrounds.presentation.effect

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peltalia.leto.databinding.ItemPreviewImageBinding
import com.peltalia.leto.features.stickers.presentation.effect.view.ImageProvider

class BackgroundsEffectAdapter(
    private val originalItems: List<String>
) : RecyclerView.Adapter<BackgroundsEffectAdapter.CustomViewHolder>(), ImageProvider {

    private var items: List<String> = originalItems

    class CustomViewHolder(private val binding: ItemPreviewImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(url: String) {
            binding.imgModel.setImageURI(Uri.parse(url))
        }
    }

    fun update(coloredItems: List<String>) {
        // Copies the list so later changes to the caller's list don't change what the adapter
        // shows; every row is then redrawn.
        items = coloredItems.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val binding = ItemPreviewImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CustomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getCurrentBitmap(): Bitmap? {
        return null
    }

    override fun getCurrentImage(): String {
        // Throws IndexOutOfBoundsException when the current list is empty.
        return items[0]
    }
}
