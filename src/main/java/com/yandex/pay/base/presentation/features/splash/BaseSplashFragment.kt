/*
 * Shows the shared splash layout for a view model whose data type each subclass chooses. Once the
 * view exists, it sends back button clicks to the subclass's viewModel and gives the bottom bar a
 * tinted, raised shadow. Subclasses must supply viewModel, and the binding is first read in
 * onViewCreated, after super has run.
 */
package com.yandex.pay.base.presentation.features.splash

import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.viewBinding
import com.yandex.pay.base.databinding.YpayFragmentSplashBinding
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.core.design.R as DesignR

abstract class BaseSplashFragment<DATA> :
    BaseFragment<SplashUiState, SplashSideEffect>(R.layout.ypay_fragment_splash) {
    /**
     * Bound from the fragment's view through the viewBinding delegate, so it is read only once the
     * view has been created.
     */
    private val binding: YpayFragmentSplashBinding by viewBinding(YpayFragmentSplashBinding::bind)

    protected abstract val viewModel: BaseSplashViewModel<DATA>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBackButton()
        initBottomBar()
    }

    private fun initBackButton() {
        binding.ypayPaymentBackButton.setOnClickListener { viewModel.onBackPressed() }
    }

    private fun initBottomBar() {
        with(binding.ypayBottomBar) {
            elevation = ELEVATION
            outlineSpotShadowColor =
                resources.getColor(DesignR.color.ypay_border_icon, null)
            outlineAmbientShadowColor =
                resources.getColor(DesignR.color.ypay_border_icon, null)
            // Rounded outline raised above the bar so the shadow is cast upwards
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // With SHADOW_HEIGHT at -30, the outline runs from (0, -30) to (width, height)
                    // with 70 px corners, so it starts 30 px above the bar's top edge.
                    outline.setRoundRect(0, SHADOW_HEIGHT, view.width, view.height, SHADOW_RADIUS)
                }
            }
        }
    }

    private companion object {
        /**
         * Elevation is in pixels; ButtonBottomBarWithAgreementView uses the same shadow values.
         */
        const val ELEVATION = 80f
        const val SHADOW_RADIUS = 70f
        const val SHADOW_HEIGHT = -30
    }
}
