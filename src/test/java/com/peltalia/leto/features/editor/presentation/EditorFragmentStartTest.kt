package com.peltalia.leto.features.editor.presentation

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peltalia.leto.R
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import com.peltalia.leto.features.cutback.presentation.CutBackFragment
import com.peltalia.leto.features.editor.domain.ExportEditorImage
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.project.scene.BlendModeType
import com.peltalia.leto.features.editor.domain.models.project.scene.GlassStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.MaskStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.OutlineStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorFragment
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeFragment
import com.peltalia.leto.features.editor.presentation.views.EditorContentView
import com.peltalia.leto.features.editor.presentation.views.EditorMenuViewType
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.ToolbarAdapter
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
import com.peltalia.leto.features.fonts.presentation.model.PathInfo
import com.peltalia.leto.features.fonts.presentation.model.PathType
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.features.main.LetoMainActivity
import com.peltalia.leto.features.projects.data.IosProjectConverter
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.features.projects.presentation.ProjectsFragment
import com.peltalia.leto.features.projects.presentation.ProjectResourcesState
import com.peltalia.leto.features.projects.presentation.ProjectsScreen
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.toEffectMode
import java.io.File
import java.io.FileInputStream
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowUiAutomation

/** The editor screen in a running LetoMainActivity, on a project made here. */
@RunWith(RobolectricTestRunner::class)
class EditorFragmentStartTest : ServedTest() {

    private val source = ProjectSource(ResourceProviderImpl(StartSupport.app()))
    private val edits = ProjectEditInteractor(source, ApiModule.provideGson())

    @Before
    fun holdTimers() {
        StartSupport.holdTimers()
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    private fun openEditor(): Pair<LetoMainActivity, String> {
        val activity = StartSupport.startAtSplash()
        val projectId = ProjectsInteractor(source, ApiModule.provideGson()).createProject("Editor", "root").blockingGet()
        activity.viewModel.navigateTo(EditorScreen(EditorParams(projectId)))
        StartSupport.waitUntil { (StartSupport.screen(activity) as? EditorFragment)?.viewModel?.state?.canvasSize == Pair(1080, 1920) }
        return activity to projectId
    }

    private fun editor(activity: LetoMainActivity) = StartSupport.screen(activity) as EditorFragment

    private fun layerViews(fragment: EditorFragment) = fragment.binding.rootCanvas.children.count { it is EditorContentView }

    /** Adds a photo layer as the gallery's pick does and returns its view. */
    private fun addPhoto(fragment: EditorFragment): EditorContentView {
        val photo = File(StartSupport.app().cacheDir, "tool.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        var added = false
        fragment.viewModel.createStickerFromPhoto(photo, { fragment.renderObjects(it) }, { added = true })
        StartSupport.waitUntil { added && fragment.binding.rootCanvas.children.any { it is EditorContentView } }
        return fragment.binding.rootCanvas.children.first { it is EditorContentView } as EditorContentView
    }

    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /** The layer's tool row holds a tool titled [title]. */
    private fun tool(fragment: EditorFragment, title: Int): View? = fragment.binding.toolbarLayers.toolsContainer.children
        .firstOrNull { it.findViewById<TextView>(R.id.toolTitle)!!.text == fragment.getString(title) }

    /** Makes [layer] the project's only layer. */
    private fun storeOnlyLayer(projectId: String, layer: SceneObject) =
        edits.saveProjectCanvas(projectId, edits.getProjectCanvas(projectId).blockingGet().copy(layers = listOf(layer))).blockingGet()

    /** A user photo layer on the project's "photo.png". */
    private fun photoLayer() = SceneObject(objectType = SceneObjectType.STICKERS, isUserContent = true, assetPath = "photo.png")

    /** A calligraphy layer "Hello" in the catalog's DejaVu Mono. */
    private fun helloText(assetPath: String = "") = SceneObject(
        objectType = SceneObjectType.CALLIGRAPHY, assetPath = assetPath,
        packageInfo = ContentPackageInfo(localName = "DejaVu Mono", packageId = "DejaVuMono", packageAssetName = "DejaVuMono"),
        objectData = SceneObjectContent.CalligraphyFont(
            text = "Hello", metadata = CalligraphyFontMetadata("DejaVuMono", ContentEditType.CALLIGRAPHY, "", TextAlignment.CENTER, null, null, TextCase.DEFAULT)
        )
    )

    /** Opens the layer sheet on [command] for the layer [id], as the editor's tool row does. */
    private fun openTool(activity: LetoMainActivity, id: String, command: String): LayerEditorFragment {
        editor(activity).viewModel.openLayerToolForObject(id, command, Point(400, 700))
        StartSupport.waitUntil { activity.supportFragmentManager.fragments.any { it is LayerEditorFragment && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<LayerEditorFragment>().single()
    }

    /** Opens the layer sheet's Colour tool for the layer [id] and picks its first colour, past the clear, picker and eyedropper cells. */
    private fun pickLayerColour(activity: LetoMainActivity, id: String) {
        val palette = openTool(activity, id, Constants.LayerEditor.ALIAS_COMMAND_SET_COLOR).requireView().findViewById<RecyclerView>(R.id.palletList)!!
        StartSupport.waitUntil { palette.findViewHolderForAdapterPosition(5) != null }
        palette.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
    }

    /** Picks the circle in the open Arc tool. */
    private fun pickCircle(sheet: LayerEditorFragment) {
        val paths = sheet.requireView().findViewById<RecyclerView>(R.id.rvPathPreviews)!!
        val circle = PathType.allTypes.indexOf(PathType.CIRCLE)
        StartSupport.waitUntil { paths.findViewHolderForAdapterPosition(circle) != null }
        paths.findViewHolderForAdapterPosition(circle)!!.itemView.performClick()
    }

    /** A finger stroke across [view]. */
    private fun stroke(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 60f, 40f, 0))
    }

    /** Add layer -> Drawing: the strokes become a layer drawn on the canvas; undo takes it off, redo brings it back. */
    @Test
    fun aDrawingAddedThroughTheButtonsIsDrawnAndUndoRedoRestoreIt() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        fragment.binding.toolbarLayers.addLayer.performClick()
        fragment.binding.sliderLayerMenu.btnAddDrawing.performClick()
        val rasm = fragment.binding.drawingRasmView
        StartSupport.waitUntil { rasm.isShown && rasm.width > 0 }
        stroke(rasm)
        fragment.binding.drawingPanel.btnDrawDone.performClick()
        StartSupport.waitUntil { layerViews(fragment) == 1 }
        assertEquals(1, edits.getProjectCanvas(projectId).blockingGet().layers.size)

        fragment.binding.btnOperationUndo.performClick()
        StartSupport.waitUntil { layerViews(fragment) == 0 }
        assertEquals(0, edits.getProjectCanvas(projectId).blockingGet().layers.size)
        fragment.binding.btnOperationRedo.performClick()
        StartSupport.waitUntil { layerViews(fragment) == 1 }
        assertEquals(1, edits.getProjectCanvas(projectId).blockingGet().layers.size)
        // After undo/redo the editor takes edits again: a lock is stored.
        fragment.viewModel.lockObject(edits.getProjectCanvas(projectId).blockingGet().layers.single(), ObjectLockLayerRenderer(fragment))
        StartSupport.waitUntil { edits.getProjectCanvas(projectId).blockingGet().layers.single().lock }
    }

    /** Layers → Add group groups the photo; the group's eye hides it and a second tap shows it again, and its lock locks it. */
    @Test
    fun aGroupsEyeAndLockInTheLayerListHideShowAndLockItsLayer() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        addPhoto(fragment)
        fun stored() = edits.getProjectCanvas(projectId).blockingGet()
        fragment.binding.toolbarLayers.layersMenu.performClick()
        val list = fragment.binding.toolbarLayersList
        list.btnAddGroup.performClick()
        StartSupport.waitUntil { stored().groups?.size == 1 }
        fun groupButton(id: Int): View? = list.layersList.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(id)
        for (visible in listOf(false, true)) {
            StartSupport.waitUntil { groupButton(R.id.btnGroupVisibility)?.alpha == if (visible) 0.3f else 1f }
            groupButton(R.id.btnGroupVisibility)!!.performClick()
            StartSupport.waitUntil { stored().layers.single().visible == visible }
        }
        StartSupport.waitUntil { groupButton(R.id.btnGroupVisibility)?.alpha == 1f }
        groupButton(R.id.btnGroupLock)!!.performClick()
        StartSupport.waitUntil { stored().layers.single().lock && stored().groups!!.single().isLocked }
        // Deleting its only layer takes the group out of the list too.
        fragment.viewModel.deleteObject(stored().layers.single()) { fragment.renderObjects(it) }
        StartSupport.waitUntil { stored().layers.isEmpty() && stored().groups.isNullOrEmpty() }
    }

