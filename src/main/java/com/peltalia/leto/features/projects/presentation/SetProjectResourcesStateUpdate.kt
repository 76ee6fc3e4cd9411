/*
 * Writes newState into the projectResources entry for projectId; the same state object comes back
 * unchanged when the entry is PREPARING and force is false, or already equals newState.
 */
package com.peltalia.leto.features.projects.presentation

import kotlin.jvm.internal.Lambda

internal class SetProjectResourcesStateUpdate(
    private val projectId: String,
    private val force: Boolean,
    private val newState: ProjectResourcesState
) : Lambda<ProjectsState>(1), Function1<ProjectsState, ProjectsState> {
    override fun invoke(currentState: ProjectsState): ProjectsState {
        val oldState = currentState.projectResources[projectId]
        // A project whose resources are being prepared keeps that state unless forced
        if (!force && oldState == ProjectResourcesState.PREPARING) return currentState
        if (oldState == newState) return currentState

        // A missing entry reads as null, so a new id is added; the old map is copied rather than
        // changed.
        val updatedMap = currentState.projectResources.toMutableMap().apply {
            this[projectId] = newState
        }
        return currentState.copy(projectResources = updatedMap)
    }
}
