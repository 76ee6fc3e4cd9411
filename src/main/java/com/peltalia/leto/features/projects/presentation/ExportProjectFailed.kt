/*
 * Error handler for project export that records the throwable as a crash and then reports false to
 * the result callback.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.utils.recordCrash

internal class ExportProjectFailed(
    private val onResult: (Boolean) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        recordCrash(throwable)
        onResult(false)
    }
}
