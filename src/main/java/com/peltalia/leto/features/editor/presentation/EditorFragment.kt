/*
 * Runs the project editor screen by turning user actions on the canvas, overlay menus, pickers and
 * side panels into EditorViewModel calls. Most calls pass a callback object built with this
 * fragment, and the scene the view-model hands back is drawn by renderObjects. renderObjects
 * matches the EditorContentView children of rootCanvas to the scene's layers by id, keeping,
 * updating, adding or removing views. The fragment holds only view-side state: selected layer id,
 * last rendered scene, drawing and rotation panels, inline editor. A layer's x and width are
 * fractions of the canvas width, its y a fraction of the canvas height, and its height a fraction
 * of the width.
 */
package com.peltalia.leto.features.editor.presentation

import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewContentPickerSearchBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.cutback.presentation.CutBackResultParams
import com.peltalia.leto.features.editor.domain.models.AddUserObjectType
import com.peltalia.leto.features.editor.domain.models.EditorModifiedOptions
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.presentation.dialog.AboutAuthorDialog
import com.peltalia.leto.features.editor.presentation.inline.InlineTextEditController
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorResultParams
import com.peltalia.leto.features.editor.presentation.views.EditorContentView
import com.peltalia.leto.features.editor.presentation.views.EditorMenuViewType
import com.peltalia.leto.features.editor.presentation.views.EditorOverlayView
import com.peltalia.leto.features.editor.presentation.views.OnContentOverlayListener
import com.peltalia.leto.features.editor.presentation.views.OnEditorContentViewAction
import com.peltalia.leto.features.editor.presentation.views.OnLayerPickListener
import com.peltalia.leto.features.editor.presentation.views.OverlayToolType
import com.peltalia.leto.features.editor.presentation.views.buildOverlayTools
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.adapters.MainContentAdapter
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.utils.view.LetoContextMenu
import com.peltalia.leto.features.utils.view.MenuStyle
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.Constants.LayerEditor as Commands
import com.peltalia.leto.utils.SubscriptionManager
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.saveToFile
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import java.io.File
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * The editor screen: the canvas with one EditorContentView per layer, the overlay menus, undo/redo,
 * export, the drawing panel and inline text editing. Every change goes through EditorViewModel,
 * which hands back the saved scene to render.
 */
class EditorFragment : BaseFragment<EditorViewModel, EditorState>() {

    companion object {
        /**
         * Argument key under which newInstance stores the EditorParams that initParams reads back.
         */
        private const val EDITOR_PARAMS = "editor_params"
        /** How near (a fraction of the canvas) a layer's centre must come to a guide line to snap to it. */
        private const val SNAP_DISTANCE = 0.01

        /**
         * The params travel in the arguments bundle, so a fragment recreated by the system reads
         * the same params.
         */
        fun newInstance(params: EditorParams): EditorFragment =
            EditorFragment().withArgs(EDITOR_PARAMS to params)

        /**
         * Shows in the picker the items of the current tag (all when none) whose name contains the
         * search text.
         */
        fun wireUpPickerContentApplyFilter(
            allItems: Ref.ObjectRef<List<BaseContent>>,
            currentTag: Ref.ObjectRef<TagItem>,
            currentSearch: Ref.ObjectRef<String>,
            picker: ContentPickerViews
        ) {
            // The three refs are the boxes showContentPicker shares between its search watcher and
            // load callback, so each refilter reads the latest tag, text and list.
            val tag: TagItem? = currentTag.element
            // A null tag means no tag filter, and a null or empty search means no text filter.
            val search = currentSearch.element.orEmpty()
            // An item passes if its id, as getCorrectId gives it, is among the tag's contentNames,
            // and its name or English name contains the search text ignoring case. For example,
            // "ros" matches "Roses".
            val filtered = allItems.element.orEmpty().filter { item ->
                (tag == null || item.getCorrectId(item.id) in tag.contentNames) &&
                    (search.isEmpty() || item.name.contains(search, true) || item.englishName.contains(search, true))
            }
            // The adapter's list is replaced by the filtered one on each call.
            picker.contentAdapter.setItems(filtered)
        }
    }

    /** The views of a content picker sheet that its listeners update. */
    class ContentPickerViews(
        val contentAdapter: MainContentAdapter,
        val tagsRv: RecyclerView,
        val clearSearchBtn: View
    )

    /**
     * Field-injected; each lateinit field throws UninitializedPropertyAccessException if read
     * before injection.
     */
    @Inject
    lateinit var overlayMenu: EditorOverlayView

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var contentEditorInteractor: ContentEditorInteractor

    @Inject
    lateinit var fileDownloader: FileDownloadHandler

    @Inject
    lateinit var contentStorage: ContentStorage

    /**
     * Read from the arguments set by newInstance.
     */
    val initParams by argsParcelable<EditorParams>(EDITOR_PARAMS)

    internal val binding by viewBinding(EditorFragmentBinder)

    /** The layer a newly added inline text layer opens in the inline editor for. */
    var pendingInlineDraftObjectId: String? = null

    /**
     * Colour of the drawing brush. setupDrawingPanel applies it to the drawing view, and the
     * colour button passes it to the colour callback.
     */
    var drawingBrushColor: Int = android.graphics.Color.BLACK
    /** A stroke has been drawn since the drawing opened (each stroke, and each clear, changes the drawing's state). */
    private var drawingDrawn = false

    /**
     * Id of the layer selected on the canvas or in the layer list. renderObjects reapplies it
     * after each re-render, and with no selection onAddGroup groups every layer.
     */
    private var selectedObjectId: String? = null
    /**
     * Scene of the last render; null until the first one. While null, showLayerTools finds no
     * layer and requestSceneCanvasSize answers null.
     */
    private var currentScene: Scene? = null
    /**
     * Created in onViewCreated and set to null in onDestroyView, so the ?. calls made by late
     * callbacks do nothing once the view is gone.
     */
    private var inlineTextEditController: InlineTextEditController? = null
    /**
     * Non-null while the author dialog is open.
     */
    private var authorDialog: AboutAuthorDialog? = null

