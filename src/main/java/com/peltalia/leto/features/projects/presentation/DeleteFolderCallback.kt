/*
 * Ignores the string it receives, so invoking it has no effect.
 */
package com.peltalia.leto.features.projects.presentation

internal class DeleteFolderCallback : (String) -> Unit {
    override fun invoke(s: String) {
    }
}
