/*
 * Stores the title of the scene group whose id equals groupId into the shared title reference. It
 * writes null when the scene has no groups, when no group matches, or when the match has no title.
 */
package com.peltalia.leto.features.editor.presentation

internal class GroupTitleResolver(
    private val title: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val groupId: String?
) : (com.peltalia.leto.features.editor.domain.models.project.scene.Scene) -> Unit {
    override fun invoke(foundScene: com.peltalia.leto.features.editor.domain.models.project.scene.Scene) {
        title.element = foundScene.groups?.find { it.id == groupId }?.title
    }
}
