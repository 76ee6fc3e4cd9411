/*
 * Exercises EditorViewModel against real on-disk project storage under Robolectric, with a router
 * whose navigator only records forwarded screens. Each test builds a fresh view model and waits
 * for it to create its project, shown by a non-empty state.projectId. It then starts one
 * asynchronous edit at a time and polls until that edit's callback has run. Results are checked by
 * reading the stored scene back through the same edit interactor, so the assertions cover what was
 * persisted, not only what a callback handed over. The tests cover layer adds, undo and redo,
 * deletion, the five-layer free limit, inline text saves, backdrop undo, canvas width and group
 * titles.
 */
package com.peltalia.leto.features.editor.presentation

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.fonts.data.ContentApi
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.BaseFont
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.features.subscription.presentation.SubscribeScreen
import com.peltalia.leto.utils.AppSettings
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EditorViewModelTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val gson = ApiModule.provideGson() // the app's Gson, which reads layers' objectData
    /**
     * Holds the screen of every Forward command the router sends; other command types are dropped,
     * so the paywall checks see only forward navigation.
     */
    private val opened = mutableListOf<Screen>()
    /**
     * Cicerone.create ties this router to a navigator holder, and the lambda set as navigator
     * receives each batch of commands.
     */
    private val router = AppRouter().also { router ->
        Cicerone.create(router).navigatorHolder.setNavigator { commands: Array<Command> ->
            commands.filterIsInstance<Forward>().forEach { opened += it.screen }
        }
    }
    private val settings = AppSettings(app, gson)
    private val resources = ResourceProviderImpl(app)
    private val source = ProjectSource(resources)
    private val editInteractor = ProjectEditInteractor(source, gson)
    // Never asked for content here; the API points nowhere outside.
    private val contentApi = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ContentApi::class.java)

    /**
     * Each call builds a new view model. The router, settings, project source and edit interactor
     * are shared by all view models of one test instance.
     */
    private fun newEditor() = EditorViewModel(
        router, settings, ProjectsInteractor(source, gson), editInteractor,
        ContentInteractor(ContentStorage(app, gson, resources), contentApi, resources),
        EditorParams(), gson, resources, ActivityInteractionAssistant()
    )

    /**
     * Polls done for up to 10 000 ms. Each pass idles the main looper so that work posted to the
     * main thread gets to run, then sleeps 10 ms. Past the deadline, check throws
     * IllegalStateException with "timed out". A condition that is already true returns at once,
     * without idling.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Blocks on the stored canvas of the view model's current project, so assertions read what was
     * persisted.
     */
    private fun scene(vm: EditorViewModel): Scene = editInteractor.getProjectCanvas(vm.state.projectId).blockingGet()

    /**
     * Writes a 4x4 PNG to the same cache path on every call, replacing the previous file.
     */
    private fun photo(): File = File(app.cacheDir, "photo.png").apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * A font item built from anonymous subclasses of BaseFont and BaseContent, with id font1,
     * passed to createInlineTextLayer to make a text layer.
     */
    private val font = TextFontItem(
        object : BaseFont(object : BaseContent(id = "font1", name = "Font") {}, false, "", emptyMap(), 1f, 0, null) {},
        "font1.ttf", 1f
    )

    @Test
    fun newProjectTakesTextAndStickerLayersUndoRedoDeleteAndTheSixthUnpaidLayerOpensThePaywall() {
        val vm = newEditor()
        // The project id and the last-editor-active flag are both set asynchronously, so the wait
        // covers both before the stored id is compared.
        waitUntil { vm.state.projectId.isNotEmpty() && settings.getLastEditorActive() }
        assertEquals(vm.state.projectId, settings.getLastEditorProjectId())

        var text: SceneObject? = null
        vm.createInlineTextLayer(font, { text = it })
        waitUntil { text != null }
        var rendered: Scene? = null
        var done = false
        vm.createStickerFromPhoto(photo(), { rendered = it }, { done = true })
        // Waits for the completion callback and for a rendered scene with both layers, because
        // either may arrive first.
        waitUntil { done && rendered?.layers?.size == 2 }
        // The stored sorted order is the text layer first, then the sticker.
        assertEquals(listOf(SceneObjectType.CALLIGRAPHY, SceneObjectType.STICKERS), scene(vm).sortedLayers.map { it.objectType })

        rendered = null
        // Undo takes the sticker away and leaves only the text layer's id; redo then brings the
        // count back to 2.
        vm.undo { rendered = it }
        waitUntil { rendered != null }
        vm.resetUndoRedoFlag()
        assertEquals(listOf(text!!.id), scene(vm).layers.map { it.id })
        rendered = null
        vm.redo { rendered = it }
        waitUntil { rendered != null }
        vm.resetUndoRedoFlag()
        assertEquals(2, scene(vm).layers.size)

        val sticker = scene(vm).layers.first { it.objectType == SceneObjectType.STICKERS }
        rendered = null
        vm.deleteObject(sticker) { rendered = it }
        waitUntil { rendered != null }
        assertEquals(listOf(text!!.id), scene(vm).layers.map { it.id })

        // Up to five layers are free; the sixth opens the paywall and is not added.
        repeat(4) {
            rendered = null
            vm.duplicateObject(text!!) { rendered = it }
            waitUntil { rendered != null }
        }
        assertEquals(5, scene(vm).layers.size)
        assertTrue(opened.none { it is SubscribeScreen })
        var blocked = false
        // The sixth add ends in the last callback, while the stored count stays 5 and the last
        // forwarded screen is the paywall.
        vm.createStickerFromPhoto(photo(), {}, { blocked = true })
        waitUntil { blocked }
        assertEquals(5, scene(vm).layers.size)
        assertTrue(opened.last() is SubscribeScreen)

        // The flag is checked with no wait, so onBackPressed must clear it synchronously.
        vm.onBackPressed()
        assertTrue(!settings.getLastEditorActive())
    }

    @Test
    fun savingAnInlineEditChangesTheTextOfTheLayer() {
        val vm = newEditor()
        waitUntil { vm.state.projectId.isNotEmpty() }
        var text: SceneObject? = null
        vm.createInlineTextLayer(font, { text = it })
        waitUntil { text != null }

        val content = text!!.objectData as SceneObjectContent.CalligraphyFont
        // copy keeps the layer's id, so the stored layer with that id is expected to carry the new
        // text.
        val edited = text!!.copy(objectData = content.copy(text = "Hello"))
        var saved = false
        // The 20x10 bitmap goes with the edit; afterwards the layer's assetPath must resolve,
        // through getProjectAssetsPath, to an existing file.
        vm.saveInlineTextEdit(edited, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)) { saved = true }
        waitUntil { saved }

        val stored = scene(vm).layers.single { it.id == text!!.id }
        assertEquals("Hello", (stored.objectData as SceneObjectContent.CalligraphyFont).text)
        assertTrue(File(vm.getProjectAssetsPath(stored.assetPath)).isFile)
    }
    @Test
    fun undoAfterABackdropChangeBringsTheOldBackdropBack() {
        val vm = newEditor()
        waitUntil { vm.state.projectId.isNotEmpty() }
        var done = false
        vm.createBackdropFromPhoto(photo(), {}, { done = true })
        // The photo backdrop is stored asynchronously, so the wait needs both the callback and a
        // non-null stored backdrop before its assetPath is kept.
        waitUntil { done && scene(vm).backdrop != null }
        val photoBackdrop = scene(vm).backdrop!!.assetPath

        var rendered: Scene? = null
        // A solid red backdrop must store a different assetPath, and one undo must bring back the
        // photo's.
        vm.applyBackdropFromColor(LinearColor(color = Color.RED)) { rendered = it }
        waitUntil { rendered != null }
        assertNotEquals(photoBackdrop, scene(vm).backdrop?.assetPath)

        rendered = null
        vm.undo { rendered = it }
        waitUntil { rendered != null }
        vm.resetUndoRedoFlag()
        assertEquals(photoBackdrop, scene(vm).backdrop?.assetPath)
    }

    /** The editor's canvas width, passed with the layers (as the export's position write does), is stored for the export. */
    @Test
    fun updatingObjectsStoresTheEditorCanvasWidth() {
        val vm = newEditor()
        waitUntil { vm.state.projectId.isNotEmpty() }
        var rendered: Scene? = null
        // The current layers go back unchanged with a width of 400, so the only stored change
        // checked is editorCanvasWidth.
        vm.updateObjects(scene(vm).layers, 400) { rendered = it }
        waitUntil { rendered != null }
        assertEquals(400, scene(vm).editorCanvasWidth)
    }

    /** A stored group's title is given back at once. */
    @Test
    fun aGroupsTitleIsGivenBack() {
        val vm = newEditor()
        waitUntil { vm.state.projectId.isNotEmpty() }
        var rendered: Scene? = null
        // An empty layer list still produces a group, the scene's only one, titled Sky.
        vm.createGroup(emptyList(), "Sky") { rendered = it }
        waitUntil { rendered != null }
        assertEquals("Sky", vm.getGroupTitle(scene(vm).groups!!.single().id))
    }
}
