/*
 * Navigation screen whose fragment is a WebViewerFragment built from the given params.
 */
package com.peltalia.leto.features.webviewer.presentation

import ru.terrakok.cicerone.android.support.SupportAppScreen

class WebViewerScreen(private val subscribeParams: WebViewerParams) : SupportAppScreen() {

    override fun getFragment() = WebViewerFragment.newInstance(subscribeParams)
}
