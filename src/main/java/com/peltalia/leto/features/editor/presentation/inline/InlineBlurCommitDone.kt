/*
 * A no-op completion callback passed when a blur change is committed.
 */
package com.peltalia.leto.features.editor.presentation.inline

internal object InlineBlurCommitDone : () -> Unit {

    override fun invoke() = Unit
}
