/*
 * Drives the app from start into a stored project's editor and checks what is laid out on screen,
 * not view-model state. A project is created on disk and the settings are set before the activity
 * starts. The test then waits for the editor fragment and adds a photo sticker through the view
 * model. It then moves to the layer list, the layer editor sheet and the resize screen in turn.
 * Every step polls with StartSupport.waitUntil because the views fill in asynchronously, and
 * visibleRect fails the test when a view has no visible part in the window.
 */
package com.peltalia.leto.features.editor.presentation

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorFragment
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeFragment
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * On screen: the resumed editor's canvas fills the window between its bars, its layer
 * list draws the added layer, the layer editor's command row and the resize presets draw rows.
 */
@RunWith(RobolectricTestRunner::class)
class EditorScreenStartTest : ServedTest() {

    /**
     * getGlobalVisibleRect returns false when no part of the view is visible, and the assertion
     * turns that into a failure. The filled Rect is returned for size checks; calls that only need
     * the visibility check discard it.
     */
    private fun visibleRect(view: View) = Rect().also { assertTrue(view.getGlobalVisibleRect(it)) }

    @Test
    fun editorCanvasLayerListLayerEditorAndResizeShowOnScreen() {
        val app = StartSupport.app()
        val projectId = ProjectsInteractor(ProjectSource(ResourceProviderImpl(app)), ApiModule.provideGson())
            .createProject("Screen", "root").blockingGet()
        StartSupport.settings().apply {
            onboardingPassed = true
            setLastEditorProjectId(projectId)
            setLastEditorActive(true)
        }
        val activity = StartSupport.startPastSplash(StartSupport.holdTimers())
        StartSupport.releaseTimers()
        StartSupport.waitUntil { StartSupport.screen(activity) is EditorFragment }
        val editor = StartSupport.screen(activity) as EditorFragment
        val window = activity.window.decorView
        val canvas = editor.requireView().findViewById<View>(R.id.rootCanvas)!!
        // A view's height stays 0 until it has been laid out, so measuring before this wait would
        // compare an empty rect.
        StartSupport.waitUntil { canvas.height > 0 }
        // The canvas lies in the window and takes most of its height.
        assertTrue(visibleRect(canvas).height() > window.height / 2)

        val photo = File(app.cacheDir, "layer.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        var scene: Scene? = null
        // The scene arrives later through the first lambda, so the null-holding var and the poll
        // that follows are needed; the last lambda is left empty.
        editor.viewModel.createStickerFromPhoto(photo, { scene = it }, {})
        StartSupport.waitUntil { scene != null }
        editor.renderObjects(scene!!)
        editor.requireView().findViewById<View>(R.id.layersMenu)!!.performClick()
        val layers = editor.requireView().findViewById<RecyclerView>(R.id.layersList)!!
        StartSupport.waitUntil { layers.childCount > 0 }
        visibleRect(layers.getChildAt(0))

        // single() fails unless the sticker is the scene's only layer; the canvas's own width and
        // height go in as the Point.
        editor.viewModel.editObject(scene!!.layers.single(), Point(canvas.width, canvas.height))
        StartSupport.waitUntil { activity.supportFragmentManager.fragments.any { it is LayerEditorFragment } }
        val layerEditor = activity.supportFragmentManager.fragments.filterIsInstance<LayerEditorFragment>().single()
        // Edit on a photo opens on the photo's command row, kept once the packs have loaded.
        StartSupport.waitUntil { layerEditor.view?.findViewById<RecyclerView>(R.id.contentList)?.adapter?.itemCount ?: 0 > 0 }
        StartSupport.waitUntil { layerEditor.requireView().findViewById<RecyclerView>(R.id.tools_btn_list)!!.childCount > 0 }
        assertTrue(layerEditor.requireView().findViewById<View>(R.id.tools_btn_list)!!.isShown)
        layerEditor.dismissAllowingStateLoss()

        editor.viewModel.navigateToResizer()
        StartSupport.waitUntil { StartSupport.screen(activity) is EditorResizeFragment }
        val resize = StartSupport.screen(activity)!!.requireView()
        val presets = resize.findViewById<RecyclerView>(R.id.framesList)!!
        StartSupport.waitUntil { presets.childCount > 0 }
        // Both the first preset row and the preview frame must have a visible part in the window.
        visibleRect(presets.getChildAt(0))
        visibleRect(resize.findViewById(R.id.previewFrame)!!)
    }
}
