/*
 * Reducer that sets the project content preparation error string as the message; nothing else
 * changes.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.R

internal class OpenProjectPrepareError(
    private val model: ProjectsViewModel,
) : (ProjectsState) -> ProjectsState {
    override fun invoke(s: ProjectsState): ProjectsState = s.copy(
        message = model.resourceProvider.getString(R.string.project_prepare_content_error),
    )
}
