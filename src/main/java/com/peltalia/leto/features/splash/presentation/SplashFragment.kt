/*
 * Splash fragment that renders no state. When its view is created it hides the keyboard and, once
 * per view model instance, starts the view model's timed navigation. A weakly keyed set in the
 * companion records started view models, so a recreated view reusing the same view model does not
 * restart the timer.
 */
package com.peltalia.leto.features.splash.presentation

import android.os.Bundle
import android.view.View
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentSplashBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.viewBinding
import java.util.Collections
import java.util.WeakHashMap

class SplashFragment : BaseFragment<SplashViewModel, SplashState>() {

    private val binding: FragmentSplashBinding by viewBinding(FragmentSplashBinding::bind)

    override fun layoutResource(): Int = R.layout.fragment_splash

    override fun viewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun updateState(state: SplashState) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CommonAppUtil.hideKeyboard(requireView())
        // add returns true only the first time a given view model is seen.
        if (startedViewModels.add(viewModel)) viewModel.onNavigateToNextScreen()
    }

    companion object {
        /**
         * Weak keys let view models drop out once nothing else references them.
         */
        private val startedViewModels: MutableSet<SplashViewModel> =
            Collections.newSetFromMap(WeakHashMap<SplashViewModel, Boolean>())

        fun newInstance() =
            SplashFragment()
    }
}
