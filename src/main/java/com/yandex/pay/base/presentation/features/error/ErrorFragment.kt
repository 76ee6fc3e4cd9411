/*
 * Error screen fragment without state or events (Unit, Unit) whose two buttons both lead back
 * through the view model. Its view model comes from a factory built lazily on first access through
 * ErrorViewModelFactoryProvider.
 */
package com.yandex.pay.base.presentation.features.error

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.viewBinding
import com.yandex.pay.base.databinding.YpayFragmentErrorBinding
import com.yandex.pay.core.design.extensions.isDarkMode
import com.yandex.pay.core.mvi.BaseFragment

internal class ErrorFragment :
    BaseFragment<Unit, Unit>(R.layout.ypay_fragment_error) {

    /**
     * The factory producer runs only when the view model is first accessed.
     */
    override val viewModel: ErrorViewModel by viewModels(
        factoryProducer = ErrorViewModelFactoryProvider(this)
    )

    private val binding by viewBinding(YpayFragmentErrorBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The main button and the back button do the same thing, so the screen has a single exit
        // path.
        binding.ypayErrorMainButton.setOnClickListener {
            viewModel.onBackPressed()
        }

        binding.ypayErrorBack.setOnClickListener {
            viewModel.onBackPressed()
        }

        // Listeners are set before the base call, so they already exist when the base class
        // finishes its view setup.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Ignores both passed arguments and always uses a fixed light color, with dark text only when
     * the device is not in dark mode.
     */
    override fun setupStatusBar(statusBarColor: Int, isDarkText: Boolean) {
        super.setupStatusBar(
            statusBarColor = com.yandex.pay.core.design.R.color.ypay_default_50,
            isDarkText = !requireContext().resources.isDarkMode()
        )
    }
}
