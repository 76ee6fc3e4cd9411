/*
 * One step that rewrites scene JSON from fromVersion to toVersion.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import com.google.gson.JsonObject

interface SceneMigration {
    val fromVersion: Int
    val toVersion: Int
    fun migrate(json: JsonObject): JsonObject
}
