/*
 * Navigation screen that builds the export bottom sheet fragment from its params.
 */
package com.peltalia.leto.features.export.presentation

import ru.terrakok.cicerone.android.support.SupportAppScreen

class ContentExportScreen(
    private val params: ContentExportScreenParams,
) : SupportAppScreen() {
    override fun getFragment() = ContentExportFragment.newInstance(params)
}
