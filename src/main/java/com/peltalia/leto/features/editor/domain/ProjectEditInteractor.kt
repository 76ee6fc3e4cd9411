/*
 * Reads, migrates and saves a project's canvas scene through ProjectSource, and copies bitmaps or
 * files into the project's assets folder. Reading the canvas parses the JSON, runs SceneMigrator,
 * and writes a migrated scene back once, so later reads find it already current. Each canvas save
 * also rewrites the project metadata with a fresh dateOfChange. The layer and backdrop edits each
 * chain a fresh read, an in-memory change and a save.
 */
package com.peltalia.leto.features.editor.domain

import android.graphics.Bitmap
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneMigrator
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.projects.data.ProjectDataType
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.model.ProjectItem
import com.peltalia.leto.utils.CommonException
import com.peltalia.leto.utils.extension
import com.peltalia.leto.utils.safeRecycle
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.util.UUID
import javax.inject.Inject

class ProjectEditInteractor @Inject constructor(
    private val source: ProjectSource,
    private val gson: Gson,
) {

    fun getProjectCanvas(projectId: String): Single<Scene> =
        source.getProjectData(projectId, ProjectDataType.CANVAS)
            .map { content ->
                try {
                    // If parsing or migration throws, the catch falls back to a plain Gson parse
                    // and reports no migration; if that parse also fails, the Single errors.
                    val jsonObject = JsonParser.parseString(content).asJsonObject
                    // The flag is read before migrate runs, so it reflects the stored document
                    // rather than the migrated one.
                    val needsMigration = SceneMigrator.needsMigration(jsonObject)

                    val migratedObj = SceneMigrator.migrate(jsonObject)
                    val scene = gson.fromJson(migratedObj, Scene::class.java)

                    scene to needsMigration
                } catch (e: Exception) {
                    gson.fromJson(content, Scene::class.java) to false
                }
            }
            .flatMap { (scene, wasMigrated) ->
                if (wasMigrated) {
                    // The write-back's error is swallowed by onErrorReturn, so a read never fails
                    // just because saving the migrated form failed; the stored document then still
                    // needs migration on the next read.
                    saveProjectCanvas(projectId, scene)
                        .map { scene }
                        .onErrorReturn { scene }
                } else {
                    Single.just(scene)
                }
            }

    /**
     * The canvas is written before the metadata is read, so a failure in the metadata steps leaves
     * the new canvas stored with the old dateOfChange; the emitted String is whatever the metadata
     * save returns.
     */
    fun saveProjectCanvas(projectId: String, scene: Scene): Single<String> = Single.just(scene)
        .flatMap { source.saveProjectDataPart(projectId, gson.toJson(scene), ProjectDataType.CANVAS) }
        .flatMap { source.getProjectData(projectId, ProjectDataType.METADATA) }
        .map { metadataJson ->
            val project = gson.fromJson(metadataJson, ProjectItem.Project::class.java)
            // Gson yields null for empty metadata text, so the original text is saved back
            // unchanged and dateOfChange is not bumped.
            project?.copy(dateOfChange = System.currentTimeMillis())?.let { gson.toJson(it) } ?: metadataJson
        }
        .flatMap { source.saveProjectDataPart(projectId, it, ProjectDataType.METADATA) }
        .subscribeOn(Schedulers.io())

    /**
     * @return Absolute path to recently copied asset
     */
    fun copyProjectAsset(projectId: String, sourceAsset: Bitmap, recycle: Boolean = true): Single<String> = Single.create { emitter ->
        try {
            // This check runs before any file is created, so a recycled bitmap leaves no empty
            // file behind.
            if (sourceAsset.isRecycled) throw CommonException.BitmapIsRecycled("copyProjectAsset")

            // The subpath is passed with a leading separator, so getProjectRoot receives, for
            // example, "/assets".
            val parentDirectory = source.getProjectRoot("${File.separator}$ASSETS_SUBPATH", projectId)
            val filename = UUID.randomUUID().toString() + ".png"
            val file = File("$parentDirectory${File.separator}$filename")
            if (!file.exists()) {
                file.createNewFile()
            }
            FileOutputStream(file).use { out ->
                sourceAsset.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            // Recycling happens only after compression has finished and the stream is closed; if
            // anything earlier throws, the bitmap is left unrecycled.
            if (recycle) sourceAsset.safeRecycle()
            emitter.onSuccess(file.absolutePath)
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }.subscribeOn(Schedulers.io())

    /**
     * @return Absolute path to recently copied asset
     */
    fun copyProjectAsset(
        projectId: String,
        sourceAsset: String,
    ): Single<String> = Single.create { emitter ->
        try {
            val parentDirectory = source.getProjectRoot("${File.separator}$ASSETS_SUBPATH", projectId)
            val destinationPath =
                Paths.get("$parentDirectory${File.separator}${UUID.randomUUID()}${File(sourceAsset).extension}")
            val sourcePath = Paths.get(sourceAsset)

            // A missing or unreadable source throws here and reaches the subscriber through
            // onError.
            Files.copy(sourcePath, destinationPath, StandardCopyOption.REPLACE_EXISTING)
            emitter.onSuccess(destinationPath.toAbsolutePath().toString())
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }.subscribeOn(Schedulers.io())

    @Throws(IOException::class)
    fun copy(src: File?, dst: File?) {
        // Streams bytes in 1024-byte chunks; a null src or dst makes the stream constructor throw
        // before anything is written.
        FileInputStream(src).use { inStream ->
            FileOutputStream(dst).use { outputStream ->
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at end of stream, which ends the loop.
                while (inStream.read(buffer).also { length = it } > 0) {
                    outputStream.write(buffer, 0, length)
                }
            }
        }
    }

    /**
     * requireNotNull runs inside map after the canvas is read, so a null layer arrives as an error
     * of the Single rather than being thrown at call time.
     */
    fun updateLayerInProject(projectId: String, layer: SceneObject?) = getProjectCanvas(projectId)
        .map { scene ->
            requireNotNull(layer) { "Layer is null" }
            scene.copy(layers = scene.updateLayers(layer))
        }
        .flatMap { saveProjectCanvas(projectId, it) }

    /**
     * A null backdrop is passed straight to updateBackdrop, which decides what null means.
     */
    fun updateBackgroundInProject(projectId: String, backdrop: SceneObject?) = getProjectCanvas(projectId)
        .map { scene -> scene.updateBackdrop(backdrop) }
        .flatMap { saveProjectCanvas(projectId, it) }

    fun deleteBackgroundInProject(projectId: String) = getProjectCanvas(projectId)
        .map { scene -> scene.deleteBackdrop() }
        .flatMap { saveProjectCanvas(projectId, it) }

    companion object {
        private const val ASSETS_SUBPATH = "assets"
    }
}
