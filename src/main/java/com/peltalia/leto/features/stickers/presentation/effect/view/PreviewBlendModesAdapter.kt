/*
 * A RecyclerView adapter that shows one bitmap per blend-mode effect and keeps at most one item
 * highlighted. The selection lives in each item's isSelected flag. A click clears every flag, sets
 * the clicked one and rebinds the whole list. The listener hears of the selected item at
 * construction, on each click and after setImageList. setImageList moves the old selection by
 * index into the new list, swaps the lists, reports the selection and only then recycles the old
 * list's bitmaps.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

import android.graphics.BlendMode
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemPreviewImageEffectBinding
import com.peltalia.leto.features.fonts.data.model.ContentModifier
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen

class PreviewBlendModesAdapter(
    private var items: List<EffectItem>,
    private val listener: OnPreviewBlendModesListener,
    private val type: TypeContentScreen,
) : RecyclerView.Adapter<PreviewBlendModesAdapter.CustomViewHolder>() {

    /**
     * Reports the preselected item at creation, so the listener matches the initial highlight;
     * nothing is reported if no item is selected.
     */
    init {
        items.firstOrNull { it.isSelected }?.let {
            listener.onEffectPicked(it)
        }
    }

    /**
     * Clears every flag, then marks the first item whose blend mode equals the given one; if none
     * matches, no item stays selected.
     */
    private fun setEffect(blendMode: BlendMode) {
        items.forEach { it.isSelected = false }
        items.find { it.effect.second == blendMode }?.isSelected = true
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val itemBinding = ItemPreviewImageEffectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The click lambda reads the adapter's items property at call time, so it acts on whatever
        // list setImageList last installed.
        return CustomViewHolder(
            binding = itemBinding,
            listener = listener,
            type = type,
            click = {
                items.forEach { it.isSelected = false }
                it.isSelected = true
                notifyDataSetChanged()
            }
        )
    }

    /**
     * Applies any modifier to the old list first, then copies the selected index across: if old
     * item 2 is selected, newItems[2] is marked. newItems must then have at least that many
     * entries, or the lookup throws.
     */
    fun setImageList(newItems: List<EffectItem>, modifier: ContentModifier? = null) {
        modifier?.let { setEffect(it.blendMode) }
        items.find { it.isSelected }?.let {
            val index = items.indexOf(it)
            newItems[index].isSelected = true
        }
        // Old bitmaps are collected before items is replaced, so they can be released after the
        // new list is in place.
        val images = items.map { it.effect.first }
        items = newItems
        notifyDataSetChanged()
        items.firstOrNull { it.isSelected }?.let {
            listener.onEffectPicked(it)
        }
        images.forEach {
            if (!it.isRecycled){
                it.recycle()
            }
        }
    }

    class CustomViewHolder(
        val binding: ItemPreviewImageEffectBinding,
        private val listener: OnPreviewBlendModesListener,
        private val type: TypeContentScreen,
        private val click: (EffectItem) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The highlight comes only from isSelected; the listener is told before click moves the
         * selection.
         */
        fun bind(effectItem: EffectItem, position: Int) {
            if (effectItem.isSelected) {
                binding.effectContainer.setBackgroundResource(R.drawable.background_selected_effect)
            } else {
                binding.effectContainer.background = null
            }
            binding.imageEffect.setImageBitmap(effectItem.effect.first)
            binding.imageEffect.setOnClickListener {
                listener.onEffectPicked(effectItem)
                click(effectItem)
            }
        }

    }
}
