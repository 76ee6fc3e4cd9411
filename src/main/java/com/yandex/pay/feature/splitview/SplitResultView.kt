/*
 * Shows a split payment plan as if its first payment has just succeeded. render rewrites each
 * payment's status by its position, then hands the plan and currency to the progress view inside
 * the inflated layout.
 */
package com.yandex.pay.feature.splitview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.feature.splitview.databinding.YpayViewSplitResultBinding
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.splitview.model.SplitStatus
import java.util.Currency

/**
 * UI component to show split result
 */
public class SplitResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = YpayViewSplitResultBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Statuses that come in with the plan are discarded and replaced by position. For example,
     * four payments become PAID, EXPECTED, COMING, COMING. An empty payment list stays empty.
     */
    private fun SplitPlan.toFirstPaymentSuccessPlan(): SplitPlan {
        return copy(
            payments = payments.mapIndexed { index, payment ->
                payment.copy(
                    status = when(index) {
                        0 -> SplitStatus.PAID
                        1 -> SplitStatus.EXPECTED
                        else -> SplitStatus.COMING
                    }
                )
            }
        )
    }

    public fun render(plan: SplitPlan, splitCurrency: Currency) {
        val preparedPlan = plan.toFirstPaymentSuccessPlan()

        binding.ypayProgressView.render(preparedPlan, splitCurrency)
    }

}
