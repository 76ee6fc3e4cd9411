package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.R
import kotlin.jvm.internal.Lambda

/**
 * Keeps the whole state and replaces only message with the localized resource text.
 */
internal class RenameProjectItemFailure2(private val viewModel: ProjectsViewModel) :
    Lambda<ProjectsState>(1), Function1<ProjectsState, ProjectsState> {
    override fun invoke(state: ProjectsState) = state.copy(
        message = viewModel.resourceProvider.getString(R.string.create_projects_folder_error)
    )
}
