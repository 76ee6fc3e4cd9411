/*
 * Puts the list passed in at construction into items as it is; every other field of the state is
 * copied unchanged.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.projects.domain.model.ProjectItem
import kotlin.jvm.internal.Lambda

internal class ToggleSelectAllUpdate(private val updated: List<ProjectItem>) :
    Lambda<ProjectsState>(1), Function1<ProjectsState, ProjectsState> {
    override fun invoke(state: ProjectsState) = state.copy(items = updated)
}
