/*
 * Cicerone screen key that builds a new UpdateFragment whenever the router opens it.
 */
package com.peltalia.leto.features.update.presentation

import ru.terrakok.cicerone.android.support.SupportAppScreen

object UpdateScreen : SupportAppScreen() {
    override fun getFragment(): UpdateFragment = UpdateFragment.newInstance()
}
