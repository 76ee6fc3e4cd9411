package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.R

internal class DeleteSelectedItemsErrorState(
    private val model: ProjectsViewModel
) : (ProjectsState) -> ProjectsState {
    /**
     * Copies the state, replacing only message with a string resource text.
     */
    override fun invoke(st: ProjectsState): ProjectsState {
        return st.copy(
            message = model.resourceProvider.getString(R.string.create_projects_folder_error)
        )
    }
}
