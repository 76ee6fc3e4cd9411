package com.peltalia.leto.features.projects.data.model

/**
 * Sealed, so a when over the subtypes is exhaustive; every subtype must supply a non-null message.
 */
sealed class ProjectItemException(override val message: String) : Exception(message) {

    /** If project item does not exist */
    class ProjectNotFound(override val message: String) : ProjectItemException(message)

    /** If project's data does not exist or is corrupted */
    class ProjectCorrupted(override val message: String) : ProjectItemException(message)

    /** If folder does not exist */
    class FolderNotFound(override val message: String) : ProjectItemException(message)
}
