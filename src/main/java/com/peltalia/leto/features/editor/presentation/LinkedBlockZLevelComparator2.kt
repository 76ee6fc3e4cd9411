/*
 * Comparator that orders scene objects by ascending zLevel, using compareValues on each.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

class LinkedBlockZLevelComparator2 : Comparator<SceneObject> {
    override fun compare(first: SceneObject, second: SceneObject): Int = compareValues(first.zLevel, second.zLevel)
}
