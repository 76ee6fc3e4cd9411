/*
 * Builds the adapterdelegates4 delegates that render each AdapterContract row type of the payment
 * screen list, each tied to one view binding layout. In every delegate the viewBinding lambda runs
 * once per created view holder: it inflates the layout without attaching it to the parent and
 * wires the click or change callbacks. The bind block runs on every (re)bind and only pushes the
 * current item's data into the views. Callbacks therefore stay fixed for the holder's lifetime,
 * while data changes with each bound item. The shimmer and unavailable-split rows have static
 * layouts and bind nothing.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemPaymentDefaultAddMethodBinding
import com.yandex.pay.base.databinding.YpayItemPaymentDefaultMethodsBinding
import com.yandex.pay.base.databinding.YpayItemPaymentDefaultPlusCardBinding
import com.yandex.pay.base.databinding.YpayItemPaymentDefaultUnavailableSplitBinding
import com.yandex.pay.base.databinding.YpayItemPaymentExtraLoadingShimmerBinding
import com.yandex.pay.base.databinding.YpayItemPaymentSplitItemsBinding
import com.yandex.pay.base.databinding.YpayItemPaymentSplitSplitviewBinding
import com.yandex.pay.core.design.R as UiCore
import com.yandex.pay.core.design.extensions.getCompatDrawable
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.feature.splitview.model.ConstructorId

fun addPaymentMethodDelegate(
    addPaymentMethodClickHandler: () -> Unit,
) = adapterDelegateViewBinding<AdapterContract.AddPaymentMethodList, AdapterContract, YpayItemPaymentDefaultAddMethodBinding>(
    viewBinding = { layoutInflater, root ->
        YpayItemPaymentDefaultAddMethodBinding.inflate(layoutInflater, root, false).apply {
            // The listener sits on the whole row root, so a tap anywhere on it fires the handler;
            // the handler takes no argument, so it does not depend on which item is bound.
            this.root.setOnClickListener {
                addPaymentMethodClickHandler()
            }
        }
    }
) {
    bind {
        val currentBinding = binding
        // Both branches set a drawable, so a recycled holder never keeps the radio icon of the
        // item it showed before.
        if (item.isSelected) {
            currentBinding.ypayRadioState.setImageDrawable(context.getCompatDrawable(UiCore.drawable.ypay_ic_card_item_radio_checked))
        } else {
            currentBinding.ypayRadioState.setImageDrawable(context.getCompatDrawable(UiCore.drawable.ypay_ic_card_item_radio_not_checked))
        }
    }
}

fun splitViewDelegate(
    splitPlanChangingHandler: (id: ConstructorId) -> Unit,
    enablingHandler: (enabled: Boolean) -> Unit,
    splitInfoHandler: () -> Unit,
) = adapterDelegateViewBinding<AdapterContract.SplitViewItem, AdapterContract, YpayItemPaymentSplitSplitviewBinding>(
    viewBinding = { layoutInflater, root ->
        YpayItemPaymentSplitSplitviewBinding.inflate(layoutInflater, root, false).apply {
            // All three split view handlers are registered once at inflation; bind below only
            // renders state.
            ypaySplitView.setupPlanChangingHandler(splitPlanChangingHandler)
            ypaySplitView.setupEnablingHandler(enablingHandler)
            ypaySplitView.setupSplitInfoHandler(splitInfoHandler)
        }
    }
) {
    bind {
        // Rendering is repeated on every bind, so the split view is refreshed from item.state
        // whenever the row is rebound.
        binding.ypaySplitView.render(item.state)
    }
}

fun carouselPaymentsItemsDelegate(
    onNewCardClickAction: () -> Unit,
    onPlusItemClickAction: (PlusCardInfo.Id) -> Unit,
    onCardClickAction: (UserCardInfo.Id) -> Unit,
) = adapterDelegateViewBinding<AdapterContract.VerticalRecyclerPaymentsItems, AdapterContract, YpayItemPaymentSplitItemsBinding>(
    viewBinding = { layoutInflater, root ->
        YpayItemPaymentSplitItemsBinding.inflate(layoutInflater, root, false).apply {
            // Click handlers for new card, Plus item and saved card are registered once here; bind
            // only supplies the list.
            ypayCarouselItems.setup(
                onNewCardClickAction = onNewCardClickAction,
                onPlusItemClickAction = onPlusItemClickAction,
                onCardClickAction = onCardClickAction,
            )
        }
    }
) {
    bind {
        binding.ypayCarouselItems.render(
            buildList {
                // Order is Plus card first, then saved cards in their given order, then the
                // add-new-card entry last; null entries are skipped, e.g. no Plus card, two saved
                // cards and an add entry give a three-element list.
                item.plusCardContract?.let { add(it) }
                addAll(item.userCardContracts)
                item.addNewCardContract?.let { add(it) }
            }
        )
    }
}

fun paymentMethodsDelegate(
    onCardClickAction: (UserCardInfo.Id) -> Unit,
) = adapterDelegateViewBinding<AdapterContract.DefaultPaymentsItems, AdapterContract, YpayItemPaymentDefaultMethodsBinding>(
    viewBinding = { layoutInflater, root ->
        YpayItemPaymentDefaultMethodsBinding.inflate(layoutInflater, root, false).apply {
            // Only the card click handler is wired; this default layout receives no Plus or
            // new-card callbacks.
            ypayBasePaymentMethods.setup(
                onCardClickAction = onCardClickAction,
            )
        }
    }
) {
    bind {
        binding.ypayBasePaymentMethods.render(item.cardsList)
    }
}

fun plusCardDelegate(
    onPlusItemClickAction: (PlusCardInfo.Id) -> Unit,
) = adapterDelegateViewBinding<AdapterContract.DefaultPlusCard, AdapterContract, YpayItemPaymentDefaultPlusCardBinding>(
    viewBinding = { layoutInflater, root ->
        YpayItemPaymentDefaultPlusCardBinding.inflate(layoutInflater, root, false).apply {
            basePlusCard.setup(
                onPlusItemClickAction = onPlusItemClickAction
            )
        }
    }
) {
    bind {
        // Only the plusCardInfo part of the contract is passed to the view.
        binding.basePlusCard.render(item.plusCardContract.plusCardInfo)
    }
}

fun shimmerLoadingContent() = adapterDelegateViewBinding<AdapterContract.LoadingContentShimmer, AdapterContract, YpayItemPaymentExtraLoadingShimmerBinding>(
    viewBinding = { layoutInflater, root ->
        YpayItemPaymentExtraLoadingShimmerBinding.inflate(layoutInflater, root, false)
    }
) {
    // Empty bind because the shimmer layout shows no item data.
    bind { }
}

fun unavailableSplitDelegate() = adapterDelegateViewBinding<AdapterContract.UnavailableSplit, AdapterContract, YpayItemPaymentDefaultUnavailableSplitBinding>(
    viewBinding = { layoutInflater, root ->
        YpayItemPaymentDefaultUnavailableSplitBinding.inflate(layoutInflater, root, false)
    }
) {
    // Empty bind because this layout has nothing item-specific to update.
    bind { }
}
