/*
 * Cicerone screen that builds a new export fragment from the given params each time it is asked
 * for one.
 */
package com.peltalia.leto.features.editor.presentation.export

import ru.terrakok.cicerone.android.support.SupportAppScreen

class ExportImageScreen(private val exportImageParams: ExportImageParams) : SupportAppScreen() {
    override fun getFragment() = ExportImageFragment.newInstance(exportImageParams)
}
