/*
 * Names whether a project's resources are unknown, ready, missing or being prepared.
 */
package com.peltalia.leto.features.projects.presentation

enum class ProjectResourcesState {
    UNKNOWN,
    READY,
    MISSING,
    PREPARING
}
