/*
 * Replaces the state's item list with the given sorted list and leaves every other field as it
 * was.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.projects.domain.model.ProjectItem
import kotlin.jvm.internal.Lambda

internal class SetSortOrderUpdate(private val sorted: List<ProjectItem>) :
    Lambda<ProjectsState>(1), Function1<ProjectsState, ProjectsState> {
    override fun invoke(state: ProjectsState) = state.copy(items = sorted)
}
