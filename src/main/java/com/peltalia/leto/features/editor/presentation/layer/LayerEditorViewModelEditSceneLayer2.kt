/*
 * Error callback for scene layer edits that passes each throwable to recordCrash.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

private val editSceneLayer2: (Throwable) -> Unit = { throwable ->
	recordCrash(throwable)
}
