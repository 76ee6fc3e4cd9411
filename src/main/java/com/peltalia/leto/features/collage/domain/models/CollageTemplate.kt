/*
 * Describes one collage template, either as per-element frames relative to the canvas or as a
 * layout tree, and turns it into absolute pixel rectangles for a given canvas rect. The
 * resolvedFrames function uses element frames whenever any element has one and only otherwise
 * hands the layout tree to GridLayoutResolver. The companion builds the catalog from three raw
 * JSON resources, parsed by a Gson with a custom layout-node deserializer, and then from PNG files
 * in an asset folder that become text templates. Failures while loading give empty lists instead
 * of throwing.
 */
package com.peltalia.leto.features.collage.domain.models

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import java.util.Locale

data class CollageTemplate(
    val id: String,
    val name: String,
    val category: String,
    /**
     * Grid/tree layout, used when [elements] is absent.
     */
    val layout: CollageLayoutNode? = null,
    /**
     * Elements-based layout.
     */
    val elements: List<CollageElement>? = null,
    val dividers: List<CollageDividerDef>? = null,
    val params: Map<String, Float>? = null,
    val adjustable: CollageAdjustableConfig? = null,
    /**
     * Element editing flag. When true and [elements] is present, this template
     * supports element editing.
     */
    val elementEditing: Boolean? = null,
    /**
     * Optional override for the collage ratio.
     */
    val designRatio: Float? = null,
    /**
     * For text templates: the PNG filename (without extension) used as overlay background.
     * Otherwise null.
     */
    val textOverlay: String? = null,
    /**
     * Marks the custom text template.
     */
    val isCustomText: Boolean = false
) {
    /**
     * List of cell/element IDs in this template.
     */
    val cellIds: List<String>
        get() = elements?.map { it.id } ?: layout?.cellIds ?: emptyList()

    /**
     * Look up an element by its ID.
     */
    fun element(cellId: String): CollageElement? =
        elements?.find { it.id == cellId }

    /**
     * Whether any element has a mask.
     */
    val hasMasks: Boolean
        get() = elements?.any { it.mask != null } == true

    /**
     * Whether this template supports element editing.
     */
    val supportsElementEditing: Boolean
        get() = elementEditing == true && elements != null

    /**
     * True both for overlay-backed templates and for the custom text template, the two kinds built
     * by the companion's text loader.
     */
    val isTextTemplate: Boolean get() = textOverlay != null || isCustomText

    /**
     * Rotation in degrees for the given cell/element, or 0 if none.
     */
    fun cellRotationDeg(cellId: String): Float {
        return element(cellId)?.rotation ?: 0f
    }

    /**
     * Per-cell corner radius as absolute pixels, or 0 if none.
     */
    fun cellCornerRadius(cellId: String, canvasW: Float, canvasH: Float): Float {
        // The stored radius is a fraction of the shorter canvas side, so 0.05 on a 1000x800 canvas
        // gives 0.05 * 800 = 40 px.
        val r = element(cellId)?.cornerRadius ?: return 0f
        return r * minOf(canvasW, canvasH)
    }

    /**
     * Resolve element frames for this template.
     *
     * - Elements with frames: relative frame→absolute px.
     * - Otherwise: delegates the layout to GridLayoutResolver.
     */
    fun resolvedFrames(
        ratios: Map<String, List<Float>>,
        elementTransforms: Map<String, CollageElementTransform> = emptyMap(),
        rect: android.graphics.RectF,
    ): Map<String, android.graphics.RectF> {
        // Priority 1: per-element frames
        val elems = elements
        // One framed element is enough to choose this path. Elements without a frame are then left
        // out of the result, and any layout tree is ignored.
        if (elems != null && elems.any { it.frame != null }) {
            val result = mutableMapOf<String, android.graphics.RectF>()
            elems.forEach { elem ->
                val f = elem.frame ?: return@forEach
                // Frame fractions are multiplied by the rect's width and height. For example,
                // x=0.5 and w=0.5 in a 1000-wide rect give left 500 and right 1000.
                var r = android.graphics.RectF(
                    f.x * rect.width(),
                    f.y * rect.height(),
                    (f.x + f.w) * rect.width(),
                    (f.y + f.h) * rect.height()
                )
                val t = elementTransforms[elem.id]
                // Scales the frame about its own centre and moves that centre by a fraction of the
                // rect size. For example, a 200-wide frame centred at 300 with scale 2 and offsetX
                // 0.1 in a 1000-wide rect becomes 400 wide, centred at 400.
                if (t != null && !t.isIdentity) {
                    val w = r.width() * t.scale
                    val h = r.height() * t.scale
                    val cx = r.centerX() + t.offsetX * rect.width()
                    val cy = r.centerY() + t.offsetY * rect.height()
                    r = android.graphics.RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2)
                }
                result[elem.id] = r
            }
            return result
        }

        // Priority 2: grid layout resolver (GridLayoutResolver)
        val lay = layout ?: return emptyMap()
        // Only this path reads ratios. If there is no layout tree either, the result is an empty
        // map.
        return GridLayoutResolver.resolve(lay, ratios, rect)
    }

    companion object {
        /**
         * The registered deserializer lets nested CollageLayoutNode values in the JSON be read by
         * custom code instead of by plain reflection.
         */
        private val gson: Gson = Gson().newBuilder()
            .registerTypeAdapter(CollageLayoutNode::class.java, CollageLayoutNodeDeserializer())
            .create()

        /**
         * The order is fixed: base, design, shapes, then text templates. A resource that fails to
         * load adds nothing, and duplicate ids are not filtered.
         */
        fun loadAll(context: Context): List<CollageTemplate> {
            val list = mutableListOf<CollageTemplate>()
            list.addAll(
                loadFromRaw(
                    context,
                    com.peltalia.leto.R.raw.collage_templates_base
                )
            )
            list.addAll(
                loadFromRaw(
                    context,
                    com.peltalia.leto.R.raw.collage_templates_design
                )
            )
            list.addAll(
                loadFromRaw(
                    context,
                    com.peltalia.leto.R.raw.collage_templates_shapes
                )
            )
            list.addAll(loadTextTemplates(context))
            return list
        }

        private fun loadFromRaw(context: Context, resId: Int): List<CollageTemplate> {
            return try {
                val inputStream = context.resources.openRawResource(resId)
                // The use block closes the reader and the raw stream it wraps. A null result from
                // fromJson, as with empty input, becomes an empty list.
                InputStreamReader(inputStream).use { reader ->
                    val listType = object : TypeToken<List<CollageTemplate>>() {}.type
                    gson.fromJson<List<CollageTemplate>>(reader, listType) ?: emptyList()
                }
            } catch (e: Exception) {
                // Any exception, such as malformed JSON, is printed and that resource is skipped.
                e.printStackTrace()
                emptyList()
            }
        }

        private fun loadTextTemplates(context: Context): List<CollageTemplate> {
            val assetManager = context.assets
            val files = try {
                assetManager.list("collage_text_overlays")?.toList() ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
            // With no overlay assets no text templates are returned at all, not even the custom
            // text one.
            if (files.isEmpty()) return emptyList()

            // The language is read once per load, so a locale change only takes effect the next
            // time loadAll runs.
            val isRu = Locale.getDefault().language == "ru"

            val templates = mutableListOf<CollageTemplate>()

            // Always add custom_text as the first option
            templates.add(customTextTemplate())

            // Only .png names are kept. They are sorted after the extension is removed, and names
            // ending in _ru are dropped unless the default language is Russian.
            files.filter { it.endsWith(".png") }
                .map { it.removeSuffix(".png") }
                .sorted()
                .forEach { variant ->
                    if (!isRu && variant.endsWith("_ru")) return@forEach

                    templates.add(
                        CollageTemplate(
                            id = "text_$variant",
                            name = variant,
                            category = "text",
                            layout = null,
                            elements = listOf(
                                CollageElement(id = "A"),
                                CollageElement(id = "B")
                            ),
                            textOverlay = variant
                        )
                    )
                }
            return templates
        }

        /**
         * This is public and builds the same two-element shape, A and B, as the overlay templates,
         * but it has no overlay and sets isCustomText instead.
         */
        fun customTextTemplate(): CollageTemplate {
            return CollageTemplate(
                id = "custom_text",
                name = "Custom Text",
                category = "text",
                layout = null,
                elements = listOf(
                    CollageElement(id = "A"),
                    CollageElement(id = "B")
                ),
                isCustomText = true
            )
        }
    }
}
