/*
 * Callbacks for a tap and a long-press on a folder item; a long-press also passes the pressed item
 * view.
 */
package com.peltalia.leto.features.projects.presentation.adapter

import android.view.View
import com.peltalia.leto.features.projects.domain.model.ProjectItem

interface FolderOperations {
    fun onFolderClick(folder: ProjectItem.Folder)
    fun onFolderLongClick(folder: ProjectItem.Folder, itemView: View)
}
