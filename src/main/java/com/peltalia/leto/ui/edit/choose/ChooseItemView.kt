/*
 * A selectable tile that inflates its own layout and pads itself evenly on all sides. It shows an
 * image loaded from a URI string and swaps its background to mark selection.
 */
package com.peltalia.leto.ui.edit.choose

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewChooseItemBinding

class ChooseItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = ViewChooseItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.resources.getDimensionPixelSize(R.dimen.content_padding).let { padding ->
            setPadding(padding, padding, padding, padding)
        }
        // Keeps the image's aspect ratio when the view scales it.
        binding.image.adjustViewBounds = true
    }

    fun setImage(image: String) {
        binding.image.setImageURI(Uri.parse(image))
    }

    fun setIsSelected(isSelected: Boolean) {
        val background = if (isSelected) R.drawable.background_choose_item
        else android.R.color.transparent
        setBackgroundResource(background)
    }

}
