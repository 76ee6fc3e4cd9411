/*
 * A full-width row view for one PremiumPlan that inflates ViewPremiumPlanBinding into itself.
 * initPlan pushes the plan and its selected flag into the binding. Both a change on the selected
 * toggle and a click on the row call the same callback.
 */
package com.peltalia.leto.ui.premium

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.databinding.ViewPremiumPlanBinding
import com.peltalia.leto.model.premium.PremiumPlan

class PremiumPlanView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): LinearLayout(context, attrs, defStyle) {
    val binding: ViewPremiumPlanBinding = ViewPremiumPlanBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Full width with wrapped height, so each row fills the list horizontally.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    fun initPlan(plan: PremiumPlan, isSelected: Boolean, onSelect: () -> Unit) {
        with(binding) {
            setPlan(plan)
            setIsSelected(isSelected)
            // Toggle changes and row clicks can both fire for one position, and the adapter's
            // select ignores the repeat for the position that is already selected.
            selected.setOnCheckedChangeListener { _, _ ->
                onSelect.invoke()
            }
            setOnClickListener {
                onSelect.invoke()
            }
        }
    }
}
