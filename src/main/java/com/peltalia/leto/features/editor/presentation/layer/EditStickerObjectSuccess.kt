/*
 * Success handler that ignores the resulting string and does nothing.
 */
package com.peltalia.leto.features.editor.presentation.layer

internal object EditStickerObjectSuccess : (String) -> Unit {

    override fun invoke(result: String) {}
}
