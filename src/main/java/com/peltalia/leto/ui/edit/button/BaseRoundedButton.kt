/*
 * Base for rounded icon buttons: inflates the shared layout into itself, and subclasses change its
 * image.
 */
package com.peltalia.leto.ui.edit.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.peltalia.leto.databinding.ButtonBaseRoundedBinding

abstract class BaseRoundedButton(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Public so ButtonPanelLayout can pad buttonImage and size buttonCard; attachToRoot true adds
     * the inflated layout as this view's child.
     */
    val binding: ButtonBaseRoundedBinding =
        ButtonBaseRoundedBinding.inflate(LayoutInflater.from(context), this, true)

    protected fun setIcon(@DrawableRes icon: Int) {
        binding.buttonImage.setImageResource(icon)
    }
}
