/*
 * Success handler for export that ignores the Unit value and reports true.
 */
package com.peltalia.leto.features.projects.presentation

internal class ExportProjectSucceeded(
    private val onResult: (Boolean) -> Unit,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = onResult(true)
}