    /** A tap that only selects a layer writes nothing, so a newer stored layer (as an inline save leaves it until the canvas redraws) stays. */
    @Test
    fun aTapThatOnlySelectsALayerKeepsTheNewerStoredLayer() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        val view = addPhoto(fragment)
        val scene = edits.getProjectCanvas(projectId).blockingGet()
        edits.saveProjectCanvas(projectId, scene.copy(layers = listOf(scene.layers.single().copy(blur = 6f)))).blockingGet()
        tap(view)
        StartSupport.waitUntil { tool(fragment, R.string.editor_action_object_crop) != null }
        val settled = SystemClock.uptimeMillis() + 1_000
        StartSupport.waitUntil { SystemClock.uptimeMillis() > settled }
        assertEquals(6f, edits.getProjectCanvas(projectId).blockingGet().layers.single().blur)
    }

    /** More → resizer → Square → Save: back in the editor the canvas is square, and an undo keeps it. */
    @Test
    fun theMoreMenuResizesTheCanvas() {
        val (activity, projectId) = openEditor()
        addPhoto(editor(activity))
        editor(activity).binding.btnMoreMenu.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is EditorResizeFragment }
        val resizer = StartSupport.screen(activity) as EditorResizeFragment
        resizer.viewModel.processFrameProfile(Constants.ResizerEditor.FRAME_PRESETS.first { it.name == "Square" })
        resizer.requireView().findViewById<View>(R.id.btnSaveResolution)!!.performClick()

        StartSupport.waitUntil { (StartSupport.screen(activity) as? EditorFragment)?.viewModel?.state?.canvasSize == Pair(1080, 1080) }
        assertEquals(1080, edits.getProjectCanvas(projectId).blockingGet().canvasSize.height)
        val canvas = editor(activity).binding.canvasLimitFrame
        StartSupport.waitUntil { canvas.width > 0 && canvas.width == canvas.height }
        editor(activity).binding.btnOperationUndo.performClick()
        StartSupport.waitUntil { layerViews(editor(activity)) == 0 }
        assertEquals(1080, edits.getProjectCanvas(projectId).blockingGet().canvasSize.height)
    }

    /** When the canvas takes a new shape (the stored size read again, as after the resizer), a shown layer keeps its stored place. */
    @Test
    fun aLayerKeepsItsStoredPlaceWhenTheCanvasChangesShape() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        val layerView = addPhoto(fragment)
        val scene = edits.getProjectCanvas(projectId).blockingGet()
        edits.saveProjectCanvas(projectId, scene.copy(canvasSize = scene.canvasSize.copy(height = 1080))).blockingGet()
        fragment.viewModel.settingViewSize()
        val canvas = fragment.binding.rootCanvas
        val (x, y) = scene.layers.single().position
        StartSupport.waitUntil { canvas.width == canvas.height && layerView.x == (x * canvas.width).toFloat() && layerView.y == (y * canvas.height).toFloat() }
    }

    /** A tap selects a photo layer, its tool row opens 3-D rotation, a drag on the canvas tilts and the mirror turns the stored layer. */
    @Test
    fun aToolFromTheToolRowChangesTheLayer() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        tap(addPhoto(fragment))
        StartSupport.waitUntil { tool(fragment, R.string.editor_action_object_rotate_3d) != null }
        tool(fragment, R.string.editor_action_object_rotate_3d)!!.performClick()
        val overlay = fragment.binding.rotate3dTouchOverlay
        StartSupport.waitUntil { fragment.binding.rotate3dPanel.root.isShown && overlay.width > 0 }
        // While the tool shows, a drag down the canvas (as the screen routes it) tilts the layer back.
        val at = IntArray(2).also { overlay.getLocationOnScreen(it) }
        val (x, y) = at[0] + 100f to at[1] + 100f
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 40f).forEach { (action, dy) ->
            ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, x, y + dy, 0))
        }
        StartSupport.waitUntil { edits.getProjectCanvas(projectId).blockingGet().layers.single().rotationX == -20f }
        fragment.binding.rotate3dPanel.btnHorizontalMirror.performClick()

        StartSupport.waitUntil { edits.getProjectCanvas(projectId).blockingGet().layers.single().rotationY == 180f }
    }

    /** A photo layer's outline is drawn on the canvas by the layer's view, as in the export. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLayersOutlineIsDrawnOnTheCanvas() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        val square = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        Canvas(square).drawRect(100f, 100f, 300f, 300f, Paint().apply { color = Color.RED })
        val photo = File(StartSupport.app().cacheDir, "square.png").apply {
            outputStream().use { square.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        var added = false
        fragment.viewModel.createStickerFromPhoto(photo, { fragment.renderObjects(it) }, { added = true })
        StartSupport.waitUntil { added && layerViews(fragment) == 1 }
        val layer = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        fragment.viewModel.updateObject(layer.copy(outline = OutlineStyle("", Color.BLUE, 40f)), { fragment.renderObjects(it) })
        val view = fragment.binding.rootCanvas.children.first { it is EditorContentView } as EditorContentView
        StartSupport.waitUntil { view.`object`.outline != null && view.width > 0 }
        val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // The outline runs 40 px wide around the square: 1/5 of the way across lies inside it.
        assertEquals(Color.BLUE, drawn.getPixel(view.width / 5, view.height / 2))
    }

    /**
     * Edit on a photo, its command row: Glass → tint, a colour from the colour dialog's grid is
     * stored opaque; Corners moved, then the sheet closed with back, leaves the corners as they were.
     */
    @Test
    fun theLayerEditorStoresAPickedTintOpaqueAndBackUndoesAToolsPreview() {
        val (activity, projectId) = openEditor()
        val photo = photoLayer()
        storeOnlyLayer(projectId, photo)
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        editor(activity).viewModel.editObject(photo, Point(400, 700))
        StartSupport.waitUntil { activity.supportFragmentManager.fragments.any { it is LayerEditorFragment && it.view != null } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<LayerEditorFragment>().single()
        val commands = sheet.requireView().findViewById<RecyclerView>(R.id.tools_btn_list)!!
        fun command(name: Int) {
            val index = Constants.LayerEditor.PHOTO_COMMANDS.indexOfFirst { it.second == name }
            StartSupport.waitUntil { commands.adapter?.itemCount ?: 0 > 0 }
            commands.scrollToPosition(index)
            StartSupport.waitUntil { commands.findViewHolderForAdapterPosition(index) != null }
            commands.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.rootTag)!!.performClick()
        }

        command(R.string.editor_layer_command_menu_glass)
        sheet.requireView().findViewById<View>(R.id.tintButton)!!.performClick()
        val picker = ShadowDialog.getLatestDialog()
        val grid = picker.findViewById<RecyclerView>(R.id.colorGrid)!!
        StartSupport.waitUntil { grid.childCount > 0 }
        grid.getChildAt(0).performClick()
        picker.dismiss()
        StartSupport.waitUntil { stored().glass?.tintColor != null }
        assertEquals(255, Color.alpha(stored().glass!!.tintColor!!))

        command(R.string.editor_layer_command_menu_corners)
        sheet.requireView().findViewById<SeekBar>(R.id.radiusSeekBar)!!.progress = 40
        StartSupport.waitUntil { stored().cornerRadiusPercent == 40f }
        sheet.dialog!!.onBackPressed()
        StartSupport.waitUntil { stored().cornerRadiusPercent == 0f }
    }

    /** Arc picked for a text layer (its tool opened from the editor) keeps the layer's text drawn, along the circle; its slider reaches the range's far end. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anArcOnATextLayerKeepsItsTextDrawn() {
        val (activity, projectId) = openEditor()
        val text = helloText()
        storeOnlyLayer(projectId, text)
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        // The layer is 0.3 of a 400 px canvas wide, as on a phone's screen.
        val sheet = openTool(activity, text.id, Constants.LayerEditor.ALIAS_COMMAND_SET_ARC)
        pickCircle(sheet)

        StartSupport.waitUntil { (stored().objectData as SceneObjectContent.CalligraphyFont).metadata?.pathInfo?.pathType == PathType.CIRCLE }
        val drawn = BitmapFactory.decodeFile(ProjectsInteractor(source, ApiModule.provideGson()).getProjectAssetPath(projectId, stored().assetPath))
        // The text spans more than a quarter of the layer's width.
        assertTrue((0 until drawn.width).count { x -> (0 until drawn.height).any { Color.alpha(drawn.getPixel(x, it)) > 0 } } > drawn.width / 4)
        // The slider dragged to its far end gives the circle the far end of its range.
        val slider = sheet.requireView().findViewById<SeekBar>(R.id.sliderValue)!!
        StartSupport.waitUntil { slider.width > 0 }
        val now = SystemClock.uptimeMillis()
        val end = slider.width.toFloat()
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, end, 1f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, end, 1f, 0))
        StartSupport.waitUntil { (stored().objectData as SceneObjectContent.CalligraphyFont).metadata?.pathInfo?.pathValue == PathType.CIRCLE.maxValue }
    }

    /** Path text rendered with no width limit takes the text's measured width, not one pixel. */
    @Test
    fun pathTextWithNoWidthLimitTakesTheTextsWidth() {
        val metadata = (helloText().objectData as SceneObjectContent.CalligraphyFont).metadata!!.copy(pathInfo = PathInfo(PathType.CIRCLE))
        val drawn = TextLayerRenderer.renderCalligraphy(StartSupport.app(), "Hello", metadata, Typeface.DEFAULT, 0)
        assertTrue(drawn.width > 1)
    }

    private fun rows(list: RecyclerView): List<View> = list.children.toList()

    /** [root] and every view below it, each before its children. */
    private fun views(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    /** In a font picker sheet (its picker [root]): the [tab] (colourful fonts), a search for [name], a tap that loads the pack, a tap that picks it. */
    private fun pickStaticFont(sheet: Dialog, name: String, tab: Int = R.string.fonts_colorful_tag_name, root: View = sheet.window!!.decorView) {
        val tags = root.findViewById<RecyclerView>(R.id.tags_list)!!
        val colourful = sheet.context.getString(tab)
        fun colourfulTag() = rows(tags).firstOrNull { it.findViewById<TextView>(R.id.emojiTag)!!.text == colourful }
        StartSupport.waitUntil { colourfulTag() != null }
        colourfulTag()!!.findViewById<View>(R.id.rootTag)!!.performClick()
        root.findViewById<EditText>(R.id.searchEditText)!!.setText(name)
        val fonts = root.findViewById<RecyclerView>(R.id.fontList)!!
        // The list is laid out again after the filter (until then it still shows the rows before it).
        StartSupport.waitUntil { fonts.adapter?.itemCount == 1 && !fonts.hasPendingAdapterUpdates() && rows(fonts).size == 1 }
        (rows(fonts).single() as ViewGroup).getChildAt(0).performClick()
        StartSupport.waitUntil(30_000) { rows(fonts).single().findViewById<View>(R.id.favoriteBtn)!!.isShown }
        (rows(fonts).single() as ViewGroup).getChildAt(0).performClick()
    }

    /** Add layer → [button] (Sticker or Backdrop) opens the content picker; returns its list of packs, searched down to [name]. */
    private fun packInPicker(fragment: EditorFragment, button: View, name: String): RecyclerView {
        fragment.binding.toolbarLayers.addLayer.performClick()
        button.performClick()
        val picker = ShadowDialog.getLatestDialog()
        val packs = views(picker.window!!.decorView).filterIsInstance<RecyclerView>().last()
        StartSupport.waitUntil { rows(packs).isNotEmpty() }
        picker.findViewById<EditText>(R.id.searchEditText)!!.setText(name)
        StartSupport.waitUntil { packs.adapter?.itemCount == 1 && !packs.hasPendingAdapterUpdates() && rows(packs).size == 1 }
        return packs
    }

    /** The open pack's Save, once its grid shows: back in the editor. */
    private fun saveInViewer(activity: LetoMainActivity) {
        StartSupport.waitUntil(30_000) { StartSupport.screen(activity)?.view?.findViewById<RecyclerView>(R.id.list)?.childCount ?: 0 > 0 }
        StartSupport.screen(activity)!!.requireView().findViewById<View>(R.id.saveEditorBtn)!!.performClick()
        StartSupport.waitUntil { (StartSupport.screen(activity) as? EditorFragment)?.view != null }
    }

    /** Taps the item titled [title] in the open context menu. */
    private fun tapPopupItem(title: Int) {
        StartSupport.waitUntil { shadowOf(StartSupport.app()).latestPopupWindow != null }
        val popup = shadowOf(StartSupport.app()).latestPopupWindow.contentView
        val item = ArrayList<View>().also { popup.findViewsWithText(it, popup.context.getString(title), View.FIND_VIEWS_WITH_TEXT) }
        (item.single().parent as View).performClick()
    }

    /** Taps a tool in the inline text editor's tool row. */
    private fun inlineTool(fragment: EditorFragment, type: ToolType) {
        fun row() = fragment.binding.inlineEditToolbarContainer.children.filterIsInstance<RecyclerView>().firstOrNull()
        StartSupport.waitUntil { row() != null }
        val row = row()!!
        val index = (row.adapter as ToolbarAdapter).getItems().indexOfFirst { it.type == type }
        row.scrollToPosition(index)
        StartSupport.waitUntil { row.findViewHolderForAdapterPosition(index) != null }
        row.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /** Taps the inline colour palette's cell at [position] (with a colour chosen, cell 0 resets it). */
    private fun paletteCell(fragment: EditorFragment, position: Int) {
        val palette = fragment.binding.inlineEditBottomMenu.findViewById<RecyclerView>(R.id.palletList)!!
        StartSupport.waitUntil { rows(palette).size > position && palette.findViewHolderForAdapterPosition(position) != null }
        palette.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Add layer → Font → a static font opens the inline text editor; the typed text, a font, a
     * colour (drawn on the layer), a blur and a shadow chosen in its tool row are stored on the layer,
     * and the palette's reset takes the colour off. Once an edit closes, another layer takes touches.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun inlineTextTakesAFontAndAColourAndTheResetTakesTheColourOff() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        val photoId = addPhoto(fragment).getObjectId()
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers.single { it.id != photoId }
        fun storedText() = stored().objectData as? SceneObjectContent.StaticFont
        fragment.binding.toolbarLayers.addLayer.performClick()
        fragment.binding.sliderLayerMenu.btnAddFont.performClick()
        pickStaticFont(ShadowDialog.getLatestDialog(), "Block")

        val canvas = fragment.binding.rootCanvas
        fun input() = canvas.children.filterIsInstance<ViewGroup>().flatMap { it.children }.filterIsInstance<EditText>().firstOrNull()
        StartSupport.waitUntil { input() != null }
        assertEquals("BlockLetters", stored().packageInfo?.packageId)
        input()!!.setText("AB")
        inlineTool(fragment, ToolType.FONTS)
        val fontSheet = ShadowDialog.getLatestDialog()
        pickStaticFont(fontSheet, "Round")
        fontSheet.cancel()
        inlineTool(fragment, ToolType.OVERLAY_COLOR)
        paletteCell(fragment, 2)
        inlineTool(fragment, ToolType.BLUR)
        val blur = fragment.binding.inlineEditBottomMenu.findViewById<SeekBar>(R.id.seekBar)!!
        shadowOf(blur).onSeekBarChangeListener.onProgressChanged(blur, 6, true)
        fragment.binding.inlineEditBottomMenu.findViewById<View>(R.id.btnCommit)!!.performClick()
        inlineTool(fragment, ToolType.SHADOW)
        fun sheet() = activity.supportFragmentManager.fragments.firstOrNull { it is LayerEditorFragment } as LayerEditorFragment?
        StartSupport.waitUntil { sheet()?.view?.findViewById<SeekBar>(R.id.blurSeekBar)?.isShown == true }
        val shadowBlur = sheet()!!.requireView().findViewById<SeekBar>(R.id.blurSeekBar)!!
        val before = canvas.children.toList()
        shadowOf(shadowBlur).onSeekBarChangeListener.run { onProgressChanged(shadowBlur, 5, true); onStopTrackingTouch(shadowBlur) }
        // The editor has drawn the saved shadow anew (hearing of it from the layer editor).
        StartSupport.waitUntil { canvas.children.any { it is EditorContentView && it !in before } }
        sheet()!!.dismiss()
        StartSupport.waitUntil { sheet() == null }
        activity.onBackPressedDispatcher.onBackPressed()
        StartSupport.waitUntil { storedText()?.text == "AB" }
        assertEquals("RoundLetters", stored().packageInfo?.packageId)
        assertEquals(6f to 5f, stored().blur to stored().shadow?.radius)
        // The layer's image is drawn in the colour.
        val colour = storedText()!!.metadata!!.color!!.color.customColor
        val image = BitmapFactory.decodeFile(fragment.viewModel.getProjectAssetsPath(stored().assetPath))
        assertTrue(colour in IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) })

        // Selected again, Edit reopens it; a colour picked and reset leaves the layer with none.
        fun layerView(id: String) = canvas.children.first { it is EditorContentView && it.getObjectId() == id } as EditorContentView
        // The view holds the saved layer (with the absolutePosition it keeps from its drawing).
        StartSupport.waitUntil { stored().let { layerView(it.id).`object`.copy(absolutePosition = it.absolutePosition) == it } }
        tap(layerView(stored().id))
        StartSupport.waitUntil { tool(fragment, R.string.editor_action_object_edit) != null }
        tool(fragment, R.string.editor_action_object_edit)!!.performClick()
        StartSupport.waitUntil { input() != null }
        inlineTool(fragment, ToolType.OVERLAY_COLOR)
        paletteCell(fragment, 2)
        paletteCell(fragment, 0)
        activity.onBackPressedDispatcher.onBackPressed()
        StartSupport.waitUntil { storedText()?.metadata?.color == null }
        assertEquals("AB", storedText()!!.text)
        assertEquals("RoundLetters", stored().packageInfo?.packageId)
        // The photo, blocked while the text was edited, is selected by a tap again once the edit has closed.
        StartSupport.waitUntil { input() == null }
        tap(layerView(photoId))
        StartSupport.waitUntil { tool(fragment, R.string.editor_action_object_crop) != null }
    }

    /** A colour picked with the layer editor's Colour tool for a static-font layer is drawn in its image. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLayerEditorsColourIsDrawnOnAStaticFontLayer() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        fun storedText() = stored().objectData as? SceneObjectContent.StaticFont
        fragment.binding.toolbarLayers.addLayer.performClick()
        fragment.binding.sliderLayerMenu.btnAddFont.performClick()
        pickStaticFont(ShadowDialog.getLatestDialog(), "Block")
        val canvas = fragment.binding.rootCanvas
        fun input() = canvas.children.filterIsInstance<ViewGroup>().flatMap { it.children }.filterIsInstance<EditText>().firstOrNull()
        StartSupport.waitUntil { input() != null }
        input()!!.setText("AB")
        activity.onBackPressedDispatcher.onBackPressed()
        StartSupport.waitUntil { storedText()?.text == "AB" }

        pickLayerColour(activity, stored().id)
        StartSupport.waitUntil { storedText()?.metadata?.color != null }
        val colour = storedText()!!.metadata!!.color!!.color.customColor
        val image = BitmapFactory.decodeFile(fragment.viewModel.getProjectAssetsPath(stored().assetPath))
        assertTrue(colour in IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) })
    }

    /** A text added with the inline editor takes its own undo step: Undo takes back the text and keeps the photo, Redo brings the text back. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTextAddedInlineIsTakenBackByOneUndo() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        val photoId = addPhoto(fragment).getObjectId()
        fun storedIds() = edits.getProjectCanvas(projectId).blockingGet().layers.map { it.id }
        fragment.binding.toolbarLayers.addLayer.performClick()
        fragment.binding.sliderLayerMenu.btnAddFont.performClick()
        pickStaticFont(ShadowDialog.getLatestDialog(), "Block")
        val canvas = fragment.binding.rootCanvas
        fun input() = views(canvas).filterIsInstance<EditText>().firstOrNull()
        StartSupport.waitUntil { input() != null }
        input()!!.setText("AB")
        activity.onBackPressedDispatcher.onBackPressed()
        StartSupport.waitUntil { input() == null && storedIds().size == 2 && layerViews(fragment) == 2 }
        assertUndoTakesBackTheLayerAfter(fragment, projectId, photoId)
    }

    /** Undo takes back the second of two layers and keeps [keptId] on the canvas and in the store; Redo brings it back. */
    private fun assertUndoTakesBackTheLayerAfter(fragment: EditorFragment, projectId: String, keptId: String) {
        fun storedIds() = edits.getProjectCanvas(projectId).blockingGet().layers.map { it.id }
        fragment.binding.btnOperationUndo.performClick()
        StartSupport.waitUntil { layerViews(fragment) < 2 }
        assertEquals(listOf(keptId), storedIds())
        StartSupport.waitUntil { layerViews(fragment) == 1 }
        fragment.binding.btnOperationRedo.performClick()
        StartSupport.waitUntil { layerViews(fragment) == 2 }
        assertEquals(2, storedIds().size)
    }

    /** Add layer → Sticker → a pack → Save: the sticker takes its own undo step; Undo takes it back and keeps the photo, Redo brings it back. */
    @Test
    fun aPackStickerAddedFromTheEditorIsTakenBackByOneUndo() {
        val (activity, projectId) = openEditor()
        val photoId = addPhoto(editor(activity)).getObjectId()
        val packs = packInPicker(editor(activity), editor(activity).binding.sliderLayerMenu.btnAddSticker, "Circles")
        (rows(packs).single() as ViewGroup).getChildAt(0).performClick()
        StartSupport.waitUntil(30_000) { rows(packs).single().findViewById<View>(R.id.favorite_btn)!!.isShown }
        (rows(packs).single() as ViewGroup).getChildAt(0).performClick()
        saveInViewer(activity)
        val fragment = editor(activity)
        StartSupport.waitUntil { layerViews(fragment) == 2 }
        assertUndoTakesBackTheLayerAfter(fragment, projectId, photoId)
    }

    /** Layers → the backdrop → Edit → Save of another pick: Undo gives the former backdrop back. */
    @Test
    fun aBackdropChangedFromTheLayerListIsTakenBackByOneUndo() {
        val (activity, projectId) = openEditor()
        fun backdrop() = edits.getProjectCanvas(projectId).blockingGet().backdrop?.assetPath
        val packs = packInPicker(editor(activity), editor(activity).binding.sliderLayerMenu.btnAddBackdrop, "Night")
        fun previews() = rows(packs).single().findViewById<RecyclerView>(R.id.preview_list)!!
        StartSupport.waitUntil(30_000) { previews().childCount > 0 }
        previews().getChildAt(0).performClick()
        saveInViewer(activity)
        val first = backdrop()!!
        val list = editor(activity).binding.toolbarLayersList
        editor(activity).binding.toolbarLayers.layersMenu.performClick()
        StartSupport.waitUntil { list.rootBackdrop.isShown }
        list.rootBackdrop.performClick()
        tapPopupItem(R.string.editor_action_object_edit)
        saveInViewer(activity)
        val second = backdrop()

        editor(activity).binding.btnOperationUndo.performClick()
        StartSupport.waitUntil { backdrop() != second }
        assertEquals(first, backdrop())
    }

    /** The layers' positions written before an export (an unedited project) leave Undo off. */
    @Test
    fun theExportsPositionWriteAddsNoUndoStep() {
        val (activity, _) = openEditor()
        val fragment = editor(activity)
        var written = false
        fragment.forceUpdateAbsolutePositions { written = true }
        StartSupport.waitUntil { written }
        assertTrue(!fragment.viewModel.undoRedoManager.canUndo())
    }

    /** Mask from a photo's tool row: the invert picked is committed, so it stays when the sheet is closed. */
    @Test
    fun aMaskPickedFromTheToolRowStaysWhenTheSheetCloses() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        tap(addPhoto(fragment))
        StartSupport.waitUntil { tool(fragment, R.string.editor_layer_command_menu_mask) != null }
        tool(fragment, R.string.editor_layer_command_menu_mask)!!.performClick()
        fun sheet() = activity.supportFragmentManager.fragments.firstOrNull { it is LayerEditorFragment } as LayerEditorFragment?
        StartSupport.waitUntil { sheet()?.view?.findViewById<View>(R.id.btnMaskMode)?.isShown == true }
        sheet()!!.requireView().findViewById<View>(R.id.btnMaskMode)!!.performClick()
        StartSupport.waitUntil { edits.getProjectCanvas(projectId).blockingGet().layers.single().mask?.isInverted == true }
        sheet()!!.dialog!!.onBackPressed()
        StartSupport.waitUntil { sheet() == null }
        assertEquals(true, edits.getProjectCanvas(projectId).blockingGet().layers.single().mask?.isInverted)
    }

    /** A photo's mask taken off with the Mask tool's clear cell stays off when the invert is tapped after it. */
    @Test
    fun aMaskTakenOffStaysOffWhenTheInvertIsTappedAfter() {
        val (activity, projectId) = openEditor()
        val photo = photoLayer().copy(mask = MaskStyle("mask.png"))
        storeOnlyLayer(projectId, photo)
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        val sheet = openTool(activity, photo.id, Constants.LayerEditor.ALIAS_COMMAND_SET_MASK)
        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.stickerGrid)!!
        StartSupport.waitUntil { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        StartSupport.waitUntil { stored().mask == null }
        sheet.requireView().findViewById<View>(R.id.btnMaskMode)!!.performClick()
        StartSupport.waitUntil { stored().mask?.isInverted == true }
        assertEquals("", stored().mask?.stickerPath)
    }

    /** Crop from a photo's tool row opens the cut-back screen; back from it, the layer sheet shows the photo's command row. */
    @Test
    fun backFromTheToolRowsCropTheSheetShowsThePhotosCommandRow() {
        val (activity, _) = openEditor()
        val fragment = editor(activity)
        tap(addPhoto(fragment))
        StartSupport.waitUntil { tool(fragment, R.string.editor_action_object_crop) != null }
        tool(fragment, R.string.editor_action_object_crop)!!.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is CutBackFragment }
        StartSupport.screen(activity)!!.requireView().findViewById<View>(R.id.btnCutbackBack)!!.performClick()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<LayerEditorFragment>().single()
        StartSupport.waitUntil { StartSupport.screen(activity) is EditorFragment && sheet.dialog?.isShowing == true }
        assertTrue(sheet.requireView().findViewById<View>(R.id.tools_btn_list)!!.isShown)
    }

    /** A 300x200 photo in a square layer box is masked by a circle across the whole box on the canvas, as in the export. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMaskOnTheCanvasFitsTheLayersBoxNotItsAsset() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        fun png(name: String, w: Int, h: Int, draw: Canvas.() -> Unit) = File(StartSupport.app().cacheDir, name).apply {
            outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { Canvas(it).draw() }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val photo = png("wide.png", 300, 200) { drawColor(Color.RED) }
        val mask = png("circle.png", 100, 100) { drawCircle(50f, 50f, 50f, Paint().apply { color = Color.WHITE }) }
        var added = false
        fragment.viewModel.createStickerFromPhoto(photo, { fragment.renderObjects(it) }, { added = true })
        StartSupport.waitUntil { added && layerViews(fragment) == 1 }
        val layer = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        val square = layer.copy(size = layer.size.first to layer.size.first, mask = MaskStyle(mask.absolutePath))
        fragment.viewModel.updateObject(square, { fragment.renderObjects(it) })
        val view = fragment.binding.rootCanvas.children.first { it is EditorContentView } as EditorContentView
        StartSupport.waitUntil { view.`object`.mask != null && view.width > 0 && view.width == view.height }
        val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // The circle spans the box's width: a tenth of the way in, at mid-height, lies inside it.
        assertEquals(Color.RED, drawn.getPixel(view.width / 10, view.height / 2))
    }

    /** A Multiply layer at opacity 0.6 is blended with what lies below it on the canvas, not drawn as a plain faded layer. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aBlendModeStaysOnTheCanvasBelowFullOpacity() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        val photo = File(StartSupport.app().cacheDir, "red.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        var added = false
        fragment.viewModel.createStickerFromPhoto(photo, { fragment.renderObjects(it) }, { added = true })
        StartSupport.waitUntil { added && layerViews(fragment) == 1 }
        val layer = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        fragment.viewModel.updateObject(layer.copy(opacity = 0.6f, blendModeType = BlendModeType.MULTIPLY), { fragment.renderObjects(it) })
        val canvas = fragment.binding.rootCanvas
        val view = canvas.children.first { it is EditorContentView } as EditorContentView
        StartSupport.waitUntil { view.`object`.blendModeType != null && view.alpha == 0.6f && view.width > 0 }
        // Drawn over blue, red multiplied leaves no red (a plain 60 % layer would show red 153).
        val drawn = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        canvas.draw(Canvas(drawn))
        val pixel = drawn.getPixel((view.x + view.width / 2).toInt(), (view.y + view.height / 2).toInt())
        assertEquals(0, Color.red(pixel))
    }

    /** The colour dialog opened for a glass tint and closed without a pick stores no tint. */
    @Test
    fun theColourDialogClosedWithoutAPickStoresNoColour() {
        val (activity, projectId) = openEditor()
        val photo = photoLayer()
        storeOnlyLayer(projectId, photo)
        val sheet = openTool(activity, photo.id, Constants.LayerEditor.ALIAS_COMMAND_SET_GLASS)
        StartSupport.waitUntil { sheet.view?.findViewById<View>(R.id.tintButton) != null }
        sheet.requireView().findViewById<View>(R.id.tintButton)!!.performClick()
        val picker = ShadowDialog.getLatestDialog()
        StartSupport.waitUntil { picker.findViewById<RecyclerView>(R.id.colorGrid)!!.childCount > 0 }
        picker.dismiss()
        val settled = SystemClock.uptimeMillis() + 1_000
        StartSupport.waitUntil { SystemClock.uptimeMillis() > settled }
        assertEquals(null, edits.getProjectCanvas(projectId).blockingGet().layers.single().glass?.tintColor)
    }

    /** An imported iOS project's text layer, opened in the editor, is drawn from its text in the catalog's font. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anImportedIosTextLayerIsDrawnWhenTheEditorOpensIt() {
        val (activity, _) = openEditor()
        val projectId = importIos(iosText("t1", "DejaVuMono"))
        activity.viewModel.navigateTo(EditorScreen(EditorParams(projectId)))
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        StartSupport.waitUntil { stored().assetPath.isNotEmpty() }
        assertEquals("DejaVuMono", stored().packageInfo?.packageId)
        assertTrue(drawn(projectId, stored()))
    }

    /** An iOS text layer "Hello" in the font [fontId] (tinted with the archived colour [tint], when given), as project.plist lists it. */
    private fun iosText(id: String, fontId: String, tint: String? = null, blendMode: Int = 0) = """{"id":"$id","itemType":"font","item":{"fontID":"$fontId"${
        if (tint == null && blendMode == 0) "" else ""","tintColor":{"blendMode":$blendMode,"color":[${
            tint?.let { "\"${Base64.getEncoder().encodeToString(it.toByteArray())}\"" } ?: ""}]}"""}},
        "additionalInfo":{"currentText":"Hello","fontSize":40},"normalizedFrame":[[0.1,0.2],[0.4,0.2]]}"""

    /** Converts an iOS project "Trip" holding [layers] and imports it into the root folder. */
    private fun importIos(vararg layers: String): String {
        val iosFile = File(StartSupport.app().cacheDir, "trip.letoproj")
        ZipOutputStream(iosFile.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("project.plist"))
            zip.write("""{"name":"Trip","model":{"previewModels":[${layers.joinToString()}]}}""".toByteArray())
        }
        val converted = IosProjectConverter(iosFile.parentFile!!).convert(iosFile)
        return FileInputStream(converted).use { source.importProject(it, "root").blockingGet() }
    }

    /** The [layer]'s stored size has its stored picture's proportions (canvas and export draw it alike). */
    private fun assertAtItsPicturesProportions(projectId: String, layer: SceneObject) {
        val image = BitmapFactory.decodeFile(ProjectsInteractor(source, ApiModule.provideGson()).getProjectAssetPath(projectId, layer.assetPath))
        assertEquals(image.height.toDouble() / image.width, layer.size.second / layer.size.first, 0.001)
    }

    /** The stored image of [layer] has drawn pixels ([pixel] tells which count). */
    private fun drawn(projectId: String, layer: SceneObject, pixel: (Int) -> Boolean = { Color.alpha(it) > 0 }): Boolean {
        val image = BitmapFactory.decodeFile(ProjectsInteractor(source, ApiModule.provideGson()).getProjectAssetPath(projectId, layer.assetPath)) ?: return false
        return IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }.any(pixel)
    }

    /** A type picked in Noise, Filter or Glass, with no slider touched, stays when the sheet is closed with back. */
    @Test
    fun aTypePickedWithoutTheSliderStaysWhenTheSheetCloses() {
        val (activity, projectId) = openEditor()
        val photo = photoLayer()
        storeOnlyLayer(projectId, photo)
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        fun sheet() = activity.supportFragmentManager.fragments.firstOrNull { it is LayerEditorFragment } as LayerEditorFragment?
        fun pickSecondType(command: String, list: Int, picked: () -> Boolean) {
            editor(activity).viewModel.openLayerToolForObject(photo.id, command, Point(400, 700))
            StartSupport.waitUntil { sheet()?.view?.findViewById<RecyclerView>(list)?.findViewHolderForAdapterPosition(1) != null }
            sheet()!!.requireView().findViewById<RecyclerView>(list)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            StartSupport.waitUntil(done = picked)
            sheet()!!.dialog!!.onBackPressed()
            StartSupport.waitUntil { sheet() == null }
        }
        pickSecondType(Constants.LayerEditor.ALIAS_COMMAND_SET_NOISE, R.id.noiseTypeList) { stored().noise != null }
        pickSecondType(Constants.LayerEditor.ALIAS_COMMAND_SET_FILTER, R.id.filterTypeList) { stored().photoFilter != null }
        pickSecondType(Constants.LayerEditor.ALIAS_COMMAND_SET_GLASS, R.id.glassTypeList) { stored().glass != null }
        // Noir (the filter picked) has no slider at all.
        assertEquals(listOf(true, true, true), listOf(stored().noise != null, stored().photoFilter != null, stored().glass != null))
    }

    /** An arc picked in the Arc tool is a preview: the tool's back arrow leaves the text layer, and the image the Shadow eyedropper shows, as they were. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theArcToolsBackArrowLeavesTheTextWithoutTheArc() {
        val (activity, projectId) = openEditor()
        File(ProjectsInteractor(source, ApiModule.provideGson()).getProjectAssetPath(projectId, "text.png")).outputStream().use {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val text = helloText(assetPath = "text.png")
        storeOnlyLayer(projectId, text)
        fun path() = (edits.getProjectCanvas(projectId).blockingGet().layers.single().objectData as SceneObjectContent.CalligraphyFont).metadata?.pathInfo
        val sheet = openTool(activity, text.id, Constants.LayerEditor.ALIAS_COMMAND_SET_ARC)
        pickCircle(sheet)
        StartSupport.waitUntil { path()?.pathType == PathType.CIRCLE && sheet.viewModel.currentObjectImage.value?.width != 40 }
        sheet.requireView().findViewById<View>(R.id.stateEditTool)!!.findViewById<View>(R.id.backBtn)!!.performClick()
        StartSupport.waitUntil { path() == null }

        val commands = sheet.requireView().findViewById<RecyclerView>(R.id.tools_btn_list)!!
        val shadow = Constants.LayerEditor.TEXT_FONT_COMMANDS.indexOfFirst { it.first == Constants.LayerEditor.ALIAS_COMMAND_SET_SHADOW }
        commands.scrollToPosition(shadow)
        StartSupport.waitUntil { commands.findViewHolderForAdapterPosition(shadow) != null }
        commands.findViewHolderForAdapterPosition(shadow)!!.itemView.findViewById<View>(R.id.rootTag)!!.performClick()
        val palette = sheet.requireView().findViewById<RecyclerView>(R.id.shadowPalletList)!!
        StartSupport.waitUntil { palette.findViewHolderForAdapterPosition(2) != null }
        palette.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val shown = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.eyedropperCanvasView)!!.children.filterIsInstance<ImageView>().first()
        assertEquals(Color.RED, (shown.drawable as BitmapDrawable).bitmap.getPixel(20, 10))
    }

    /** A calligraphy layer with no colour, opened by its tool row's Edit: the palette's first colour is stored on it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aColourPickedInlineForACalligraphyLayerIsStored() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        val text = helloText()
        storeOnlyLayer(projectId, text)
        fun storedText() = edits.getProjectCanvas(projectId).blockingGet().layers.single().objectData as SceneObjectContent.CalligraphyFont
        fragment.viewModel.startRender(SceneRenderCallback(fragment))
        val canvas = fragment.binding.rootCanvas
        StartSupport.waitUntil { canvas.children.any { it is EditorContentView } }
        tap(canvas.children.first { it is EditorContentView })
        StartSupport.waitUntil { tool(fragment, R.string.editor_action_object_edit) != null }
        tool(fragment, R.string.editor_action_object_edit)!!.performClick()
        inlineTool(fragment, ToolType.OVERLAY_COLOR)
        // With no colour chosen, cell 2 is the palette's first colour (after the picker and the eyedropper).
        paletteCell(fragment, 2)
        activity.onBackPressedDispatcher.onBackPressed()
        StartSupport.waitUntil { storedText().metadata?.color != null }
    }

    /** A custom width out of range and a valid height: Done shows the wrong-size notice and the size stays. */
    @Test
    fun aCustomSizeWithAWidthOutOfRangeIsNotTaken() {
        val (activity, _) = openEditor()
        editor(activity).binding.btnMoreMenu.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is EditorResizeFragment }
        val resizer = StartSupport.screen(activity) as EditorResizeFragment
        val root = resizer.requireView()
        val frames = root.findViewById<RecyclerView>(R.id.framesList)!!
        StartSupport.waitUntil { frames.findViewHolderForAdapterPosition(0) != null && resizer.viewModel.state.currentCanvasSize.width == 1080 }
        frames.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The height goes first: with the proportion lock on, it sets the width, which the out-of-range one then replaces.
        root.findViewById<EditText>(R.id.heightEditText)!!.setText("1000")
        root.findViewById<EditText>(R.id.widthEditText)!!.setText("300")
        root.findViewById<View>(R.id.doneBtn)!!.performClick()
        val settled = SystemClock.uptimeMillis() + 1_000
        StartSupport.waitUntil { SystemClock.uptimeMillis() > settled }
        assertEquals(1080 to 1920, resizer.viewModel.state.currentCanvasSize.let { it.width to it.height })
    }

    /**
     * Layers → a text layer's menu → Edit closes the layer list, as its close button does, and opens the inline
     * editor, whose tool row's Arc saves the text and opens the layer's Arc tool.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun editFromTheLayerListsMenuClosesTheListAndTheInlineArcOpensTheArcTool() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        storeOnlyLayer(projectId, helloText())
        fragment.viewModel.startRender(SceneRenderCallback(fragment))
        fragment.binding.toolbarLayers.layersMenu.performClick()
        val list = fragment.binding.toolbarLayersList
        StartSupport.waitUntil { list.layersList.findViewHolderForAdapterPosition(0) != null }
        list.layersList.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        tapPopupItem(R.string.editor_action_object_edit)
        StartSupport.waitUntil { fragment.binding.inlineEditToolbarContainer.isShown }
        assertFalse(list.root.isShown)
        inlineTool(fragment, ToolType.TEXT_ARC)
        StartSupport.waitUntil { activity.supportFragmentManager.fragments.any { it is LayerEditorFragment && it.view?.findViewById<View>(R.id.rvPathPreviews)?.isShown == true } }
    }

    /** A photo layer's Glass blurs as much on the canvas as in the exported image (a red/blue photo stays red 0.3 of the way in). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotosGlassOnTheCanvasBlursAsMuchAsTheExport() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        val assets = ProjectsInteractor(source, ApiModule.provideGson()).getProjectAssetPath(projectId)
        File(assets, "halves.png").outputStream().use {
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .also { Canvas(it).drawRect(50f, 0f, 100f, 100f, Paint().apply { color = Color.BLUE }) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        storeOnlyLayer(projectId, SceneObject(
            objectType = SceneObjectType.STICKERS, isUserContent = true, assetPath = "halves.png",
            size = 0.5 to 0.5, absolutePosition = 250.0 to 250.0, glass = GlassStyle(value = 1f),
        ))
        fragment.viewModel.startRender(SceneRenderCallback(fragment))
        val canvas = fragment.binding.rootCanvas
        StartSupport.waitUntil { canvas.children.any { it is EditorContentView && it.width > 0 } }
        val view = canvas.children.first { it is EditorContentView } as EditorContentView
        val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val exported = ExportEditorImage.mergeLayersToImage(edits.getProjectCanvas(projectId).blockingGet(), assets)
        // The layer spans 540 px of the export from (270, 480).
        assertEquals(exported.getPixel(270 + 162, 480 + 270), drawn.getPixel(view.width * 3 / 10, view.height / 2))
    }

    /** An iOS project whose text names a font the catalog does not serve is listed as ready and opens from the list, its text drawn in the fallback font. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anImportedIosProjectWithAFontTheCatalogLacksOpensFromTheList() {
        val activity = StartSupport.startAtSplash()
        val projectId = importIos(iosText("t1", "NoSuchFont"))
        activity.viewModel.navigateTo(ProjectsScreen)
        fun list() = activity.findViewById<RecyclerView>(R.id.projectsList)
        fun resources() = (StartSupport.screen(activity) as ProjectsFragment).viewModel.getProjectResourcesState(projectId)
        StartSupport.waitUntil { list()?.childCount == 1 && resources() != ProjectResourcesState.UNKNOWN }
        assertEquals(ProjectResourcesState.READY, resources())
        list()!!.getChildAt(0).performClick()
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        StartSupport.waitUntil { StartSupport.screen(activity) is EditorFragment && stored().assetPath.isNotEmpty() }
        assertTrue(drawn(projectId, stored()))
    }

    /** Both text layers of an imported iOS project are drawn and stored when the editor opens it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bothTextLayersOfAnImportedIosProjectAreDrawnWhenTheEditorOpensIt() {
        val (activity, _) = openEditor()
        val projectId = importIos(iosText("t1", "DejaVuMono"), iosText("t2", "DejaVuMono"))
        activity.viewModel.navigateTo(EditorScreen(EditorParams(projectId)))
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers
        StartSupport.waitUntil { stored().all { it.assetPath.isNotEmpty() } }
        assertTrue(stored().all { drawn(projectId, it) })
    }

    /**
     * An imported iOS text layer with a colour (its tintColor) is drawn in that colour; one with only a blend
     * mode, in white; a sticker's palette colour is found in the palette.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anImportedIosTextLayerIsDrawnInItsColour() {
        val (activity, _) = openEditor()
        val tint = Base64.getEncoder().encodeToString("0.151 0.2765 0.3275".toByteArray())
        val sticker = """{"id":"s1","itemType":"sticker","item":{"packID":"Circles","stickerID":"2.png","tintColor":{"color":["$tint"]}},"normalizedFrame":[[0.1,0.2],[0.4,0.2]]}"""
        val projectId = importIos(iosText("t1", "DejaVuMono", tint = "0 0.4 1"), iosText("t2", "DejaVuMono", blendMode = 1), sticker)
        activity.viewModel.navigateTo(EditorScreen(EditorParams(projectId)))
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers
        StartSupport.waitUntil { stored().filter { it.id != "s1" }.all { it.assetPath.isNotEmpty() } }
        assertTrue(drawn(projectId, stored().single { it.id == "t1" }) { it == Color.rgb(0, 102, 255) })
        assertTrue(drawn(projectId, stored().single { it.id == "t2" }))
        assertEquals(Color.parseColor("#264653"), (stored().single { it.id == "s1" }.colorMode.toEffectMode(activity)?.first as? LinearColor)?.color)
    }

    /** Add layer -> Drawing -> Done adds a layer for strokes drawn since the drawing opened, and none when it opens again and nothing is drawn. */
    @Test
    fun drawingDoneAddsALayerOnlyWhenSomethingIsDrawn() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        val rasm = fragment.binding.drawingRasmView
        fun drawing(drawn: Boolean) {
            fragment.binding.toolbarLayers.addLayer.performClick()
            fragment.binding.sliderLayerMenu.btnAddDrawing.performClick()
            StartSupport.waitUntil { rasm.isShown && rasm.width > 0 }
            if (drawn) stroke(rasm)
            fragment.binding.drawingPanel.btnDrawDone.performClick()
            // The panel closes only once a drawing layer is saved (or at once when there is none).
            StartSupport.waitUntil { !rasm.isShown }
        }
        drawing(drawn = true)
        drawing(drawn = false)
        assertEquals(1, edits.getProjectCanvas(projectId).blockingGet().layers.size)
    }

    /**
     * An iOS project's sticker from a pack the device did not have at the import (so the
     * project holds no copy of it), coloured with the layer sheet's Colour tool once the pack is
     * downloaded from Add layer → Sticker, is drawn from the pack's picture in the colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPackStickerWithoutACopyIsColouredFromThePacksPicture() {
        val (activity, _) = openEditor()
        val projectId = importIos("""{"id":"s1","itemType":"sticker","item":{"packID":"Circles","stickerID":"2.png"},"normalizedFrame":[[0.1,0.2],[0.4,0.2]]}""")
        val fragment = editor(activity)
        val packs = packInPicker(fragment, fragment.binding.sliderLayerMenu.btnAddSticker, "Circles")
        (rows(packs).single() as ViewGroup).getChildAt(0).performClick()
        StartSupport.waitUntil(30_000) { rows(packs).single().findViewById<View>(R.id.favorite_btn)!!.isShown }
        ShadowDialog.getLatestDialog().dismiss()

        activity.viewModel.navigateTo(EditorScreen(EditorParams(projectId)))
        StartSupport.waitUntil { (StartSupport.screen(activity) as? EditorFragment)?.viewModel?.state?.projectId == projectId }
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        pickLayerColour(activity, stored().id)
        StartSupport.waitUntil { stored().colorMode != null }
        val image = BitmapFactory.decodeFile(editor(activity).viewModel.getProjectAssetsPath(stored().assetPath))
        val colour = (stored().colorMode.toEffectMode(activity)!!.first as LinearColor).color
        assertEquals(colour, image.getPixel(image.width / 2, image.height / 2))
    }

    /** Writes [picture] as the project's "photo.png" and makes a photo layer on it the project's only layer. */
    private fun storePhoto(projectId: String, picture: Bitmap): SceneObject = photoLayer().also {
        File(ProjectsInteractor(source, ApiModule.provideGson()).getProjectAssetPath(projectId), "photo.png").outputStream().use { out ->
            picture.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        storeOnlyLayer(projectId, it)
    }

    /** Once the layer [sheet] has stored a new picture for [photo]: closes it, picks a colour with a new sheet and gives the stored image. */
    private fun colouredAfter(activity: LetoMainActivity, projectId: String, sheet: LayerEditorFragment, photo: SceneObject): Bitmap {
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        StartSupport.waitUntil { stored().assetPath != photo.assetPath && sheet.dialog?.isShowing == true }
        sheet.dismiss()
        StartSupport.waitUntil { activity.supportFragmentManager.fragments.none { it is LayerEditorFragment } }
        pickLayerColour(activity, photo.id)
        StartSupport.waitUntil { stored().colorMode != null }
        return BitmapFactory.decodeFile(editor(activity).viewModel.getProjectAssetsPath(stored().assetPath))
    }

    /** Replace photo, then the Colour tool: the colour is laid on the new photo, not on the one it replaced. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aColourPickedAfterReplacePhotoTintsTheNewPhoto() {
        val (activity, projectId) = openEditor()
        val photo = storePhoto(projectId, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        val sheet = openTool(activity, photo.id, Constants.LayerEditor.ALIAS_COMMAND_REPLACE_PHOTO)
        val newPhoto = File(StartSupport.app().cacheDir, "new.png").apply {
            outputStream().use { Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(newPhoto)))
        assertEquals(16, colouredAfter(activity, projectId, sheet, photo).width)
    }

    /** The tool row's Crop cuts a photo's background, then the Colour tool: the colour is laid on the cut-out. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aColourPickedAfterTheSheetsCropKeepsTheCutOut() {
        val (activity, projectId) = openEditor()
        val photo = storePhoto(projectId, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).apply { drawColor(Color.LTGRAY); drawRect(60f, 60f, 140f, 140f, Paint().apply { color = Color.RED }) }
        })
        val sheet = openTool(activity, photo.id, Constants.LayerEditor.ALIAS_COMMAND_SET_CROP)
        StartSupport.releaseTimers()
        StartSupport.waitUntil { (StartSupport.screen(activity) as? CutBackFragment)?.viewModel?.previewPhoto?.value != null }
        val cutBack = StartSupport.screen(activity) as CutBackFragment
        cutBack.requireView().findViewById<View>(R.id.removeBackgroundBtn)!!.performClick()
        StartSupport.waitUntil { cutBack.view?.findViewById<View>(R.id.btnExportResult)?.isShown == true }
        cutBack.requireView().findViewById<View>(R.id.btnExportResult)!!.performClick()
        assertEquals(0, Color.alpha(colouredAfter(activity, projectId, sheet, photo).getPixel(10, 10)))
    }

    /**
     * A drawing coloured with the layer sheet's Colour tool: its blend-mode previews, drawn from
     * the layer's image (a drawing has no clean picture), are not left with that image recycled.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDrawingsColourPreviewsAreNotDrawnFromARecycledImage() {
        val (activity, projectId) = openEditor()
        val drawing = SceneObject(objectType = SceneObjectType.DRAWING, assetPath = "drawing.png")
        File(ProjectsInteractor(source, ApiModule.provideGson()).getProjectAssetPath(projectId), "drawing.png").outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        storeOnlyLayer(projectId, drawing)
        val crashes = FirebaseCrashlytics.getInstance().recordedExceptions.size
        pickLayerColour(activity, drawing.id)
        StartSupport.waitUntil { edits.getProjectCanvas(projectId).blockingGet().layers.single().assetPath != drawing.assetPath }
        val settled = SystemClock.uptimeMillis() + 1_000
        StartSupport.waitUntil { SystemClock.uptimeMillis() > settled }
        assertEquals(crashes, FirebaseCrashlytics.getInstance().recordedExceptions.size)
    }

    /** Add layer → Font → a static font, then a premium calligraphy font picked inline: the layer is premium and the project's fonts are all found in the list. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aStaticTextTurnedCalligraphyInlineKeepsItsProjectReady() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        fragment.binding.toolbarLayers.addLayer.performClick()
        fragment.binding.sliderLayerMenu.btnAddFont.performClick()
        pickStaticFont(ShadowDialog.getLatestDialog(), "Block")
        StartSupport.waitUntil { fragment.binding.inlineEditToolbarContainer.childCount > 0 }
        inlineTool(fragment, ToolType.FONTS)
        val fontSheet = ShadowDialog.getLatestDialog()
        pickStaticFont(fontSheet, "Bold", R.string.fonts_calligraphy_tag_name)
        fontSheet.cancel()
        // The calligraphy edit box lies deeper in the edit container than the static one.
        fun editText() = views(fragment.binding.rootCanvas).filterIsInstance<EditText>().firstOrNull()
        StartSupport.waitUntil { editText() != null }
        editText()!!.setText("Hi")
        activity.onBackPressedDispatcher.onBackPressed()
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        StartSupport.waitUntil { stored().objectType == SceneObjectType.CALLIGRAPHY && stored().packageInfo?.packageId == "DejaVuMonoBold" }
        // DejaVu Mono Bold is premium: the layer says so (the export's gate reads it).
        assertEquals(ContentLimitation.PREMIUM, stored().packageInfo?.limitation)

        activity.viewModel.navigateTo(ProjectsScreen)
        fun resources() = (StartSupport.screen(activity) as? ProjectsFragment)?.viewModel?.getProjectResourcesState(projectId)
        StartSupport.waitUntil { resources().let { it != null && it != ProjectResourcesState.UNKNOWN } }
        assertEquals(ProjectResourcesState.READY, resources())
    }

    /** A premium font picked with the layer sheet's Font tool for a free text layer makes the layer premium (the export's gate reads it). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPremiumFontFromTheLayerSheetMakesTheLayerPremium() {
        val (activity, projectId) = openEditor()
        val text = helloText()
        storeOnlyLayer(projectId, text)
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        val sheet = openTool(activity, text.id, Constants.LayerEditor.ALIAS_COMMAND_SET_FONT)
        // The sheet's pack list has its own tag list: the search runs in the Font tool's picker.
        StartSupport.waitUntil { views(sheet.requireView()).any { it is UnifiedFontPickerView } }
        pickStaticFont(sheet.dialog!!, "Bold", R.string.fonts_calligraphy_tag_name, views(sheet.requireView()).first { it is UnifiedFontPickerView })
        StartSupport.waitUntil { stored().packageInfo?.packageId == "DejaVuMonoBold" }
        assertEquals(ContentLimitation.PREMIUM, stored().packageInfo?.limitation)
    }

    /** An imported iOS text layer in a catalog font is stored at its picture's proportions, so the canvas does not stretch it into the iOS frame the export ignores. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anImportedIosTextLayerIsStoredAtItsPicturesProportions() {
        val (activity, _) = openEditor()
        val projectId = importIos(iosText("t1", "DejaVuMono"))
        activity.viewModel.navigateTo(EditorScreen(EditorParams(projectId)))
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        StartSupport.waitUntil { stored().assetPath.isNotEmpty() }
        assertAtItsPicturesProportions(projectId, stored())
    }

    /** A calligraphy layer given many lines inline is stored at its picture's proportions (its height was cut to the canvas width), so the canvas does not squash it while the export draws it at its own. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTallTextTypedInlineIsStoredAtItsPicturesProportions() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        storeOnlyLayer(projectId, helloText())
        fun stored() = edits.getProjectCanvas(projectId).blockingGet().layers.single()
        fragment.viewModel.startRender(SceneRenderCallback(fragment))
        val canvas = fragment.binding.rootCanvas
        StartSupport.waitUntil { canvas.children.any { it is EditorContentView } }
        tap(canvas.children.first { it is EditorContentView })
        StartSupport.waitUntil { tool(fragment, R.string.editor_action_object_edit) != null }
        tool(fragment, R.string.editor_action_object_edit)!!.performClick()
        StartSupport.waitUntil { views(canvas).any { it is EditText } }
        views(canvas).filterIsInstance<EditText>().first().setText("A\nB\nC\nD\nE\nF\nG\nH")
        activity.onBackPressedDispatcher.onBackPressed()
        StartSupport.waitUntil { (stored().objectData as SceneObjectContent.CalligraphyFont).text!!.startsWith("A\nB") }
        assertAtItsPicturesProportions(projectId, stored())
    }

    /** Typing in the content menu's search before any tags came in searches the content without a tag. */
    @Test
    fun theContentSearchWorksWithoutTags() {
        val (activity, _) = openEditor()
        val fragment = editor(activity)
        fragment.overlayMenu.showOverlayView(EditorMenuViewType.MENU_VIEW_CONTENT)
        val menu = fragment.binding.slideContentMenu
        menu.searchEditText.setText("zz")
        assertTrue(menu.emptyList.isShown)
    }

    /** A layer dragged down over a group's header and back to its own row is not added to the group. */
    @Test
    fun aLayerDraggedOverAGroupAndBackStaysOutOfIt() {
        val (activity, projectId) = openEditor()
        val fragment = editor(activity)
        addPhoto(fragment)
        fun stored() = edits.getProjectCanvas(projectId).blockingGet()
        val grouped = stored().layers.single().id
        addPhoto(fragment)
        StartSupport.waitUntil { stored().layers.size == 2 }
        fragment.viewModel.createGroup(listOf(grouped), "Group") { fragment.renderObjects(it) }
        fragment.binding.toolbarLayers.layersMenu.performClick()
        // The rows: the ungrouped photo, the group's header, the grouped photo.
        val list = fragment.binding.toolbarLayersList.layersList
        StartSupport.waitUntil { list.findViewHolderForAdapterPosition(2) != null && list.findViewHolderForAdapterPosition(1)!!.itemView.height > 0 }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val header = list.findViewHolderForAdapterPosition(1)!!.itemView
        val x = row.findViewById<View>(R.id.imageView20)!!.let { it.left + it.width / 2f }
        val y = row.top + row.height / 2f
        val now = SystemClock.uptimeMillis()
        fun touch(action: Int, atY: Float) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, x, atY, 0))
            list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
            StartSupport.waitUntil { !list.isLayoutRequested }
        }
        touch(MotionEvent.ACTION_DOWN, y)
        touch(MotionEvent.ACTION_MOVE, y) // the list's drag helper takes the touch
        touch(MotionEvent.ACTION_MOVE, y + (header.bottom - row.bottom) + 10)
        assertEquals(0.7f, header.alpha)
        touch(MotionEvent.ACTION_MOVE, y)
        touch(MotionEvent.ACTION_UP, y)
        StartSupport.waitUntil { header.alpha == 1f }
        val settled = SystemClock.uptimeMillis() + 1_000
        StartSupport.waitUntil { SystemClock.uptimeMillis() > settled }
        assertEquals(listOf(grouped), stored().groups!!.single().memberIds)
    }
}
