/*
 * Cicerone screen whose getFragment builds a new CloudAuthFragment carrying the given params.
 */
package com.peltalia.leto.features.subscription.presentation.auth

import ru.terrakok.cicerone.android.support.SupportAppScreen

class CloudAuthScreen(
    private val params: CloudAuthParams,
) : SupportAppScreen() {

    override fun getFragment() = CloudAuthFragment.newInstance(params)
}
