/*
 * A settings row that inflates its own layout into itself and offers setters for its icon and
 * title, plus a way to hide the content.
 */
package com.peltalia.leto.ui.settings

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.peltalia.leto.databinding.ViewSettingsItemBinding

class SettingsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to false, so init must add the root itself; the binding is public,
     * so callers can reach child views directly.
     */
    val binding = ViewSettingsItemBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    fun hideView(){
        // This hides only the inflated root, and the outer LinearLayout keeps its own visibility.
        binding.root.isVisible = false
    }

    fun setIcon(icon: Drawable?){
        binding.icon.setImageDrawable(icon)
    }

    fun setTitle(title:String?){
        binding.title  = title
    }
}
