/*
 * Models the per-kind payload of a scene object as a sealed hierarchy, so an exhaustive when over
 * it must handle all four subclasses. Every field except the type tag is nullable and defaults to
 * null.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata

sealed class SceneObjectContent {

    /**
     * contentDataType defaults to the subclass's JVM class name, so each instance carries a tag
     * naming its concrete type. Backdrop also adds a second overlay option, colorLayer.
     */
    data class Backdrop(
        val contentDataType: String = Backdrop::class.java.name,
        val color: ColorOverlayOption? = null,
        val colorLayer: ColorOverlayOption? = null,
    ) : SceneObjectContent()

    data class Sticker(
        val contentDataType: String = Sticker::class.java.name,
        val color: ColorOverlayOption? = null,
    ) : SceneObjectContent()

    data class StaticFont(
        val contentDataType: String = StaticFont::class.java.name,
        val text: String? = null,
        val metadata: StaticFontMetadata? = null
    ) : SceneObjectContent()

    /**
     * Only this variant has a userFontAssetPath next to its text and metadata.
     */
    data class CalligraphyFont(
        val contentDataType: String = CalligraphyFont::class.java.name,
        val text: String? = null,
        val metadata: CalligraphyFontMetadata? = null,
        val userFontAssetPath: String? = null
    ) : SceneObjectContent()

}
