/*
 * Supplies ViewPager pages that each show one background image for sharing. Each item is a pair:
 * when its first element equals the FULL_PATH marker, the second element is a file path that Glide
 * loads directly. Otherwise the pair is an id and tag looked up in FontsColorRepository. With no
 * custom result, Glide loads the background straight into the view; with one, it loads a bitmap,
 * masks it and applies the stored color, blend mode and mode before display. updateItems swaps the
 * list, and because getItemPosition returns POSITION_NONE, every page is rebuilt.
 */
package com.peltalia.leto.ui.edit.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemShareBackgroundBinding
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.model.content.background.Background
import com.peltalia.leto.ui.edit.common.FontsColorRepository
import com.peltalia.leto.ui.edit.common.model.ColorPallet
import com.peltalia.leto.utils.applyEffectForPreviewAndCrop
import com.peltalia.leto.utils.getMaskedBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class ShareAdapter(
    private val originalItems: List<Pair<String, String>>,
) : PagerAdapter() {

    /**
     * Sentinel key; a pair whose first element equals it is loaded from disk rather than resolved
     * as a background id.
     */
    private val FULL_PATH = "FULL_PATH"

    /**
     * Fixed content type passed to every custom background lookup, so pages are always resolved as
     * backgrounds.
     */
    private val type = ContentType.BACKGROUND

    /**
     * Current list backing the pages; starts as the constructor list and is replaced by
     * updateItems.
     */
    private var items: List<Pair<String, String>> = originalItems

    /**
     * Builds the page for the position, adds it to the container and returns the root view as the
     * page key, which isViewFromObject and destroyItem cast back to LinearLayout.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding =
            ItemShareBackgroundBinding.inflate(LayoutInflater.from(container.context), container, false)
        if (items[position].first == FULL_PATH) {
            Glide.with(binding.image.context)
                .load(File(items[position].second))
                .into(binding.image)
        } else {
            // A new repository is created for each page built.
            val repository = FontsColorRepository()

            val customBackgroundId = items[position].first
            val customBackgroundTag = items[position].second

            val customBackgroundResult =
                repository.getCustomBackground(customBackgroundId, type, customBackgroundTag)

            // A null lookup result means the page shows the background exactly as loaded, with no
            // color effect.
            if (customBackgroundResult == null) Glide.with(binding.image.context)
                .load(Background.getBackground(binding.image.context, items[position].first, items[position].second, isDownload = true))
                .into(binding.image)
            else {
                // Loading as a Bitmap into a CustomTarget lets the effect be applied before the
                // view receives the image.
                Glide.with(binding.image.context)
                    .asBitmap()
                    .load(Background.getBackground(binding.image.context, items[position].first, items[position].second, isDownload = true))
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            val image = getMaskedBitmap(resource)
                            // Copies the stored color fields into a new ColorPallet in constructor
                            // order: color, gradient name, id, gradient flag.
                            val color = ColorPallet(
                                customBackgroundResult.customColor.color.color,
                                customBackgroundResult.customColor.color.gradientName,
                                customBackgroundResult.customColor.color.colorId,
                                customBackgroundResult.customColor.color.isGradient
                            )

                            // The raw bitmap, its mask, the color and the stored blend mode and
                            // mode produce the bitmap that is shown.
                            val result = applyEffectForPreviewAndCrop(
                                resource,
                                image,
                                color,
                                customBackgroundResult.customColor.blendMode,
                                customBackgroundResult.customColor.mode
                            )
                            binding.image.setImageBitmap(result)
                        }

                        // No cleanup happens when Glide clears the load; the view keeps whatever
                        // bitmap was last set.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
        }
        // Horizontal padding is applied on every page, whichever loading branch ran.
        val padding = container.context.resources.getDimensionPixelSize(R.dimen.default_horizontal_padding)
        binding.root.setPadding(padding, 0, padding, 0)

        // The page must be added to the container here; the same root is returned as the key
        // object.
        container.addView(binding.root)
        return binding.root
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Makes the pager treat every existing page as gone after notifyDataSetChanged, so all
        // pages are recreated from the new items.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The cast throws if the key is not a LinearLayout, so the item layout's root must stay a
        // LinearLayout.
        return view == `object` as LinearLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as LinearLayout)
    }

    /**
     * Replacing the list and then notifying triggers a full rebuild through getItemPosition.
     */
    fun updateItems(newItems: List<Pair<String, String>>) {
        this.items = newItems
        notifyDataSetChanged()
    }
}
