/*
 * Error callback that ignores the throwable; nothing is logged or reported.
 */
package com.peltalia.leto.features.editor.presentation.layer

private val createStickerObject6: (Throwable) -> Unit = { throwable ->
}
