/*
 * Callbacks for a tap and a long-press on a project item; a long-press also passes the pressed
 * item view.
 */
package com.peltalia.leto.features.projects.presentation.adapter

import android.view.View
import com.peltalia.leto.features.projects.domain.model.ProjectItem

interface ProjectOperations {
    fun onProjectClick(folder: ProjectItem.Project)
    fun onProjectLongClick(folder: ProjectItem.Project, itemView: View)
}
