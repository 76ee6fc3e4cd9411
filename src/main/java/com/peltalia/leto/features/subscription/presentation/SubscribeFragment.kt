/*
 * Subscription paywall screen: on view creation it asks the view model for plans for the payment
 * method in its arguments, wires the purchase, close, retry, legal-link and restore buttons, and
 * shows extra buttons per payment method. The view model pushes SubscribeState into updateState,
 * which refills the plan list, hides the state panels and then shows the panel for the current
 * screen state. On SUCCESS it plays confetti and starts a six-second timer that reports checkout
 * success. The timer is kept in a field so a repeated success or a destroyed view can cancel it.
 */
package com.peltalia.leto.features.subscription.presentation

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentSubscribeBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.subscription.domain.model.SubscriptionProduct
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.subscription.presentation.restore.SubscriptionOperationType
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import java.util.Locale
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

class SubscribeFragment : BaseFragment<SubscribeViewModel, SubscribeState>() {

    companion object {
        private const val PAYMENT_PARAMS = "PAYMENT_PARAMS"
        private const val PREFERED_LANGUAGE = "ru"
        private const val TERMS_OF_AGREEMENT_URL = "https://typeface-app.example/terms_use/"
        private const val PRIVACY_URL = "https://typeface-app.example/privacy-policy/"

        /**
         * Stores the params under PAYMENT_PARAMS, the same key initParams reads, so the two must
         * stay in step.
         */
        fun newInstance(params: SubscribeParams): SubscribeFragment {
            return SubscribeFragment().withArgs(
                PAYMENT_PARAMS to params
            )
        }
    }

    override fun layoutResource() = R.layout.fragment_subscribe
    override fun viewModelClass(): Class<SubscribeViewModel> = SubscribeViewModel::class.java
    val initParams: SubscribeParams by argsParcelable(PAYMENT_PARAMS)

    private val binding by viewBinding(FragmentSubscribeBinding::bind)

    /**
     * Set only by showKonfetti and cleared in onDestroyView, so a pending onFinish cannot reach
     * the view model after the view is gone.
     */
    private var successTimer: CountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        debugConsole("SubscribeFragment open")

        // Runs on every view creation, so coming back to this screen fetches the plans again.
        viewModel.requestSubscritions(initParams.paymentMethod)

        binding.closeBtn.setOnClickListener {
            viewModel.closeSubscriptionScreen(initParams.path)
        }

        binding.plansLayout.subDescription.isVisible = false

        binding.premiumFeatureList.adapter = SubscribeFeatureAdapter()

        // This single adapter instance is attached to the plan list below, and updateState casts
        // the list's adapter back to this type, so it depends on that attachment having run first.
        val planAdapter = SubscriptionPlanAdapter {}

        binding.tryFreeButton.text = getString(R.string.btn_subscribe)
        binding.payButtonText.text = getString(R.string.btn_subscribe)

        // Only asks the adapter for a selected plan once it holds at least one, which covers the
        // time before plans arrive and after a failed load.
        val startPurchase = View.OnClickListener {
            if (planAdapter.itemCount > 0) {
                viewModel.makePurchase(
                    paymentMethod = initParams.paymentMethod,
                    product = planAdapter.getSelected(),
                    params = initParams,
                    activity = requireActivity(),
                    context = requireContext(),
                )
            }
        }

        binding.tryFreeBtn.setOnClickListener(startPurchase)
        binding.payButtonText.setOnClickListener(startPurchase)

        // Exactly one of the two purchase buttons is visible, chosen by showOnboardingButton.
        // updateState hides payBtn again and only the NORMAL state restores it, while tryFreeBtn
        // is left alone there.
        binding.tryFreeBtn.isVisible = initParams.showOnboardingButton.not()
        binding.payBtn.isVisible = initParams.showOnboardingButton

        binding.closeErrorBtn.setOnClickListener {
            viewModel.closeSubscriptionScreen(initParams.path)
        }

        // Retry repeats the initial plan request with the same payment method.
        binding.updateButton.setOnClickListener {
            viewModel.requestSubscritions(initParams.paymentMethod)
        }

        binding.plansLayout.premiumPlanList.adapter = planAdapter

        planAdapter.setOnSubscribePlanClickListener(object :
            OnSubscribePlanClickListener {
            override fun onSubscribePlanClick(position: Int, product: SubscriptionProduct) {
                binding.tryFreeBtn.setOnClickListener(startPurchase)
            }

        })

        binding.buttons.termsBtn.setOnClickListener {
            viewModel.navigateToWebViewer(TERMS_OF_AGREEMENT_URL)
        }

        binding.buttons.privacyBtn.setOnClickListener {
            viewModel.navigateToWebViewer(PRIVACY_URL)
        }

