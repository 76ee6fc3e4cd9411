/*
 * Shows one choosable image with a selection background and, unlike the padded item, adds no
 * padding. The image loads through Glide from a string without disk caching. setImageHeight makes
 * the image fill the item.
 */
package com.peltalia.leto.features.stickers.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewQuadroChooseItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ChooseQuadroItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewQuadroChooseItemBinding =
        ViewQuadroChooseItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Lets the image's bounds follow its drawable's aspect ratio.
        binding.image.adjustViewBounds = true
    }

    fun setImage(image: String) {
        Glide.with(binding.image.context)
            .load(image)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.image)
    }

    /**
     * Stretches the image to both dimensions of this item, replacing any layout params set
     * earlier.
     */
    fun setImageHeight() {
        binding.image.apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * When unselected, the background is transparent, so no selection frame remains.
     */
    fun setIsSelected(isSelected: Boolean) {
        setBackgroundResource(
            if (isSelected) R.drawable.background_choose_item else android.R.color.transparent
        )
    }
}
