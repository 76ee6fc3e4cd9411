/*
 * Orders projects by descending dateOfChange by swapping the arguments to compareValues; a
 * non-Project element makes the cast throw ClassCastException.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.projects.domain.model.ProjectItem
import kotlin.comparisons.compareValues

class SortProjectsByChangeDescending<T> :
    java.util.Comparator<T> {
    override fun compare(first: T, second: T) = compareValues(
        (second as ProjectItem.Project).dateOfChange,
        (first as ProjectItem.Project).dateOfChange
    )
}
