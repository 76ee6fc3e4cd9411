/*
 * Orders folders by ascending dateOfCreation; any compared element that is not a
 * ProjectItem.Folder makes the cast throw ClassCastException.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.projects.domain.model.ProjectItem
import kotlin.comparisons.compareValues

class SortFoldersByCreation<T> :
    java.util.Comparator<T> {
    override fun compare(first: T, second: T) = compareValues(
        (first as ProjectItem.Folder).dateOfCreation,
        (second as ProjectItem.Folder).dateOfCreation
    )
}
