/*
 * A (String?) -> Unit callback that ignores any value, null included.
 */
package com.peltalia.leto.features.editor.presentation.layer

private object LayerEditorViewModelNoOpStringCallback : (String?) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") value: String?) = Unit
}
