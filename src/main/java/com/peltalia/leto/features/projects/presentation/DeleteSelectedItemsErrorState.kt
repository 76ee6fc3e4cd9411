package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.R

internal class DeleteSelectedItemsErrorState(
    private val model: ProjectsViewModel
) : (ProjectsState) -> ProjectsState {
    /**
     * Copies the state, replacing only errorMessage with a string resource text.
     */
    override fun invoke(st: ProjectsState): ProjectsState {
        return st.copy(
            errorMessage = model.resourceProvider.getString(R.string.create_projects_folder_error)
        )
    }
}
