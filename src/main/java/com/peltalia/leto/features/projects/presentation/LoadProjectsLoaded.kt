package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.projects.domain.model.ProjectItem

internal class LoadProjectsLoaded(
    private val sortedItems: List<ProjectItem>,
    private val initialResourcesMap: Map<String, ProjectResourcesState>,
) : (ProjectsState) -> ProjectsState {
    /**
     * Replaces the items and the whole resources map instead of merging them, and clears loading;
     * message is left as it was.
     */
    override fun invoke(s: ProjectsState): ProjectsState = s.copy(
        isLoading = false,
        items = sortedItems,
        projectResources = initialResourcesMap,
    )
}
