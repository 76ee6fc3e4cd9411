/*
 * Reducer that enters a folder: it shows the folder's name and appends its id and name pair to a
 * fresh copy of the path deque.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.projects.domain.model.ProjectItem

internal class NavigateUpReducer(
    private val newPath: ProjectItem.Folder,
) : (ProjectsState) -> ProjectsState {
    override fun invoke(s: ProjectsState): ProjectsState {
        return s.copy(
            folderName = newPath.name,
            path = ArrayDeque(s.path).apply { add(Pair(newPath.id, newPath.name)) }
        )
    }
}
