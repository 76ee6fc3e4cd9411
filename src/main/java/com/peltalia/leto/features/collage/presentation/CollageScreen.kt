/*
 * Navigation screen that opens CollageEditorFragment through its no-argument newInstance factory.
 */
package com.peltalia.leto.features.collage.presentation

import ru.terrakok.cicerone.android.support.SupportAppScreen

class CollageScreen : SupportAppScreen() {
    override fun getFragment(): CollageEditorFragment = CollageEditorFragment.newInstance()
}
