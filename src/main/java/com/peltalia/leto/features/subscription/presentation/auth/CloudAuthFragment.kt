/*
 * Renders the cloud sign-in screen. It reads CloudAuthParams from its arguments and can prefill
 * the email field. On a login or legacy-restore tap it validates the email, hides the keyboard and
 * passes the email and params to the view model's restorePasswordless. updateState shows or hides
 * the wait overlay based on the screen state.
 */
package com.peltalia.leto.features.subscription.presentation.auth

import android.os.Bundle
import android.view.View

import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentCloudAuthBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.utils.CardFieldType
import com.peltalia.leto.utils.CardValidator
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs

class CloudAuthFragment : BaseFragment<CloudAuthViewModel, CloudAuthState>() {

    private val binding by viewBinding(FragmentCloudAuthBinding::bind)
    /**
     * Read lazily from the arguments under ARGS_PARAMS, so the fragment must be built with
     * newInstance.
     */
    private val params by argsParcelable<CloudAuthParams>(ARGS_PARAMS)

    override fun layoutResource(): Int = R.layout.fragment_cloud_auth

    override fun viewModelClass() = CloudAuthViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a non-null, non-blank prefill is written; for example "  " leaves the field
        // untouched.
        params.prefillEmail?.takeIf { it.isNotBlank() }?.let { binding.emailInputText.setText(it) }

        binding.closeBtn.setOnClickListener {
            viewModel.onBackPressed()
        }

        // Login button
        binding.loginBtn.setOnClickListener {
            // Keyboard hiding and the request happen only when checkEmail returns true.
            if (CardValidator.checkEmail(binding.emailInputLayout, binding.emailInputText)) {
                CommonAppUtil.hideKeyboard(view)
                // A null text becomes an empty string, and the whole CloudAuthParams is forwarded,
                // not just its SubscribeParams.
                viewModel.restorePasswordless(binding.emailInputText.text?.toString().orEmpty(), params)
            }
        }

        // Legacy restore button uses the same passwordless flow as login
        binding.restoreLegacyBtn.setOnClickListener {
            if (CardValidator.checkEmail(binding.emailInputLayout, binding.emailInputText)) {
                CommonAppUtil.hideKeyboard(view)
                viewModel.restorePasswordless(binding.emailInputText.text?.toString().orEmpty(), params)
            }
        }

        CardValidator.setCardFieldValidator(binding.emailInputLayout, binding.emailInputText, CardFieldType.EMAIL)
    }

    override fun updateState(state: CloudAuthState) {
        // The overlay is visible only for LOADING; IDLE, ERROR and SUCCESS all hide it.
        val isLoading = state.screenState == CloudAuthScreenState.LOADING
        binding.waitOverlay.visibility = if (isLoading) View.VISIBLE else View.GONE

        binding.errorContainer.visibility = View.GONE
    }

    companion object {
        /**
         * Key shared by newInstance and the argsParcelable delegate.
         */
        private const val ARGS_PARAMS = "ARGS_PARAMS"

        fun newInstance(params: CloudAuthParams): CloudAuthFragment = CloudAuthFragment().withArgs(
            ARGS_PARAMS to params,
        )
    }
}
