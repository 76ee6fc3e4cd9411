/*
 * A no-op completion callback passed when an opacity change is committed.
 */
package com.peltalia.leto.features.editor.presentation.inline

internal object InlineOpacityCommitDone : () -> Unit {

    override fun invoke() = Unit
}
