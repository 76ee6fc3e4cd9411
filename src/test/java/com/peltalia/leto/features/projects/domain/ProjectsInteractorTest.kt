/*
 * Exercises ProjectsInteractor against real project files in the app's documents folder under
 * Robolectric. setUp swaps the io and main schedulers for trampoline, so each Single runs on the
 * calling thread and blockingGet returns only after its work is done. tearDown resets both
 * plugins. Tests build state through the interactor, read the tree back with root, and inspect
 * files under projects/<id>. awaitWritten must come before any call that copies project files from
 * disk, that is export and duplicate.
 */
package com.peltalia.leto.features.projects.domain

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import com.peltalia.leto.features.projects.data.IosProjectConverter
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.model.ProjectItem
import com.peltalia.leto.features.projects.presentation.adapter.ProjectsAdapter
import com.peltalia.leto.utils.FileWriter
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Using the plain Application class means Robolectric does not create the app's own Application
 * for these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProjectsInteractorTest {

    private lateinit var documents: File
    private lateinit var interactor: ProjectsInteractor

    @Before
    fun setUp() {
        // Trampoline runs scheduled work right away on the current thread. Work subscribed on io
        // or observed on main therefore finishes inside blockingGet, with no real thread switch.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val resources = ResourceProviderImpl(RuntimeEnvironment.getApplication())
        // The documents folder reported by ResourceProviderImpl. Every projects/<id>/... path in
        // the tests is resolved against it.
        documents = File(resources.documentsFolder)
        interactor = ProjectsInteractor(ProjectSource(resources), Gson())
    }

    @After
    fun tearDown() {
        // Puts the default schedulers back so later tests are not left on trampoline.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Project files go to disk through the app's background FileWriter, which answers reads at once (FileWriter.readFile,
     * as ProjectSource reads them); export and duplicate copy the files from disk, so this waits for the write to
     * complete: the disk holds what FileWriter answers.
     */
    private fun awaitWritten(projectId: String, part: String) {
        // Compares the file's text on disk with FileWriter.readFile's answer, retrying every 20
        // ms. check fails with the path once 60,000 ms have passed without a match.
        val path = File(documents, "projects/$projectId/$part").absolutePath
        val deadline = System.currentTimeMillis() + 60_000
        while (File(path).readText() != FileWriter.readFile(path)) {
            check(System.currentTimeMillis() < deadline) { "$path never reached the disk" }
            Thread.sleep(20)
        }
    }

    /**
     * Reads the items directly under the "root" parent id, synchronously.
     */
    private fun root() = interactor.getItemsByParentId("root").blockingGet()

    @Test
    fun createRenameDuplicateMoveAndDeleteProjectsInTheDocumentsFolder() {
        val folder = interactor.createFolder("Trips", "root").blockingGet()
        // One folder and no projects, as the projects screen lays them out
        ProjectsAdapter().updateList(root())
        // createProject returns the new id, and its canvas.json must already exist on disk.
        val id = interactor.createProject("Summer", "root").blockingGet()
        assertTrue(File(documents, "projects/$id/canvas.json").exists())

        val project = root().filterIsInstance<ProjectItem.Project>().single()
        assertEquals("Summer", project.name)
        // contentSize counts what the folder holds. It is 0 here because the new project sits in
        // root.
        assertEquals(0, root().filterIsInstance<ProjectItem.Folder>().single().contentSize)

        interactor.updateProject(project.copy(name = "Winter")).blockingGet()
        // The rename must reach disk before duplicating, since duplicate copies files from disk.
        // The check that both projects are named Winter confirms the copy took the new name.
        awaitWritten(id, "metadata.json")
        val copy = interactor.duplicateProject(project.copy(name = "Winter")).blockingGet()
        assertNotEquals(id, copy.id)
        assertEquals(listOf("Winter", "Winter"), root().filterIsInstance<ProjectItem.Project>().map { it.name })

        // A project is moved by updating its parentFolderId. Afterwards the folder lists only the
        // copy and its contentSize becomes 1.
        interactor.updateProject(copy.copy(parentFolderId = folder.id)).blockingGet()
        assertEquals(listOf(copy.id), interactor.getItemsByParentId(folder.id).blockingGet().map { (it as ProjectItem.Project).id })
        assertEquals(1, root().filterIsInstance<ProjectItem.Folder>().single().contentSize)

        // Deleting the folder moves its project up to the parent
        interactor.deleteFolder(folder.id, "root").toList().blockingGet()
        // deleteFolder is a stream, collected with toList so it runs to the end. Afterwards no
        // folder is left, and both projects are back in root.
        assertTrue(root().none { it is ProjectItem.Folder })
        assertEquals(setOf(id, copy.id), root().map { (it as ProjectItem.Project).id }.toSet())

        // deleteProject yields true, and only the copy remains in root.
        assertTrue(interactor.deleteProject(project).blockingGet())
        assertEquals(listOf(copy.id), root().map { (it as ProjectItem.Project).id })
    }

    @Test
    fun exportedAletoprojImportsBackAsANewProjectAndAnIosProjectIsConverted() {
        // Export copies from disk, so both metadata.json and canvas.json must be written first.
        val id = interactor.createProject("Poster", "root").blockingGet()
        awaitWritten(id, "metadata.json")
        awaitWritten(id, "canvas.json")

        val exported = interactor.exportProject(id).blockingGet()
        // The export file takes the project's name plus the .aletoproj extension.
        assertEquals("Poster.aletoproj", exported.name)

        // Import assigns a new id. The canvas is rewritten to carry the new id and no occurrence
        // of the old one, and root then lists two projects named Poster.
        val importedId = FileInputStream(exported).use { interactor.importProject(it, "root").blockingGet() }
        assertNotEquals(id, importedId)
        val canvas = File(documents, "projects/$importedId/canvas.json").readText()
        assertTrue(canvas.contains(importedId))
        assertTrue(!canvas.contains(id))
        assertEquals(listOf("Poster", "Poster"), root().map { (it as ProjectItem.Project).name })

        // An iOS project: a zip with project.plist (JSON) holding the model and its layers
        val iosFile = File(RuntimeEnvironment.getApplication().cacheDir, "trip.letoproj")
        // Builds a zip with a single project.plist entry holding JSON text: the project name and a
        // model with one font layer.
        ZipOutputStream(iosFile.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("project.plist"))
            zip.write(
                """{"name":"Trip","model":{"canvasType":"canvas1x1","customCanvasSize":[1080,1080],
                   "previewModels":[{"id":"t1","itemType":"font","item":{"fontID":"font_1","alignment":0},
                   "additionalInfo":{"currentText":"Hello","alpha":0.5},"normalizedFrame":[[0.1,0.2],[0.4,0.2]]}]}}"""
                    .toByteArray()
            )
            zip.closeEntry()
        }
        // The converter is given the cache directory, and its output is imported like any exported
        // project. The canvas must contain the layer's text "Hello" and the new id, and root must
        // list a project named Trip under that id.
        val converted = IosProjectConverter(iosFile.parentFile!!).convert(iosFile)
        val iosId = FileInputStream(converted).use { interactor.importProject(it, "root").blockingGet() }
        val iosCanvas = File(documents, "projects/$iosId/canvas.json").readText()
        assertTrue(iosCanvas.contains("Hello"))
        assertTrue(iosCanvas.contains(iosId))
        assertTrue(root().any { it is ProjectItem.Project && it.id == iosId && it.name == "Trip" })
    }
}
