/*
 * Declares the fragment-scoped Dagger subcomponent for the payment flow, which exposes the
 * factories that create its view models. A parent component builds it through Factory, and callers
 * then read the factory they need. Fragment-scoped bindings live as long as this component
 * instance.
 */
package com.yandex.pay.token.presentation.features.paymentflow.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.token.presentation.features.paymentflow.PaymentViewModel
import com.yandex.pay.token.presentation.features.paymentflow.PaymentViewModelGraph
import com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment.TokenOneButtonPaymentViewModel
import com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment.TokenOneButtonPaymentViewModelGraph
import com.yandex.pay.token.presentation.features.paymentflow.result.PaymentResultErrorViewModel
import dagger.Subcomponent

@FragmentScope
@Subcomponent
internal interface PaymentComponent {

    /**
     * Dagger generates this factory's implementation so that a parent component can create the
     * subcomponent.
     */
    @Subcomponent.Factory
    interface Factory : IComponentFactory<PaymentComponent>

    val paymentViewModelFactory: PaymentViewModel.Factory

    val paymentResultErrorViewModelFactory: PaymentResultErrorViewModel.Factory

    /**
     * Supplies the assisted factory of PaymentViewModelGraph, which takes no extra arguments.
     */
    val paymentViewModelGraphFactory: PaymentViewModelGraph.Factory

    val tokenOneButtonPaymentGraphViewModelFactory: TokenOneButtonPaymentViewModelGraph.Factory

    val tokenOneButtonPaymentViewModelFactory: TokenOneButtonPaymentViewModel.Factory
}
