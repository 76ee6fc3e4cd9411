/*
 * Shows an email form that asks the view model to cancel or restore a subscription, depending on
 * the operation in the parcelable arguments. The view model pushes SubOperationsState into
 * updateState, which hides every panel and then shows the one for the current screen state. A
 * success state plays confetti and starts a timer. When the timer ends, the fragment reports
 * success with the original subscribe params. After a cancel, the panel's buttons report success
 * the same way. The timer lives in a field so a later success or onDestroyView can cancel it.
 */
package com.peltalia.leto.features.subscription.presentation.restore

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentSubOperationsBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.utils.CardFieldType
import com.peltalia.leto.utils.CardValidator
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

class SubOperationsFragment : BaseFragment<SubOperationsViewModel, SubOperationsState>() {
    override fun layoutResource(): Int = R.layout.fragment_sub_operations

    override fun viewModelClass(): Class<SubOperationsViewModel> =
        SubOperationsViewModel::class.java

    private val binding by viewBinding(FragmentSubOperationsBinding::bind)

    /**
     * Read from the arguments that newInstance stores under SUB_SCREEN_PARAMS.
     */
    val initParams: SubOperationsParams by argsParcelable(SUB_SCREEN_PARAMS)

    /**
     * Starts in password mode and changes only through the segment buttons. updateRestoreModeUi
     * reads it to choose the password card's visibility and the description text.
     */
    private var passwordModeSelected: Boolean = true

    private var successTimer: CountDownTimer? = null

    private fun applyBottomInsets() {
        // Captured once, before the listener, so each insets pass adds to the layout padding
        // instead of stacking. For example, 16 px of padding with a 48 px bar always gives 64 px,
        // never 112 and then 160.
        val basePadding = binding.operationBtn.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.operationBtn) { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.updatePadding(bottom = basePadding + bottom)
            // Returning the insets unconsumed lets other views receive them too.
            insets
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyBottomInsets()

        with(binding) {
            // A null prefill becomes an empty field.
            emailInputText.setText(initParams.prefillEmail.orEmpty())

            // Both operations hide the mode toggle and the password card. Only RESTORE replaces
            // the description, so CANCEL keeps the layout's own text.
            when (initParams.operation) {
                SubscriptionOperationType.CANCEL -> {
                    title.text = getString(R.string.subscription_cancel)
                    restoreButtonText.text = getString(R.string.cancel_btn)
                    restoreModeToggle.isVisible = false
                    passwordInputCard.isVisible = false
                }
                SubscriptionOperationType.RESTORE -> {
                    title.text = getString(R.string.subscription_restore)
                    restoreButtonText.text = getString(R.string.restore)
                    restoreModeToggle.isVisible = false
                    passwordInputCard.isVisible = false
                    description.text = getString(R.string.paywall_restore_email_description)
                }
            }

            // Each tap first restyles both segments and then updates the password card and the
            // description to match.
            modePasswordBtn.setOnClickListener {
                setRestoreMode(passwordMode = true)
                updateRestoreModeUi()
            }
            modeLegacyBtn.setOnClickListener {
                setRestoreMode(passwordMode = false)
                updateRestoreModeUi()
            }

            operationBtn.setOnClickListener {
                // The request is sent only when checkEmail returns true. The keyboard is hidden
                // and focus cleared before the view model is called.
                if (
                    CardValidator.checkEmail(
                        inputLayout = emailInputLayout,
                        input = emailInputText
                    )
                ) {
                    CommonAppUtil.hideKeyboard(view)
                    emailInputText.clearFocus()
                    emailInputLayout.clearFocus()

                    val email = emailInputText.text.toString().lowercase()
                    when (initParams.operation) {
                        SubscriptionOperationType.CANCEL -> viewModel.cancelSubscription(email)
                        SubscriptionOperationType.RESTORE -> viewModel.restoreSubscription(email)
                    }
                }
            }

            closeBtn.setOnClickListener { viewModel.onBackPressed() }

            CardValidator.setCardFieldValidator(
                inputLayout = emailInputLayout,
                input = emailInputText,
                type = CardFieldType.EMAIL
            )
        }
    }

    override fun onDestroyView() {
        // Cancelling here stops onFinish from calling the view model after the view is gone.
        // Nulling the field drops the timer object.
        successTimer?.cancel()
        successTimer = null
        super.onDestroyView()
    }

