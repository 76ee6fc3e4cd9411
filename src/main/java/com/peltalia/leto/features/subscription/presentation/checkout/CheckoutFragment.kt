/*
 * Runs the subscription checkout screen: it reads CheckoutParams from the fragment arguments,
 * fills the title and pay button from the product, attaches card and email validators, and passes
 * a validated purchase to CheckoutViewModel. The view model's transactionResult either opens a 3-D
 * Secure dialog or is reported as a charge failure, and the dialog's listener callbacks return the
 * outcome to the view model. Each CheckoutState redraws the screen by hiding every container and
 * showing the one for its screenState. SUCCESS plays confetti and, four seconds later, reports
 * checkout success with the subscription path.
 */
package com.peltalia.leto.features.subscription.presentation.checkout

import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentCheckoutSubscriptionBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.CheckoutSessionResponse
import com.peltalia.leto.features.subscription.domain.model.PaymentCard
import com.peltalia.leto.utils.CardFieldType
import com.peltalia.leto.utils.CardValidator
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment

/**
 * Implements the 3DS dialog listener so the dialog, targeted at this fragment in show3ds, can
 * deliver its result through onAuthorizationCompleted or onAuthorizationFailed.
 */
class CheckoutFragment :
    BaseFragment<CheckoutViewModel, CheckoutState>(),
    ThreeDsDialogFragment.ThreeDSDialogListener {

    private val binding by viewBinding { FragmentCheckoutSubscriptionBinding.bind(it) }

    companion object {
        private const val CHECKOUT_PARAMS = ""
        /**
         * Stores params under the same key that initParams reads back, so a fragment created any
         * other way has no params to read.
         */
        fun newInstance(params: CheckoutParams): CheckoutFragment =
            CheckoutFragment().withArgs(CHECKOUT_PARAMS to params)
    }

    /**
     * Not cached: every access goes back to the arguments bundle, and with a null default a
     * missing value throws.
     */
    val initParams: CheckoutParams by ArgsParcelableDelegate(CHECKOUT_PARAMS, null)

    /**
     * Kept so a pending success delay can be cancelled when confetti restarts or the view is
     * destroyed.
     */
    private var successTimer: CountDownTimer? = null

    override fun layoutResource() = R.layout.fragment_checkout_subscription

    override fun viewModelClass() = CheckoutViewModel::class.java

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        applyBottomInsets()
        initObserves()
    }

    override fun onDestroyView() {
        // Cancelling stops onFinish from calling onCheckoutSuccess after the view has been torn
        // down.
        successTimer?.cancel()
        successTimer = null
        super.onDestroyView()
    }

    private fun applyBottomInsets() {
        // Captured once, outside the listener, so repeated inset dispatches add to the layout
        // padding instead of stacking: 16 plus a 48 bar gives 64 on every pass.
        val padding = binding.payBtn.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(binding.payBtn) { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.updatePadding(bottom = padding + bottom)
            // Returning the insets unchanged leaves them for the rest of the hierarchy.
            insets
        }
    }

    private fun initObserves() {
        // Tied to the view lifecycle, so results stop arriving once the view is destroyed.
        viewModel.transactionResult.observe(viewLifecycleOwner) { response ->
            if (response.requires3ds &&
                !response.paReq.isNullOrEmpty() &&
                !response.acsUrl.isNullOrEmpty() &&
                !response.subscriptionId.isNullOrEmpty() &&
                response.transactionId != null
            ) {
                // 3DS opens only when the response asks for it and carries paReq, acsUrl,
                // subscriptionId and transactionId.
                show3ds(response)
            } else {
                // Any other response is reported as a failure with its error message, which may be
                // null.
                viewModel.onChargeFailed(response.error?.message, requireContext())
            }
        }
    }

    override fun updateState(state: CheckoutState) {
        // Hiding all four containers first means each state shows at most one; an unlisted state
        // leaves all of them hidden.
        resetScreenState()
        when (state.screenState) {
            CheckoutScreenState.IDLE -> {
                binding.checkoutContainer.visibility = View.VISIBLE
            }

            CheckoutScreenState.PROCESSING -> {
                binding.waitContainer.visibility = View.VISIBLE
            }

            // Only visibility changes, so text already typed into the form stays in place.
            CheckoutScreenState.ERROR -> {
                binding.checkoutContainer.visibility = View.VISIBLE
            }

            CheckoutScreenState.SUCCESS -> {
                CommonAppUtil.hideKeyboard(binding.root)
                binding.premiumContainer.visibility = View.VISIBLE
                startKonfetti()
            }

            else -> {}
        }
    }

    private fun resetScreenState() {
        binding.checkoutContainer.visibility = View.GONE
        binding.waitContainer.visibility = View.GONE
        binding.errorContainer.visibility = View.GONE
        binding.premiumContainer.visibility = View.GONE
    }

    // Password-like input types get a visibility toggle, everything else a custom end icon
    private fun setEndIconMode(layout: TextInputLayout, inputMode: Int) {
        layout.setEndIconMode(
            when {
                (inputMode and InputType.TYPE_TEXT_VARIATION_PASSWORD != 0) or
                        (inputMode and InputType.TYPE_NUMBER_VARIATION_PASSWORD != 0) -> {
                    TextInputLayout.END_ICON_PASSWORD_TOGGLE
                }

                else -> {
                    TextInputLayout.END_ICON_CUSTOM
                }
            }
        )
    }

    private fun setupView() {
        val plan = initParams.product
        // The intro title is used only when the offer is introductory with a positive cycle count;
        // an intro offer with zero cycles takes the period title instead.
        val darkSubTitle = if (plan.isIntroOffer && plan.introCycles > 0) {
            getString(
                R.string.checkout_title_intro,
                getString(
                    R.string.paywall_segment_price_basic_title_dynamic,
                    plan.introCycles
                )
            )
        } else {
            getString(
                R.string.checkout_title,
                getString(
                    when {
                        // Weekly is checked before yearly, and every other plan is labelled as
                        // monthly.
                        plan.isWeeklySubscription -> {
                            R.string.week
                        }

                        plan.isYearSubscription -> {
                            R.string.year
                        }

                        else -> {
                            R.string.month
                        }
                    }
                )
            )
        }

        binding.subscriptionPeriodTitle.text = darkSubTitle
        setEndIconMode(
            binding.cardInputLayout,
            3
        )
        setEndIconMode(
            binding.cardCvvInputLayout,
            3
        )
        setEndIconMode(
            binding.cardEXPInputLayout,
            3
        )
        setEndIconMode(binding.EmailInputLayout, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)

        // Each field gets the validator for its type; checkAll runs the same checks again on
        // submit.
        CardValidator.setCardFieldValidator(
            binding.cardInputLayout,
            binding.cardInputText,
            CardFieldType.CARD_NUMBER
        )
        CardValidator.setCardFieldValidator(
            binding.cardCvvInputLayout,
            binding.cardCvvInputText,
            CardFieldType.CVV
        )
        CardValidator.setCardFieldValidator(
            binding.cardEXPInputLayout,
            binding.cardExpInputText,
            CardFieldType.EXPIRE_DATE
        )
        CardValidator.setCardFieldValidator(
            binding.EmailInputLayout,
            binding.EmailInputText,
            CardFieldType.EMAIL
        )

        binding.payBtn.text = getString(
            R.string.checkout,
            plan.price
        )
        binding.closeErrorBtn.setOnClickListener {
            viewModel.resetState()
        }
        binding.closeBtn.setOnClickListener {
            viewModel.closeScreen(initParams.subParams)
        }
        binding.updateButton.setOnClickListener {
            viewModel.resetState()
        }
        // The purchase is sent only when every field passes, with the card data taken as raw text.
        binding.payBtn.setOnClickListener {
            if (checkAll()) {
                viewModel.makePurchase(
                    initParams.product,
                    PaymentCard(
                        binding.cardInputText.text.toString(),
                        binding.cardCvvInputText.text.toString(),
                        binding.cardExpInputText.text.toString()
                    ),
                    binding.EmailInputText.text.toString(),
                    requireContext()
                )
            }
        }
    }

    private fun show3ds(response: CheckoutSessionResponse) {
        // md carries the subscription and transaction ids back to the post-3DS call
        val md = "${response.subscriptionId}|${response.transactionId}"
        // Both values were already checked non-empty in initObserves, which is the only caller.
        val dialog = ThreeDsDialogFragment.newInstance(
            response.acsUrl.orEmpty(),
            response.paReq.orEmpty(),
            md
        )
        dialog.setTargetFragment(this, 0)
        // Without an attached activity the dialog is not shown and the method simply returns.
        dialog.show(activity?.supportFragmentManager ?: return, "3DS")
    }

    override fun onAuthorizationCompleted(md: String, paRes: String) {
        // md comes back exactly as built in show3ds, so the view model can take the subscription
        // and transaction ids from it.
        viewModel.post3ds(
            md,
            paRes,
            initParams.product,
            binding.EmailInputText.text.toString(),
            binding.sendEmailToggle.isChecked
        )
    }

    override fun onAuthorizationFailed(error: String?) {
        // Null-safe read of the email, so an empty field is passed as an empty string.
        viewModel.onAuthorizationFailedAfter3ds(
            binding.EmailInputText.text?.toString().orEmpty(),
            error
        )
    }

    private fun startKonfetti() {
        // Fires for four seconds at 15 particles per second, emitting along the whole top edge,
        // from relative x 0 to 1 at y 0.
        binding.konfettiView.start(
            Party(
                angle = 90,
                spread = 360,
                speed = 0f,
                maxSpeed = 15f,
                damping = 0.9f,
                colors = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def),
                position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0)),
                emitter = Emitter(4L, TimeUnit.SECONDS).perSecond(15)
            )
        )
        // Cancelling first keeps a repeated SUCCESS state from scheduling a second
        // onCheckoutSuccess call.
        successTimer?.cancel()
        // Only onFinish matters; the one-second tick does nothing.
        successTimer = object : CountDownTimer(4000L, 1000L) {
            override fun onFinish() {
                viewModel.onCheckoutSuccess(initParams.subParams.path)
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
    }

    fun checkAll(): Boolean {
        // All four checks run before the results are combined, so every invalid field shows its
        // error at once instead of stopping at the first failure.
        val isCardNumber =
            CardValidator.checkCardNumber(binding.cardInputLayout, binding.cardInputText)
        val isCardExp = CardValidator.checkCardExp(binding.cardEXPInputLayout, binding.cardExpInputText)
        val isCardCvv = CardValidator.checkCardCvv(binding.cardCvvInputLayout, binding.cardCvvInputText)
        val isEmail = CardValidator.checkEmail(binding.EmailInputLayout, binding.EmailInputText)
        return isCardNumber && isCardExp && isCardCvv && isEmail
    }
}
