/*
 * Upgrades raw scene JSON to the current format by chaining the registered migrations, and counts
 * a missing formatVersion as version 1.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import com.google.gson.JsonObject
import timber.log.Timber

object SceneMigrator {

    private val migrations: List<SceneMigration> = listOf(MigrationV1ToV2())

    fun migrate(json: JsonObject): JsonObject {
        var current = json
        var version = current.get("formatVersion")?.asInt ?: 1

        // Because each applied step updates version, a later migration that matches the new
        // version also runs in this same ascending pass.
        for (migration in migrations.sortedBy { it.fromVersion }) {
            if (version == migration.fromVersion) {
                Timber.d("SceneMigrator: applying migration v${migration.fromVersion} → v${migration.toVersion}")
                current = migration.migrate(current)
                version = migration.toVersion
                // The version is stamped after every step, so the result records the last format
                // reached.
                current.addProperty("formatVersion", version)
            }
        }
        return current
    }

    fun needsMigration(json: JsonObject): Boolean {
        val version = json.get("formatVersion")?.asInt ?: 1
        return version < Scene.CURRENT_FORMAT_VERSION
    }
}
