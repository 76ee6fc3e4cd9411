/*
 * Contract for the project list's host: it is told whether the list became empty, and it supplies
 * thumbnails and resource state for each project or folder.
 */
package com.peltalia.leto.features.projects.presentation.adapter

import com.peltalia.leto.features.projects.presentation.ProjectResourcesState

interface OnProjectListChangeListener {
    fun onListSizeChanged(isListEmpty: Boolean)
    fun getProjectThumbnailPath(projectId: String): String?
    fun getProjectResourcesState(projectId: String): ProjectResourcesState
    fun getFolderPreviewThumbnails(folderId: String): List<String>
}
