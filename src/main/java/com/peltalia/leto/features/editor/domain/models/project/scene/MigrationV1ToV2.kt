/*
 * Upgrades a version-1 scene JSON tree to version 2 by adding default metadata to font layers.
 * migrate visits every layer in the layers and userBackdrops arrays, plus the single backdrop
 * object. It hands each one to migrateLayer, which reads objectData.contentDataType. For static or
 * calligraphy font layers that have no metadata, it attaches defaults whose id comes from the
 * layer's packageInfo.packageId.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class MigrationV1ToV2 : SceneMigration {
    override val fromVersion = 1
    override val toVersion = 2

    /**
     * Edits the given object in place and returns that same object. Missing arrays or a missing
     * backdrop are skipped, and non-object array entries are ignored.
     */
    override fun migrate(json: JsonObject): JsonObject {
        migrateLayerList(json.getAsJsonArray("layers"))
        migrateLayerList(json.getAsJsonArray("userBackdrops"))
        json.getAsJsonObject("backdrop")?.let { migrateLayer(it) }
        return json
    }

    private fun migrateLayerList(layers: JsonArray?) {
        layers ?: return
        for (element in layers) {
            if (element.isJsonObject) {
                migrateLayer(element.asJsonObject)
            }
        }
    }

    private fun migrateLayer(layer: JsonObject) {
        val objectData = layer.getAsJsonObject("objectData") ?: return
        // A layer with no objectData or no contentDataType is left unchanged.
        val contentType = objectData.get("contentDataType")?.asString ?: return

        // Types are matched by substring, so a type containing both names takes the StaticFont
        // branch. Metadata that is already present and not JSON null is never replaced.
        when {
            contentType.contains("StaticFont") -> {
                if (!objectData.has("metadata") || objectData.get("metadata").isJsonNull) {
                    objectData.add("metadata", createStaticFontDefaults(layer))
                }
            }
            contentType.contains("CalligraphyFont") -> {
                if (!objectData.has("metadata") || objectData.get("metadata").isJsonNull) {
                    objectData.add("metadata", createCalligraphyDefaults(layer))
                }
            }
        }
    }

    private fun createStaticFontDefaults(layer: JsonObject): JsonObject {
        return JsonObject().apply {
            addProperty("id", extractFontId(layer))
            addProperty("type", "STATIC_FONT")
            addProperty("alignment", "LEFT")
            addProperty("letterDistance", 0)
            addProperty("lineDistance", 0)
            addProperty("textCase", "DEFAULT")
        }
    }

    private fun createCalligraphyDefaults(layer: JsonObject): JsonObject {
        return JsonObject().apply {
            addProperty("id", extractFontId(layer))
            addProperty("type", "CALLIGRAPHY")
            addProperty("colorOverlay", "")
            addProperty("alignment", "LEFT")
            addProperty("letterDistance", 0)
            addProperty("lineDistance", 0)
            addProperty("textCase", "DEFAULT")
        }
    }

    /**
     * Falls back to an empty string when packageInfo or its packageId is absent.
     */
    private fun extractFontId(layer: JsonObject): String {
        return layer.getAsJsonObject("packageInfo")
            ?.get("packageId")?.asString ?: ""
    }
}
