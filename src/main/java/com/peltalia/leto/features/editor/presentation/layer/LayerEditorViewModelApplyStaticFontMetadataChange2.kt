/*
 * Error callback for the font metadata change that passes each throwable to recordCrash.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

private val applyStaticFontMetadataChange2: (Throwable) -> Unit = { throwable ->
	recordCrash(throwable)
}
