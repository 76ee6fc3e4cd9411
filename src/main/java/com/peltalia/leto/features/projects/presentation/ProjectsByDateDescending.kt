/*
 * Comparator that puts newer projects first by comparing b before a on dateOfChange, so dates 5
 * and 9 sort as 9, then 5.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.projects.domain.model.ProjectItem

import java.util.Comparator

internal class ProjectsByDateDescending : Comparator<ProjectItem.Project> {
    override fun compare(a: ProjectItem.Project, b: ProjectItem.Project): Int =
        compareValues(b.dateOfChange, a.dateOfChange)
}
