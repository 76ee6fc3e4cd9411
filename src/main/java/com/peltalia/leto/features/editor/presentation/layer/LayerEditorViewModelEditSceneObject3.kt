/*
 * Error callback for scene object edits that passes each throwable to recordCrash.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

private val editSceneObject3: (Throwable) -> Unit = { throwable ->
	recordCrash(throwable)
}
