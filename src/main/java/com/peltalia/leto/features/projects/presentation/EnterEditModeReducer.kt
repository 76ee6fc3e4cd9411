/*
 * State reducer that switches the projects list into edit mode and leaves every other field
 * unchanged.
 */
package com.peltalia.leto.features.projects.presentation

internal object EnterEditModeReducer : (ProjectsState) -> ProjectsState {
    override fun invoke(s: ProjectsState): ProjectsState =
        s.copy(mode = ProjectsListMode.EDIT)
}
