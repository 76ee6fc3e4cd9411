/*
 * Shows a horizontal list of effect previews, each drawn by applying the item's color, blend mode
 * and mix mode to its source bitmap, with the selected item highlighted. Only one item is selected
 * at a time: a tap reports the item to the listener, then the adapter's lambda clears every flag,
 * sets the tapped one and redraws all rows. The PreviewEffect objects are shared and mutable, so
 * setColorForAllPreviews and updatePreviewSourceImage write into them and then rebind.
 * recyclePreview frees each item's preview bitmap, and those bitmaps cannot be drawn afterwards.
 */
package com.peltalia.leto.ui.edit.input.texteffects

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemPreviewImageEffectBinding
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.ui.edit.common.model.ColorPallet
import com.peltalia.leto.ui.edit.input.texteffects.model.PreviewEffect
import com.peltalia.leto.utils.applyEffectForPreviewAndCrop
import com.peltalia.leto.utils.getMaskedBitmap

class EffectsPreviewAdapter(
    private val items: List<PreviewEffect>,
    private val listener: OnPreviewEffectsListener,
    private val type: ContentType
) : RecyclerView.Adapter<EffectsPreviewAdapter.CustomViewHolder>() {

    class CustomViewHolder(
        val binding: ItemPreviewImageEffectBinding,
        private val listener: OnPreviewEffectsListener,
        private val type: ContentType,
        private val click: (PreviewEffect) -> Unit
    ) :

        RecyclerView.ViewHolder(binding.root) {

        /**
         * The effect bitmap is rebuilt on every bind from the item's current source and color, so
         * changes to the items show up after a rebind.
         */
        fun bind(item: PreviewEffect, position: Int) = with(binding) {

            if (item.isSelected) {
                effectContainer.setBackgroundResource(R.drawable.background_selected_effect)
            } else {
                // Holders are reused, so the highlight must be cleared explicitly or a recycled
                // row would keep it.
                effectContainer.background = null
            }


            imageEffect.setImageBitmap(
                applyEffectForPreviewAndCrop(
                    item.source,
                    getMaskedBitmap(item.source),
                    item.color,
                    item.blendMode,
                    item.mixMode
                )
            )

            // The listener hears about the item before the lambda moves the selection to it.
            binding.imageEffect.setOnClickListener {
                listener.onEffectPicked(item)
                click.invoke(item)
            }


        }

    }

    /**
     * Reports a preselected item at creation so the listener starts in sync; if several are
     * flagged, only the first is reported, and if none are, nothing is.
     */
    init {
        items.firstOrNull { it.isSelected }?.let {
            listener.onEffectPicked(it)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder =
        CustomViewHolder(
            ItemPreviewImageEffectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false),
            listener, type
        ) {
            // Example: with item 0 selected, tapping item 2 sets item 0 to false and item 2 to
            // true, then every row is rebound.
            items.forEach {
                it.isSelected = false
            }
            it.isSelected = true
            notifyDataSetChanged()
        }


    fun recyclePreview() {
        for (item in items) {
            item.preview.recycle()
        }
    }

    fun setColorForAllPreviews(color: ColorPallet) {
        items.forEach {
            it.color = color
        }
        // Re-reports the selected item so the listener receives it with the new color.
        items.firstOrNull {
            it.isSelected
        }?.let {
            listener.onEffectPicked(it)
        }
        notifyDataSetChanged()
    }

    /**
     * Every item gets the same source, and the previews are rebuilt from it on the next bind.
     */
    fun updatePreviewSourceImage(image: Bitmap) {
        items.forEach {
            it.source = image
        }
        notifyDataSetChanged()
    }
}
