/*
 * Closed set of row kinds for the cashback list adapter, each wrapping what its row needs.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter

import com.yandex.pay.base.presentation.features.cashbackinfo.presentation.CashbackContentState

internal interface CashbackItemAdapterContract {
    /**
     * Stateless singleton, so every header row is the same instance.
     */
    object HeaderItem : CashbackItemAdapterContract
    /**
     * Not a data class, so two instances are equal only if they are the same object.
     */
    class LoyaltyConditionsItemState(val onItemClicked: () -> Unit) : CashbackItemAdapterContract
    data class CashbackItemState(val state: CashbackContentState) : CashbackItemAdapterContract
}
