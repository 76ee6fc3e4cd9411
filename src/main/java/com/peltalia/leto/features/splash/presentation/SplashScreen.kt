/*
 * Navigation screen that builds a new SplashFragment each time.
 */
package com.peltalia.leto.features.splash.presentation

import ru.terrakok.cicerone.android.support.SupportAppScreen

object SplashScreen : SupportAppScreen() {
    override fun getFragment() = SplashFragment.newInstance()
}