    /**
     * updateState calls this first, so each branch below only has to make its own panel visible,
     * and exactly one panel shows per update.
     */
    private fun resetScreenState() {
        with(binding) {
            mainContainer.visibility = View.GONE
            operationError.visibility = View.GONE
            operationWait.visibility = View.GONE
            premiumSuccess.visibility = View.GONE
        }
    }

    override fun updateState(state: SubOperationsState) {
        resetScreenState()

        with(binding) {
            when (state.screenState) {
                SubOperationsScreenState.IDLE -> mainContainer.visibility = View.VISIBLE

                SubOperationsScreenState.LOADING -> operationWait.visibility = View.VISIBLE

                // Each SUCCESS update starts confetti and a timer, replacing any earlier timer,
                // which leaves the screen after 8 seconds.
                SubOperationsScreenState.SUCCESS -> {
                    premiumSuccess.visibility = View.VISIBLE
                    startKonfetti()
                }

                // Reuses the error panel with success text. Both of its buttons end the flow just
                // as the success timer does, passing the original subscribe params.
                SubOperationsScreenState.CANCEL_SUCCESS -> {
                    operationError.visibility = View.VISIBLE
                    imageView8.setImageResource(R.drawable.background_favorites_empty)
                    errorMessage.text = getString(R.string.subscription_canclled)
                    updateButtonText.text = getString(R.string.ok)
                    updateButton.setOnClickListener {
                        viewModel.onOperationSuccess(initParams.params)
                    }
                    closeErrorBtn.setOnClickListener {
                        viewModel.onOperationSuccess(initParams.params)
                    }
                }

                // Both error states return to the form; updateState shows no message for them.
                SubOperationsScreenState.ERROR, SubOperationsScreenState.RESTORE_ERROR -> {
                    mainContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The two segments always get opposite selection states, so exactly one of them looks
     * selected.
     */
    private fun setRestoreMode(passwordMode: Boolean) {
        passwordModeSelected = passwordMode
        updateSegment(binding.modePasswordBtn, passwordMode, R.drawable.bg_paywall_segment_selected_pro)
        updateSegment(binding.modeLegacyBtn, !passwordMode, R.drawable.bg_paywall_segment_selected_pro)
    }

    /**
     * A selected segment gets the given background, black text and full alpha. An unselected one
     * loses its background and gets white text at 0.9 alpha.
     */
    private fun updateSegment(view: TextView, selected: Boolean, selectedBackgroundRes: Int) {
        if (selected) {
            view.setBackgroundResource(selectedBackgroundRes)
            view.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
            view.alpha = 1f
        } else {
            view.background = null
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            view.alpha = 0.9f
        }
    }

    private fun updateRestoreModeUi() {
        binding.passwordInputCard.isVisible = passwordModeSelected
        // Clears any error left on the password field from the previous mode.
        binding.passwordInputLayout.error = null

        binding.description.text = if (passwordModeSelected) {
            getString(R.string.paywall_restore_email_password_description)
        } else {
            getString(R.string.paywall_restore_legacy_description)
        }
    }

    private fun startKonfetti(): Unit = with(binding) {
        // Emits along the top edge, from relative (0,0) to (1,0), at 15 pieces a second for 5
        // seconds: about 75 pieces. The 360 spread sends them in any direction.
        val colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)

        val konfetti =
            Party(
                angle = 90,
                spread = 360,
                speed = 0f,
                maxSpeed = 15f,
                damping = 0.9f,
                colors = colors,
                position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0)),
                emitter = Emitter(duration = 5, TimeUnit.SECONDS).perSecond(15),
            )
        konfettiView.start(konfetti)

        successTimer?.cancel()
        // The 1000 ms interval has no effect, because onTick is empty and only onFinish acts.
        successTimer = object : CountDownTimer(8000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                viewModel.onOperationSuccess(initParams.params)
            }
        }.start()
    }

    companion object {
        private const val SUB_SCREEN_PARAMS = "SUB_SCREEN_PARAMS"

        /**
         * The only place in this file that stores the arguments initParams reads.
         */
        fun newInstance(params: SubOperationsParams): SubOperationsFragment =
            SubOperationsFragment().withArgs(
                SUB_SCREEN_PARAMS to params
            )
    }
}
