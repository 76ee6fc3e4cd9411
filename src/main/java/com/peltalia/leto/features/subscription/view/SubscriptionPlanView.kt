/*
 * Draws one selectable subscription plan row at full width and 80 dp high, and reports a selection
 * through a debounced callback. Data is bound by calling initPlan. It first applies the selection
 * styling, then fills the price and discount texts from the product. It then wires both the
 * selected toggle and the row click to one shared CountDownTimer, so onSelect runs 300 ms after
 * the last tap. isTimerActive is the only state shared between the two listeners and the timer.
 */
package com.peltalia.leto.features.subscription.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewSubscriptionPlanViewBinding
import com.peltalia.leto.features.subscription.domain.model.AdaptyProduct
import com.peltalia.leto.features.subscription.domain.model.SubscriptionProduct
import com.peltalia.leto.utils.DimenUtil

@SuppressLint("ViewConstructor")
class SubscriptionPlanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the plan layout is added as this view's child
     * during construction.
     */
    val binding: ViewSubscriptionPlanViewBinding =
        ViewSubscriptionPlanViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * True from the first tap until the timer finishes; it tells the listeners to restart the
     * running timer instead of starting it afresh.
     */
    private var isTimerActive: Boolean = false

    init {
        // Sets full width and a height of 80 dp, converted to pixels by DimenUtil.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DimenUtil.toPx(80))
    }

    fun initPlan(plan: SubscriptionProduct, isSelected: Boolean, onSelect: () -> Unit) {
        applyPlanViewSelectedStyles(isSelected)
        applyPlan(plan)
        applyPlanDiscountViewParams(isSelected)

        // Delays onSelect; repeated taps restart the timer so only one callback fires
        val countDownTimer = object : CountDownTimer(300L, 150L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                isTimerActive = false
                onSelect()
            }
        }

        // Attached after applyPlanViewSelectedStyles, so the isChecked assignment made above does
        // not start this timer. For example, taps at 0 ms and 200 ms restart the timer, and
        // onSelect fires once at 500 ms.
        binding.selected.setOnCheckedChangeListener { _, _ ->
            if (isTimerActive) {
                countDownTimer.cancel()
                countDownTimer.start()
            } else {
                isTimerActive = true
                countDownTimer.start()
            }
        }

        // Row clicks share the toggle's timer and flag, so a click and a toggle change close
        // together still produce a single onSelect.
        setOnClickListener {
            if (isTimerActive) {
                countDownTimer.cancel()
                countDownTimer.start()
            } else {
                isTimerActive = true
                countDownTimer.start()
            }
        }
    }

    private fun applyPlan(plan: SubscriptionProduct) {
        binding.apply {
            offerPrice.text = plan.getPriceTitle(rootPlan.context)
            val alternatePriceTitle = plan.getAlternatePriceTitle(rootPlan.context)
            alternateOfferPrice.apply {
                text = alternatePriceTitle
                // Uses GONE rather than INVISIBLE, so an empty or whitespace-only alternate price
                // takes no space.
                visibility = if (alternatePriceTitle.isNotBlank()) View.VISIBLE else View.GONE
            }
            // Adapty products never show the discount badge, whatever showDiscount says.
            if (plan is AdaptyProduct) {
                discount.visibility = View.GONE
            } else {
                discount.visibility = if (plan.showDiscount) View.VISIBLE else View.GONE
            }
            // Filled even when the badge is hidden, with plan.discount as the template argument.
            discountSize.text = String.format(
                binding.root.context.getString(R.string.discount_template),
                plan.discount
            )
        }
    }

    private fun applyPlanViewSelectedStyles(isSelected: Boolean) {
        binding.rootPlan.setBackgroundResource(
            if (isSelected) R.drawable.background_button else R.drawable.background_button_inactive
        )
        binding.selected.isChecked = isSelected
    }

    private fun applyPlanDiscountViewParams(isSelected: Boolean) {
        binding.discountSize.setTextColor(
            if (isSelected) {
                ContextCompat.getColor(context, R.color.premium_plan_discount)
            } else {
                ContextCompat.getColor(context, R.color.white)
            }
        )
        // Colours invert on selection: a selected row shows the premium colour with no badge
        // background, and an unselected row shows white text on the button background.
        if (isSelected) {
            binding.discountSize.background = null
        } else {
            binding.discountSize.setBackgroundResource(R.drawable.background_button)
        }
    }
}
