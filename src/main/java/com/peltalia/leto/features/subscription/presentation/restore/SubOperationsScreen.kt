/*
 * Cicerone navigation screen that creates a SubOperationsFragment from its stored parameters
 * whenever the router asks for the fragment.
 */
package com.peltalia.leto.features.subscription.presentation.restore

import ru.terrakok.cicerone.android.support.SupportAppScreen

class SubOperationsScreen(private val subscribeParams: SubOperationsParams): SupportAppScreen() {
    override fun getFragment(): SubOperationsFragment = SubOperationsFragment.newInstance(subscribeParams)
}
