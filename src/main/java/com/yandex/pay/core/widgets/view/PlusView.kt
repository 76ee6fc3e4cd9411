/*
 * Shows the Plus points row in one of four layouts, chosen by the assigned PlusStateView. The
 * layout is inflated into this view in init, and until state is first assigned the view keeps the
 * inflated layout unchanged. Assigning state stores it and re-renders at once. Each render branch
 * sets root visibility and, where shown, the points text and which of the title and the
 * explanation view appear.
 */
package com.yandex.pay.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.yandex.pay.core.widgets.databinding.YpayViewBasementPlusBinding
import com.yandex.pay.strings.R

/**
 * Yandex Plus view that shows the points the user earns.
 */
public class PlusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: YpayViewBasementPlusBinding
    public var state: PlusStateView = PlusStateView.DEFAULT_STATE
        set(value) {
            field = value
            render(value)
        }

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = YpayViewBasementPlusBinding.inflate(layoutInflater, this, true)
    }

    private fun render(state: PlusStateView) {
        when (state.viewState) {
            PlusStateView.State.PLUS_POINTS -> showPlusPoints(state.points)
            PlusStateView.State.ALMOST_LIMIT -> showAlmostLimit(state.points)
            PlusStateView.State.LIMIT_REACHED -> showLimitReached()
            PlusStateView.State.NO_LIMIT -> showNoLimit()
        }
    }

    private fun showPlusPoints(points: Int) {
        binding.root.isVisible = true
        // The points count both picks the plural form and fills the format argument, so the
        // wording agrees with the number.
        binding.ypayPlusPointsReturn.text = resources.getQuantityString(R.plurals.ypay_plus_points, points, points)
        binding.ypayTitleReturn.isVisible = true
        binding.ypayPlusPointReturnWhy.isVisible = false
    }

    private fun showNoLimit() {
        binding.root.isVisible = false
    }

    private fun showAlmostLimit(points: Int) {
        binding.root.isVisible = true
        // Same text as the points state with a trailing period, and the explanation view is shown
        // next to it.
        binding.ypayPlusPointsReturn.text = "%s.".format(resources.getQuantityString(R.plurals.ypay_plus_points, points, points))
        binding.ypayTitleReturn.isVisible = true
        binding.ypayPlusPointReturnWhy.isVisible = true
    }

    private fun showLimitReached() {
        binding.root.isVisible = true
        // A fixed message replaces the count, so points are ignored in this state.
        binding.ypayPlusPointsReturn.text = context.getString(R.string.ypay_payment_plus_points_limit_reached)
        binding.ypayTitleReturn.isVisible = false
        binding.ypayPlusPointReturnWhy.isVisible = false
    }
}
