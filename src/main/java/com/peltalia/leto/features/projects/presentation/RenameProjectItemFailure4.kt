package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.R
import kotlin.jvm.internal.Lambda

/**
 * Copies the state, setting only message from the string resource; other fields stay
 * unchanged.
 */
internal class RenameProjectItemFailure4(private val viewModel: ProjectsViewModel) :
    Lambda<ProjectsState>(1), Function1<ProjectsState, ProjectsState> {
    override fun invoke(state: ProjectsState) = state.copy(
        message = viewModel.resourceProvider.getString(R.string.create_projects_folder_error)
    )
}
