/*
 * Orders projects by ascending dateOfChange; each compared element must be a ProjectItem.Project,
 * or the cast throws ClassCastException.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.projects.domain.model.ProjectItem
import kotlin.comparisons.compareValues

class SortProjectsByChange<T> : java.util.Comparator<T> {
    override fun compare(first: T, second: T) = compareValues(
        (first as ProjectItem.Project).dateOfChange,
        (second as ProjectItem.Project).dateOfChange
    )
}
