/*
 * Stores each project as a folder of files under the app's documents folder, and wraps every disk
 * operation in an RxJava Single that reports its result through the emitter. All project paths are
 * built from getProjectsRootFolderPath through getProjectRoot, giving <documents>/projects/<id>/
 * with an assets folder plus actions.json, canvas.json, thumbnail.png and metadata.json. Export
 * and import both stage files in the projectsOperationCache and projectExported folders, and each
 * run clears them first, so these folders hold only the files of the latest export or import.
 * Project parts are written and read through FileWriter, while the folder tree is read from and
 * written to dirStructure.json directly.
 */
package com.peltalia.leto.features.projects.data

import android.annotation.SuppressLint
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.projects.data.model.ProjectItemException
import com.peltalia.leto.features.projects.domain.model.ProjectItem
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.CommonUtils
import com.peltalia.leto.utils.FileData
import com.peltalia.leto.utils.FileWriter
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.filterByFileName
import com.peltalia.leto.utils.replaceContents
import com.peltalia.leto.utils.toJson
import com.google.gson.Gson
import io.reactivex.Single
import java.io.File
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject

class ProjectSource @Inject constructor(
    private val resourceProvider: ResourceProvider
) {
    /**
     * Runs at construction so the directories and the two structure files exist before any method
     * builds paths under them; runCatching swallows any failure, so constructing the class never
     * throws.
     */
    init {
        runCatching {
            createDirsIfMissing()
        }
    }

    /**
     * Creates the missing pieces in order. The documents folder uses mkdirs because its parents
     * may be absent. The projects folder uses mkdir, which needs the documents folder to exist
     * already. Then come empty projectStructure.json and dirStructure.json files. Existing files
     * are left untouched, so repeated calls change nothing.
     */
    private fun createDirsIfMissing() {
        val documentFolder = File(resourceProvider.documentsFolder)

        if (!documentFolder.exists())
            documentFolder.mkdirs()

        val projectsRootFolder = File(getProjectsRootFolderPath())
        if (!projectsRootFolder.exists())
            projectsRootFolder.mkdir()

        val projectStructureFile = File(getProjectStructurePath())
        if (!projectStructureFile.exists())
            projectStructureFile.createNewFile()

        val folderStructureFile = File(getFolderStructurePath())
        if (!folderStructureFile.exists())
            folderStructureFile.createNewFile()
    }

    /**
     * Returns <documents>/projectExported and creates it if absent. With clearFolder true, an
     * existing folder has every child deleted recursively, but the folder itself is kept.
     */
    private fun getExportedProjectsFolder(clearFolder: Boolean = false): File {
        val exportedProjectsFolder =
            File(resourceProvider.documentsFolder + File.separator + "projectExported")
        if (exportedProjectsFolder.exists()) {
            if (clearFolder) {
                exportedProjectsFolder.listFiles()?.forEach {
                    it.deleteRecursively()
                }
            }
        } else {
            exportedProjectsFolder.mkdir()
        }
        return exportedProjectsFolder
    }

    private fun getFolderStructurePath(): String {
        return resourceProvider.documentsFolder + File.separator + "dirStructure.json"
    }

    private fun getProjectStructurePath(): String {
        return resourceProvider.documentsFolder + File.separator + "projectStructure.json"
    }

    /**
     * Same create-or-clear behaviour as getExportedProjectsFolder, applied to the scratch folder
     * in which export and import stage a project's files.
     */
    private fun getProjectsOperationCachePath(clearFolder: Boolean = false): File {
        val projectsOperationCacheFolder =
            File(resourceProvider.documentsFolder + File.separator + "projectsOperationCache")
        if (projectsOperationCacheFolder.exists()) {
            if (clearFolder) {
                projectsOperationCacheFolder.listFiles()?.forEach {
                    it.deleteRecursively()
                }
            }
        } else {
            projectsOperationCacheFolder.mkdir()
        }
        return projectsOperationCacheFolder
    }

    private fun getProjectsRootFolderPath(): String {
        return resourceProvider.documentsFolder + File.separator + "projects"
    }

    /**
     * Makes a new project under a random UUID. The project folder is created before its assets
     * subfolder because mkdir creates only one level. The four empty files follow. If the projects
     * folder is missing, mkdir just returns false and the first createNewFile throws IOException,
     * which reaches the subscriber through onError.
     */
    fun createProject(): Single<String> {
        return Single.create { emitter ->
            runCatching {
                val newId = UUID.randomUUID().toString()

                val roots = listOf(
                    getProjectRoot("", newId),
                    getProjectRoot(File.separator + "assets", newId)
                )

                roots.forEach {
                    val newProjectFolder =
                        File(it)
                    if (!newProjectFolder.exists())
                        newProjectFolder.mkdir()
                }

                val files = listOf(
                    getProjectRoot(File.separator + "actions.json", newId),
                    getProjectRoot(File.separator + "canvas.json", newId),
                    getProjectRoot(File.separator + "thumbnail.png", newId),
                    getProjectRoot(File.separator + "metadata.json", newId)
                )

                files.forEach {
                    val newProjectFile =
                        File(it)
                    if (!newProjectFile.exists())
                        newProjectFile.createNewFile()
                }

                emitter.onSuccess(newId)
            }.getOrElse { e ->
                emitter.onError(e)
            }
        }
    }

    /**
     * Fails with ProjectNotFound when the path is absent or is a plain file. Otherwise it emits
     * the result of deleteRecursively, which is false if some file could not be removed.
     */
    fun deleteProject(projectId: String): Single<Boolean> {
        return Single.create { emitter ->
            runCatching {
                val projectFolder = File(getProjectsRootFolderPath() + File.separator + projectId)

                if (!projectFolder.isDirectory) {
                    throw ProjectItemException.ProjectNotFound("Project Not Found")
                }

                emitter.onSuccess(projectFolder.deleteRecursively())
            }.getOrElse { e ->
                emitter.onError(e)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun exportProject(projectId: String): Single<File> {
        return Single.create { emitter ->
            runCatching {
                // Clearing first keeps leftovers from an earlier export or import out of this zip.
                val projectsOperationCacheFolder = getProjectsOperationCachePath(true)
                val projectFolder = File(getProjectsRootFolderPath() + File.separator + projectId)
                if (!projectFolder.exists()) {
                    throw ProjectItemException.ProjectNotFound("Project not found due export")
                }
                CommonUtils.copyDirectory(
                    projectFolder,
                    projectsOperationCacheFolder
                )
                // Only the top level of the copied folder is searched, and the name match ignores
                // case.
                val metaDataFile =
                    projectsOperationCacheFolder.listFiles()?.find { file ->
                        file.name.equals("metadata.json", ignoreCase = true)
                    }
                val metaData = metaDataFile?.let {
                    val metaData = Gson().fromJson<ProjectItem.Project>(
                        it.readText(),
                        ProjectItem.Project::class.java
                    )
                    metaData
                }
                // A missing metadata file, or one that Gson parses to null, ends the export with
                // ProjectCorrupted. The copied files stay in the cache until the next clearing.
                if (metaData == null) {
                    emitter.onError(ProjectItemException.ProjectCorrupted("Project was corrupted: metadata is null"))
                } else {
                    val projectName = metaData.name
                    val newId = UUID.randomUUID().toString()

                    // The exported copy gets a fresh id in all of its json files
                    projectsOperationCacheFolder.listFiles()?.filter { !it.isDirectory && it.name.endsWith("json") }?.forEach {
                        val file = it
                        // This is plain text replacement, so every occurrence of the old id string
                        // in a top-level json file changes; files in subfolders are not visited.
                        val content = file.readText().replace(projectId, newId)
                        file.writeText(content)
                    }

                    // File(projectName).name keeps only the last path segment, so a project named
                    // "a/b" exports as b.aletoproj. The export folder is cleared first, so
                    // afterwards it holds just this zip.
                    val zipFile = File(
                        getExportedProjectsFolder(true),
                        "${File(projectName).name}.aletoproj"
                    ).also {
                        if (!it.exists())
                            it.createNewFile()
                    }
                    CommonUtils.zipFolder(projectsOperationCacheFolder, zipFile)
                    emitter.onSuccess(zipFile)
                }
            }.getOrElse { e ->
                emitter.onError(e)
            }
        }
    }

    /**
     * Reads the file straight from disk, unlike project parts, which go through FileWriter;
     * saveDirStructure writes the same file.
     */
    fun getDirStructure(): Single<String> {
        return Single.create { emitter ->
            runCatching {
                emitter.onSuccess((File(getFolderStructurePath()).readText()))
            }.getOrElse { e ->
                emitter.onError(e)
            }
        }
    }

    /**
     * Maps the type to a file name under the project folder and completes from the
     * FileWriter.readFileAsync callback, emitting an empty string when that callback gets null
     * content. For example, CANVAS with id abc reads <documents>/projects/abc/canvas.json.
     */
    fun getProjectData(projectId: String, dataType: ProjectDataType): Single<String> {
        return Single.create { em ->
            runCatching {
                val fileName = when (dataType) {
                    ProjectDataType.ASSETS -> ""
                    ProjectDataType.THUMBNAIL -> ""
                    ProjectDataType.CANVAS -> "canvas.json"
                    ProjectDataType.ACTIONS -> "actions.json"
                    ProjectDataType.METADATA -> "metadata.json"
                }
                val file = File(getProjectRoot(File.separator + fileName, projectId))
                FileWriter.readFileAsync(file.absolutePath) { content ->
                    em.onSuccess(content ?: "")
                }
            }.getOrElse { em.onError(it) }
        }
    }

    fun getProjectMetadata(projectId: String): Single<String> {
        return Single.create { emitter ->
            runCatching {
                // Read through FileWriter, which saveProjectDataPart queues to, so metadata saved a
                // moment ago is seen before it reaches the disk.
                val path = getProjectRoot(File.separator + "metadata.json", projectId)
                emitter.onSuccess(FileWriter.readFile(path) ?: File(path).readText())
            }.getOrElse { emitter.onError(it) }
        }
    }

    /**
     * This is the mapping from part type to path used by saveProjectDataPart; ASSETS yields the
     * assets folder rather than a file.
     */
    fun getProjectPartPath(projectId: String, type: ProjectDataType): String =
        when (type) {
            ProjectDataType.ASSETS -> getProjectRoot(File.separator + "assets", projectId)
            ProjectDataType.THUMBNAIL -> getProjectRoot(File.separator + "thumbnail.png", projectId)
            ProjectDataType.CANVAS -> getProjectRoot(File.separator + "canvas.json", projectId)
            ProjectDataType.ACTIONS -> getProjectRoot(File.separator + "actions.json", projectId)
            ProjectDataType.METADATA -> getProjectRoot(File.separator + "metadata.json", projectId)
        }

    /**
     * Appends path directly after the id, so path must start with a separator or be empty. For
     * example, ("/assets", "abc") gives <documents>/projects/abc/assets, and ("", "abc") gives the
     * project folder itself.
     */
    fun getProjectRoot(path: String, projectId: String): String {
        return getProjectsRootFolderPath() + File.separator + projectId + path
    }

    /**
     * Every entry in the projects folder counts as an id, whether it is a file or a folder.
     * listFiles returns null when the folder is missing or unreadable, and that case yields an
     * empty list.
     */
    fun getProjectsIds(): Single<List<String>> {
        return Single.create { emitter ->
            runCatching {
                val projectsRootFolder = File(getProjectsRootFolderPath())
                emitter.onSuccess(
                    projectsRootFolder.listFiles()?.map { it.name } ?: emptyList()
                )
            }.getOrElse {
                emitter.onError(it)
            }
        }
    }

    /**
     * Same create-or-clear pattern for <documents>/temporary. It is public, so callers outside
     * this class decide when to clear it.
     */
    fun getProjectsTempFolder(clearFolder: Boolean = false): File {
        val projectsTempFolder =
            File(resourceProvider.documentsFolder + File.separator + "temporary")
        if (projectsTempFolder.exists()) {
            if (clearFolder) {
                projectsTempFolder.listFiles()?.forEach {
                    it.deleteRecursively()
                }
            }
        } else {
            projectsTempFolder.mkdir()
        }
        return projectsTempFolder
    }

    /**
     * Copies the stream into a randomly named zip in the export folder and unzips it into the
     * cleared cache. It then rewrites the old id to a fresh UUID in the json files and copies the
     * result into the projects folder under the new id. The use block closes the stream even when
     * copying fails.
     */
    @SuppressLint("CheckResult")
    fun importProject(inputStream: InputStream, projectParentFolder: String): Single<String> {
        return Single.create { emitter ->
            runCatching {
                val zipImportFolder = getExportedProjectsFolder(true)
                val projectsOperationCacheFolder = getProjectsOperationCachePath(true)
                val zipFileName = "${UUID.randomUUID()}.zip"
                val outputFileName = zipImportFolder.absolutePath + File.separator + zipFileName
                val outputZipFile = CommonAppUtil.createFile(outputFileName)
                inputStream.use { stream ->
                    outputZipFile.outputStream().use { outputStream ->
                        stream.copyTo(outputStream)
                    }
                }
                CommonUtils.unzip(outputZipFile, projectsOperationCacheFolder)
                // The return@create ends the lambda right after onError, so no later step runs for
                // an archive without a readable metadata id.
                val oldId = projectsOperationCacheFolder.listFiles()?.find {
                    it.name == "metadata.json"
                }?.let {
                    Gson().fromJson(it.readText(), ProjectItem.Project::class.java)
                }?.id ?: return@create emitter.onError(
                    ProjectItemException.ProjectCorrupted("Project corrupted due import old project id is null")
                )
                // The imported project gets a fresh id in all of its json files
                val newId = UUID.randomUUID().toString()
                val editFilesList =
                    filterByFileName(projectsOperationCacheFolder.listFiles()?.toList(), ".json")
                editFilesList.forEach {
                    replaceContents(it, oldId, newId)
                }
                // Re-reading metadata and requiring id == newId confirms that the replacement
                // reached metadata.json. If it did not, the import stops before anything is copied
                // into the projects folder.
                val newMetadata = projectsOperationCacheFolder.listFiles()?.find {
                    it.name == "metadata.json"
                }?.let {
                    Gson().fromJson(it.readText(), ProjectItem.Project::class.java)
                }?.takeIf { it.id == newId } ?: return@create emitter.onError(
                    ProjectItemException.ProjectCorrupted(
                        "Project corrupted due import after replace id"
                    )
                )
                // Writes the metadata back with parentFolderId set to the caller's folder. The
                // other fields are kept as re-read after the id replacement.
                projectsOperationCacheFolder.listFiles()?.find { it.name == "metadata.json" }
                    ?.also {
                        val content = newMetadata.copy(
                            parentFolderId = projectParentFolder
                        )
                        it.toJson(content)
                    }
                // mkdir works here because the projects root already exists; copyDirectory then
                // fills the folder from the cache.
                val newProjectImportedFolder =
                    File(getProjectsRootFolderPath() + File.separator + newMetadata.id).also {
                        if (!it.exists()) {
                            it.mkdir()
                        }
                    }
                CommonUtils.copyDirectory(projectsOperationCacheFolder, newProjectImportedFolder)
                // A zip keeps no empty folder, so a project without assets gets its assets folder as createProject makes it.
                File(getProjectRoot(File.separator + "assets", newMetadata.id)).mkdir()
                emitter.onSuccess(newMetadata.id)
            }.getOrElse { e ->
                emitter.onError(e)
            }
        }
    }

    /**
     * Overwrites the whole file with value and echoes value back on success.
     */
    fun saveDirStructure(value: String): Single<String> {
        return Single.create { emitter ->
            runCatching {
                File(getFolderStructurePath()).writeText(value)
                emitter.onSuccess(value)
            }.getOrElse {
                emitter.onError(it)
            }
        }
    }

    /**
     * Only queues the write with FileWriter and then emits projectId, so success means the write
     * was queued, not that it reached disk. Errors go to the subscriber first and are then logged
     * through debugConsole.
     */
    fun saveProjectDataPart(
        projectId: String,
        data: String,
        type: ProjectDataType
    ): Single<String> {
        return Single.create { em ->
            runCatching {
                val file = File(getProjectPartPath(projectId, type))
                FileWriter.addWriteOperation(FileData(file.absolutePath, data))
                em.onSuccess(projectId)
            }.getOrElse {
                em.onError(it)
                debugConsole(it)
            }
        }
    }

    private val fileWriteLock = ReentrantLock()
}
