/*
 * Orders folders by ascending dateOfChange; each compared element must be a ProjectItem.Folder, or
 * the cast throws ClassCastException.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.projects.domain.model.ProjectItem
import kotlin.comparisons.compareValues

class SortFoldersByChange<T> :
    java.util.Comparator<T> {
    override fun compare(first: T, second: T) = compareValues(
        (first as ProjectItem.Folder).dateOfChange,
        (second as ProjectItem.Folder).dateOfChange
    )
}
