/*
 * Starts LetoMainActivity at its splash, creates a project through ProjectSource, and navigates
 * the activity's view model to the calligraphy editor to create or edit a layer, then drives the
 * editor's views and checks what the saved layer holds. StartSupport holds timers around each
 * test, so runUntil advances the main looper's clock itself in 50 ms steps, with a short real
 * sleep for other threads, until a condition holds or 15 seconds pass. A save counts as done once
 * EditorFragment is the current screen. The canvas is then reread, and the layer's type, font id,
 * text, bitmap and metadata are compared.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.peltalia.leto.R
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.editor.domain.EditObject
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.presentation.EditorFragment
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.BaseFont
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolbarType
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.ToolbarAdapter
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The calligraphy editor, opened by the app's GlobalRouter in a running LetoMainActivity on a
 * project made here, renders two typed lines, saves them as a new calligraphy layer and returns to the editor.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalligraphyEditorStartTest {

    /**
     * Paired with releaseTimers after each test, so the hold does not carry over into the next
     * test.
     */
    @Before
    fun holdTimers() {
        StartSupport.holdTimers()
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    /** Runs the main looper, its clock included (the editor renders after a delay), until [done]. */
    private fun runUntil(done: () -> Boolean) {
        // The deadline uses wall-clock time, so a condition that is never met fails with "timed
        // out" instead of looping forever.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // idleFor moves the looper's clock forward by 50 ms and runs the tasks that fall due,
            // which lets delayed renders fire; the sleep gives other threads time to post their
            // results back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun twoTypedLinesAreSavedAsABitmapLayer() {
        val activity = StartSupport.startAtSplash()

        val source = ProjectSource(ResourceProviderImpl(StartSupport.app()))
        val projects = ProjectsInteractor(source, ApiModule.provideGson())
        val projectId = projects.createProject("Calligraphy", "root").blockingGet()
        // A font whose file is absent: the editor falls back to the default typeface.
        val font = TextFontItem(
            object : BaseFont(object : BaseContent(id = "font1", name = "Font") {}, false, "", emptyMap(), 1f, 0, null) {},
            "font1.ttf", 1f
        )
        // The screen is opened through the activity's own view model with a CREATE operation, so
        // the save is expected to add a new layer.
        activity.viewModel.navigateTo(
            CalligraphyEditorScreen(CalligraphyEditorParams(font, EditObject(projectId, operation = ContentEditorOperation.CREATE)))
        )
        runUntil { StartSupport.screen(activity) is CalligraphyEditorFragment }
        val editor = StartSupport.screen(activity) as CalligraphyEditorFragment
        // A font picked in the editor's own picker is the one the layer records.
        val picked = TextFontItem(object : BaseFont(object : BaseContent(id = "font2", name = "Font2") {}, false, "", emptyMap(), 1f, 0, null) {}, "font2.ttf", 1f)
        // Calling the picker listener directly with font2 replaces the font given in the params;
        // the assertion after the save expects font2, not font1.
        PickerEventListener(editor.binding, editor, UnifiedFontPickerView(activity)).onFontClick(picked)

        // The newline gives two lines, which the bitmap height check below relies on.
        editor.requireView().findViewById<EditText>(R.id.testInput)!!.setText("Hello\nworld")
        // The tool buttons draw and the rendered text lies inside the window.
        runUntil { editor.binding.toolbarMain.toolbar.childCount > 0 }
        val window = Rect(0, 0, activity.window.decorView.width, activity.window.decorView.height)
        assertTrue(Rect().let { editor.binding.textRender.getGlobalVisibleRect(it) && window.contains(it) })
        // Read before saving; the saved bitmap must be at least twice this height to hold both
        // lines.
        val lineHeight = editor.binding.textRender.lineHeight
        // Line and letter distance through their toolbars' seek bar.
        val distance = editor.requireView().findViewById<View>(R.id.toolbarChangeDistRoot)!!.findViewById<SeekBar>(R.id.seekBar)!!
        // Both toolbars use the one seek bar found above: the toolbar shown first decides which
        // distance the progress sets, so line distance gets 30 and letter distance 12.
        editor.showToolbar(ToolbarType.LINE_DISTANCE)
        distance.progress = 30
        editor.showToolbar(ToolbarType.CHARACTER_DISTANCE)
        distance.progress = 12
        editor.requireView().findViewById<View>(R.id.saveEditorBtn)!!.performClick()
        // Saved: the app goes back to the editor of the project.
        runUntil { StartSupport.screen(activity) is EditorFragment }

        // single() also checks that the save added exactly one layer to the new project.
        val layer = ProjectEditInteractor(source, ApiModule.provideGson()).getProjectCanvas(projectId).blockingGet().layers.single()
        assertEquals(SceneObjectType.CALLIGRAPHY to "font2", layer.objectType to layer.packageInfo?.packageId)
        assertEquals("Hello\nworld", (layer.objectData as SceneObjectContent.CalligraphyFont).text)
        val bitmap = BitmapFactory.decodeFile(projects.getProjectAssetPath(projectId, layer.assetPath))
        // Copies every pixel so the test can check that at least one is not fully transparent.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        assertTrue("the text is drawn", pixels.any { Color.alpha(it) != 0 })
        assertTrue("both lines are kept", bitmap.height >= 2 * lineHeight)
        val metadata = (layer.objectData as SceneObjectContent.CalligraphyFont).metadata!!
        // The pair follows the seek bar steps above: line distance 30, letter distance 12.
        assertEquals(30 to 12, metadata.lineDistance to metadata.letterDistance)

        // Opened again on the layer, the editor shows its distances.
        activity.viewModel.navigateTo(
            CalligraphyEditorScreen(CalligraphyEditorParams(font, EditObject(projectId, layer.id, ContentEditorOperation.EDIT)))
        )
        // Waits on the editor's state rather than the view, because the metadata comes from the
        // stored layer; once it is loaded, the render's line spacing is expected to equal the line
        // distance, 30.
        runUntil { (StartSupport.screen(activity) as? CalligraphyEditorFragment)?.viewModel?.state?.metadata?.lineDistance == 30 }
        val textRender = StartSupport.screen(activity)!!.requireView().findViewById<TextView>(R.id.textRender)!!
        assertEquals(30f, textRender.lineSpacingExtra)
    }

    /** Opened on a centred layer, a case picked in the editor is saved with the layer's own alignment kept. */
    @Test
    fun aLayerOpenedInTheEditorKeepsItsAlignmentWhenAToolChangesIt() {
        val activity = StartSupport.startAtSplash()
        val source = ProjectSource(ResourceProviderImpl(StartSupport.app()))
        val edits = ProjectEditInteractor(source, ApiModule.provideGson())
        val projectId = ProjectsInteractor(source, ApiModule.provideGson()).createProject("Calligraphy", "root").blockingGet()
        val font = TextFontItem(object : BaseFont(object : BaseContent(id = "font1", name = "Font") {}, false, "", emptyMap(), 1f, 0, null) {}, "font1.ttf", 1f)
        // The layer starts CENTER-aligned with DEFAULT case, so the saved pair shows which field
        // the tool changed and which it kept.
        val metadata = CalligraphyFontMetadata("font1", ContentEditType.CALLIGRAPHY, "", TextAlignment.CENTER, 0, 0, TextCase.DEFAULT)
        val layer = SceneObject(objectType = SceneObjectType.CALLIGRAPHY, objectData = SceneObjectContent.CalligraphyFont(text = "Hello", metadata = metadata))
        // Stored before navigating, so the editor opened with EDIT on layer.id finds it.
        edits.saveProjectCanvas(projectId, edits.getProjectCanvas(projectId).blockingGet().copy(layers = listOf(layer))).blockingGet()

        activity.viewModel.navigateTo(CalligraphyEditorScreen(CalligraphyEditorParams(font, EditObject(projectId, layer.id, ContentEditorOperation.EDIT))))
        // The input showing the stored text marks that the layer has loaded into the editor.
        runUntil { (StartSupport.screen(activity) as? CalligraphyEditorFragment)?.view?.findViewById<EditText>(R.id.testInput)?.text?.toString() == "Hello" }
        val editor = StartSupport.screen(activity) as CalligraphyEditorFragment
        val toolbar = editor.binding.toolbarMain.toolbar
        // The tool is found by type rather than by a fixed position, then waited for because its
        // row may not be bound yet.
        val case = (toolbar.adapter as ToolbarAdapter).getItems().indexOfFirst { it.type == ToolType.TEXT_NORMAL_CASE }
        runUntil { toolbar.findViewHolderForAdapterPosition(case) != null }
        toolbar.findViewHolderForAdapterPosition(case)!!.itemView.performClick()
        editor.requireView().findViewById<View>(R.id.saveEditorBtn)!!.performClick()
        runUntil { StartSupport.screen(activity) is EditorFragment }

        val saved = (edits.getProjectCanvas(projectId).blockingGet().layers.single().objectData as SceneObjectContent.CalligraphyFont).metadata!!
        // One tap on the normal-case tool is expected to turn DEFAULT into UPPERCASE while the
        // alignment stays CENTER.
        assertEquals(TextAlignment.CENTER to TextCase.UPPERCASE, saved.alignment to saved.textCase)
    }
}
