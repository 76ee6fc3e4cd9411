/*
 * Import error handler that reports false and does not record the throwable.
 */
package com.peltalia.leto.features.projects.presentation

internal class ImportProjectFailed(
    private val onResult: (Boolean) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = onResult(false)
}