    /**
     * Result launchers are registered as properties, that is, while the fragment is constructed,
     * since registration must happen before the fragment is created. A null uri, from a cancelled
     * picker, does nothing.
     */
    private val pickSticker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        // The picked content is copied to a temporary file, and the view-model works from that
        // file rather than from the uri.
        val file = CommonAppUtil.Files.uriToTempFile(requireContext(), uri)
        viewModel.createStickerFromPhoto(file, PickedImageSceneRenderer(this), PickedImageToolbarOverlay(this))
    }

    private val pickBackdrop = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        // A null temporary file ends the action here with nothing added.
        val file = CommonAppUtil.Files.uriToTempFile(requireContext(), uri) ?: return@registerForActivityResult
        viewModel.createBackdropFromPhoto(file, PickedBackdropSceneRenderer(this), PickedBackdropToolbarOverlay(this))
    }

    override fun layoutResource() = R.layout.fragment_editor

    override fun viewModelClass() = EditorViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The overlay needs its views before listeners are set and a menu is shown; it starts on
        // the toolbar menu.
        overlayMenu.setViews(binding.toolbarLayers, binding.sliderLayerMenu, binding.slideContentMenu, binding.toolbarLayersList)
        overlayMenu.setContentListener(overlayListener)
        overlayMenu.setPickerListener(pickListener)
        overlayMenu.showOverlayView(EditorMenuViewType.MENU_TOOLBAR)

        // The toolbar's back button goes straight to the view-model, not through onBackPressed, so
        // open panels are not closed first.
        binding.btnEditorBack.setOnClickListener { viewModel.onBackPressed() }
        binding.btnExportResult.setOnClickListener { ExportProjectImageAction(this).invoke() }
        binding.btnMoreMenu.setOnClickListener { viewModel.navigateToResizer() }
        // The resizer hands back CANVAS_SIZE (AppNavigator.backTo puts its params here): read the new size.
        if (initParams.options == EditorModifiedOptions.CANVAS_SIZE) viewModel.settingViewSize()
        // Undo and redo each pass a callback that wraps SceneRenderCallback together with the
        // view-model; the scene they restore reaches this fragment through it.
        binding.btnOperationUndo.setOnClickListener { viewModel.undo(UndoRenderCallback(SceneRenderCallback(this), viewModel)) }
        binding.btnOperationRedo.setOnClickListener { viewModel.redo(RedoRenderer(SceneRenderCallback(this), viewModel)) }
        val undoRedoObserver = UndoRedoStateObserver(binding)
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and a new
        // view registers its own observer.
        viewModel.undoRedoState.observe(viewLifecycleOwner) { undoRedoObserver(it) }
        // Hides the drawing panel and wires its controls; the panel is shown only by
        // openDrawingMode.
        setupDrawingPanel()

        // The inline text editor works over rootCanvas with its own toolbar and bottom-menu
        // containers. It is given the view-model and the content services it needs.
        inlineTextEditController = InlineTextEditController(
            requireContext(),
            binding.rootCanvas,
            binding.inlineEditToolbarContainer,
            binding.inlineEditBottomMenu,
            viewModel,
            contentEditorInteractor,
            fileDownloader,
            contentStorage,
            InlineEditorBitmapProvider(this)
        )

        val canvasView: View = binding.rootCanvas
        // The layers are laid out for the canvas's size: again each time it changes (it takes the project's shape late).
        binding.rootCanvas.let { canvas ->
            canvas.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) canvas.post {
                    // Posted so applyLayout runs after the layout pass that fired the listener. A
                    // layout that moves the canvas but keeps its width and height does not
                    // relayout the layers.
                    canvas.children.filterIsInstance<EditorContentView>().forEach { it.applyLayout() }
                }
            }
        }
        // The scene is read when the posted render runs, so a change saved meanwhile (a cut-back's result) stays.
        canvasView.post { viewModel.startRender { scene -> ViewCreatedRenderRunnable(this, canvasView, scene).run() } }
    }

    /**
     * drawToBitmap throws when the frame is not laid out. runCatching sends that, and any failure
     * writing the file, to SaveThumbnailErrorCallback instead of crashing the pause.
     */
    override fun onPause() {
        // The projects list shows the project by its thumbnail: the canvas as it shows on leaving.
        runCatching { binding.canvasFrame.drawToBitmap().saveToFile(viewModel.getProjectThumbnailPath()) }
            .fold(SaveThumbnailSuccessCallback, SaveThumbnailErrorCallback)
        // The thumbnail is taken before super.onPause, while the canvas still shows the project.
        super.onPause()
    }

    override fun onDestroyView() {
        // An inline edit still open is cancelled rather than finished, and the controller is
        // dropped, so callbacks arriving later find null.
        inlineTextEditController?.cancelEditing()
        inlineTextEditController = null
        authorDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Back closes one thing per press, in this order: an inline text edit (finished), the drawing
     * panel, the 3-D rotation panel. true consumes the press; false lets the caller go back.
     */
    override fun onBackPressed(): Boolean {
        val inline = inlineTextEditController
        if (inline != null && inline.isEditing()) {
            inline.finishEditing()
            return true
        }
        if (binding.drawingPanel.root.isVisible) {
            closeDrawingMode()
            return true
        }
        if (binding.rotate3dPanel.root.isVisible) {
            close3DRotate()
            return true
        }
        return false
    }

    override fun updateState(state: EditorState) {
        // The canvas takes the project's shape.
        val (width, height) = state.canvasSize
        val frame = binding.canvasLimitFrame.layoutParams as ConstraintLayout.LayoutParams
        // A size of 0 or less means the project size is not known yet, and nothing is set. The
        // ratio, e.g. "1080:1920" for 1080×1920, is set only when it differs, because assigning
        // layoutParams requests a new layout.
        if (width > 0 && height > 0 && frame.dimensionRatio != "$width:$height") {
            frame.dimensionRatio = "$width:$height"
            binding.canvasLimitFrame.layoutParams = frame
        }
        // The overlay menu gets the loaded content and tags on every state.
        overlayMenu.setContentItems(state.contentItems)
        overlayMenu.setTagsItems(state.tags)
        // The field stays non-null until the callback given to the dialog clears it, after calling
        // onDialogAuthorShow. Until then, states with the flag set open no second dialog.
        if (state.showAboutAuthorDialog && authorDialog == null) {
            authorDialog = AboutAuthorDialog(requireActivity(), { viewModel.onDialogAuthorShow(); authorDialog = null }) { _, dialog ->
                dialog.cancel()
            }.also { it.show() }
        }
    }

    /**
     * The layer editor reports here (LetoMainActivity.sendDataMessage) once it has saved the scene:
     * the layer views are made anew from the stored scene, so a rewritten asset is read again, and an
     * open inline text edit keeps the stored shadow and outline.
     */
    override fun handleDataMessage(data: Any?) {
        // Messages of other types are ignored, and so is one that arrives while no view exists.
        if (data !is LayerEditorResultParams || view == null) return
        val canvas = binding.rootCanvas
        // Views matching DataMessageFilter are removed so the render builds them anew. toList
        // copies the children first, because removing views while walking children would shift the
        // indices being walked.
        canvas.children.filter(DataMessageFilter).toList().forEach { canvas.removeView(it as View) }
        // The render is posted, so the views are rebuilt on a later pass of the main thread, after
        // the removals.
        viewModel.startRender { scene ->
            inlineTextEditController?.keepStoredShadowAndOutline(scene)
            canvas.post(DataMessageRenderRunnable(this, scene))
        }
        // Asks the view-model to publish the undo/redo state again for the buttons.
        viewModel.notifyUndoRedoState()
    }

    /** Shows the scene: one content view per layer in z order, the backdrop and the layer list. */
    fun renderObjects(scene: Scene) {
        // Callbacks can arrive after the view is destroyed; they are ignored then.
        if (view == null) return
        currentScene = scene
        val canvas = binding.rootCanvas
        // Existing layer views are indexed by object id. Views whose layer left the scene are
        // removed, those still in it are updated in place, and new layers get a new view, so a
        // re-render does not rebuild unchanged layers.
        val existing = canvas.children.filter(RenderObjectsFilter).map { it as EditorContentView }
            .associateBy { it.getObjectId() }
        existing.values.filter { v -> scene.layers.none { it.id == v.getObjectId() } }.forEach(canvas::removeView)
        // bringToFront in sortedLayers order leaves the last layer on top: for layers A, B, C, C
        // ends frontmost with B under it.
        scene.sortedLayers.forEach { obj ->
            val contentView = existing[obj.id]?.also { it.updateObject(obj) }
                ?: EditorContentView(requireContext(), obj, contentViewListener).also {
                    // Added at 1×1 and laid out at once by applyLayout for the current canvas.
                    canvas.addView(it, FrameLayout.LayoutParams(1, 1))
                    it.applyLayout()
                }
            contentView.bringToFront()
        }
        // The backdrop's asset path is resolved against the project's assets folder. decodeFile
        // gives null for a file it cannot read, which clears the preview, as does a scene with no
        // backdrop.
        val backdropPath = scene.backdrop?.assetPath?.let { viewModel.getProjectAssetsPath(it) }
        binding.backdropPreview.setImageBitmap(backdropPath?.let { BitmapFactory.decodeFile(it) })
        binding.transparentPlaceholder.isVisible = scene.backdrop == null
        overlayMenu.setCurrentScene(scene)
        // Selection survives the re-render: the overlay and tool row are set again from
        // selectedObjectId. A selected layer that was deleted is not found, so its tool row is
        // built for no layer.
        overlayMenu.setSelectedLayer(selectedObjectId)
        showLayerTools(selectedObjectId)
    }

    /** Opens a text layer in the inline editor and any other layer in the layer editor. */
    fun openObjectEditorById(objectId: String) {
        // The object is fetched by id through a callback; an id no longer in the scene does
        // nothing.
        viewModel.getSceneObject(objectId) { obj ->
            obj ?: return@getSceneObject
            // CALLIGRAPHY and FONTS layers are edited inline once their font is resolved. A null
            // font, or a view destroyed meanwhile, cancels the edit.
            if (obj.objectType == SceneObjectType.CALLIGRAPHY || obj.objectType == SceneObjectType.FONTS) {
                viewModel.resolveTextFont(obj) { font ->
                    if (font == null || view == null) return@resolveTextFont
                    // The inline tool row's Arc saves the text, then opens this layer's Arc tool.
                    inlineTextEditController?.setNavigationListener(object : InlineTextEditController.OnInlineEditNavigationListener {
                        // Add Layer from the inline toolbar clicks the layer toolbar's own add
                        // button, taking the same path.
                        override fun onRequestAddLayer() { binding.toolbarLayers.addLayer.performClick() }
                        override fun onRequestOpenArcTool() = viewModel.openLayerToolForObject(objectId, Commands.ALIAS_COMMAND_SET_ARC, frameSize())
                    })
                    // Editing starts at the canvas's current size, or at the state's size before
                    // the canvas is laid out.
                    inlineTextEditController?.startEditing(obj, font, canvasSize(), FinishInlineTextEditingCallback(this))
                }
            } else {
                // Every other layer type opens in the layer editor, sized by the canvas frame.
                viewModel.editObject(obj, frameSize())
            }
        }
    }

    /** Called when the inline editor closes: the saved text layer is shown again. */
    fun finishInlineTextEditing() {
        // Clears the draft id before re-rendering from the stored scene.
        pendingInlineDraftObjectId = null
        viewModel.startRender(SceneRenderCallback(this))
    }

    /**
     * A text layer with no image yet (as an iOS project is imported) is drawn from its text and font. Each save rewrites
     * the stored canvas, so the layers are drawn one after another: the next once the last is stored.
     */
    fun renderTextLayersWithoutImage(scene: Scene) {
        // The candidate is the first layer with an empty assetPath whose data is CalligraphyFont
        // with metadata; when none is left, the chain stops.
        val obj = scene.layers.firstOrNull { it.assetPath.isEmpty() && (it.objectData as? SceneObjectContent.CalligraphyFont)?.metadata != null } ?: return
        val content = obj.objectData as SceneObjectContent.CalligraphyFont
        // metadata!! holds because the search above only takes layers with metadata; the canvas
        // width is passed along. Each saved scene is rendered and then searched again, so three
        // such layers take three renders in turn. The chain stops if the fragment is detached.
        viewModel.renderCalligraphyLayer(requireContext(), obj, content.text.orEmpty(), content.metadata!!, canvasSize().first) { saved ->
            SceneRenderCallback(this)(saved)
            if (isAdded) renderTextLayersWithoutImage(saved)
        }
    }

    /** The first render of a project opened from a font creates its text layer once. */
    fun maybeAutoCreateFontLayer() {
        // Runs only for a project opened with both a font id and a font type.
        val fontId = initParams.initialFontId ?: return
        val fontType = initParams.initialFontType ?: return
        // Once the view-model reports the initial font handled, later renders add no second layer.
        if (viewModel.isInitialFontHandled()) return
        // The new layer reaches AutoCreateFontLayerCallback together with the rendered scene.
        viewModel.autoCreateInitialTextLayer(fontId, fontType) { newObject ->
            viewModel.startRender(AutoCreateFontLayerCallback(this, newObject))
        }
    }

    /** Linked groups move as one block: their member views follow the changed object. */
    fun syncLinkedGroupViewsOnCanvas(objectId: String, scene: Scene) {
        // Only the first linked group holding the object counts. An object in no linked group, or
        // a scene with no groups, changes nothing.
        val group = scene.groups?.firstOrNull { it.isLinked && objectId in it.memberIds } ?: return
        val members = scene.layers.filter { it.id in group.memberIds }.associateBy { it.id }
        // Each member's view, the changed object's own included, takes that member's state from
        // the given scene.
        binding.rootCanvas.children.filter(SyncLinkedGroupViewsContentFilter).map { it as EditorContentView }
            .forEach { view -> members[view.getObjectId()]?.let(view::updateObject) }
    }

    /**
     * The lock item's icon and label show the action a tap takes: unlock for a locked layer, lock
     * otherwise.
     */
    fun showLayerActionMenu(obj: SceneObject, anchor: View) {
        LetoContextMenu(requireContext())
            .setStyle(MenuStyle.LAYER_ACTION)
            .addItem(R.drawable.ic_editor_edit_object, R.string.editor_action_object_edit) {
                // The layer list is hidden before the editor opens.
                binding.toolbarLayersList.root.visibility = View.GONE
                openObjectEditorById(obj.id)
            }
            .addItem(R.drawable.ic_editor_edit_object, R.string.editor_action_object_duplicate) {
                viewModel.duplicateObject(obj, ObjectDuplicateRenderer(this))
            }
            .addItem(
                if (obj.lock) R.drawable.ic_resizer_unlock else R.drawable.ic_resizer_lock,
                if (obj.lock) R.string.editor_action_object_unlock else R.string.editor_action_object_lock
            ) {
                viewModel.lockObject(obj, ObjectLockLayerRenderer(this))
            }
            .addItem(R.drawable.ic_delete_project, R.string.editor_bottom_menu_layers_remove) {
                viewModel.deleteObject(obj, ObjectDeleteRenderer(this))
            }
            .show(anchor)
    }

    fun startCutBackRemoveBackgroundForObject(obj: SceneObject) {
        // The cut-back screen hands its result back under the layer's id. The fragment listens (its
        // view is replaced while cut-back shows), and the result replaces the layer's image.
        parentFragmentManager.setFragmentResultListener(obj.id, this) { key, bundle ->
            bundle.getParcelable<CutBackResultParams>(key)?.let {
                // The result's targetObjectId is used when present; without it, the result key,
                // which is the layer's id, names the layer.
                viewModel.replaceAssetForObject(
                    it.targetObjectId ?: key, it.outputFilePath, CutBackResultRenderer(this), normalizeAlpha = true
                )
            }
        }
        // The image given to cut-back is the layer's asset resolved against the project's assets
        // folder.
        viewModel.openCutBackForObject(viewModel.getProjectAssetsPath(obj.assetPath), obj.id, obj.id)
    }

    /**
     * Writes each layer's absolutePosition, as its content view lays it out, into the scene (the
     * exported image places layers by it), then runs onComplete. The write is no user's edit, so
     * it adds no undo step (editProject reads suppressUndoSaves when called).
     */
    fun forceUpdateAbsolutePositions(onComplete: () -> Unit) {
        val objects = binding.rootCanvas.children.filter(ForceUpdateAbsolutePositionsContentFilter)
            .map { (it as EditorContentView).`object` }.toList()
        // The flag is on only while updateObjects is running and is off again when it returns.
        viewModel.suppressUndoSaves = true
        viewModel.updateObjects(objects, canvasSize().first, ForceUpdateAbsolutePositionsCallback(onComplete))
        viewModel.suppressUndoSaves = false
    }

    fun startDirectCropForObject(obj: SceneObject) {
        viewModel.openCropForObject(obj.id, frameSize())
    }

    fun updateDrawingColorButton(button: View, color: Int) {
        button.backgroundTintList = android.content.res.ColorStateList.valueOf(color)
    }

    /**
     * Before the canvas is laid out (width or height 0), the size stored in the state is used
     * instead.
     */
    private fun canvasSize(): Pair<Int, Int> {
        val canvas = binding.rootCanvas
        return if (canvas.width > 0 && canvas.height > 0) Pair(canvas.width, canvas.height)
        else viewModel.state.canvasSize
    }

    /**
     * The same size as a Point, the form the view-model's editor-opening calls take.
     */
    private fun frameSize(): Point = canvasSize().let { Point(it.first, it.second) }

    /** A layer's height as a fraction of the canvas height (its size holds it as a fraction of the width). */
    private fun heightOnCanvas(obj: SceneObject): Double = canvasSize().let { (w, h) -> obj.size.second * w / h }

    private fun setupDrawingPanel() {
        val panel = binding.drawingPanel
        val rasmView = binding.drawingRasmView
        // Panel and drawing view start hidden; openDrawingMode shows both.
        panel.root.isVisible = false
        rasmView.isVisible = false
        rasmView.rasmContext.brushColor = drawingBrushColor
        // Any state change of the drawing, a stroke or a clear, sets the flag; openDrawingMode
        // resets it after its own clear.
        rasmView.rasmContext.state.addOnStateChangedListener { drawingDrawn = true }
        panel.seekBarBrushSize.setOnSeekBarChangeListener(SetupDrawingPanelSeekBarListener(rasmView))
        val onColor = SetupDrawingPanelColorCallback(this, rasmView, panel.btnDrawColor)
        panel.btnDrawColor.setOnClickListener { onColor(drawingBrushColor) }
        panel.btnDrawClose.setOnClickListener { closeDrawingMode() }
        panel.btnDrawDone.setOnClickListener {
            // The strokes become a drawing layer; with no stroke drawn it adds nothing.
            if (!drawingDrawn) {
                closeDrawingMode()
                return@setOnClickListener
            }
            val drawing = rasmView.rasmContext.exportRasm()
            // The file goes in the cache dir, named with the current time in milliseconds. PNG
            // ignores the quality value, so 100 costs nothing, and the alpha channel is kept.
            val file = File(requireContext().cacheDir, "drawing_${System.currentTimeMillis()}.png")
            // use closes the stream even if compress throws.
            file.outputStream().use { drawing.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            // The drawing is handed over as that file, with closeDrawingMode passed as the final
            // callback.
            viewModel.createDrawingFromBitmap(file, CloseDrawingModeRenderObjects(this)) { closeDrawingMode() }
        }
    }

    private fun openDrawingMode() {
        binding.drawingRasmView.rasmContext.clear()
        // Reset after clear, because clearing changes the drawing's state and so sets the flag.
        drawingDrawn = false
        binding.drawingRasmView.isVisible = true
        binding.drawingPanel.root.isVisible = true
        // The overlay is emptied while drawing; closeDrawingMode restores the toolbar.
        overlayMenu.showOverlayView(EditorMenuViewType.MENU_EMPTY)
    }

    private fun closeDrawingMode() {
        // Strokes are discarded on close too, so a cancelled drawing leaves nothing behind.
        binding.drawingRasmView.rasmContext.clear()
        binding.drawingRasmView.isVisible = false
        binding.drawingPanel.root.isVisible = false
        overlayMenu.showOverlayView(EditorMenuViewType.MENU_TOOLBAR)
    }

    /**
     * Snaps when the layer's top-left lies within SNAP_DISTANCE of the top-left that would centre
     * it on a line. The canvas centre 0.5 is tried first, then the other layers' centres. E.g.
     * size 0.3 at 0.346: 0.5 − 0.15 = 0.35 differs by 0.004, so it snaps to 0.35 with the guide at
     * 0.5.
     */
    private fun snapTarget(pos: Double, size: Double, centres: List<Double>): SnapTarget? =
        (listOf(0.5) + centres).map { SnapTarget(it, it - size / 2) }.firstOrNull { abs(it.snappedPos - pos) < SNAP_DISTANCE }

    /** The selected layer's tool row; each tool opens its editor for the layer. */
    private fun showLayerTools(objectId: String?) {
        // An id not in the last scene, or no id, builds the tool row for no layer with no
        // handlers.
        val obj = currentScene?.layers?.firstOrNull { it.id == objectId }
        overlayMenu.setTools(buildOverlayTools(obj, obj?.let(::layerToolHandlers).orEmpty()))
    }

    private fun layerToolHandlers(obj: SceneObject): Map<OverlayToolType, () -> Unit> {
        // Each handler captures the layer's id, and frameSize is read when a tool is tapped, not
        // when the row is built.
        val id = obj.id
        fun tool(command: String): () -> Unit = { viewModel.openLayerToolForObject(id, command, frameSize()) }
        // Maps each tool of the row to its action. Tools that open a layer-editor command share
        // the tool() helper; the rest call their own view-model method or a local menu.
        return mapOf(
            OverlayToolType.EDIT to { openObjectEditorById(id) },
            OverlayToolType.REMOVE to { viewModel.deleteObject(obj, ObjectDeleteRenderer(this)) },
            OverlayToolType.CROP to DirectCropForObjectAction(obj, this),
            OverlayToolType.REMOVE_BG to CutBackRemoveBackgroundAction(obj, this),
            OverlayToolType.CORNERS to tool(Commands.ALIAS_COMMAND_SET_CORNERS),
            OverlayToolType.FONT to tool(Commands.ALIAS_COMMAND_SET_FONT),
            OverlayToolType.ALIGNMENT to { showAlignMenu(obj) },
            OverlayToolType.TEXT_CASE to tool(Commands.ALIAS_COMMAND_SET_TEXT_CASE),
            OverlayToolType.MARKER to tool(Commands.ALIAS_COMMAND_SET_MARKER),
            OverlayToolType.LINE_SPACING to tool(Commands.ALIAS_COMMAND_SET_LINE_SPACING),
            OverlayToolType.LETTER_SPACING to tool(Commands.ALIAS_COMMAND_SET_LETTER_SPACING),
            OverlayToolType.ARC to tool(Commands.ALIAS_COMMAND_SET_ARC),
            OverlayToolType.COLOR to { viewModel.openColorForObject(id, frameSize()) },
            OverlayToolType.SHADOW to { viewModel.openShadowForObject(id, frameSize()) },
            OverlayToolType.OUTLINE to { viewModel.openOutlineForObject(id, frameSize()) },
            OverlayToolType.NOISE to { viewModel.openNoiseForObject(id, frameSize()) },
            OverlayToolType.FILTER to { viewModel.openFilterForObject(id, frameSize()) },
            OverlayToolType.MASK to { viewModel.openMaskForObject(id, frameSize()) },
            OverlayToolType.GLASS to { viewModel.openGlassForObject(id, frameSize()) },
            OverlayToolType.BLEND_MODE to { viewModel.openBlendModeForObject(id, frameSize()) },
            OverlayToolType.OPACITY to tool(Commands.ALIAS_COMMAND_SET_OPACITY),
            OverlayToolType.BLUR to tool(Commands.ALIAS_COMMAND_SET_BLUR),
            OverlayToolType.ROTATE_3D to { open3DRotate(id) }
        )
    }

    /** Centres the layer on the canvas along one axis (position is the layer's top-left). */
    private fun showAlignMenu(obj: SceneObject) {
        // Both items are centring actions; the menu anchors on the layer toolbar.
        LetoContextMenu(requireContext())
            .setStyle(MenuStyle.LAYER_ACTION)
            .addItem(R.drawable.ic_toolbar_text_align_left, R.string.editor_action_align_center_horizontal) {
                // x centring is (1 − width) / 2; e.g. width 0.4 gives x 0.3.
                viewModel.getSceneObject(obj.id, AlignSelectedLayerHandler((1 - obj.size.first) / 2, null, this))
            }
            .addItem(R.drawable.ic_toolbar_text_align_left, R.string.editor_action_align_center_vertical) {
                // y centring uses the height as a fraction of the canvas height. On a 1000×2000
                // canvas, a height of 0.5 of the width is 0.25 of the height, so y is 0.375.
                viewModel.getSceneObject(obj.id, AlignSelectedLayerHandler(null, (1 - heightOnCanvas(obj)) / 2, this))
            }
            .show(binding.toolbarLayers.root)
    }

    /**
     * 3-D rotation: while the panel shows (it is no modal sheet, so drags reach the canvas) a drag on the touch
     * overlay tilts the layer, the panel's buttons reset or mirror it; each change is stored through ApplyRotate3DHandler.
     */
    private fun open3DRotate(objectId: String) {
        // If no layer view has this id, the mode stays closed.
        val layerView = binding.rootCanvas.children.filter(Rotate3DModeFilter).map { it as EditorContentView }
            .firstOrNull { it.getObjectId() == objectId } ?: return
        // Sets the rotation on the view and stores it through ApplyRotate3DHandler.
        fun apply(rotationX: Float, rotationY: Float) {
            layerView.updateObject(layerView.`object`.copy(rotationX = rotationX, rotationY = rotationY))
            ApplyRotate3DHandler(rotationX, rotationY, this)(layerView.`object`)
        }
        // Layer views stop handling gestures while the mode is open, so drags reach the touch
        // overlay; close3DRotate turns them back on.
        binding.rootCanvas.children.filter(Rotate3DModeFilter).forEach { (it as EditorContentView).setGestureEnabled(false) }
        binding.rotate3dHintLabel.setText(R.string.editor_rotate_3d_hint)
        binding.rotate3dHintLabel.isVisible = true
        binding.rotate3dTouchOverlay.isVisible = true
        var last: Pair<Float, Float>? = null
        // A drag tilts by half a unit per pixel: 40 px right adds 20 to rotationY, and 40 px down
        // subtracts 20 from rotationX. Moves change only the view; the value is stored on
        // ACTION_UP.
        binding.rotate3dTouchOverlay.setOnTouchListener { _, e ->
            when (e.actionMasked) {
                // The start point is reset on each down, so a move with no earlier down does
                // nothing.
                MotionEvent.ACTION_DOWN -> last = e.x to e.y
                MotionEvent.ACTION_MOVE -> last?.let { (lx, ly) ->
                    val o = layerView.`object`
                    layerView.updateObject(o.copy(rotationX = o.rotationX - (e.y - ly) / 2, rotationY = o.rotationY + (e.x - lx) / 2))
                    last = e.x to e.y
                }
                // Up stores the rotation that the moves left on the view.
                MotionEvent.ACTION_UP -> layerView.`object`.let { apply(it.rotationX, it.rotationY) }
            }
            // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
            // the overlay.
            true
        }
        val panel = binding.rotate3dPanel
        panel.btnReset.setOnClickListener { apply(0f, 0f) }
        // Mirroring adds 180 and wraps at 360: 200 becomes 20 and 90 becomes 270. Kotlin's % keeps
        // the sign, so −270 becomes −90.
        panel.btnVerticalMirror.setOnClickListener { layerView.`object`.let { apply((it.rotationX + 180f) % 360f, it.rotationY) } }
        panel.btnHorizontalMirror.setOnClickListener { layerView.`object`.let { apply(it.rotationX, (it.rotationY + 180f) % 360f) } }
        panel.btnClose.setOnClickListener { close3DRotate() }
        panel.root.isVisible = true
    }

    private fun close3DRotate() {
        // Also reached from back; with no view there is nothing to close.
        if (view == null) return
        binding.rotate3dPanel.root.isVisible = false
        // Removing the listener drops the captured layer view along with the mode.
        binding.rotate3dTouchOverlay.setOnTouchListener(null)
        binding.rotate3dTouchOverlay.isVisible = false
        binding.rotate3dHintLabel.isVisible = false
        binding.rootCanvas.children.filter(Close3DRotateContentFilter).forEach { (it as EditorContentView).setGestureEnabled(true) }
        // Re-renders so the canvas shows the stored scene once the rotation session ends.
        viewModel.startRender(Close3DRotateRenderObjects(this))
    }

    /**
     * The content picker sheet for stickers, backdrops and fonts: packs (favourites first) with their tags
     * and a search field; a pack opens its viewer (sticker pack, backdrop pack, calligraphy or static-font
     * editor), whose save comes back to the editor as a layer.
     */
    private fun showContentPicker(contentType: TypeContentScreen) {
        // The sheet is built in code as one vertical LinearLayout: search field, an optional
        // backdrop block, the tag row, then the content grid.
        val context = requireContext()
        val dialog = BottomSheetDialog(context)
        val wrapper = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val search = ViewContentPickerSearchBinding.inflate(layoutInflater, wrapper, true)
        // Backdrops get an extra block between the search field and the tag row.
        if (contentType == TypeContentScreen.BACKGROUND) BackdropPickerLayoutBuilder(context, this, resources.displayMetrics.density)(wrapper)
        val tagsRv = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) }
        // Content packs are shown two to a row.
        val contentRv = RecyclerView(context).apply { layoutManager = GridLayoutManager(context, 2) }
        wrapper.addView(tagsRv)
        wrapper.addView(contentRv)
        val adapter = MainContentAdapter(appSettings, fileDownloader, contentStorage)
        // Choosing a pack closes the sheet and opens that pack's viewer at the canvas frame size.
        adapter.setContentCallback { content, position ->
            dialog.dismiss()
            viewModel.navigateToContentViewer(content, position, frameSize())
        }
        contentRv.adapter = adapter
        contentRv.addOnItemTouchListener(ContentPickerTouchListener(dialog))
        val picker = ContentPickerViews(adapter, tagsRv, search.clearSearchText)
        // These are mutable boxes shared by the search watcher and the load callback. The list
        // starts empty, the tag null (no tag filter) and the search empty, so the first filter
        // shows everything loaded.
        val allItems = Ref.ObjectRef<List<BaseContent>>().apply { element = emptyList() }
        val currentTag = Ref.ObjectRef<TagItem>()
        val currentSearch = Ref.ObjectRef<String>().apply { element = "" }
        // The clear button starts hidden.
        search.clearSearchText.visibility = View.GONE
        // The watcher gets the same boxes and picker as wireUpPickerContentApplyFilter.
        search.searchEditText.addTextChangedListener(PickerSearchWatcher(currentSearch, picker, allItems, currentTag))
        search.clearSearchText.setOnClickListener { search.searchEditText.text.clear() }
        dialog.setContentView(wrapper)
        // One callback fills the list for whichever type loads, sharing the same boxes.
        val onLoaded = ContentPickerUpdate(allItems, picker, this, currentTag, currentSearch)
        // Backdrops, calligraphy fonts and static fonts have their own loaders; any other type
        // loads stickers.
        when (contentType) {
            TypeContentScreen.BACKGROUND -> viewModel.loadBackdropContent(onLoaded)
            TypeContentScreen.TEXT_FONT -> viewModel.loadCalligraphyFonts(onLoaded)
            TypeContentScreen.STATIC_FONT -> viewModel.loadStaticFonts(onLoaded)
            else -> viewModel.loadStickerContent(onLoaded)
        }
        dialog.show()
    }

    /**
     * Reached for STATIC_FONT from pickListener. The unified picker gets the download service,
     * storage and premium state before its fonts load.
     */
    private fun showAddLayerFontPicker() {
        val dialog = BottomSheetDialog(requireContext())
        val picker = UnifiedFontPickerView(requireContext())
        picker.setDownloadService(fileDownloader)
        picker.setContentStorage(contentStorage)
        // The premium flag is read once, when the picker opens.
        picker.setPremiumActive(SubscriptionManager.isPro)
        picker.setOnFontPickerEventListener(FontPickerEventListener(dialog, this))
        dialog.setContentView(picker)
        // Fonts load into the picker after the sheet's content is set, and the sheet is shown at
        // once.
        viewModel.loadAllFonts(ShowAddLayerFontPickerSetFontsCallback(picker))
        dialog.show()
    }

    /**
     * Receives the actions of every layer view on the canvas; renderObjects gives it to each
     * EditorContentView it creates.
     */
    private val contentViewListener = object : OnEditorContentViewAction {
        override fun onObjectSelect(objectId: String?) {
            selectedObjectId = objectId
            overlayMenu.setSelectedLayer(objectId)
            showLayerTools(objectId)
        }

        override fun onViewInteract(isViewActive: Boolean) {
            // Each touch interaction is bracketed by beginGesture and endGesture on the
            // view-model.
            if (isViewActive) viewModel.beginGesture() else viewModel.endGesture()
        }

        override fun onFocusChanged(isFocused: Boolean) {}

        override fun onObjectUpdate(obj: SceneObject) = viewModel.updateObject(obj, ObjectUpdateCallback(this@EditorFragment, obj))

        override fun onObjectEdit(obj: SceneObject) = openObjectEditorById(obj.id)

        override fun onObjectDelete(obj: SceneObject) = viewModel.deleteObject(obj, ObjectDeleteRenderer(this@EditorFragment))

        override fun onObjectDuplicate(obj: SceneObject) =
            viewModel.duplicateObject(obj, ObjectDuplicateRenderer(this@EditorFragment))

        override fun onObjectLockLayer(obj: SceneObject) = viewModel.lockObject(obj, ObjectLockLayerRenderer(this@EditorFragment))

        override fun onObjectLongPress(obj: SceneObject, layerView: View) = showLayerActionMenu(obj, layerView)

        override fun requestCanvasSize(): Pair<Int, Int> = canvasSize()

        // The canvas size stored in the scene, or null before the first render.
        override fun requestSceneCanvasSize() = currentScene?.canvasSize

        override fun hideSnapGuides() {
            binding.snapGuideVertical.isVisible = false
            binding.snapGuideHorizontal.isVisible = false
        }

        /** Snaps the layer's centre to the canvas centre or to another visible, unlocked layer's centre. */
        override fun checkSnapGuides(obj: SceneObject): Pair<Double?, Double?> {
            // Candidate centres come from the other layer views on the canvas that pass the
            // filters: x is position plus half the width, y is position plus half the height on
            // the canvas.
            val others = binding.rootCanvas.children.filter(CheckSnapGuidesContentFilter)
                .map { OtherLayersObjectSelector(it as EditorContentView) }.filter(OtherLayersFilter(obj)).toList()
            val x = snapTarget(obj.position.first, obj.size.first, others.map { it.position.first + it.size.first / 2 })
            val y = snapTarget(obj.position.second, heightOnCanvas(obj), others.map { it.position.second + heightOnCanvas(it) / 2 })
            val canvas = binding.rootCanvas
            binding.snapGuideVertical.isVisible = x != null
            // The guide is moved so its middle sits on the line: the canvas offset, plus the line
            // fraction times the canvas width, minus half the guide's width.
            x?.let { binding.snapGuideVertical.x = canvas.x + (it.linePos * canvas.width).toFloat() - binding.snapGuideVertical.width / 2f }
            binding.snapGuideHorizontal.isVisible = y != null
            y?.let { binding.snapGuideHorizontal.y = canvas.y + (it.linePos * canvas.height).toFloat() - binding.snapGuideHorizontal.height / 2f }
            // A null component means that axis did not snap.
            return Pair(x?.snappedPos, y?.snappedPos)
        }

        override fun getProjectAssetPath(fileName: String?): String = viewModel.getProjectAssetsPath(fileName)
    }

    private val overlayListener = object : OnContentOverlayListener {
        override fun onMaskTap(layerId: String) = viewModel.openMaskForObject(layerId, frameSize())
        // Tapping a layer in the list selects it just as tapping it on the canvas does.
        override fun onLayerTap(layerId: String) = contentViewListener.onObjectSelect(layerId)
        override fun onLayerLongPress(layerId: String, anchor: View) =
            viewModel.getSceneObject(layerId, LayerLongPressHandler(this@EditorFragment, anchor))
        override fun requestTags(contentType: TypeContentScreen) = viewModel.updateTags(contentType)
        override fun requestContent(contentType: TypeContentScreen) = viewModel.requestContentByType(contentType)
        override fun requestAssetPath(): String = viewModel.getProjectAssetsPath()
        override fun onContentPackClick(content: BaseContent, position: Int) {
            viewModel.navigateToContentViewer(content, position, frameSize())
        }
        override fun updateObjects(objects: List<SceneObject>) =
            viewModel.updateObjects(objects, canvasSize().first, UpdateObjectsSceneRenderer(this@EditorFragment))
        override fun onBackdropEdit(backdrop: SceneObject) {
            // A backdrop without package info has no pack to edit, so nothing opens.
            val packageId = backdrop.packageInfo?.packageId ?: return
            viewModel.getContentPackage(TypeContentScreen.BACKGROUND, packageId, BackdropEditHandler(this@EditorFragment, backdrop))
        }
        override fun onBackdropDelete() = viewModel.deleteBackdrop(BackdropDeleteSceneRenderer(this@EditorFragment))
        // The overlay's own add buttons launch the same pickers as openUserAddObject.
        override fun onUserBackdropAdd() = pickBackdrop.launch("image/*")
        override fun onUserStickerAdd() = pickSticker.launch("image/*")
        override fun onAddGroup() {
            // The group is made from the selected layer alone, or from every layer of the last
            // scene when none is selected; with no scene yet, the list is empty.
            val ids = selectedObjectId?.let { listOf(it) } ?: currentScene?.layers?.map { it.id }.orEmpty()
            viewModel.createGroup(ids, requestRender = AddGroupSceneRenderer(this@EditorFragment))
        }
        override fun onGroupToggleExpand(groupId: String) =
            viewModel.toggleGroupExpand(groupId, GroupToggleExpandSceneRenderer(this@EditorFragment))
        override fun onGroupVisibilityChange(groupId: String, isVisible: Boolean) =
            viewModel.hideGroup(groupId, isVisible, GroupVisibilityChangeSceneRenderer(this@EditorFragment))
        override fun onGroupLockChange(groupId: String, isLocked: Boolean) =
            viewModel.lockGroup(groupId, isLocked, GroupLockChangeSceneRenderer(this@EditorFragment))
        override fun onGroupLongPress(groupId: String, anchor: View) {
            LetoContextMenu(requireContext())
                .setStyle(MenuStyle.LAYER_ACTION)
                .addItem(R.drawable.ic_editor_edit_object, R.string.editor_action_object_duplicate) {
                    viewModel.duplicateGroup(groupId, GroupActionSceneRenderer(this@EditorFragment))
                }
                .addItem(R.drawable.ic_delete_project, R.string.editor_bottom_menu_layers_remove) {
                    viewModel.deleteGroup(groupId, true, GroupActionSceneRenderer(this@EditorFragment))
                }
                .show(anchor)
        }
        override fun onLayerAddToGroup(layerId: String, groupId: String) =
            viewModel.addLayerToGroup(layerId, groupId, LayerAddToGroupSceneRenderer(this@EditorFragment))
        override fun onGroupLinkChange(groupId: String, isLinked: Boolean) =
            viewModel.linkGroup(groupId, isLinked, GroupLinkChangeSceneRenderer(this@EditorFragment))
    }

    /**
     * Answers the overlay's add-layer choices.
     */
    private val pickListener = object : OnLayerPickListener {
        override fun openSlidePicker(contentType: TypeContentScreen, objectId: String?) {
            // Static fonts get the unified font picker; every other content type gets the content
            // picker sheet.
            if (contentType == TypeContentScreen.STATIC_FONT) showAddLayerFontPicker()
            else showContentPicker(contentType)
        }

        override fun openUserAddObject(type: AddUserObjectType) {
            when (type) {
                AddUserObjectType.ADD_USER_STICKER -> pickSticker.launch("image/*")
                AddUserObjectType.ADD_USER_BACKDROP -> pickBackdrop.launch("image/*")
                AddUserObjectType.ADD_USER_DRAWING -> openDrawingMode()
            }
        }

        override fun openSlideObjectEdit(obj: SceneObject) = viewModel.editObject(obj, frameSize())
    }
}
