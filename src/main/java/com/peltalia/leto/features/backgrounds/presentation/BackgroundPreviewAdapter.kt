/*
 * ViewPager adapter that shows one padded page per image of a BackgroundItem. Each page's root
 * view doubles as its page key. Under EDIT or CREATE a tap reports the image path and index to a
 * listener set through setOnBackgroundClickListener.
 */
package com.peltalia.leto.features.backgrounds.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ItemShareBackgroundBinding
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class BackgroundPreviewAdapter(
    private val background: BackgroundItem,
    private val operation: ContentEditorOperation
) : PagerAdapter() {

    private var listener: OnBackgroundClickListener? = null

    /**
     * Every operation resolves the page's image from the ORIGINAL backgrounds list at the pager
     * position.
     */
    private fun getFullFilePath(position: Int, context: Context) = when (operation) {
        ContentEditorOperation.EDIT,
        ContentEditorOperation.CREATE -> background.getBackgrounds(
            BackgroundItem.BackgroundContent.ORIGINAL
        )[position]

        else -> background.getBackgrounds(BackgroundItem.BackgroundContent.ORIGINAL)[position]
    }

    override fun getCount(): Int = background.getBackgrounds().size

    /**
     * instantiateItem returns the root view as the page object, and both this check and
     * destroyItem cast it to LinearLayout, so the item layout's root must be a LinearLayout.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == (obj as LinearLayout)

    /**
     * POSITION_NONE makes the ViewPager treat every page as gone on notifyDataSetChanged, so all
     * pages are destroyed and rebuilt.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemShareBackgroundBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )

        // Disk caching is turned off, so these images are neither written to nor read from Glide's
        // disk cache.
        Glide
            .with(binding.image.context)
            .load(getFullFilePath(position, binding.image.context))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.image)
        val padding =
            container.context.resources.getDimensionPixelSize(R.dimen.default_horizontal_padding)

        binding.root.setPadding(
            padding,
            0,
            padding,
            0
        )

        // Only EDIT and CREATE pages are clickable. The listener field is read at tap time, so one
        // set after the pages exist still gets clicks, and with none set a tap does nothing.
        when (operation) {
            ContentEditorOperation.EDIT,
            ContentEditorOperation.CREATE -> binding.root.setOnClickListener {
                listener?.onBackgroundClick(
                    background.getBackgrounds(BackgroundItem.BackgroundContent.ORIGINAL)[position],
                    position
                )
            }

            else -> Unit
        }


        container.addView(binding.root)

        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as LinearLayout
        container.removeView(view)
    }

    fun setOnBackgroundClickListener(listener: OnBackgroundClickListener) {
        this@BackgroundPreviewAdapter.listener = listener
    }

}
