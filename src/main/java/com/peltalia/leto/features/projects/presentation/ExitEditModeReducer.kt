/*
 * Reducer that returns the list to idle mode and swaps in the given items in one state update.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.projects.domain.model.ProjectItem

internal class ExitEditModeReducer(
    private val deselected: List<ProjectItem>,
) : (ProjectsState) -> ProjectsState {
    override fun invoke(s: ProjectsState): ProjectsState =
        s.copy(mode = ProjectsListMode.IDLE, items = deselected)
}
