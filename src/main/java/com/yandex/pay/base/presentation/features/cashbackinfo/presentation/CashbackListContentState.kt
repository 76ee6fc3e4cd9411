/*
 * Screen-level state for the cashback list: whether it is loading or showing content, and the
 * entries it shows.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo.presentation

public data class CashbackListContentState(
    val stateView: StateView,
    val listCashbackContentState: List<CashbackContentState>,
) {

    public enum class StateView {
        CONTENT,
        LOADING
    }

    public companion object {
        /**
         * Starts in LOADING with no entries, so the initial screen shows a loader rather than an
         * empty list.
         */
        public val DEFAULT_STATE: CashbackListContentState =
            CashbackListContentState(
                stateView = StateView.LOADING,
                listCashbackContentState = emptyList()
            )
    }
}
