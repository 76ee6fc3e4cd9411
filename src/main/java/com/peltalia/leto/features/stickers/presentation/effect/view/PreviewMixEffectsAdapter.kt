/*
 * A RecyclerView adapter for effect previews over a fixed list, with single selection handled the
 * same way as the blend-mode list. Each bind builds the shown image from the item's source bitmap,
 * a mask from getMaskedBitmap, its color and both mode fields. Color and source changes are
 * written into every item in place and followed by a full rebind. The listener is told of the
 * selected item at construction, on click and after a color change.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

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

class PreviewMixEffectsAdapter(
    private val items: List<PreviewEffect>,
    private val listener: OnPreviewEffectsListener,
    private val type: ContentType,
) : RecyclerView.Adapter<PreviewMixEffectsAdapter.CustomViewHolder>() {

    /**
     * Reports the initially selected item, if any, so the listener matches the highlight.
     */
    init {
        items.firstOrNull { it.isSelected }?.let {
            listener.onEffectPicked(it)
        }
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
        // The click handler clears every flag, marks the tapped item and rebinds the whole list.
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
     * Recycles each item's preview bitmap unconditionally; bind never reads preview, so the list
     * still draws afterwards.
     */
    fun recyclePreview() {
        items.forEach { it.preview.recycle() }
    }

    /**
     * Every item gets the same color, and the selected one is reported with that color before the
     * rebind.
     */
    fun setColorForAllPreviews(color: ColorPallet) {
        items.forEach { it.color = color }
        // Сообщаем слушателю о выбранном эффекте с новым цветом
        items.firstOrNull { it.isSelected }?.let {
            listener.onEffectPicked(it)
        }
        notifyDataSetChanged()
    }

    /**
     * After this, all items hold a reference to the same source bitmap.
     */
    fun updatePreviewSourceImage(image: Bitmap) {
        items.forEach { it.source = image }
        notifyDataSetChanged()
    }

    class CustomViewHolder(
        val binding: ItemPreviewImageEffectBinding,
        private val listener: OnPreviewEffectsListener,
        private val type: ContentType,
        private val click: (PreviewEffect) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PreviewEffect, position: Int) {
            if (item.isSelected) {
                binding.effectContainer.setBackgroundResource(R.drawable.background_selected_effect)
            } else {
                binding.effectContainer.background = null
            }

            // The image is recomputed from source on every bind, so color or source changes appear
            // only after notifyDataSetChanged.
            binding.imageEffect.setImageBitmap(
                applyEffectForPreviewAndCrop(
                    source = item.source,
                    cropMask = getMaskedBitmap(item.source),
                    color = item.color,
                    mode = item.blendMode,
                    modeOld = item.mixMode
                )
            )
            binding.imageEffect.setOnClickListener {
                listener.onEffectPicked(item)
                click(item)
            }
        }

    }
}
