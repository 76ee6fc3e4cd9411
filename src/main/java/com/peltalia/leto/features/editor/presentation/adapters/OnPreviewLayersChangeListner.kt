/*
 * Callbacks the layer list raises on row taps, long presses and lock, visibility, expand and link
 * toggles, plus the root folder that layer thumbnails resolve against.
 */
package com.peltalia.leto.features.editor.presentation.adapters

import android.view.View

interface OnPreviewLayersChangeListner {
    fun onLayerTap(layerId: String)
    fun onMaskTap(parentLayerId: String)
    fun onLayerLongPress(layerId: String, anchor: View)
    fun onLayerLockChange(layerId: String, locked: Boolean)
    fun onLayerVisibilityChange(layerId: String, visible: Boolean)
    /**
     * Read on every layer bind and joined with File.separator and the object's asset path to build
     * the thumbnail path.
     */
    val assetRootPath: String
    fun onGroupLockChange(groupId: String, locked: Boolean)
    fun onGroupVisibilityChange(groupId: String, visible: Boolean)
    fun onGroupToggleExpand(groupId: String)
    fun onGroupLinkChange(groupId: String, linked: Boolean)
    fun onGroupLongPress(groupId: String, anchor: View)
}
