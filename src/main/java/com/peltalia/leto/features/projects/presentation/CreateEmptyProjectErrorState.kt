package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.R

internal class CreateEmptyProjectErrorState(
    private val model: ProjectsViewModel
) : (ProjectsState) -> ProjectsState {
    /**
     * Copies the state, replacing only message with a string resource text.
     */
    override fun invoke(state: ProjectsState): ProjectsState {
        return state.copy(
            message = model.resourceProvider.getString(R.string.create_projects_project_error)
        )
    }
}
