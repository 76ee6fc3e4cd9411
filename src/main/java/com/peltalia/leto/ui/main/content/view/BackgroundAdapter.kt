/*
 * Shows background previews in a RecyclerView, one row per id/value pair. Glide loads each row
 * from a file path, from the stock background, or from the stock background recolored with a
 * stored custom color and blend mode. The list changes only through updateContent. It runs a
 * DiffUtil pass against the current list before copying the new items in. Called with no argument,
 * it rebinds just the background whose favorite change was last posted to ContentProvider. Row
 * clicks report positions to the caller, while favorite-button clicks go straight to
 * ContentProvider.
 */
package com.peltalia.leto.ui.main.content.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.peltalia.leto.databinding.ViewContentBackgroundItemBinding
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.model.content.background.Background
import com.peltalia.leto.tools.ContentProvider
import com.peltalia.leto.ui.edit.common.FontsColorRepository
import com.peltalia.leto.ui.edit.common.model.ColorPallet
import com.peltalia.leto.utils.applyEffectForPreviewAndCrop
import com.peltalia.leto.utils.getMaskedBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File

/**
 * tint is handed to every favorite button and stays null when not supplied; onClick receives the
 * adapter position of a tapped row.
 */
class BackgroundAdapter(
    private val tint: Int? = null,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<BackgroundAdapter.ViewHolder>() {

    /**
     * Each pair is an id and a value: a color for stock rows, or a file path when the id is
     * FULL_PATH.
     */
    private val backgrounds = arrayListOf<Pair<String, String>>()
    /**
     * Marker id: a row whose first element equals this string is loaded straight from the file
     * named by its second element.
     */
    private val FULL_PATH = "FULL_PATH"
    override fun getItemCount(): Int = backgrounds.size

    fun notifyAllItemsChanged() {
        // Rebinds every row without any structural change; with an empty list the range has zero
        // items.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewContentBackgroundItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun updateContent(
         backgrounds: List<Pair<String, String>> = this.backgrounds
    ) {
        // The diff must run before the list is cleared, because the callback holds this same
        // ArrayList as its old list. Clearing first would make it compare the new list with
        // itself. With the default argument both sides are the same list, so only the content
        // check can report a change.
        val result = DiffUtil
            .calculateDiff(BackgroundsDiffCallback(this.backgrounds, backgrounds))
        // Skips the copy when the lists are equal. This includes the no-argument call, where
        // clear() would also empty the list about to be added back.
        if (this.backgrounds != backgrounds) {
            this.backgrounds.clear()
            this.backgrounds.addAll(backgrounds)
        }
        // Dispatched after the copy, so the rebinds it triggers read the new items.
        result.dispatchUpdatesTo(this)
    }

    private inner class BackgroundsDiffCallback(
        private val oldBackgroundList: List<Pair<String, String>>,
        private val newBackgroundList: List<Pair<String, String>>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldBackgroundList.size
        }

        override fun getNewListSize(): Int {
            return newBackgroundList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Both id and value must match, so a row keeping its id with a new value is treated as
            // a removal plus an insertion, not as a change.
            return oldBackgroundList[oldItemPosition] == newBackgroundList[newItemPosition]
        }

        // Only the background whose favorite state just changed is reported as changed.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // If no favorite change has been posted yet, the value is null and no id can equal it,
            // so every item counts as unchanged. The new position indexes newBackgroundList: the
            // adapter's own list still holds the old items while the diff runs.
            val updatedBackground = ContentProvider.favoriteBackgroundsChangedLiveData.value
            // For a posted ("b1", "red"), the row ("b1", "red") gives false and is rebound, while
            // ("b1", "blue") or ("b2", "red") give true and stay as they are.
            return updatedBackground?.first != newBackgroundList[newItemPosition].first ||
                    updatedBackground?.second != newBackgroundList[newItemPosition].second
        }
    }

    inner class ViewHolder(private val binding: ViewContentBackgroundItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Last recolor target started by this holder, kept so the next bind can cancel it. Plain
         * loads go straight to the image view and do not reset it.
         */
        private var previewTarget: CustomTarget<Bitmap>? = null

        fun bind(position: Int) {
            // A load still running for the item this holder showed before must not set its image,
            // whether it went to the recolor target or straight into the image view.
            Glide.with(binding.backgroundPreview.image.context).clear(previewTarget)
            Glide.with(binding.backgroundPreview.image.context).clear(binding.backgroundPreview.image)
            val backgroundId = backgrounds[position].first
            val backgroundColor = backgrounds[position].second
            binding.apply {
                background = Background
                this.backgroundId = backgroundId
                this.item = backgroundColor
                if (backgrounds[position].first == FULL_PATH) {
                    Glide.with(backgroundPreview.image.context)
                        .load(File(backgrounds[position].second))
                        .into(backgroundPreview.image)
                } else {
                    val background = backgrounds[position]
                    // A null result means no custom color is stored for this id and value, which
                    // selects the plain load below.
                    val customBackground = FontsColorRepository()
                        .getCustomBackground(
                            background.first,
                            ContentType.BACKGROUND,
                            background.second
                        )
                    if (customBackground == null) {
                        Glide.with(backgroundPreview.image.context)
                            .load(
                                Background.getBackground(
                                    backgroundPreview.image.context,
                                    background.first,
                                    background.second,
                                    true
                                )
                            )
                            .into(backgroundPreview.image)
                    } else {
                        // Loads into a custom target rather than the view, so the pixels can be
                        // recolored before display; the target is remembered for clearing on
                        // rebind.
                        previewTarget = Glide.with(backgroundPreview.image.context)
                            .asBitmap()
                            .load(
                                Background.getBackground(
                                    backgroundPreview.image.context,
                                    background.first,
                                    background.second,
                                    true
                                )
                            )
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    val colorPallet = ColorPallet(
                                        color = customBackground.customColor.color.color,
                                        gradientName = customBackground.customColor.color.gradientName,
                                        colorId = customBackground.customColor.color.colorId,
                                        isGradient = customBackground.customColor.color.isGradient
                                    )
                                    // The mask is computed from the loaded bitmap and passed with
                                    // the stored color, blend mode and mode to build the recolored
                                    // preview.
                                    val mask = resource.getMaskedBitmap()
                                    val result = resource.applyEffectForPreviewAndCrop(
                                        mask,
                                        colorPallet,
                                        customBackground.customColor.blendMode,
                                        customBackground.customColor.mode
                                    )
                                    // The custom target is not tied to the view, so the result has
                                    // to be set by hand.
                                    backgroundPreview.image.setImageBitmap(result)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {

                                }

                            })
                    }
                }

                favoriteBtn.apply {
                    // Inside favoriteBtn.apply a bare tint would resolve to the binding's own
                    // property; the qualified form reads the adapter's constructor value.
                    tint = this@BackgroundAdapter.tint
                    // Sends the id and value captured at bind time. The diff callback later reads
                    // the change back from ContentProvider.favoriteBackgroundsChangedLiveData.
                    root.setOnClickListener {
                        ContentProvider
                            .changeFavoriteBackground(
                                root.context,
                                backgroundId,
                                backgroundColor
                            )
                    }
                }

                // The click reports the row's current position, which stays right after rows are
                // removed or inserted without rebinding this one; a row being removed reports none.
                root.setOnClickListener {
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                        ?.let { onClick.invoke(it) }
                }
            }
        }
    }

}
