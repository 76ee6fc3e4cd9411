package com.peltalia.leto.features.projects.domain

import com.peltalia.leto.features.projects.domain.model.ProjectItem

/**
 * Shallow copy: a new ArrayList holding the same Folder instances.
 */
inline fun List<ProjectItem.Folder>.toArrayList() : ArrayList<ProjectItem.Folder> {
    val list = arrayListOf<ProjectItem.Folder>()
    list.addAll(this)
    return list
}
