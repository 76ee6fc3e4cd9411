/*
 * Reducer for a failed project load that clears the loading flag and sets the localized load error
 * message.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.R

internal class LoadProjectsError(
    private val model: ProjectsViewModel,
) : (ProjectsState) -> ProjectsState {
    override fun invoke(s: ProjectsState): ProjectsState = s.copy(
        isLoading = false,
        message = model.resourceProvider.getString(R.string.load_projects_error),
    )
}
