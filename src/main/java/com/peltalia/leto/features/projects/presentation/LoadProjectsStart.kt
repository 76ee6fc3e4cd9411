/*
 * Reducer that marks projects as loading and touches no other field.
 */
package com.peltalia.leto.features.projects.presentation

internal object LoadProjectsStart : (ProjectsState) -> ProjectsState {
    override fun invoke(s: ProjectsState): ProjectsState = s.copy(isLoading = true)
}
