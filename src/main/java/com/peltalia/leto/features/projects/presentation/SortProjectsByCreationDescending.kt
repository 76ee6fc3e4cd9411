/*
 * Orders projects by descending dateOfCreation, passing the second element first to compareValues;
 * a non-Project element makes the cast throw ClassCastException.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.projects.domain.model.ProjectItem
import kotlin.comparisons.compareValues

class SortProjectsByCreationDescending<T> :
    java.util.Comparator<T> {
    override fun compare(first: T, second: T) = compareValues(
        (second as ProjectItem.Project).dateOfCreation,
        (first as ProjectItem.Project).dateOfCreation
    )
}
