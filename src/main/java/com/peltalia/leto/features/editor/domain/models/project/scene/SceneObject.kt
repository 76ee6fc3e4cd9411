/*
 * An immutable scene element that holds placement, styling and type-specific content, with a color
 * overlay that is read and replaced according to its object type. The colorMode getter and
 * setColorMode both choose the content variant from objectType. The setter returns an edited copy
 * rather than changing the instance. objectData must match objectType, because the setter's hard
 * cast throws ClassCastException when they disagree.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import android.graphics.BlendMode
import java.util.UUID

/**
 * Only the default id is a fresh UUID, and copy() keeps it, so each copy returned by setColorMode
 * still carries the original object's id.
 */
data class SceneObject(
    val id: String = UUID.randomUUID().toString(),
    val objectType: SceneObjectType = SceneObjectType.EMPTY,
    val assetPath: String = "",
    val originalAssetPath: String = "",
    val isUserContent: Boolean = false,
    val lock: Boolean = false,
    val visible: Boolean = true,
    val position: Pair<Double, Double> = Pair(0.5, 0.5),
    val zLevel: Int = 0,
    val size: Pair<Double, Double> = Pair(0.3, 0.3),
    val objectProperties: String = "",
    val transformation: ObjectTransformation = ObjectTransformation(),
    val packageInfo: ContentPackageInfo? = null,
    val objectData: SceneObjectContent? = null,
    val absolutePosition: Pair<Double, Double> = Pair(0.5, 0.5),

    val shadow: ShadowStyle? = null,
    val outline: OutlineStyle? = null,
    val noise: NoiseStyle? = null,
    val photoFilter: PhotoFilterStyle? = null,

    val mask: MaskStyle? = null,
    val glass: GlassStyle? = null,

    val blendModeType: BlendModeType? = null,
    val opacity: Float = 1f,
    val blur: Float = 0f,
    val cornerRadiusPercent: Float = 0f,

    val rotationX: Float = 0f,
    val rotationY: Float = 0f,
) {
    /**
     * The pair is recomputed on every read. The safe casts return null on a variant mismatch
     * instead of throwing; for example, a PHOTO holding Backdrop content yields null.
     */
    val colorMode: Pair<String, BlendMode>?
        get() = when (objectType) {
            // STICKERS and PHOTO both keep their overlay in Sticker content.
            SceneObjectType.STICKERS, SceneObjectType.PHOTO -> (objectData as? SceneObjectContent.Sticker)?.color?.let {
                it.colorId to it.blendMode
            }

            SceneObjectType.BACKDROP -> (objectData as? SceneObjectContent.Backdrop)?.color?.let {
                it.colorId to it.blendMode
            }

            // Font content nests the color one level deeper, so the pair takes the inner color's
            // colorId and the outer wrapper's blendMode.
            SceneObjectType.FONTS -> (objectData as? SceneObjectContent.StaticFont)?.metadata?.color?.let {
                it.color.colorId to it.blendMode
            }

            SceneObjectType.CALLIGRAPHY -> (objectData as? SceneObjectContent.CalligraphyFont)?.metadata?.color?.let {
                it.color.colorId to it.blendMode
            }

            else -> null
        }

    /**
     * Only sticker, photo and backdrop overlays are writable. FONTS and CALLIGRAPHY fall through
     * to else and return this unchanged, even though the getter can read their color.
     */
    fun setColorMode(color: Pair<String, BlendMode>?): SceneObject = when (objectType) {
        SceneObjectType.STICKERS, SceneObjectType.PHOTO -> {
            // Existing content is copied so its other fields survive, and a null argument clears
            // only the overlay. With no content at all, a fresh Sticker is built with just the
            // color.
            objectData?.let {
                it as SceneObjectContent.Sticker
                copy(
                    objectData = if (color == null)
                        it.copy(color = null)
                    else
                        it.copy(
                            color = ColorOverlayOption(
                                colorId = color.first,
                                blendMode = color.second
                            )
                        )
                )
            } ?: copy(
                objectData = if (color == null)
                    SceneObjectContent.Sticker(color = null)
                else
                    SceneObjectContent.Sticker(
                        color = ColorOverlayOption(
                            colorId = color.first,
                            blendMode = color.second
                        )
                    )
            )
        }

        // Follows the sticker branch, including the hard cast and the fallback that creates new
        // content when objectData is null.
        SceneObjectType.BACKDROP -> {
            objectData?.let {
                it as SceneObjectContent.Backdrop
                copy(
                    objectData = if (color == null)
                        it.copy(color = null)
                    else
                        it.copy(
                            color = ColorOverlayOption(
                                colorId = color.first,
                                blendMode = color.second
                            )
                        )
                )
            } ?: copy(
                objectData = if (color == null)
                    SceneObjectContent.Backdrop(color = null)
                else
                    SceneObjectContent.Backdrop(
                        color = ColorOverlayOption(
                            colorId = color.first,
                            blendMode = color.second
                        )
                    )
            )
        }

        else -> this
    }
}
