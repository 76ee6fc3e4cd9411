package com.peltalia.leto.features.projects.presentation

internal object NavigateDownReducer : (ProjectsState) -> ProjectsState {
    override fun invoke(s: ProjectsState): ProjectsState {
        // Pops the last path entry in place; this throws if the path is empty.
        s.path.removeLast()
        return s
    }
}
