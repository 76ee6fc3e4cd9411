/*
 * Drives the static-font editor through a running LetoMainActivity under Robolectric. Each test
 * starts at the splash, navigates through the activity's view model to a StaticFontEditorScreen
 * built from a fixture font, and waits through StartSupport until that fragment is the current
 * screen. It then acts on the editor's views or view model. Results are read back from the views,
 * from the view-model state, or from the project canvas the editor saved. Timers are held before
 * each test and released after it, so StartSupport governs timing for the whole run.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.graphics.Rect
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
import com.peltalia.leto.features.editor.presentation.EditorFragment
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.BaseFont
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolbarType
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The static-font editor, opened by the app's GlobalRouter in a running LetoMainActivity,
 * drops a typed character its font has no letter for and explains it in the unsupported-chars dialog.
 */
@RunWith(RobolectricTestRunner::class)
class StaticFontEditorStartTest {

    /**
     * Fixture font whose letter map holds only A (width 100) and B (width 80), so any other
     * letter, such as C, is one the editor must refuse.
     */
    private val font = StaticFontItem(
        object : BaseFont(object : BaseContent(id = "abfont", name = "AB") {}, false, "AB", mapOf("A" to 100, "B" to 80), 0f, 10, null) {},
        false, false, null, false
    )

    /**
     * Paired with releaseTimers below, which runs after every test whether it passes or fails.
     */
    @Before
    fun holdTimers() {
        StartSupport.holdTimers()
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    @Test
    fun aCharacterTheFontLacksOpensTheUnsupportedCharsDialog() {
        val activity = StartSupport.startAtSplash()

        // The screen is not yet current when navigateTo returns, so the fragment is cast only
        // after the wait sees it.
        activity.viewModel.navigateTo(StaticFontEditorScreen(StaticFontEditorParams(font)))
        StartSupport.waitUntil { StartSupport.screen(activity) is StaticFontEditorFragment }
        val editor = StartSupport.screen(activity) as StaticFontEditorFragment
        val input = editor.requireView().findViewById<EditText>(R.id.testInput)!!

        // Only letters in the map plus a line break, so nothing is refused and no dialog may exist
        // yet, as checked below.
        input.setText("AB\nBA")
        // The condition is already true, so the call only gives StartSupport a turn to run work
        // queued by the text change before the checks.
        StartSupport.waitUntil { true }
        // The tool buttons draw and the rendered text lies inside the window.
        StartSupport.waitUntil { editor.binding.toolbarMain.toolbar.childCount > 0 }
        // Window bounds taken from the decor view. The render's global visible rect must exist
        // (getGlobalVisibleRect returns false when nothing shows) and lie wholly inside these
        // bounds.
        val window = Rect(0, 0, activity.window.decorView.width, activity.window.decorView.height)
        assertTrue(Rect().let { editor.binding.stRender.getGlobalVisibleRect(it) && window.contains(it) })
        assertEquals(null, ShadowDialog.getLatestDialog())

        // C is not in the font's map, so this text must be refused.
        input.setText("ABC")
        StartSupport.waitUntil { true }
        // The !! fails the test here if no dialog was shown at all.
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.fontText)!!.text.contains("AB"))
        // The refused character is dropped: the field and the render both hold AB, neither ABC nor
        // the earlier two-line text.
        assertEquals("AB", input.text.toString())
        assertEquals("AB", editor.binding.stRender.getText())
        // The flag that requested the dialog is already false while the dialog is up, so no
        // request stays pending in the state.
        assertEquals(false, editor.viewModel.state.showNotSupportCharDialog)
    }

    /** Text checked after another font is picked is checked against that font, and the error names the letters it lacks. */
    @Test
    fun theTextCheckNamesTheLettersThePickedFontLacks() {
        val activity = StartSupport.startAtSplash()
        activity.viewModel.navigateTo(StaticFontEditorScreen(StaticFontEditorParams(font)))
        StartSupport.waitUntil { StartSupport.screen(activity) is StaticFontEditorFragment }
        val editor = StartSupport.screen(activity) as StaticFontEditorFragment
        // The picked font knows A and C but not B, while the opening fixture knows A and B, so the
        // two fonts would name different missing letters.
        val picked = object : BaseFont(object : BaseContent(id = "acfont", name = "AC") {}, false, "AC", mapOf("A" to 90, "C" to 70), 0f, 10, null) {}
        // Goes through the listener the font picker uses, so the editor's font becomes the picked
        // one as it would on a real click.
        FontPickerListener(editor.binding, editor).onFontClick(StaticFontItem(picked, false, false, null, false))

        var error = ""
        // Checked against the picked font, ABC lacks only B, and the callback reports it. Against
        // the opening font the answer would have been C. The call itself is asserted to return
        // true.
        assertTrue(editor.viewModel.checkTextCharacters("ABC", 0) { error = it })
        assertEquals("B", error)
    }

    @Test
    fun lineAndLetterDistanceAreSavedWithTheLayer() {
        val activity = StartSupport.startAtSplash()
        // Built over the app's resource provider; the editor's save and the later reads below go
        // through the same storage.
        val source = ProjectSource(ResourceProviderImpl(StartSupport.app()))
        // createProject blocks until it yields the new project's id, placed under the root parent.
        val projectId = ProjectsInteractor(source, ApiModule.provideGson()).createProject("Static", "root").blockingGet()

        // CREATE with only a project id, so saving is expected to add a new layer to that project.
        activity.viewModel.navigateTo(
            StaticFontEditorScreen(StaticFontEditorParams(font, EditObject(projectId, operation = ContentEditorOperation.CREATE)))
        )
        StartSupport.waitUntil { StartSupport.screen(activity) is StaticFontEditorFragment }
        val editor = StartSupport.screen(activity) as StaticFontEditorFragment
        // A font picked in the editor's own picker is the one the layer records.
        val picked = object : BaseFont(object : BaseContent(id = "cdfont", name = "CD") {}, false, "AB", mapOf("A" to 90, "B" to 70), 0f, 10, null) {}
        FontPickerListener(editor.binding, editor).onFontClick(StaticFontItem(picked, false, false, null, false))
        editor.requireView().findViewById<EditText>(R.id.testInput)!!.setText("AB")
        // One SeekBar serves both distance toolbars, and a value counts for whichever toolbar was
        // shown last. Each showToolbar call must therefore come before its progress change: 30
        // goes to line distance, 40 to letter distance.
        val distance = editor.requireView().findViewById<View>(R.id.toolbarChangeDistRoot)!!.findViewById<SeekBar>(R.id.seekBar)!!
        editor.showToolbar(ToolbarType.LINE_DISTANCE)
        distance.progress = 30
        editor.showToolbar(ToolbarType.CHARACTER_DISTANCE)
        distance.progress = 40
        // Saving leaves the editor; waiting for EditorFragment means the layer is written before
        // the canvas is read.
        editor.requireView().findViewById<View>(R.id.saveEditorBtn)!!.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is EditorFragment }

        // single() also asserts that the create operation added exactly one layer.
        val layer = ProjectEditInteractor(source, ApiModule.provideGson()).getProjectCanvas(projectId).blockingGet().layers.single()
        val metadata = (layer.objectData as SceneObjectContent.StaticFont).metadata!!
        assertEquals(30 to 40, metadata.lineDistance to metadata.letterDistance)
        // The layer records the picked font's id, not the abfont the editor opened with.
        assertEquals("cdfont", layer.packageInfo?.packageId)
    }

    /** Opened on a centred layer, a case picked in the editor is saved with the layer's own alignment kept. */
    @Test
    fun aLayerOpenedInTheEditorKeepsItsAlignmentWhenAToolChangesIt() {
        val activity = StartSupport.startAtSplash()
        val source = ProjectSource(ResourceProviderImpl(StartSupport.app()))
        val edits = ProjectEditInteractor(source, ApiModule.provideGson())
        val projectId = ProjectsInteractor(source, ApiModule.provideGson()).createProject("Static", "root").blockingGet()
        // The stored layer starts centred with the default case.
        val metadata = StaticFontMetadata("abfont", ContentEditType.STATIC_FONT, TextAlignment.CENTER, 0, 0, TextCase.DEFAULT)
        val layer = SceneObject(objectType = SceneObjectType.FONTS, objectData = SceneObjectContent.StaticFont(text = "AB", metadata = metadata))
        // The layer is saved into the project before the editor opens, so the editor has a stored
        // layer to load by its id.
        edits.saveProjectCanvas(projectId, edits.getProjectCanvas(projectId).blockingGet().copy(layers = listOf(layer))).blockingGet()

        // EDIT together with the layer's id makes the editor load that stored layer.
        activity.viewModel.navigateTo(StaticFontEditorScreen(StaticFontEditorParams(font, EditObject(projectId, layer.id, ContentEditorOperation.EDIT))))
        // Seeing the layer's text AB in the input shows the layer has loaded before any tool is
        // used.
        StartSupport.waitUntil { (StartSupport.screen(activity) as? StaticFontEditorFragment)?.binding?.testInput?.text?.toString() == "AB" }
        val editor = StartSupport.screen(activity) as StaticFontEditorFragment
        val toolbar = editor.binding.toolbarMain.toolbar
        // The tool's position is looked up in the adapter's items instead of a fixed index.
        val case = (toolbar.adapter as ToolbarAdapter).getItems().indexOfFirst { it.type == ToolType.TEXT_NORMAL_CASE }
        // A RecyclerView binds a row only after layout, so the holder is waited for before it is
        // clicked.
        StartSupport.waitUntil { toolbar.findViewHolderForAdapterPosition(case) != null }
        toolbar.findViewHolderForAdapterPosition(case)!!.itemView.performClick()
        editor.requireView().findViewById<View>(R.id.saveEditorBtn)!!.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is EditorFragment }

        val saved = (edits.getProjectCanvas(projectId).blockingGet().layers.single().objectData as SceneObjectContent.StaticFont).metadata!!
        // The click moved the case from DEFAULT to UPPERCASE, and the layer's CENTER alignment
        // survived the save.
        assertEquals(TextAlignment.CENTER to TextCase.UPPERCASE, saved.alignment to saved.textCase)
    }
}
