/*
 * Backs the slide fragment with a fixed EmptyState and passes the injected AppRouter to
 * BaseViewModel; its back-press override does nothing.
 */
package com.peltalia.leto.features.onboarding.presentation.slide

import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.EmptyState
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import javax.inject.Inject

class OnboardingSlideViewModel @Inject constructor(
    private val router: AppRouter,
) : BaseViewModel<EmptyState>(EmptyState(), router) {

    override fun onBackPressed() {
        /* Do nothing */
    }

}
