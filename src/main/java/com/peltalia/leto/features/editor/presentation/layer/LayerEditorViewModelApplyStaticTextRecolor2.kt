/*
 * Error callback for the recolor flow that passes each throwable to recordCrash.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

private val applyStaticTextRecolor2: (Throwable) -> Unit = { throwable ->
	recordCrash(throwable)
}
