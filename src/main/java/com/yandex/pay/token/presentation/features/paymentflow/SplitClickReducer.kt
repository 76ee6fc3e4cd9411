/*
 * Reducer for a split plan click: it enables the split view, records the clicked plan's
 * constructorId and sets the bottom bar legal text to match. With no split view, the state is
 * returned unchanged.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.core.mvi.components.StateContext

/**
 * The model is held only for its legal text lookup by constructorId.
 */
internal class SplitClickReducer(
    private val model: PaymentViewModel,
    private val constructorId: String,
) : Function1<StateContext<State>, State> {

    override fun invoke(context: StateContext<State>): State {
        return with(context) {
            // SBP keeps its SBP legal text; otherwise the text is looked up by the clicked
            // constructorId, because the stored plansState id is only replaced in the copy built
            // below.
            state.contentState.splitViewState?.let { splitViewState ->
                val legalTextType: BottomBarState.LegalTextType =
                    when (state.contentState.selectedPaymentMethod) {
                        is SelectedPaymentMethod.SBP -> BottomBarState.LegalTextType.SBP
                        else -> model.getLegalTextTypeForSplitPlanByConstructorId(
                            splitViewState,
                            constructorId
                        )
                    }

                state.copy(
                    bottomBarState = state.bottomBarState.copy(
                        legalTextType = legalTextType,
                    ),
                    contentState = state.contentState.copy(
                        splitViewState = splitViewState.copy(
                            isEnabled = true,
                            plansState = splitViewState.plansState.copy(
                                constructorId = constructorId,
                            )
                        )
                    )
                )
            } ?: state
        }
    }
}
