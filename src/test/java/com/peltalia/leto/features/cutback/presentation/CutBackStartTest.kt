package com.peltalia.leto.features.cutback.presentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.view.children
import com.peltalia.leto.LetoApp
import com.peltalia.leto.R
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import com.peltalia.leto.features.cutback.presentation.view.ImageEditingView
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.presentation.EditorFragment
import com.peltalia.leto.features.editor.presentation.EditorParams
import com.peltalia.leto.features.editor.presentation.EditorScreen
import com.peltalia.leto.features.editor.presentation.views.EditorContentView
import com.peltalia.leto.features.main.LetoMainActivity
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentFragment
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.features.splash.presentation.SplashFragment
import java.io.File
import java.io.RandomAccessFile
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * From a running LetoMainActivity: the cut-back screen opened on a photo made here segments it (SelfieSegmentation
 * through the Interpreter stand-in), keeps the subject and clears the background; the brush erases
 * the mask; the result saves to the gallery until the free exports are spent, then the paywall opens; a model the
 * interpreter cannot take sends the screen back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CutBackStartTest : ServedTest() {

    companion object {
        private const val BACKGROUND = 0xFFDDDDDD.toInt()
        private const val SUBJECT = 0xFF802020.toInt()
    }

    @Before
    fun holdTimers() {
        StartSupport.holdTimers()
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    /** A 200×200 photo: a plain light background with a dark square subject in the middle. */
    private fun photo(): String {
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(BACKGROUND)
            drawRect(60f, 60f, 140f, 140f, Paint().apply { color = SUBJECT })
        }
        val file = File(StartSupport.app().cacheDir, "cutback_photo.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /**
     * LetoMainActivity started as the launcher does; while the splash waits (its timer held), the
     * app's GlobalRouter (the activity model's router) opens the cut-back screen on a photo.
     */
    private fun openCutBack(): Pair<LetoMainActivity, () -> CutBackFragment?> {
        val activity = Robolectric.buildActivity(LetoMainActivity::class.java).setup().get()
        StartSupport.waitUntil { StartSupport.screen(activity) is SplashFragment }
        activity.viewModel.navigateTo(CutBackScreen(CutBackScreenParams(photo())))
        // The splash's wait stays on the held clock; segmentation runs on the real computation pool.
        StartSupport.releaseTimers()
        return activity to { StartSupport.screen(activity) as? CutBackFragment }
    }

    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, x, y, 0).also { view.onTouchEvent(it) }.recycle()
        }
    }

    @Test
    fun removesBackgroundAndBrushErasesTheMaskAndSavesUntilTheFreeExportsAreSpent() {
        val (activity, cutBack) = openCutBack()
        StartSupport.waitUntil { cutBack()?.viewModel?.previewPhoto?.value != null }
        val fragment = cutBack()!!
        fragment.requireView().findViewById<View>(R.id.removeBackgroundBtn)!!.performClick()
        StartSupport.waitUntil { fragment.viewModel.state.screen == CutBackScreenState.EDIT_IMAGE }

        val canvas = fragment.requireView().findViewById<ImageEditingView>(R.id.editingCanvas)!!
        // The canvas lies inside the window.
        val window = activity.window.decorView
        StartSupport.waitUntil { canvas.width > 0 }
        assertTrue(Rect().let { canvas.getGlobalVisibleRect(it) && Rect(0, 0, window.width, window.height).contains(it) })
        val result = canvas.getProcessedImage()!!
        assertEquals(200, result.width)
        assertEquals(SUBJECT, result.getPixel(100, 100))
        assertEquals(0, Color.alpha(result.getPixel(10, 10)))
        assertEquals(0, Color.alpha(result.getPixel(190, 120)))

        // A tap with the eraser (the brush's first mode) clears the mask under it.
        val maskBefore = canvas.getMask()!!.getPixel(100, 100)
        assertTrue(canvas.width > 0)
        tap(canvas, canvas.width / 2f, canvas.height / 2f)
        assertNotEquals(maskBefore, canvas.getMask()!!.getPixel(100, 100))
        assertEquals(0, Color.alpha(canvas.getProcessedImage()!!.getPixel(100, 100)))
        // A press shows the lens (480 px across) over this narrower canvas, and the canvas still draws.
        val time = SystemClock.uptimeMillis()
        MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, canvas.width / 2f, canvas.height / 2f, 0).also { canvas.onTouchEvent(it) }.recycle()
        assertTrue(canvas.width < 480)
        canvas.draw(Canvas(Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)))

        // The save gate: the five free exports go to the gallery, the sixth opens the paywall
        val save = fragment.requireView().findViewById<View>(R.id.btnExportResult)!!
        repeat(5) { save.performClick() }
        assertEquals(5, shadowOf(activity.contentResolver).insertStatements.size)
        assertTrue(StartSupport.screen(activity) is CutBackFragment)
        save.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is PaywallSegmentFragment }
        assertEquals(5, shadowOf(activity.contentResolver).insertStatements.size)
    }

    @Test
    fun failedSegmentationLeavesTheScreen() {
        val (activity, cutBack) = openCutBack()
        StartSupport.waitUntil { cutBack()?.viewModel?.previewPhoto?.value != null }
        // A model the interpreter cannot take: segmentation fails when it starts.
        val empty = File.createTempFile("model", ".tflite")
        val model: MappedByteBuffer = RandomAccessFile(empty, "r").use {
            it.channel.map(FileChannel.MapMode.READ_ONLY, 0, 0)
        }
        LetoApp::class.java.getDeclaredField("selfieSegmentationModel").apply { isAccessible = true }.set(null, model)

        cutBack()!!.requireView().findViewById<View>(R.id.removeBackgroundBtn)!!.performClick()
        StartSupport.waitUntil { cutBack() == null }
        assertTrue(StartSupport.screen(activity) is SplashFragment)
    }
    @Test
    fun cutBackFromAPhotoLayerReplacesItsImage() {
        val activity = Robolectric.buildActivity(LetoMainActivity::class.java).setup().get()
        StartSupport.waitUntil { StartSupport.screen(activity) is SplashFragment }
        val source = ProjectSource(ResourceProviderImpl(StartSupport.app()))
        val projects = ProjectsInteractor(source, ApiModule.provideGson())
        val edit = ProjectEditInteractor(source, ApiModule.provideGson())
        val projectId = projects.createProject("Cut-back", "root").blockingGet()
        val asset = File(edit.copyProjectAsset(projectId, photo()).blockingGet()).name
        val layer = SceneObject(objectType = SceneObjectType.PHOTO, isUserContent = true, assetPath = asset)
        edit.saveProjectCanvas(projectId, edit.getProjectCanvas(projectId).blockingGet().copy(layers = listOf(layer))).blockingGet()
        activity.viewModel.navigateTo(EditorScreen(EditorParams(projectId)))
        StartSupport.releaseTimers()
        StartSupport.waitUntil { StartSupport.screen(activity) is EditorFragment }

        // Remove background on the layer: the cut-back screen opens on its image.
        (StartSupport.screen(activity) as EditorFragment).startCutBackRemoveBackgroundForObject(layer)
        StartSupport.waitUntil { (StartSupport.screen(activity) as? CutBackFragment)?.viewModel?.previewPhoto?.value != null }
        val cutBack = StartSupport.screen(activity) as CutBackFragment
        cutBack.requireView().findViewById<View>(R.id.removeBackgroundBtn)!!.performClick()
        StartSupport.waitUntil { cutBack.viewModel.state.screen == CutBackScreenState.EDIT_IMAGE }
        cutBack.requireView().findViewById<View>(R.id.btnExportResult)!!.performClick()

        // Back in the editor, the layer's image is the cut-out.
        fun stored() = edit.getProjectCanvas(projectId).blockingGet().layers.single()
        StartSupport.waitUntil { StartSupport.screen(activity) is EditorFragment && stored().assetPath != asset }
        val image = BitmapFactory.decodeFile(projects.getProjectAssetPath(projectId, stored().assetPath))
        assertEquals(SUBJECT, image.getPixel(100, 100))
        assertEquals(0, Color.alpha(image.getPixel(10, 10)))
        // The canvas shows the cut-out and keeps it (no render of the scene from before it comes later).
        val canvas = (StartSupport.screen(activity) as EditorFragment).binding.rootCanvas
        fun shown() = canvas.children.filterIsInstance<EditorContentView>().singleOrNull()?.`object`?.assetPath
        StartSupport.waitUntil { shown() == stored().assetPath }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(stored().assetPath, shown())
        // Undo is offered and gives the layer its photo back.
        val undo = (StartSupport.screen(activity) as EditorFragment).binding.btnOperationUndo
        assertTrue(undo.isEnabled)
        undo.performClick()
        StartSupport.waitUntil { stored().assetPath == asset }
    }
}
