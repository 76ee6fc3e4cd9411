/*
 * Favorite button view: setContent hands an id and ContentType to the binding and makes a tap call
 * ContentProvider.changeFavorite with the same pair.
 */
package com.peltalia.leto.ui.main.content.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.databinding.ButtonFavoriteBinding
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.tools.ContentProvider

class FavoriteButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is attached during inflation, so no addView call is needed.
     */
    val binding = ButtonFavoriteBinding.inflate(LayoutInflater.from(context), this, true)

    fun setContent(id: String, type: ContentType) {
        binding.setId(id)
        binding.setType(type)
        // Each call replaces the listener, so a tap always uses the latest id and type.
        binding.root.setOnClickListener {
            ContentProvider.changeFavorite(context, id, type)
        }
    }

    fun setTint(tint: Int) {
        binding.setTint(tint)
    }
}
