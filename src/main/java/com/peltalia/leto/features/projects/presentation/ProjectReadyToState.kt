/*
 * Maps a readiness flag to a projectId entry for the resources map, where true gives READY and
 * false gives MISSING.
 */
package com.peltalia.leto.features.projects.presentation

internal class ProjectReadyToState(
    private val projectId: String,
) : (Boolean) -> Pair<String, ProjectResourcesState> {
    override fun invoke(isReady: Boolean): Pair<String, ProjectResourcesState> =
        projectId to if (isReady) ProjectResourcesState.READY else ProjectResourcesState.MISSING
}
