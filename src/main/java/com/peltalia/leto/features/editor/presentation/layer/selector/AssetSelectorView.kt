/*
 * Provides an open LinearLayout base that inflates the recolor picker layout into itself when it
 * is built. It exposes the binding so subclasses can reach that layout's child views.
 */
package com.peltalia.leto.features.editor.presentation.layer.selector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.databinding.ViewRecolorPickerBinding

open class AssetSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding =
        ViewRecolorPickerBinding.inflate(LayoutInflater.from(context), this, true)

}
