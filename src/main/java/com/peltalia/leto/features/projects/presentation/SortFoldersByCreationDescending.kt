/*
 * Orders folders by descending dateOfCreation, passing the second element first to compareValues;
 * a non-Folder element makes the cast throw ClassCastException.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.projects.domain.model.ProjectItem
import kotlin.comparisons.compareValues

class SortFoldersByCreationDescending<T> :
    java.util.Comparator<T> {
    override fun compare(first: T, second: T) = compareValues(
        (second as ProjectItem.Folder).dateOfCreation,
        (first as ProjectItem.Folder).dateOfCreation
    )
}
