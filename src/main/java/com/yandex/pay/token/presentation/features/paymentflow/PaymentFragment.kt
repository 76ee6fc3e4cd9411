/*
 * Payment screen fragment that creates two view models from one PaymentComponent. PaymentViewModel
 * is stored in the fragment and handles the screen's actions. PaymentViewModelGraph is stored in
 * the back stack entry of the token_payment_graph navigation graph, so it lasts as long as that
 * entry rather than this fragment. Both factory producers get the component through
 * scopedComponent, keyed on that graph entry and built from the activity component's payment
 * factory. The graph must be on the nav back stack before either view model is first read.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.architecture.boilerplates.ComponentFinder
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.abstrations.IActivityComponentHost
import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.base.presentation.features.payment.BasePaymentFragment
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IAvatarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IBottomBarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentActionHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentContentActionsHandler
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.token.R
import com.yandex.pay.token.di.activity.ActivityComponent
import com.yandex.pay.token.presentation.features.paymentflow.di.PaymentComponent

internal class PaymentFragment : BasePaymentFragment<State>() {
    /**
     * Resolves to the fragment itself, so PaymentViewModel is kept in the fragment's own
     * ViewModelStore and is cleared with this fragment.
     */
    private val viewModelOwner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }

    /**
     * factoryProducer runs only when the view model is first created. It takes
     * paymentViewModelFactory from the component and wraps it in ViewModelSavedStateFactory, with
     * the fragment as saved-state owner and the fragment arguments. The when picks create() or
     * create(savedStateHandle) by the factory's interface.
     */
    override val viewModel: PaymentViewModel by createViewModelLazy(
        viewModelClass = PaymentViewModel::class,
        storeProducer = { viewModelOwner.value.viewModelStore },
        extrasProducer = {
            (viewModelOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            val component: PaymentComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.token_payment_graph),
            ) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as ActivityComponent)
                    .paymentComponentFactory()
                    .create()
            }
            val factory: IViewModelFactory = component.paymentViewModelFactory
            ViewModelSavedStateFactory(
                this,
                arguments,
            ) { savedStateHandle ->
                when (factory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> factory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> factory.create(savedStateHandle)
                }
            }
        },
    )

    // The graph view model lives in the payment navigation graph's back stack entry.
    private val viewModelGraphOwner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) {
        // getBackStackEntry throws if token_payment_graph is not on the back stack, so this
        // fragment must be shown inside that graph.
        findNavController().getBackStackEntry(R.id.token_payment_graph)
    }

    /**
     * Unlike viewModel, the saved-state owner passed to ViewModelSavedStateFactory is the graph
     * back stack entry. Its SavedStateHandle therefore belongs to the graph entry, although the
     * arguments passed are still this fragment's.
     */
    private val viewModelGraph: PaymentViewModelGraph by createViewModelLazy(
        viewModelClass = PaymentViewModelGraph::class,
        storeProducer = { viewModelGraphOwner.value.viewModelStore },
        extrasProducer = {
            (viewModelGraphOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            val component: PaymentComponent by scopedComponent(
                findNavController().getBackStackEntry(R.id.token_payment_graph),
            ) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as ActivityComponent)
                    .paymentComponentFactory()
                    .create()
            }
            val factory: IViewModelFactory = component.paymentViewModelGraphFactory
            ViewModelSavedStateFactory(
                findNavController().getBackStackEntry(R.id.token_payment_graph),
                arguments,
            ) { savedStateHandle ->
                when (factory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> factory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> factory.create(savedStateHandle)
                }
            }
        },
    )

    /**
     * All four handlers return the same PaymentViewModel, so it must implement every handler
     * interface. Reading any of them creates the view model on first access.
     */
    override val paymentActionsHandler: IPaymentActionHandler get() = viewModel
    override val contentActionsHandler: IPaymentContentActionsHandler get() = viewModel
    override val avatarActionsHandler: IAvatarActionsHandler get() = viewModel
    override val bottomBarActionsHandler: IBottomBarActionsHandler get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The main bottom-bar button starts checkout through the payment handler, which is the
        // same PaymentViewModel.
        binding.ypayBottomBar.setOnMainButtonClick {
            paymentActionsHandler.onCheckoutClick()
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onContentLoadingComplete() {
        viewModel.onContentLoadingComplete()
    }

    /**
     * Once a new card is bound, checkout runs again as if the checkout button had been clicked.
     */
    override fun onNewCardBound() {
        viewModel.onCheckoutClick()
    }

    override fun onOpenCartClick() {
        viewModel.onOpenCartClick()
    }

    override fun onStartPaymentProcess() {
        // Payment start goes to the graph-scoped view model, not the screen one.
        viewModelGraph.startPayment()
    }

    /**
     * Split payments are not handled here: the plan is ignored and nothing happens.
     */
    override fun onStartSplitPaymentProcess(splitPlan: SplitPlan) = Unit
}
