/*
 * Builds the tool actions for the selected scene object and reports which tools already have an
 * effect applied. buildOverlayTools sorts the object into text or image, builds an ordered list of
 * tool types, skips any type with no handler, and wraps the rest with optional overrides and an
 * active flag taken from isActiveFor. isActiveFor reads the object's effect fields and returns
 * true when that tool's effect is set away from its neutral value. The JvmName makes Java callers
 * reach both functions as static methods of OverlayToolTypeKt.
 */
@file:JvmName("OverlayToolTypeKt")

package com.peltalia.leto.features.editor.presentation.views

import com.peltalia.leto.features.editor.domain.models.project.scene.BlendModeType
import com.peltalia.leto.features.editor.domain.models.project.scene.PhotoFilterType
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType

/**
 * A type missing from an override map yields null, the same as an explicit null entry, so callers
 * only list the tools they want to change.
 */
fun buildOverlayTools(
    obj: SceneObject?,
    handlers: Map<OverlayToolType, () -> Unit>,
    iconOverrides: Map<OverlayToolType, Int?> = emptyMap(),
    labelOverrides: Map<OverlayToolType, Int?> = emptyMap(),
    tintOverrides: Map<OverlayToolType, Boolean?> = emptyMap()
): List<OverlayToolAction> {
    if (obj == null) return emptyList()

    // Text means CALLIGRAPHY or FONTS and image means STICKERS, PHOTO or DRAWING; the two never
    // overlap, and any other type gets only REMOVE.
    val isText = obj.objectType == SceneObjectType.CALLIGRAPHY || obj.objectType == SceneObjectType.FONTS
    val isImage = obj.objectType == SceneObjectType.STICKERS || obj.objectType == SceneObjectType.PHOTO || obj.objectType == SceneObjectType.DRAWING

    // DRAWING counts as an image for every other tool but gets no EDIT button.
    val showEdit = (isText || isImage) && obj.objectType != SceneObjectType.DRAWING

    // For a PHOTO the list is EDIT, CROP, REMOVE_BG, COLOR, CORNERS, MASK, SHADOW, OUTLINE,
    // OPACITY, GLASS, BLUR, NOISE, FILTER, BLEND_MODE, ROTATE_3D, REMOVE, giving 16 entries before
    // handler filtering.
    val visibleTools = mutableListOf<OverlayToolType>()
    if (showEdit) visibleTools.add(OverlayToolType.EDIT)

    // CROP and REMOVE_BG sit in their own block so they follow EDIT directly, ahead of the text
    // tools and the other image tools.
    if (isImage) {
        visibleTools.add(OverlayToolType.CROP)
        visibleTools.add(OverlayToolType.REMOVE_BG)
    }

    if (isText) {
        visibleTools.add(OverlayToolType.FONT)
        visibleTools.add(OverlayToolType.ALIGNMENT)
        visibleTools.add(OverlayToolType.TEXT_CASE)
        visibleTools.add(OverlayToolType.COLOR)
        visibleTools.add(OverlayToolType.ARC)
        visibleTools.add(OverlayToolType.MARKER)
        visibleTools.add(OverlayToolType.LINE_SPACING)
        visibleTools.add(OverlayToolType.LETTER_SPACING)

        visibleTools.add(OverlayToolType.BLUR)
        visibleTools.add(OverlayToolType.OUTLINE)
        visibleTools.add(OverlayToolType.MASK)
        visibleTools.add(OverlayToolType.SHADOW)
        visibleTools.add(OverlayToolType.OPACITY)
        visibleTools.add(OverlayToolType.ROTATE_3D)
    }

    // Because text and image are exclusive, this block and the text block never both run, so
    // COLOR, MASK and the other shared tools appear once.
    if (isImage) {
        visibleTools.add(OverlayToolType.COLOR)
        visibleTools.add(OverlayToolType.CORNERS)
        visibleTools.add(OverlayToolType.MASK)
        visibleTools.add(OverlayToolType.SHADOW)
        visibleTools.add(OverlayToolType.OUTLINE)
        visibleTools.add(OverlayToolType.OPACITY)
        visibleTools.add(OverlayToolType.GLASS)
        visibleTools.add(OverlayToolType.BLUR)
        visibleTools.add(OverlayToolType.NOISE)
        visibleTools.add(OverlayToolType.FILTER)
        visibleTools.add(OverlayToolType.BLEND_MODE)
        visibleTools.add(OverlayToolType.ROTATE_3D)
    }

    // REMOVE is always appended last, whatever the object type.
    visibleTools.add(OverlayToolType.REMOVE)

    val result = mutableListOf<OverlayToolAction>()

    // Tools without a handler are left out
    visibleTools.forEach { type ->
        val handler = handlers[type]
        if (handler != null) {
            result.add(
                OverlayToolAction(
                    type = type,
                    handler = handler,
                    iconOverride = iconOverrides[type],
                    labelOverride = labelOverrides[type],
                    tintOverride = tintOverrides[type],
                    isActive = type.isActiveFor(obj)
                )
            )
        }
    }
    return result
}

/**
 * Tools that fall to else, such as EDIT, CROP, FONT or ARC, never show as active.
 */
fun OverlayToolType.isActiveFor(obj: SceneObject): Boolean {
    return when(this) {
        OverlayToolType.SHADOW -> obj.shadow != null
        OverlayToolType.OUTLINE -> obj.outline != null
        OverlayToolType.NOISE -> obj.noise != null
        // A filter whose type is NONE counts as off, the same as having no filter.
        OverlayToolType.FILTER -> obj.photoFilter.let { it != null && it.type != PhotoFilterType.NONE }
        // A mask counts only when it has a non-empty stickerPath; a mask whose path is null or
        // empty is inactive.
        OverlayToolType.MASK -> !obj.mask?.stickerPath.isNullOrEmpty()
        // Full opacity is the neutral value, so 0.5 is active and 1.0 is not.
        OverlayToolType.OPACITY -> obj.opacity < 1f
        OverlayToolType.BLUR -> obj.blur > 0f
        OverlayToolType.GLASS -> obj.glass != null
        OverlayToolType.BLEND_MODE -> obj.blendModeType != null && obj.blendModeType != BlendModeType.NORMAL
        OverlayToolType.CORNERS -> obj.cornerRadiusPercent > 0f
        OverlayToolType.COLOR -> obj.colorMode != null
        // A turn on either axis is enough; rotationX 0 with rotationY 15 is active.
        OverlayToolType.ROTATE_3D -> obj.rotationX != 0f || obj.rotationY != 0f
        else -> false
    }
}
