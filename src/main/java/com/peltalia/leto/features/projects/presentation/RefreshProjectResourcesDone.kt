/*
 * No-op completion callback that does nothing when invoked.
 */
package com.peltalia.leto.features.projects.presentation

internal object RefreshProjectResourcesDone : () -> Unit {
    override fun invoke() = Unit
}
