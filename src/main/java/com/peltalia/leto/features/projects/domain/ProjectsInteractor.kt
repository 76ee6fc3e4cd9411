/*
 * Turns the raw storage of ProjectSource into ProjectItem models and back, using Gson JSON and
 * RxJava Singles and Observables. Every folder lives in one JSON list, the dir structure. Each
 * folder change reads that list, edits a copy and saves the whole list again. Each project keeps
 * its own METADATA part, so project changes rewrite only that part. Reads go through getProjects
 * and getFolders, which getItems zips together and then uses to fill in the folder child counts.
 */
package com.peltalia.leto.features.projects.domain

import com.peltalia.leto.features.editor.domain.models.FrameSize
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneCanvasSize
import com.peltalia.leto.features.projects.data.ProjectDataType
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.model.ProjectItem
import com.peltalia.leto.utils.Constants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.UUID

import javax.inject.Inject


/**
 * Copies the references into a new mutable list, so adding or removing entries leaves the receiver
 * untouched. The Folder objects themselves are shared, so their var fields are not copied.
 */
inline fun List<ProjectItem.Folder>.toArrayList() : ArrayList<ProjectItem.Folder> {
    val list = arrayListOf<ProjectItem.Folder>()
    list.addAll(this)
    return list
}


class ProjectsInteractor @Inject constructor(
    private val source: ProjectSource,
    private val gson: Gson
) {
    /**
     * Only builds the folder and saves nothing. It gets a random UUID id, and its creation and
     * change times come from two separate clock reads, so they can differ by a millisecond.
     */
    private fun createProjectFolder(name: String, parentFolderId: String) =
        ProjectItem.Folder(
            id = UUID.randomUUID().toString(),
            parentFolderId = parentFolderId,
            name = name,
            dateOfCreation = System.currentTimeMillis(),
            dateOfChange = System.currentTimeMillis()
        )

    /**
     * The zipped list holds all projects first, then all folders. It completes only after both
     * sources emit.
     */
    private fun getItems(): Single<List<ProjectItem>> {
        return Single.zip(
            getProjects(),
            getFolders()
        ) { projects, folders ->
            projects + folders
        }.map { items ->
            items.onEach {
                if (it is ProjectItem.Folder) {
                    // Counts the direct children of both kinds whose parent id is this folder's
                    // id, and writes the count into the shared folder object. For example, a
                    // folder F holding two projects and one subfolder gets contentSize 3.
                    // Grandchildren are not counted.
                    it.contentSize = items.filter { child -> getProjectParentId(child) == it.id }.size
                }
            }
        }
    }

    /**
     * A null or empty fileName returns the assets directory itself. Otherwise the name is joined
     * with the platform separator, giving "<assetsPath>/<fileName>" on Android.
     */
    fun getProjectAssetPath(projectId: String, fileName: String? = null) =
        source.getProjectPartPath(projectId, ProjectDataType.ASSETS).let { assetsPath ->
            if (fileName.isNullOrEmpty()) {
                assetsPath
            } else {
                "$assetsPath${File.separator}$fileName"
            }
        }

    /**
     * The TypeTokens keep the generic List element types, so Gson builds Folder and Project
     * objects instead of untyped maps. Being in the companion, they are created only once.
     */
    companion object {
        private val itemFolderType = object : TypeToken<List<ProjectItem.Folder>>() {}.type
        private val itemProjectType = object : TypeToken<List<ProjectItem.Project>>() {}.type
    }

    /**
     * A null parse result becomes an empty list, so a missing structure reads as no folders.
     * Malformed JSON still throws, and that fails the calling Single.
     */
    private fun getProjectFoldersFromText(text: String): List<ProjectItem.Folder> =
        gson.fromJson<List<ProjectItem.Folder>>(text, itemFolderType) ?: emptyList()

    private fun getProjectParentId(projectItem: ProjectItem) =
        when (projectItem) {
            is ProjectItem.Project -> projectItem.parentFolderId
            is ProjectItem.Folder -> projectItem.parentFolderId
            else -> ""
        }

    /**
     * The folder is built when this method is called, not when the Single is subscribed, so its id
     * and timestamps are fixed at that point. On subscription it appends the folder to the stored
     * list, saves the whole list and emits the new folder.
     */
    fun createFolder(name: String, parentFolderId: String) =
        createProjectFolder(name, parentFolderId).let { folder ->
            source.getDirStructure()
                .map { json -> getProjectFoldersFromText(json).toArrayList() }
                .flatMap { folders ->
                    folders.apply { add(folder) }.let { folders ->
                        source.saveDirStructure(gson.toJson(folders))
                    }
                }
                .map { folder }
        }

    /**
     * The default size is evaluated only when the caller omits canvasSize. It casts the story
     * preset's frame to FixedSize, which throws if that preset's frame is any other kind.
     */
    fun createProject(
        projectName: String,
        parentId: String,
        canvasSize: SceneCanvasSize = Constants.ResizerEditor.STORY_DEFAULT_PRESET.let { preset ->
            SceneCanvasSize((preset.frame as FrameSize.FixedSize).width, (preset.frame as FrameSize.FixedSize).height, preset.name)
        }
    ) =
        source.createProject()
            .map { projectId ->
                ProjectItem.Project(
                    projectId,
                    parentId,
                    projectName,
                    dateOfCreation = System.currentTimeMillis(),
                    dateOfChange = System.currentTimeMillis(),
                )
            }
            .flatMap {
                // The metadata is saved first. The next step uses the value this save emits as the
                // project id.
                source.saveProjectDataPart(
                    it.id,
                    gson.toJson(it),
                    ProjectDataType.METADATA
                )
            }
            .flatMap {
                // Writes an empty scene at the chosen canvas size as the CANVAS part. The Single's
                // result is whatever this save emits.
                source.saveProjectDataPart(
                    it,
                    gson.toJson(Constants.Projects.getEmptyProjectScene(it, canvasSize)),
                    ProjectDataType.CANVAS
                )
            }

    // Removes the folder and moves its subfolders and projects up to the given parent folder
    fun deleteFolder(folderId: String, parentFolderId: String) =
        source.getDirStructure()
            .map { json -> getProjectFoldersFromText(json).toArrayList() }
            .map { folders ->
                val folderIgnoreIndex = folders.firstOrNull { it.id == folderId }
                // Builds the new folder list from the current one. Only direct subfolders are
                // re-parented; deeper folders keep their links to those subfolders, which still
                // exist.
                val modifiedFolders = mutableListOf<ProjectItem.Folder>().apply {

                    val subFolders = mutableListOf<ProjectItem.Folder>()

                    // The filter has a side effect: it collects the unchanged children into
                    // subFolders, which are needed later for removal, while the result becomes
                    // copies of them pointing at the new parent.
                    val modifiedSubFolders = folders.filter { folder ->
                        (folder.parentFolderId == folderId).apply {
                            if (this) {
                                subFolders.add(folder)
                            }
                        }
                    }.map { child ->
                        child.copy(parentFolderId = parentFolderId)
                    }


                    // Removal uses data-class equality. The originals therefore match exactly, and
                    // the re-parented copies are appended at the end. For example, deleting F from
                    // [A(root), F(root), B(F)] into root gives [A, B(root)]. An unknown folderId
                    // removes nothing.
                    addAll(folders.toArrayList().apply {
                        folderIgnoreIndex?.let {
                            remove(it)
                        }

                        subFolders.forEach {
                            remove(it)
                        }

                        addAll(modifiedSubFolders)
                    })
                }
                modifiedFolders
            }
            .flatMap {
                // The folder list is saved before the projects are touched. If a later project
                // write fails, the folders are already moved.
                source.saveDirStructure(gson.toJson(it))
            }
            .flatMap { getItems() }
            .map { items ->
                items.filterIsInstance<ProjectItem.Project>().filter {
                    // Projects are read fresh after the save. Only those whose parent was the
                    // deleted folder get their METADATA rewritten with the new parent, one
                    // emission per project; with none, the Observable completes empty.
                    it.parentFolderId == folderId
                }
            }
            .toObservable()
            .flatMap { items ->
                Observable.fromIterable(items)
            }
            .flatMapSingle { project ->
                source.saveProjectDataPart(
                    projectId = project.id,
                    data = gson.toJson(project.copy(parentFolderId = parentFolderId)),
                    ProjectDataType.METADATA
                )
            }

    /**
     * Deletes every stored part of the project through the source by its id.
     */
    fun deleteProject(project: ProjectItem.Project) = source.deleteProject(project.id)

    fun deleteProjectById(projectId: String) = source.deleteProject(projectId)

    /**
     * Copies a project by exporting it to a file and importing that file into the same parent
     * folder. It then emits the copy's metadata, parsed from its stored JSON.
     */
    fun duplicateProject(project: ProjectItem.Project) =
        source.exportProject(project.id)
            .flatMap {
                // Single.using opens the stream only on subscription and runs the cleanup once the
                // import Single ends or is disposed.
                Single.using(
                    { FileInputStream(it) },
                    { stream ->
                        source.importProject(stream, project.parentFolderId)
                    },
                    {
                        // Failures while closing are ignored, so they cannot replace the import's
                        // result or error.
                        try {
                            it.close()
                        } catch (e: Exception) {

                        }
                    }
                )
            }.flatMap {
                // Looks up metadata by the id that importProject emits, so the emitted Project is
                // the new copy, not the original.
                source.getProjectMetadata(it).map { content ->
                    content.let {
                        gson.fromJson(it, ProjectItem.Project::class.java)
                    }
                }
            }

    /**
     * Export runs on the IO scheduler, and results arrive on the Android main thread.
     */
    fun exportProject(projectId: String) =
        source.exportProject(projectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Folders parsed from JSON may carry a saved isSelected value; each is cleared here so reads
     * always start unselected.
     */
    fun getFolders() =
        source.getDirStructure()
            .map { json ->
                getProjectFoldersFromText(json).map { folder ->
                    folder.apply {
                        isSelected = false
                    }
                }
            }

    /**
     * Flattens all items and keeps only the direct children of parentId, with projects before
     * folders. An unknown parentId gives an empty list.
     */
    fun getItemsByParentId(parentId: String) =
        getItems().toObservable().flatMap { items -> Observable.fromIterable(items) }.filter { item ->
            when (item) {
                is ProjectItem.Project -> item.parentFolderId == parentId
                else -> (item as ProjectItem.Folder).parentFolderId == parentId
            }
        }.toList()

    /**
     * Returns only the location of the THUMBNAIL part; it does not check that the file exists.
     */
    fun getProjectThumbnailPath(projectId: String) =
        source.getProjectPartPath(projectId, ProjectDataType.THUMBNAIL)

    /**
     * flatMap merges the metadata loads, so the list order need not follow the id order if those
     * loads finish asynchronously.
     */
    fun getProjects() =
        source.getProjectsIds()
            .toObservable()
            .flatMap { projectIds ->
                Observable.fromIterable(projectIds)
            }
            .flatMap { projectId ->
                source.getProjectMetadata(projectId).toObservable()
            }
            .filter { it.isNotEmpty() && it.isNotBlank() }
            .map { content ->
                content.let {
                    // A project whose metadata is not valid JSON throws here and fails the whole
                    // list, while blank metadata was already skipped by the filter.
                    gson.fromJson(content, ProjectItem.Project::class.java)
                }
            }
            .map { project ->
                project.apply {
                    // Clears any isSelected value saved in the metadata, as getFolders does.
                    isSelected = false
                }
            }
            .toList()

    fun getTempFolder() = source.getProjectsTempFolder()

    /**
     * Same thread switching as exportProject: work on IO, results on the main thread.
     */
    fun importProject(inputStream: InputStream, parentFolder: String) =
        source.importProject(inputStream, parentFolder).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Replaces the stored folder that has the same id, or appends it if no stored folder matches.
     * The result goes to the end of the list with dateOfChange set to now, and the whole list is
     * saved.
     */
    fun updateFolder(folder: ProjectItem.Folder) =
        source.getDirStructure()
            .map { json -> getProjectFoldersFromText(json).toArrayList() }
            .map { folders ->
                val folderIgnoreIndex = folders.firstOrNull { it.id == folder.id }
                val modifiedFolders = mutableListOf<ProjectItem.Folder>().apply {
                    addAll(folders.toArrayList().apply {
                        folderIgnoreIndex?.let {
                            remove(it)
                        }
                        add(folder.copy(dateOfChange = System.currentTimeMillis()))
                    })
                }
                modifiedFolders
            }
            .flatMap {
                source.saveDirStructure(gson.toJson(it))
            }

    /**
     * Overwrites the project's METADATA with a copy stamped with the current change time. The
     * caller's object keeps its old dateOfChange.
     */
    fun updateProject(project: ProjectItem.Project) =
        source.saveProjectDataPart(project.id, gson.toJson(project.copy(dateOfChange = System.currentTimeMillis())), ProjectDataType.METADATA)

}
