/*
 * A linear layout that inflates its feature layout into itself. It hands a PremiumFeatureType to
 * the binding variable and leaves drawing to the layout's binding expressions.
 */
package com.peltalia.leto.ui.premium

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.databinding.ViewPremiumFeatureBinding
import com.peltalia.leto.model.premium.PremiumFeatureType

class PremiumFeatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout.
     */
    val binding = ViewPremiumFeatureBinding.inflate(LayoutInflater.from(context), this, true)

    fun setFeature(feature: PremiumFeatureType) {
        binding.feature = feature
    }
}
