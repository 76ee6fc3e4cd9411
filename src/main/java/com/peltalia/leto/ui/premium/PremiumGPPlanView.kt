/*
 * One row for a Google Play plan. It inflates its layout into itself, fills the parent's width,
 * and passes plan data and selection state through data binding. Both a check change and a tap on
 * the row call onSelect, and the free-period label can be toggled separately.
 */
package com.peltalia.leto.ui.premium

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.peltalia.leto.databinding.ViewGpPremiumPlanBinding
import com.peltalia.leto.ui.premium.model.ProductUI

class PremiumGPPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = ViewGpPremiumPlanBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Set at construction so the row fills the width and wraps its height when it is added
        // without params of its own.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun initPlan(plan: ProductUI, isSelected: Boolean, onSelect: () -> Unit) {
        binding.apply {
            this.plan = plan
            this.isSelected = isSelected

            // The checked value is ignored, so unchecking also calls onSelect.
            selected.setOnCheckedChangeListener { _, isChecked -> onSelect() }
            // Inside binding.apply this resolves to the view itself, because the binding has no
            // such method, so the whole row becomes clickable.
            setOnClickListener { onSelect() }
        }
    }

    fun setFreePeriodVisibility(visible: Boolean) {
        binding.freePeriod.isVisible = visible
    }
}
