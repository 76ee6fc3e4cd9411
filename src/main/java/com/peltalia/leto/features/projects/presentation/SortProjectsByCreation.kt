/*
 * Orders projects by ascending dateOfCreation; any compared element that is not a
 * ProjectItem.Project makes the cast throw ClassCastException.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.projects.domain.model.ProjectItem
import kotlin.comparisons.compareValues

class SortProjectsByCreation<T> : java.util.Comparator<T> {
    override fun compare(first: T, second: T) = compareValues(
        (first as ProjectItem.Project).dateOfCreation,
        (second as ProjectItem.Project).dateOfCreation
    )
}
