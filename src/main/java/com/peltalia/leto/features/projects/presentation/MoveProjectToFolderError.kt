/*
 * Reducer that sets the folder-creation error string as the message and leaves loading, items and
 * path untouched.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.R

internal class MoveProjectToFolderError(
    private val model: ProjectsViewModel,
) : (ProjectsState) -> ProjectsState {
    override fun invoke(s: ProjectsState): ProjectsState = s.copy(
        message = model.resourceProvider
            .getString(R.string.create_projects_folder_error)
    )
}
