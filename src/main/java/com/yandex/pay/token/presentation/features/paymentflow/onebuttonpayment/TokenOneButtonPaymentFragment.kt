/*
 * Runs the token module's one-button payment screen by wiring two view models from a
 * payment-scoped Dagger component kept on the payment graph's back stack entry. The screen's own
 * view model belongs to this fragment, while a second graph-level view model belongs to the graph
 * entry and so outlives any single destination inside it. Starting the payment goes to the graph
 * model, and bottom-bar actions go to the screen model.
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.architecture.boilerplates.ComponentFinder
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.abstrations.IActivityComponentHost
import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentActionHandler
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.BaseOneButtonPaymentFragment
import com.yandex.pay.token.R
import com.yandex.pay.token.di.activity.ActivityComponent
import com.yandex.pay.token.presentation.features.paymentflow.di.PaymentComponent

/**
 * The base class drives the screen from TokenOneButtonState and calls the two overrides below.
 */
internal class TokenOneButtonPaymentFragment : BaseOneButtonPaymentFragment<TokenOneButtonState>() {
    /**
     * Owned by the fragment itself, so it is cleared with it; saved state is built from the
     * fragment and its arguments, and the factory's kind decides whether create gets the
     * SavedStateHandle.
     */
    override val viewModel: TokenOneButtonPaymentViewModel by viewModels(
        factoryProducer = {
            // The payment component lives as long as the payment graph's back stack entry
            val paymentComponent: PaymentComponent by findNavController()
                .getBackStackEntry(R.id.token_one_button_payment_graph)
                .scopedComponent {
                    (ComponentFinder.find(IActivityComponentHost::class.java, this).component as ActivityComponent)
                        .paymentComponentFactory()
                        .create()
                }
            val viewModelFactory = paymentComponent.tokenOneButtonPaymentViewModelFactory
            ViewModelSavedStateFactory(this, arguments) { savedStateHandle ->
                when (viewModelFactory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
                }
            }
        }
    )

    /**
     * Owned by the graph's back stack entry, so any fragment in that graph asking for this type
     * gets the same instance; getBackStackEntry throws if the graph is not on the back stack.
     */
    private val viewModelGraph: TokenOneButtonPaymentViewModelGraph by viewModels(
        ownerProducer = {
            findNavController().getBackStackEntry(R.id.token_one_button_payment_graph)
        },
        factoryProducer = {
            val paymentComponent: PaymentComponent by findNavController()
                .getBackStackEntry(R.id.token_one_button_payment_graph)
                .scopedComponent {
                    (ComponentFinder.find(IActivityComponentHost::class.java, this).component as ActivityComponent)
                        .paymentComponentFactory()
                        .create()
                }
            val viewModelFactory = paymentComponent.tokenOneButtonPaymentGraphViewModelFactory
            ViewModelSavedStateFactory(
                findNavController().getBackStackEntry(R.id.token_one_button_payment_graph),
                arguments
            ) { savedStateHandle ->
                when (viewModelFactory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
                }
            }
        }
    )

    /**
     * Payment starts on the graph-scoped model rather than the screen model.
     */
    override val onStartPaymentProcess: () -> Unit = {
        viewModelGraph.startPayment()
    }

    /**
     * Returns the lazily created screen model, which must implement IPaymentActionHandler.
     */
    override val bottomBarActionsHandler: IPaymentActionHandler
        get() = viewModel
}
