/*
 * Cicerone screen that builds a new OnboardingFragment on every getFragment call.
 */
package com.peltalia.leto.features.onboarding.presentation

import ru.terrakok.cicerone.android.support.SupportAppScreen

object OnboardingScreen :
    SupportAppScreen() {

    override fun getFragment(): OnboardingFragment =
        OnboardingFragment.newInstance()
}
