/*
 * Shows the payment failure screen. Its view model is built from the payment component tied to the
 * payment navigation graph. When the view is created, the fragment shows the close and
 * back-to-shop controls and wires both to finish the flow. It also lists the view model's error
 * code in a one-item recycler. Snackbar side effects from the view model appear over the root
 * view.
 */
package com.yandex.pay.token.presentation.features.paymentflow.result

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.yandex.pay.base.architecture.boilerplates.ComponentFinder
import com.yandex.pay.base.architecture.boilerplates.viewBinding
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.abstrations.IActivityComponentHost
import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.base.databinding.YpayFragmentPaymentResultBinding
import com.yandex.pay.base.presentation.views.extentions.showSnackBar
import com.yandex.pay.base.utils.lazyUnsafe
import com.yandex.pay.core.design.extensions.setVisible
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.token.R
import com.yandex.pay.token.di.activity.ActivityComponent
import com.yandex.pay.token.presentation.features.paymentflow.di.PaymentComponent

internal class PaymentResultErrorFragment : BaseFragment<PaymentResultErrorUiState, PaymentResultErrorSideEffect>(
    layout = com.yandex.pay.base.R.layout.ypay_fragment_payment_result
) {

    // The factory comes from the payment component scoped to the payment navigation graph.
    override val viewModel: PaymentResultErrorViewModel by viewModels {
        // The component is keyed to the payment graph's back-stack entry. The lambda says how to
        // build it from the activity component's payment factory.
        val scopedComponent: PaymentComponent = findNavController().getBackStackEntry(R.id.token_payment_graph)
            .scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as ActivityComponent)
                    .paymentComponentFactory()
                    .create()
            }.value

        val factory: IViewModelFactory<PaymentResultErrorViewModel> = scopedComponent.paymentResultErrorViewModelFactory
        // The saved state handle is created from the fragment's arguments. Empty-args factories
        // ignore it, and saved-state factories receive it.
        ViewModelSavedStateFactory(this, arguments) { savedStateHandle ->
            when (factory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory -> factory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory -> factory.create(savedStateHandle)
            }
        }
    }

    private val binding by viewBinding(YpayFragmentPaymentResultBinding::bind)

    /**
     * The adapter is created on first use, which happens in bindAdapter after the view exists.
     */
    private val adapter by lazyUnsafe {
        ListDelegationAdapter(errorCodeAdapterDelegate())
    }

    private fun bindUi(binding: YpayFragmentPaymentResultBinding) = with(binding) {
        ypayClose.setVisible(true)
        ypayBackToShopButton.setVisible(true)

        // Both controls do the same thing: they end the flow through the view model.
        ypayBackToShopButton.setOnClickListener { viewModel.finish() }
        ypayClose.setOnClickListener { viewModel.finish() }

        bindAdapter(binding)
    }

    private fun bindAdapter(binding: YpayFragmentPaymentResultBinding) {
        // The list always holds exactly one item, the view model's error code, which
        // errorCodeAdapterDelegate renders.
        adapter.items = buildList { add(viewModel.errorCode) }
        binding.ypayPaymentResultRecycler.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUi(binding)
    }

    override fun sideEffect(sideEffect: PaymentResultErrorSideEffect) {
        // A new side effect type needs its own branch here to be shown.
        when (sideEffect) {
            is PaymentResultErrorSideEffect.SnackBar -> {
                // The message is a string resource id and is resolved to text here. The duration
                // passes to the snackbar unchanged.
                showSnackBar(binding.root, getString(sideEffect.message), sideEffect.duration)
            }
        }
    }
}
