package com.peltalia.leto.features.editor.presentation

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.peltalia.leto.R
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeFragment
import com.peltalia.leto.features.editor.presentation.rotate3d.Rotate3DBottomSheetFragment
import com.peltalia.leto.features.editor.presentation.views.EditorContentView
import com.peltalia.leto.features.main.LetoMainActivity
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.features.splash.presentation.SplashFragment
import com.peltalia.leto.utils.Constants
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The editor screen in a running LetoMainActivity, on a project made here. */
@RunWith(RobolectricTestRunner::class)
class EditorFragmentStartTest {

    private val source = ProjectSource(ResourceProviderImpl(StartSupport.app()))
    private val edits = ProjectEditInteractor(source, ApiModule.provideGson())

    @Before
    fun holdTimers() {
        StartSupport.holdTimers()
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    private fun openEditor(): Pair<LetoMainActivity, String> {
        val activity = Robolectric.buildActivity(LetoMainActivity::class.java).setup().get()
        StartSupport.waitUntil { StartSupport.screen(activity) is SplashFragment }
        StartSupport.releaseTimers()
        val projectId = ProjectsInteractor(source, ApiModule.provideGson()).createProject("Editor", "root").blockingGet()
        activity.viewModel.navigateTo(EditorScreen(EditorParams(projectId)))
        StartSupport.waitUntil { (StartSupport.screen(activity) as? EditorFragment)?.viewModel?.state?.canvasSize == Pair(1080, 1920) }
        return activity to projectId
    }

    private fun editor(activity: LetoMainActivity) = StartSupport.screen(activity) as EditorFragment

    private fun layerViews(fragment: EditorFragment) = fragment.binding.rootCanvas.children.count { it is EditorContentView }

    /** J12: Add layer -> Drawing: the strokes become a layer drawn on the canvas; undo takes it off, redo brings it back. */
    @Test
    fun aDrawingAddedThroughTheButtonsIsDrawnAndUndoRedoRestoreIt() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        fragment.binding.toolbarLayers.addLayer.performClick()
        fragment.binding.sliderLayerMenu.btnAddDrawing.performClick()
        val rasm = fragment.binding.drawingRasmView
        StartSupport.waitUntil { rasm.isShown && rasm.width > 0 }
        val now = SystemClock.uptimeMillis()
        rasm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        rasm.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
        rasm.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 60f, 40f, 0))
        fragment.binding.drawingPanel.btnDrawDone.performClick()
        StartSupport.waitUntil { layerViews(fragment) == 1 }
        assertEquals(1, edits.getProjectCanvas(projectId).blockingGet().layers.size)

        fragment.binding.btnOperationUndo.performClick()
        StartSupport.waitUntil { layerViews(fragment) == 0 }
        assertEquals(0, edits.getProjectCanvas(projectId).blockingGet().layers.size)
        fragment.binding.btnOperationRedo.performClick()
        StartSupport.waitUntil { layerViews(fragment) == 1 }
        assertEquals(1, edits.getProjectCanvas(projectId).blockingGet().layers.size)
    }

    /** J15: More → resizer → Square → Save: back in the editor the canvas is square. */
    @Test
    fun theMoreMenuResizesTheCanvas() {
        val (activity, projectId) = openEditor()
        editor(activity).binding.btnMoreMenu.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is EditorResizeFragment }
        val resizer = StartSupport.screen(activity) as EditorResizeFragment
        resizer.viewModel.processFrameProfile(Constants.ResizerEditor.FRAME_PRESETS.first { it.name == "Square" })
        resizer.requireView().findViewById<View>(R.id.btnSaveResolution)!!.performClick()

        StartSupport.waitUntil { (StartSupport.screen(activity) as? EditorFragment)?.viewModel?.state?.canvasSize == Pair(1080, 1080) }
        assertEquals(1080, edits.getProjectCanvas(projectId).blockingGet().canvasSize.height)
    }

    /** J13: a tap selects a photo layer, its tool row opens 3-D rotation, and the mirror turns the stored layer. */
    @Test
    fun aToolFromTheToolRowChangesTheLayer() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        val photo = File(StartSupport.app().cacheDir, "tool.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        var added = false
        fragment.viewModel.createStickerFromPhoto(photo, { fragment.renderObjects(it) }, { added = true })
        StartSupport.waitUntil { added && fragment.binding.rootCanvas.children.any { it is EditorContentView } }
        val layerView = fragment.binding.rootCanvas.children.first { it is EditorContentView }
        val now = SystemClock.uptimeMillis()
        layerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        layerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))

        val tools = fragment.binding.toolbarLayers.toolsContainer
        StartSupport.waitUntil { tools.childCount > 0 }
        tools.children.first { it.findViewById<TextView>(R.id.toolTitle)!!.text == fragment.getString(R.string.editor_action_object_rotate_3d) }
            .performClick()
        StartSupport.waitUntil { fragment.childFragmentManager.fragments.any { it is Rotate3DBottomSheetFragment && it.view != null } }
        val sheet = fragment.childFragmentManager.fragments.first { it is Rotate3DBottomSheetFragment }
        sheet.requireView().findViewById<View>(R.id.btnHorizontalMirror)!!.performClick()

        StartSupport.waitUntil { edits.getProjectCanvas(projectId).blockingGet().layers.single().rotationY == 180f }
    }
}
