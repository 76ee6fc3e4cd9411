/*
 * Row models for the payment screen list, one variant per kind of row. The data classes get
 * field-wise equals, which PaymentAdapterCallback uses to decide whether a row changed.
 * LoadingContentShimmer is a single object, so it only ever equals itself.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import com.yandex.pay.core.widgets.payments.contracts.AddNewCardContract
import com.yandex.pay.core.widgets.payments.contracts.PlusCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.feature.splitview.model.SplitViewState

internal sealed interface AdapterContract {
    object LoadingContentShimmer : AdapterContract

    data class DefaultPaymentsItems(
        val cardsList: List<UserCardContract>
    ) : AdapterContract

    /**
     * isSelected defaults to false. Flipping it keeps the row's identity in the diff but marks its
     * contents as changed.
     */
    data class AddPaymentMethodList(
        val isSelected: Boolean = false
    ) : AdapterContract

    data class DefaultPlusCard(
        val plusCardContract: PlusCardContract
    ) : AdapterContract

    data class SplitViewItem(
        val state: SplitViewState
    ) : AdapterContract

    data class UnavailableSplit(
        val sublineTextRes: Int?
    ) : AdapterContract

    data class VerticalRecyclerPaymentsItems(
        val plusCardContract: PlusCardContract?,
        val userCardContracts: List<UserCardContract>,
        val addNewCardContract: AddNewCardContract?
    ) : AdapterContract
}
