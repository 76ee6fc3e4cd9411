/*
 * Reducer that sets the same folder-creation error string as MoveProjectToFolderError; only the
 * message field changes.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.R

internal class MoveSelectedToFolderError(
    private val model: ProjectsViewModel,
) : (ProjectsState) -> ProjectsState {
    override fun invoke(s: ProjectsState): ProjectsState = s.copy(
        message = model.resourceProvider
            .getString(R.string.create_projects_folder_error),
    )
}
