package com.peltalia.leto.features.editor.presentation

import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltalia.leto.R
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.cutback.presentation.CutBackResultParams
import com.peltalia.leto.features.editor.domain.models.AddUserObjectType
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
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
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import java.io.File
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * The editor screen: the canvas with one EditorContentView per layer, the overlay menus, undo/redo,
 * export, the drawing panel and inline text editing. Every change goes through EditorViewModel,
 * which hands back the saved scene to render.
 */
class EditorFragment : BaseFragment<EditorViewModel, EditorState>() {

    companion object {
        private const val EDITOR_PARAMS = "editor_params"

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
            val tag: TagItem? = currentTag.element
            val search = currentSearch.element.orEmpty()
            val filtered = allItems.element.orEmpty().filter { item ->
                (tag == null || item.getCorrectId(item.id) in tag.contentNames) &&
                    (search.isEmpty() || item.name.contains(search, true) || item.englishName.contains(search, true))
            }
            picker.contentAdapter.setItems(filtered)
        }
    }

    /** The views of a content picker sheet that its listeners update. */
    class ContentPickerViews(
        val contentAdapter: MainContentAdapter,
        val tagsRv: RecyclerView,
        val clearSearchBtn: View
    )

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

    val initParams by argsParcelable<EditorParams>(EDITOR_PARAMS)

    internal val binding by viewBinding(EditorFragmentBinder)

    /** The layer a newly added inline text layer opens in the inline editor for. */
    var pendingInlineDraftObjectId: String? = null

    var drawingBrushColor: Int = android.graphics.Color.BLACK

    private var selectedObjectId: String? = null
    private var currentScene: Scene? = null
    private var inlineTextEditController: InlineTextEditController? = null
    private var authorDialog: AboutAuthorDialog? = null

    private val pickSticker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        val file = CommonAppUtil.Files.uriToTempFile(requireContext(), uri)
        viewModel.createStickerFromPhoto(file, PickedImageSceneRenderer(this), PickedImageToolbarOverlay(this))
    }

    private val pickBackdrop = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        val file = CommonAppUtil.Files.uriToTempFile(requireContext(), uri) ?: return@registerForActivityResult
        viewModel.createBackdropFromPhoto(file, PickedImageSceneRenderer2(this), PickedImageToolbarOverlay2(this))
    }

    override fun layoutResource() = R.layout.fragment_editor

    override fun viewModelClass() = EditorViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overlayMenu.setViews(binding.toolbarLayers, binding.sliderLayerMenu, binding.slideContentMenu, binding.toolbarLayersList)
        overlayMenu.setContentListener(overlayListener)
        overlayMenu.setPickerListener(pickListener)
        overlayMenu.showOverlayView(EditorMenuViewType.MENU_TOOLBAR)

        binding.btnEditorBack.setOnClickListener { viewModel.onBackPressed() }
        binding.btnExportResult.setOnClickListener { ExportProjectImageAction(this).invoke() }
        binding.btnOperationUndo.setOnClickListener { viewModel.undo(UndoRenderCallback(SceneRenderCallback(this), viewModel)) }
        binding.btnOperationRedo.setOnClickListener { viewModel.redo(RedoRenderer(SceneRenderCallback(this), viewModel)) }
        val undoRedoObserver = UndoRedoStateObserver(binding)
        viewModel.undoRedoState.observe(viewLifecycleOwner) { undoRedoObserver(it) }
        setupDrawingPanel()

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
        viewModel.startRender { scene -> canvasView.post(ViewCreatedRenderRunnable(this, canvasView, scene)) }
    }

    override fun onDestroyView() {
        inlineTextEditController?.cancelEditing()
        inlineTextEditController = null
        authorDialog?.dismiss()
        super.onDestroyView()
    }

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
        return false
    }

    override fun updateState(state: EditorState) {
        overlayMenu.setContentItems(state.contentItems)
        overlayMenu.setTagsItems(state.tags)
        if (state.showAboutAuthorDialog && authorDialog == null) {
            authorDialog = AboutAuthorDialog(requireActivity(), { viewModel.onDialogAuthorShow(); authorDialog = null }) { _, dialog ->
                dialog.cancel()
            }.also { it.show() }
        }
    }

    /**
     * The layer editor reports here (LetoMainActivity.sendDataMessage) once it has saved the scene:
     * the layer views are made anew from the stored scene, so a rewritten asset is read again.
     */
    override fun handleDataMessage(data: Any?) {
        if (data !is LayerEditorResultParams || view == null) return
        val canvas = binding.rootCanvas
        canvas.children.filter(DataMessageFilter).toList().forEach { canvas.removeView(it as View) }
        viewModel.startRender { scene -> canvas.post(DataMessageRenderRunnable(this, scene)) }
        viewModel.notifyUndoRedoState()
    }

    /** Shows the scene: one content view per layer in z order, the backdrop and the layer list. */
    fun renderObjects(scene: Scene) {
        if (view == null) return
        currentScene = scene
        val canvas = binding.rootCanvas
        val existing = canvas.children.filter(RenderObjectsFilter).map { it as EditorContentView }
            .associateBy { it.getObjectId() }
        existing.values.filter { v -> scene.layers.none { it.id == v.getObjectId() } }.forEach(canvas::removeView)
        scene.sortedLayers.forEach { obj ->
            val contentView = existing[obj.id]?.also { it.updateObject(obj) }
                ?: EditorContentView(requireContext(), obj, contentViewListener).also {
                    canvas.addView(it, FrameLayout.LayoutParams(1, 1))
                    it.applyLayout()
                }
            contentView.bringToFront()
        }
        val backdropPath = scene.backdrop?.assetPath?.let { viewModel.getProjectAssetsPath(it) }
        binding.backdropPreview.setImageBitmap(backdropPath?.let { BitmapFactory.decodeFile(it) })
        binding.transparentPlaceholder.isVisible = scene.backdrop == null
        overlayMenu.setCurrentScene(scene)
        overlayMenu.setSelectedLayer(selectedObjectId)
    }

    /** Opens a text layer in the inline editor and any other layer in the layer editor. */
    fun openObjectEditorById(objectId: String) {
        viewModel.getSceneObject(objectId) { obj ->
            obj ?: return@getSceneObject
            if (obj.objectType == SceneObjectType.CALLIGRAPHY || obj.objectType == SceneObjectType.FONTS) {
                viewModel.resolveTextFont(obj) { font ->
                    if (font == null || view == null) return@resolveTextFont
                    inlineTextEditController?.startEditing(obj, font, canvasSize(), FinishInlineTextEditingCallback(this))
                }
            } else {
                viewModel.editObject(obj, frameSize())
            }
        }
    }

    /** Called when the inline editor closes: the saved text layer is shown again. */
    fun finishInlineTextEditing() {
        pendingInlineDraftObjectId = null
        viewModel.startRender(SceneRenderCallback(this))
    }

    /** The first render of a project opened from a font creates its text layer once. */
    fun maybeAutoCreateFontLayer() {
        val fontId = initParams.initialFontId ?: return
        val fontType = initParams.initialFontType ?: return
        if (viewModel.isInitialFontHandled()) return
        viewModel.autoCreateInitialTextLayer(fontId, fontType) { newObject ->
            viewModel.startRender(AutoCreateFontLayerCallback(this, newObject))
        }
    }

    /** Linked groups move as one block: their member views follow the changed object. */
    fun syncLinkedGroupViewsOnCanvas(objectId: String, scene: Scene) {
        val group = scene.groups?.firstOrNull { it.isLinked && objectId in it.memberIds } ?: return
        val members = scene.layers.filter { it.id in group.memberIds }.associateBy { it.id }
        binding.rootCanvas.children.filter(SyncLinkedGroupViewsContentFilter).map { it as EditorContentView }
            .forEach { view -> members[view.getObjectId()]?.let(view::updateObject) }
    }

    fun showLayerActionMenu(obj: SceneObject, anchor: View) {
        LetoContextMenu(requireContext())
            .setStyle(MenuStyle.LAYER_ACTION)
            .addItem(R.drawable.ic_editor_edit_object, R.string.editor_action_object_edit) { openObjectEditorById(obj.id) }
            .addItem(R.drawable.ic_editor_edit_object, R.string.editor_action_object_duplicate) {
                viewModel.duplicateObject(obj, ObjectDuplicateRenderer(this))
            }
            .addItem(if (obj.lock) R.drawable.ic_resizer_unlock else R.drawable.ic_resizer_lock, R.string.editor_action_object_edit) {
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
                viewModel.replaceAssetForObject(
                    it.targetObjectId ?: key, it.outputFilePath, CutBackResultRenderer(this), normalizeAlpha = true
                )
            }
        }
        viewModel.openCutBackForObject(viewModel.getProjectAssetsPath(obj.assetPath), obj.id, obj.id)
    }

    /**
     * Writes each layer's absolutePosition, as its content view lays it out, into the scene (the
     * exported image places layers by it), then runs onComplete.
     */
    fun forceUpdateAbsolutePositions(onComplete: () -> Unit) {
        val objects = binding.rootCanvas.children.filter(ForceUpdateAbsolutePositionsContentFilter)
            .map { (it as EditorContentView).`object` }.toList()
        viewModel.updateObjects(objects, canvasSize().first, ForceUpdateAbsolutePositionsCallback(onComplete))
    }

    fun startDirectCropForObject(obj: SceneObject) {
        viewModel.openCropForObject(obj.id, frameSize())
    }

    fun updateDrawingColorButton(button: View, color: Int) {
        button.backgroundTintList = android.content.res.ColorStateList.valueOf(color)
    }

    private fun canvasSize(): Pair<Int, Int> {
        val canvas = binding.rootCanvas
        return if (canvas.width > 0 && canvas.height > 0) Pair(canvas.width, canvas.height)
        else viewModel.state.canvasSize
    }

    private fun frameSize(): Point = canvasSize().let { Point(it.first, it.second) }

    private fun setupDrawingPanel() {
        val panel = binding.drawingPanel
        val rasmView = binding.drawingRasmView
        panel.root.isVisible = false
        rasmView.isVisible = false
        rasmView.rasmContext.brushColor = drawingBrushColor
        panel.seekBarBrushSize.setOnSeekBarChangeListener(SetupDrawingPanelSeekBarListener(rasmView))
        val onColor = SetupDrawingPanelColorCallback(this, rasmView, panel.btnDrawColor)
        panel.btnDrawColor.setOnClickListener { onColor(drawingBrushColor) }
        panel.btnDrawClose.setOnClickListener { closeDrawingMode() }
        panel.btnDrawDone.setOnClickListener {
            // The strokes become a drawing layer; an empty canvas adds nothing.
            val drawing = rasmView.rasmContext.exportRasm()
            if (drawing == null) {
                closeDrawingMode()
                return@setOnClickListener
            }
            val file = File(requireContext().cacheDir, "drawing_${System.currentTimeMillis()}.png")
            file.outputStream().use { drawing.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            viewModel.createDrawingFromBitmap(file, CloseDrawingModeRenderObjects(this)) { closeDrawingMode() }
        }
    }

    private fun openDrawingMode() {
        binding.drawingRasmView.rasmContext.clear()
        binding.drawingRasmView.isVisible = true
        binding.drawingPanel.root.isVisible = true
        overlayMenu.showOverlayView(EditorMenuViewType.MENU_EMPTY)
    }

    private fun closeDrawingMode() {
        binding.drawingRasmView.rasmContext.clear()
        binding.drawingRasmView.isVisible = false
        binding.drawingPanel.root.isVisible = false
        overlayMenu.showOverlayView(EditorMenuViewType.MENU_TOOLBAR)
    }

    private fun showAddLayerFontPicker() {
        val dialog = BottomSheetDialog(requireContext())
        val picker = UnifiedFontPickerView(requireContext())
        picker.setOnFontPickerEventListener(FontPickerEventListener(dialog, this))
        dialog.setContentView(picker)
        viewModel.loadAllFonts(ShowAddLayerFontPickerSetFontsCallback(picker))
        dialog.show()
    }

    private val contentViewListener = object : OnEditorContentViewAction {
        override fun onObjectSelect(objectId: String?) {
            selectedObjectId = objectId
            overlayMenu.setSelectedLayer(objectId)
        }

        override fun onViewInteract(isViewActive: Boolean) {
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

        override fun getProjectAssetPath(fileName: String?): String = viewModel.getProjectAssetsPath(fileName)
    }

    private val overlayListener = object : OnContentOverlayListener {
        override fun onMaskTap(layerId: String) = viewModel.openMaskForObject(layerId, frameSize())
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
            val packageId = backdrop.packageInfo?.packageId ?: return
            viewModel.getContentPackage(TypeContentScreen.BACKGROUND, packageId, BackdropEditHandler(this@EditorFragment, backdrop))
        }
        override fun onBackdropDelete() = viewModel.deleteBackdrop(BackdropDeleteSceneRenderer(this@EditorFragment))
        override fun onUserBackdropAdd() = pickBackdrop.launch("image/*")
        override fun onUserStickerAdd() = pickSticker.launch("image/*")
        override fun onAddGroup() {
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

    private val pickListener = object : OnLayerPickListener {
        override fun openSlidePicker(contentType: TypeContentScreen, objectId: String?) {
            if (contentType == TypeContentScreen.STATIC_FONT) showAddLayerFontPicker()
            else viewModel.showAddLayerSlide(contentType, frameSize(), objectId)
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
