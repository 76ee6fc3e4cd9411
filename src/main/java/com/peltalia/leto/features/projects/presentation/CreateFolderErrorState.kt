package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.R

internal class CreateFolderErrorState(
    private val model: ProjectsViewModel
) : (ProjectsState) -> ProjectsState {
    /**
     * Copies the state; only message changes, to a string resource text.
     */
    override fun invoke(state: ProjectsState): ProjectsState {
        return state.copy(
            message = model.resourceProvider.getString(R.string.create_projects_folder_error)
        )
    }
}
