/*
 * Names each part of a project's data that is stored and located separately.
 */
package com.peltalia.leto.features.projects.data

enum class ProjectDataType {
    CANVAS,
    ACTIONS,
    METADATA,
    ASSETS,
    THUMBNAIL
}