        // Each payment method gets its own restore behaviour and decides whether the divider and
        // the secondary cancel button are shown. Other types leave the layout's defaults
        // untouched.
        when (initParams.paymentMethod) {
            // Cancel and restore both open the operations screen with the same params and differ
            // only in the operation type.
            SubscriptionType.CLOUDPAYMENT -> {
                binding.buttons.btnDivider.isVisible = true
                binding.buttons.cancelBtn.isVisible = true

                binding.buttons.cancelBtn.text = getString(R.string.subscription_cancel)

                binding.buttons.cancelBtn.setOnClickListener {
                    viewModel.openSubOperationsScreen(initParams, SubscriptionOperationType.CANCEL)
                }

                binding.buttons.restoreBtn.setOnClickListener {
                    viewModel.openSubOperationsScreen(initParams, SubscriptionOperationType.RESTORE)
                }
            }

            SubscriptionType.GOOGLEPLAY -> {
                binding.buttons.restoreBtn.setOnClickListener {
                    viewModel.restoreGPSubscription()
                }
                // Only a Russian device locale gets the CloudPayment purchase entry. Other
                // locales hide the extra button and its divider.
                if (Locale.getDefault().language.lowercase() == PREFERED_LANGUAGE) {
                    binding.buttons.btnDivider.isVisible = true
                    binding.buttons.cancelBtn.isVisible = true

                    binding.buttons.cancelBtn.text = getString(R.string.buy_from_russia)
                    // Reopens the flow for the same path with CLOUDPAYMENT as the payment method.
                    binding.buttons.cancelBtn.setOnClickListener {
                        viewModel.openWithPaymentMethod(
                            initParams.path,
                            paymentMethod = SubscriptionType.CLOUDPAYMENT
                        )
                    }
                } else {
                    binding.buttons.btnDivider.isVisible = false
                    binding.buttons.cancelBtn.isVisible = false
                }
            }

            SubscriptionType.HUAWEI_IAP -> {
                binding.buttons.btnDivider.isVisible = false
                binding.buttons.cancelBtn.isVisible = false
            }

            // Restore here gets the full initParams, whereas Google Play restore takes no
            // arguments.
            SubscriptionType.RUSTORE_PAY -> {
                binding.buttons.restoreBtn.setOnClickListener {
                    viewModel.restoreRuStoreWithCloudFallback(initParams)
                }

                binding.buttons.btnDivider.isVisible = false
                binding.buttons.cancelBtn.isVisible = false
            }

            else -> {}
        }
    }

    override fun onBackPressed(): Boolean = false

    override fun onDestroyView() {
        // Cancelled before super so the timer cannot finish after the view has been torn down.
        successTimer?.cancel()
        successTimer = null
        super.onDestroyView()
    }

    /**
     * Hides every view that depends on the screen state, so each updateState call begins from a
     * blank screen and shows only what the current state needs.
     */
    private fun resetScreenState() {
        binding.operationError.isVisible = false
        binding.operationWait.isVisible = false
        binding.premiumPlanContainer.isVisible = false
        binding.premiumSuccess.isVisible = false
        binding.payBtn.isVisible = false
    }

    /**
     * Plans are refreshed on every state, so the list already holds the latest products when
     * NORMAL makes it visible.
     */
    override fun updateState(state: SubscribeState) {
        (binding.plansLayout.premiumPlanList.adapter as SubscriptionPlanAdapter).updatePlans(
            state.products,
        )

        resetScreenState()

        // For example, ERROR with a null errorMessage shows the error panel but hides the detail
        // text. Any state not listed leaves all panels hidden.
        when (state.screenState) {
            SubscribeScreenState.NORMAL -> {
                binding.premiumPlanContainer.isVisible = true
                binding.payBtn.isVisible = initParams.showOnboardingButton
            }

            SubscribeScreenState.LOADING -> {
                binding.operationWait.isVisible = true
            }

            SubscribeScreenState.ERROR -> {
                binding.operationError.isVisible = true
                binding.errorDetailText.isVisible = state.errorMessage != null
                binding.errorDetailText.text = state.errorMessage
            }

            // Every SUCCESS state replays the confetti and restarts the exit timer.
            SubscribeScreenState.SUCCESS -> {
                showKonfetti()
            }

            else -> {}
        }
    }

    private fun showKonfetti() {
        binding.premiumSuccess.isVisible = true

        val colors = listOf(
            0xFCE18A,
            0xFF726D,
            0xF4306D,
            0xB48DEF,
        )

        // Emits for 5 seconds at 15 particles per second, giving 75 particles in total.
        val emitter = Emitter(5, TimeUnit.SECONDS).perSecond(15)

        // The emitter spans the whole top edge, from relative (0, 0) to (1, 0). A 360-degree
        // spread with a starting speed of 0 and a maximum of 15 scatters particles in every
        // direction.
        val party = Party(
            angle = 90,
            spread = 360,
            speed = 0f,
            maxSpeed = 15f,
            damping = 0.9f,
            colors = colors,
            position = Position.Relative(0.0, 0.0)
                .between(Position.Relative(1.0, 0.0)),
            emitter = emitter
        )

        binding.konfettiView.start(party)

        // Leave the screen once the celebration has played out
        val anim = object : CountDownTimer(6000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                viewModel.onCheckoutSuccess(initParams.path)
            }
        }

        // The previous timer is cancelled before it is replaced, so two SUCCESS states in a row
        // call onCheckoutSuccess only once.
        successTimer?.cancel()
        successTimer = anim
        anim.start()
    }
}
