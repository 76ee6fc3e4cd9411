/*
 * Hosts a split switch, an info button and a list of plans. render pushes a SplitViewState into
 * the switch and the list. Two setup methods store callbacks that the click listeners from init
 * read at click time, so handlers may be set before or after the first render. Plan-change
 * handling is passed straight to the list and is not kept here.
 */
package com.yandex.pay.feature.splitview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.yandex.pay.core.design.extensions.setOnAwaitClickListener
import com.yandex.pay.feature.splitview.databinding.YpayViewSplitBinding
import com.yandex.pay.feature.splitview.model.ConstructorId
import com.yandex.pay.feature.splitview.model.SplitViewState
import com.yandex.pay.feature.splitview.parts.item.SplitPlanItemState
import com.yandex.pay.feature.splitview.parts.list.SplitPlansAnimatedList

/**
 * UI component to show Yandex Split view
 */
public class SplitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = YpayViewSplitBinding.inflate(LayoutInflater.from(context), this)
    private var changeEnableStateHandler: ((Boolean) -> Unit)? = null
    private var onSplitInfoClick: (() -> Unit)? = null

    init {
        // The checked value read here is reverted at once and then reported to the handler. The
        // switch only ends up changed when the next render sets isChecked from state.isEnabled.
        binding.ypaySplitSwitch.setOnClickListener {
            val checked = binding.ypaySplitSwitch.isChecked
            binding.ypaySplitSwitch.isChecked = !checked
            changeEnableStateHandler?.invoke(checked)
        }

        // onSplitInfoClick is read on each click, so replacing or clearing it later takes effect
        // without re-registering the listener.
        binding.ypaySplitInfo.setOnAwaitClickListener(SPLIT_INFO_CLICK_AWAIT_IN_MILLIS) {
            onSplitInfoClick?.invoke()
        }
    }

    /**
     * Enabled: each container contributes its root plan followed by its nested plans, in container
     * order. Disabled: one item per container, which carries its nested plan count instead. For
     * example, containers A(a1, a2) and B() give A, a1, a2, B when enabled, and A with
     * childrenCount 2 and B with 0 when disabled.
     */
    private fun calculateDataList(state: SplitViewState): List<SplitPlanItemState> {
        return if (state.isEnabled) {
            buildList {
                state.plansState.planContainers.forEach { container ->
                    add(container.rootSplitPlan)
                    addAll(container.nestedPlans)
                }
            }.map {
                SplitPlanItemState(
                    splitPlan = it,
                    parentState = state
                )
            }
        } else {
            state.plansState.planContainers.map {
                SplitPlanItemState(
                    splitPlan = it.rootSplitPlan,
                    parentState = state,
                    childrenCount = it.nestedPlans.size
                )
            }
        }
    }

    /**
     * Render split view with state
     */
    public fun render(state: SplitViewState) {
        // render switch view
        binding.ypaySplitSwitch.apply {
            isVisible = state.showSwitch
            // Setting isChecked here overrides whatever the switch showed after a click, so state
            // stays the single source of the toggle position.
            isChecked = state.isEnabled
        }

        val dataList = calculateDataList(state)

        binding.ypaySplitPlans.submitList(dataList)
    }

    public fun setupEnablingHandler(handler: ((Boolean) -> Unit)?) {
        changeEnableStateHandler = handler
    }

    /**
     * Not stored in this view: the list holds the handler itself.
     */
    public fun setupPlanChangingHandler(handler: ((ConstructorId) -> Unit)?) {
        binding.ypaySplitPlans.setupPlanChangingHandler(handler)
    }

    public fun setupSplitInfoHandler(handler: (() -> Unit)?) {
        onSplitInfoClick = handler
    }

    private companion object {
        /**
         * Passed to setOnAwaitClickListener for the info button.
         */
        const val SPLIT_INFO_CLICK_AWAIT_IN_MILLIS = 800L
    }

}
