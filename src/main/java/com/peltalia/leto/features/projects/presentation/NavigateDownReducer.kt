package com.peltalia.leto.features.projects.presentation

internal object NavigateDownReducer : (ProjectsState) -> ProjectsState {
    override fun invoke(s: ProjectsState): ProjectsState {
        // Pops the last path entry into a new state; this throws if the path is empty.
        return s.copy(path = ArrayDeque(s.path).apply { removeLast() })
    }
}
