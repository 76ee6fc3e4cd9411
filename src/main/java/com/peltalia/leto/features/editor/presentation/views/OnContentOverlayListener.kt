/*
 * Declares callbacks that overlay sheets and dialogs use to hand user actions back to the
 * implementing host. These actions cover layers, masks, content packs, backdrops, user stickers
 * and layer groups.
 */
package com.peltalia.leto.features.editor.presentation.views

import android.view.View

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen

/**
 * Интерфейс для вызова действий из листов и диалогов, вызываемых из верхнего слоя.
 */
interface OnContentOverlayListener {
    fun onMaskTap(layerId: String)
    fun onLayerTap(layerId: String) // Short tap on a layer
    fun onLayerLongPress(layerId: String, anchor: View) // Long tap on a layer
    fun requestTags(contentType: TypeContentScreen)
    fun requestContent(contentType: TypeContentScreen)
    /**
     * Unlike the other members, this one returns a value synchronously, so the implementer must be
     * able to answer at call time.
     */
    fun requestAssetPath(): String
    fun onContentPackClick(content: BaseContent, position: Int)
    fun updateObjects(objects: List<SceneObject>)
    fun onBackdropEdit(backdrop: SceneObject)
    fun onBackdropDelete()
    fun onUserBackdropAdd()
    fun onUserStickerAdd()
    // Группы
    fun onAddGroup()
    fun onGroupToggleExpand(groupId: String)
    fun onGroupVisibilityChange(groupId: String, isVisible: Boolean)
    fun onGroupLockChange(groupId: String, isLocked: Boolean)
    /**
     * The anchor view is passed so the implementer can position a popup relative to the pressed
     * row.
     */
    fun onGroupLongPress(groupId: String, anchor: android.view.View)
    fun onLayerAddToGroup(layerId: String, groupId: String)
    fun onGroupLinkChange(groupId: String, isLinked: Boolean)
}
