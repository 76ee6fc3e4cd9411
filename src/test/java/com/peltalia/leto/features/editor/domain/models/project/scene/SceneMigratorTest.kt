/*
 * Runs SceneMigrator over a scene JSON that has no formatVersion. migrate stamps
 * Scene.CURRENT_FORMAT_VERSION, so needsMigration then reports false. A calligraphy layer with no
 * metadata gets metadata whose id comes from packageInfo.packageId and whose type is CALLIGRAPHY.
 * Metadata that already exists is left as it was.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SceneMigratorTest {

    @Test
    fun versionOneTextLayersGetDefaultMetadataAndTheCurrentVersion() {
        // The three layers are a calligraphy layer without metadata, a static-font layer with
        // metadata id "kept", and a sticker.
        val json = JsonParser.parseString(
            """{"layers":[
                {"packageInfo":{"packageId":"font7"},"objectData":{"contentDataType":"x.CalligraphyFont","text":"hi"}},
                {"objectData":{"contentDataType":"x.StaticFont","metadata":{"id":"kept"}}},
                {"objectData":{"contentDataType":"x.Sticker"}}
            ]}"""
        ).asJsonObject
        assertTrue(SceneMigrator.needsMigration(json))

        val migrated = SceneMigrator.migrate(json)

        assertEquals(Scene.CURRENT_FORMAT_VERSION, migrated.get("formatVersion").asInt)
        assertFalse(SceneMigrator.needsMigration(migrated))
        val layers = migrated.getAsJsonArray("layers")
        val calligraphy = layers[0].asJsonObject.getAsJsonObject("objectData").getAsJsonObject("metadata")
        assertEquals("font7", calligraphy.get("id").asString)
        assertEquals("CALLIGRAPHY", calligraphy.get("type").asString)
        assertEquals("kept", layers[1].asJsonObject.getAsJsonObject("objectData").getAsJsonObject("metadata").get("id").asString)
        // The sticker layer is not text, so no metadata is added to it.
        assertFalse(layers[2].asJsonObject.getAsJsonObject("objectData").has("metadata"))
    }
}
