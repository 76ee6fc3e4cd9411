/*
 * Hosts the per-layer editing sheet and moves data between the view model, the tool views and the
 * editor. onViewCreated wires the lists, listeners and cut-back result, then observes
 * editableObject. The first non-null object builds the command row and may open a requested tool;
 * later ones are forwarded to EditorFragment through the activity. updateState acts on one-shot
 * flags in LayerEditorState and acknowledges each to the view model. Several tools from
 * createToolView send live changes to a Silent view-model call and the final value on commit.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentLayerEditorBinding
import com.peltalia.leto.features.core.presentation.BaseBottomSheetDialogFragment
import com.peltalia.leto.features.cutback.presentation.CutBackFragment
import com.peltalia.leto.features.cutback.presentation.CutBackResultParams
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.editor.domain.models.project.layer.LayerModifyButton
import com.peltalia.leto.features.editor.domain.models.project.scene.BlendModeType
import com.peltalia.leto.features.editor.domain.models.project.scene.GlassStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.GlassType
import com.peltalia.leto.features.editor.domain.models.project.scene.MaskStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.NoiseStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.NoiseType
import com.peltalia.leto.features.editor.domain.models.project.scene.OutlineStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.PhotoFilterStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.PhotoFilterType
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle
import com.peltalia.leto.features.editor.presentation.EditorFragment
import com.peltalia.leto.features.editor.presentation.arc.ArcPickerView
import com.peltalia.leto.features.editor.presentation.blendmode.BlendModePickerView
import com.peltalia.leto.features.editor.presentation.corner.CornerRadiusPickerView
import com.peltalia.leto.features.editor.presentation.filter.FilterPickerView
import com.peltalia.leto.features.editor.presentation.glass.GlassPickerView
import com.peltalia.leto.features.editor.presentation.layer.adapter.BackdropItemSmallPreviewAdapter
import com.peltalia.leto.features.editor.presentation.layer.adapter.LayerCommandAdapter
import com.peltalia.leto.features.editor.presentation.layer.adapter.OnLayerCommandClickListener
import com.peltalia.leto.features.editor.presentation.layer.adapter.PackContentAdapter
import com.peltalia.leto.features.editor.presentation.layer.adapter.SmallContentItemsAdapter
import com.peltalia.leto.features.editor.presentation.layer.recolor.RecolorPickerView
import com.peltalia.leto.features.editor.presentation.mask.MaskPickerView
import com.peltalia.leto.features.editor.presentation.noise.NoisePickerView
import com.peltalia.leto.features.editor.presentation.outline.OutlinePickerView
import com.peltalia.leto.features.editor.presentation.shadow.ShadowPickerView
import com.peltalia.leto.features.editor.presentation.views.SliderToolView
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.FileDownloadHandler
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.fonts.presentation.editors.views.OnUnifiedFontPickerEventListener
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView
import com.peltalia.leto.features.fonts.presentation.model.PathInfo
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.main.LetoMainActivity
import com.peltalia.leto.features.utils.view.LetoColorPickerDialog
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.Constants.LayerEditor as Commands
import com.peltalia.leto.utils.SubscriptionManager
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import javax.inject.Inject

/**
 * Bottom sheet that edits one layer of a project: the command row picks a tool (color, shadow,
 * outline, opacity, blur, glass, blend mode, noise, filter, mask, corners, text tools, pack,
 * photo replace, cut-back), the tool writes through LayerEditorViewModel, and every saved change
 * is sent to the editor so it redraws the layer. In CREATE mode it shows the content packs instead.
 */
class LayerEditorFragment : BaseBottomSheetDialogFragment<LayerEditorViewModel, LayerEditorState>() {

    companion object {
        private const val LAYER_EDITOR_PARAMS = "layer_editor_params"
        /**
         * This string is both the fragment-result request key and the bundle key the listener
         * reads, so the cut-back screen must store its CutBackResultParams under this same string.
         */
        private const val CUT_BACK_RESULT_KEY = "layer_editor_cut_back_result"

        /**
         * The params go into the fragment's arguments, which survive recreation, and initParams
         * reads them back.
         */
        fun newInstance(params: LayerEditorParams): LayerEditorFragment =
            LayerEditorFragment().withArgs(LAYER_EDITOR_PARAMS to params)
    }

    /**
     * These are lateinit, so reading one before injection throws. appSettings feeds only the
     * content list adapter. fileDownloaderApi also goes to the font picker, and contentStorage
     * also goes to the backdrop preview adapter and the font picker.
     */
    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var fileDownloaderApi: FileDownloadHandler

    @Inject
    lateinit var contentStorage: ContentStorage

    /**
     * Read lazily from the arguments. operation, contentType and initialCommand decide which
     * panels and buttons show and which tool opens first; frameSize only feeds the content viewer.
     */
    val initParams: LayerEditorParams by argsParcelable(LAYER_EDITOR_PARAMS)

    private val binding: FragmentLayerEditorBinding by viewBinding(LayerEditorBindingReference)

    /**
     * Glass style being edited: previewed on every change, written by commitPendingGlass.
     */
    var pendingGlass: GlassStyle? = null

    /**
     * Starts empty; its commands are set once, when the first object loads.
     */
    private val commandAdapter = LayerCommandAdapter(emptyList())
    /**
     * Created in setupContentList and reused for search results and for the mask's sticker packs.
     * The null-safe calls make any callback that runs before setup a no-op.
     */
    private var contentAdapter: SmallContentItemsAdapter? = null
    /**
     * Only the adapter for non-backdrop packs is kept here, so onDestroyView can dispose its
     * rawAssetDispose. Each later pack replaces the reference.
     */
    private var packAdapter: PackContentAdapter? = null
    /**
     * Non-null only while the mask tool is the current tool. onContentClicked checks it to send a
     * picked sticker pack to the mask instead of opening the pack.
     */
    private var maskPicker: MaskPickerView? = null
    /**
     * Becomes true on the first non-null object and is never set back to false. Until then, object
     * changes are not sent to the editor.
     */
    private var isCommandsShown = false
    /**
     * Holds the state's value from the previous updateState, so the code acts only when it turns
     * from false to true.
     */
    private var isEditPickerShown = false

    /**
     * Registered as a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires. A cancelled pick gives a null uri and an undecodable stream gives a
     * null bitmap; in both cases nothing is replaced.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        requireContext().contentResolver.openInputStream(uri)
            ?.use { BitmapFactory.decodeStream(it) }
            ?.let { viewModel.replacePhotoBitmap(it) }
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme
    override fun viewModelClass(): Class<LayerEditorViewModel> = LayerEditorViewModel::class.java
    override fun layoutResource(): Int = R.layout.fragment_layer_editor

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()

        // The cut-back screen hands its result back under this key; the sheet is hidden while it
        // is open and shown again with the replaced layer.
        parentFragmentManager.setFragmentResultListener(CUT_BACK_RESULT_KEY, viewLifecycleOwner) { key, bundle ->
            dialog?.show()
            bundle.getParcelable<CutBackResultParams>(key)?.let {
                viewModel.replacePhotoAssetPath(it.outputFilePath, normalizeAlpha = true)
            }
        }

        // The command row is horizontal, and a click opens the command by its alias.
        binding.toolsBtnList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.toolsBtnList.adapter = commandAdapter
        commandAdapter.setOnTagItemClickListener(object : OnLayerCommandClickListener {
            override fun onCommandClicked(command: LayerModifyButton, position: Int) =
                openCommand(command.commandAlias)
        })

        // Also sends the first search request, whose results come back through updateState.
        setupContentList()
        // Pack contents show four per row.
        binding.statePickContent.contentList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.statePickContent.backBtn.setOnClickListener {
            viewModel.showScreen(ScreenStateLayerEditor.VIEW_CONTENT)
        }
        binding.stateEditTool.backBtn.setOnClickListener {
            // Back without the tool's commit leaves the layer as it was.
            viewModel.cancelToolPreview()
            closeTool()
        }

        // Every value, the first included, goes through onEditableObjectChanged.
        viewModel.editableObject.observe(viewLifecycleOwner) { onEditableObjectChanged(it) }
        // Starts on the content list. In EDIT the command row stays hidden until another panel is
        // shown.
        showPanel(binding.stateViewContent.root)
        // A tool asked for by the editor opens by itself once the layer is loaded.
        if (!viewModel.state.isInitialized && initParams.initialCommand == null) viewModel.initScreenState()
    }

    /**
     * Each flag is acted on and then acknowledged through the matching view-model call.
     */
    override fun updateState(state: LayerEditorState) {
        if (state.isSearchRequestChanged) {
            // New search results replace the whole list.
            contentAdapter?.setItems(state.searchResult)
            viewModel.onSearchRequestChanged()
        }
        if (state.isScreenStateChanged) {
            when (state.screenState) {
                ScreenStateLayerEditor.VIEW_CONTENT -> showPanel(binding.stateViewContent.root)
                ScreenStateLayerEditor.VIEW_PACK -> showPanel(binding.statePickContent.root)
            }
            viewModel.onScreenStateChanged()
        }
        if (state.isSelectedPackChanged) {
            // With no contentPack nothing is shown, but the flag is still acknowledged.
            state.selectedPack.contentPack?.let { showPack(it, state.selectedPack.selectedColor) }
            viewModel.onSelectedPackChanged()
        }
        // The pack of the layer was not found: the pack list opens instead.
        if (state.isEditPickerShown && !isEditPickerShown) viewModel.showScreen(ScreenStateLayerEditor.VIEW_CONTENT)
        // Stored after the check, so the next call compares against this value.
        isEditPickerShown = state.isEditPickerShown
        if (state.isToolAppearanceChanged) {
            binding.stateEditTool.toolContainer
                .applyToolsOptions(ToolAppearanceAction(viewModel.editableObject.value, this))
            viewModel.onToolAppearanceApplied()
        }
        // Creation finishes here: the editor gets a message with a null object id and the sheet
        // closes.
        if (state.isObjectCreated) {
            notifyEditor(null)
            dismiss()
        }
    }

    /** The sheet closed (system back, swipe, tap outside) without the open tool's commit: its preview is undone too. */
    override fun onCancel(dialog: DialogInterface) {
        // The view model returns the object to redraw, or null, in which case the editor is not
        // told.
        viewModel.cancelToolPreviewOnClose()?.let { notifyEditor(it) }
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        // Disposes the current pack adapter's rawAssetDispose before the view goes.
        packAdapter?.rawAssetDispose?.dispose()
        super.onDestroyView()
    }

    /**
     * The first loaded object opens the command row for its type and the tool the editor asked
     * for; every later value is a saved change that the editor has to redraw.
     */
    private fun onEditableObjectChanged(sceneObject: SceneObject?) {
        // Setup runs only for the first non-null object; null values before it are ignored.
        if (!isCommandsShown && sceneObject != null) {
            isCommandsShown = true
            commandAdapter.setCommands(commandsFor(sceneObject))
            viewModel.onObjectLoaded()
            initParams.initialCommand?.let { command ->
                val index = commandsFor(sceneObject).indexOfFirst { it.first == command }
                if (index >= 0) commandAdapter.setCommandSelection(index)
                // The command row lies under the tool, so it shows once the tool (or the cut-back screen) is left.
                showPanel(binding.toolsBtnList)
                openCommand(command)
            } ?: run {
                // A layer with no pack to pick from (text, photo, user sticker, drawing) opens on its command row.
                if (commandsFor(sceneObject).none { it.first == Commands.ALIAS_COMMAND_VIEW_PACK }) {
                    showPanel(binding.toolsBtnList)
                }
            }
            // Returning here keeps the first object from also being sent to the editor as a
            // change.
            return
        }
        // Later values go to the editor; a null value is sent as a message with a null id.
        if (isCommandsShown) notifyEditor(sceneObject)
    }

    /**
     * Each pair's first element is the alias that openCommand matches. Stickers the user added get
     * the photo commands, and any type not listed gets the bitmap commands.
     */
    private fun commandsFor(sceneObject: SceneObject): List<Pair<String, Int>> = when (sceneObject.objectType) {
        SceneObjectType.BACKDROP -> Commands.BACKDROPS_COMMANDS
        SceneObjectType.CALLIGRAPHY, SceneObjectType.FONTS -> Commands.TEXT_FONT_COMMANDS
        SceneObjectType.PHOTO -> Commands.PHOTO_COMMANDS
        SceneObjectType.STICKERS ->
            if (sceneObject.isUserContent) Commands.PHOTO_COMMANDS else Commands.STICKERS_COMMANDS
        else -> Commands.BITMAP_COMMANDS
    }

    /**
     * Sent only when the host is LetoMainActivity; otherwise the call does nothing. The message
     * carries the content type, the operation and the object id.
     */
    private fun notifyEditor(sceneObject: SceneObject?) {
        (activity as? LetoMainActivity)?.sendDataMessage(
            EditorFragment::class,
            LayerEditorResultParams(initParams.contentType, initParams.operation, sceneObject?.id)
        )
    }

    /**
     * Of the three panels, only the one passed in is visible, so passing toolsBtnList hides all
     * three. The command row shows only in EDIT and only when the panel is not the content list,
     * so in CREATE it never shows.
     */
    private fun showPanel(panel: View) {
        listOf(binding.stateViewContent.root, binding.statePickContent.root, binding.stateEditTool.root)
            .forEach { it.visibility = if (it == panel) View.VISIBLE else View.GONE }
        binding.toolsBtnList.visibility =
            if (initParams.operation == ContentEditorOperation.EDIT && panel != binding.stateViewContent.root) View.VISIBLE
            else View.GONE
    }

    /*
     * Content packs (create mode, "pack" command and the mask's pack list)
     */

    private fun setupContentList() {
        val list = binding.stateViewContent.contentList
        list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // The trailing lambda opens the content viewer for an item with the frame size; item
        // clicks go to onContentClicked.
        contentAdapter = SmallContentItemsAdapter(
            requireContext(), list, appSettings, fileDownloaderApi, contentStorage
        ) { font -> viewModel.navigateToContentViewer(font, frameSizePoint()) }.apply {
            setOnItemClickListener { content -> onContentClicked(content) }
            // A backdrop picked straight from the list replaces the object at once, using the
            // currently selected colour mode.
            setOnBackdropItemClickListener { info, image ->
                viewModel.changeSceneObject(info, image, colorMode = viewModel.state.selectedPack.selectedColor)
            }
        }
        list.adapter = contentAdapter
        binding.stateViewContent.searchEditText.addTextChangedListener(
            SearchTextWatcher(binding.stateViewContent, this)
        )
        binding.stateViewContent.clearSearchText.setOnClickListener {
            binding.stateViewContent.searchEditText.setText("")
        }
        binding.stateViewContent.cancelInputMode.setOnClickListener {
            binding.stateViewContent.searchEditText.setText("")
            CommonAppUtil.hideKeyboard(it)
        }
        binding.stateViewContent.btnLayerClear.setOnClickListener { viewModel.clearBackdrop() }
        // The clear-backdrop button appears only for BACKGROUND content.
        binding.stateViewContent.btnLayerClear.visibility =
            if (initParams.contentType == TypeContentScreen.BACKGROUND) View.VISIBLE else View.GONE
        binding.stateViewContent.btnMaskModeToggle.visibility = View.GONE
        viewModel.sendSearchRequest()
    }

    /**
     * A sticker pack picked while the mask tool is open loads into the mask picker and returns to
     * the tool panel. Any other click selects the pack, which updateState then shows through
     * showPack.
     */
    private fun onContentClicked(content: BaseContent) {
        val picker = maskPicker
        if (picker != null && content is StickerItem) {
            // The pack list was opened from the mask tool: its stickers become mask shapes.
            picker.loadFromPack(content)
            showPanel(binding.stateEditTool.root)
            return
        }
        viewModel.showSelectedPack(content)
    }

    /**
     * Backdrop packs get their own preview adapter, and clicks that carry no bitmap are dropped;
     * that branch leaves packAdapter unchanged. Other packs get a PackContentAdapter, which
     * receives the colour mode when one is given and passes the same mode on each click.
     */
    private fun showPack(content: BaseContent, colorMode: Pair<String, android.graphics.BlendMode>?) {
        val list = binding.statePickContent.contentList
        if (content is BackgroundItem) {
            list.adapter = BackdropItemSmallPreviewAdapter(content, contentStorage).apply {
                setOnBackdropClick { info, bitmap ->
                    if (bitmap != null) viewModel.changeSceneObject(info, bitmap, colorMode = colorMode)
                }
            }
            return
        }
        packAdapter = PackContentAdapter(requireContext()).apply {
            colorMode?.second?.let { mode -> setColorMode(colorMode.first to mode) }
            setOnContentClick { info, bitmap ->
                viewModel.changeSceneObject(info, bitmap, colorMode = colorMode)
            }
            setContentPackage(content)
        }
        list.adapter = packAdapter
    }

    /**
     * Converts the frame size pair into the Point that the content viewer call takes.
     */
    private fun frameSizePoint() = android.graphics.Point(initParams.frameSize.first, initParams.frameSize.second)

    /*
     * Tools
     */

    private fun openCommand(alias: String) {
        // Nothing happens until an object is loaded.
        val sceneObject = viewModel.editableObject.value ?: return
        // An alias with no tool view gets null from createToolView, so nothing opens.
        when (alias) {
            Commands.ALIAS_COMMAND_VIEW_PACK -> {
                // maskPicker is cleared so a pack click selects a pack instead of feeding the
                // mask.
                maskPicker = null
                // With a package id the view model selects that pack. showEditPicker runs whenever
                // the let yields null, which includes a missing package id, and updateState then
                // opens the content list once isEditPickerShown turns true.
                sceneObject.packageInfo?.packageId?.let { viewModel.autoSelectPack(it) }
                    ?: viewModel.showEditPicker()
            }
            // Only images are offered; the result arrives in pickPhoto.
            Commands.ALIAS_COMMAND_REPLACE_PHOTO -> pickPhoto.launch("image/*")
            Commands.ALIAS_COMMAND_SET_CROP -> openCutBack()
            Commands.ALIAS_COMMAND_COLLAPSE -> dismiss()
            else -> createToolView(alias, sceneObject)?.let { showTool(it) }
        }
    }

    /**
     * maskPicker follows the new view's type. The view goes into the container and the tool panel
     * shows, then the view model is told tools are showing and asked for an appearance update,
     * which updateState applies when isToolAppearanceChanged is set.
     */
    private fun showTool(toolView: View) {
        maskPicker = toolView as? MaskPickerView
        binding.stateEditTool.toolContainer.setToolView(toolView)
        binding.stateEditTool.toolContainer.showToolView()
        showPanel(binding.stateEditTool.root)
        viewModel.showEditTools()
        viewModel.updateToolAppearance()
    }

    /**
     * Drops the mask link and the tool view and returns to the command row; it writes and undoes
     * nothing itself.
     */
    private fun closeTool() {
        maskPicker = null
        binding.stateEditTool.toolContainer.clearToolView()
        showPanel(binding.toolsBtnList)
    }

    private fun openCutBack() {
        // Without an asset path nothing happens.
        val path = viewModel.resolveCurrentObjectAssetPathForRemoveBackground() ?: return
        // hide, unlike dismiss, keeps this fragment and its result listener in place while the
        // cut-back screen is open.
        dialog?.hide()
        // Back from the cut-back screen, with or without a result, shows the sheet again.
        parentFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                if (parentFragmentManager.fragments.any { it is CutBackFragment }) return
                parentFragmentManager.removeOnBackStackChangedListener(this)
                dialog?.show()
            }
        })
        viewModel.openCutBackForCurrentObject(path, CUT_BACK_RESULT_KEY)
    }

    private fun createToolView(alias: String, sceneObject: SceneObject): View? {
        val context = requireContext()
        return when (alias) {
            Commands.ALIAS_COMMAND_SET_COLOR -> {
                // Refreshed first so the bitmap provider below can return the clear image, falling
                // back to the current image when that is null. The providers are lambdas, so they
                // read the values when called, not now.
                viewModel.updateClearAssetImage()
                RecolorPickerView(context).apply {
                    setBitmap { viewModel.currentObjectClearImage.value ?: viewModel.currentObjectImage.value }
                    setCanvasBitmapProvider { viewModel.currentObjectImage.value }
                    // Blend modes are off for text layers.
                    setBlendModesEnabled(sceneObject.objectType != SceneObjectType.CALLIGRAPHY &&
                        sceneObject.objectType != SceneObjectType.FONTS)
                    // A null recolor removes it.
                    setOnRecolorChange { viewModel.applyRecolor(it, requireContext()) }
                    setOnRecolorReset { viewModel.applyRecolor(null, requireContext()) }
                }
            }
            Commands.ALIAS_COMMAND_SET_SHADOW -> ShadowPickerView(context).apply {
                // The local copy starts from the stored shadow or a default, and each change
                // copies it, so later changes build on earlier ones. The picker itself gets the
                // stored value, null included.
                var shadow = sceneObject.shadow ?: ShadowStyle()
                setShadowStyle(sceneObject.shadow)
                canvasBitmapProvider = { viewModel.currentObjectImage.value }
                setOnShadowPickerListener(object : ShadowPickerView.OnShadowPickerListener {
                    override fun onShadowBlurChanged(radius: Float) =
                        viewModel.applyShadowSilent(shadow.copy(radius = radius).also { shadow = it })
                    override fun onShadowOpacityChanged(opacity: Float) =
                        viewModel.applyShadowSilent(shadow.copy(opacity = opacity).also { shadow = it })
                    override fun onShadowColorChanged(colorId: String, customColor: Int) =
                        viewModel.applyShadowSilent(
                            shadow.copy(colorId = colorId, customColor = customColor).also { shadow = it }
                        )
                    override fun onShadowReset() {
                        // The reset clears the colour; the sliders keep showing their values.
                        shadow = ShadowStyle(opacity = shadow.opacity, radius = shadow.radius)
                        viewModel.applyShadow(null)
                    }
                    // Commit writes the accumulated style, not just the last change.
                    override fun onShadowCommit() = viewModel.applyShadow(shadow)
                })
            }
            Commands.ALIAS_COMMAND_SET_OUTLINE -> OutlinePickerView(context).apply {
                // Unlike shadow, a reset here returns the whole outline to the default.
                var outline = sceneObject.outline ?: OutlineStyle()
                setOutlineStyle(sceneObject.outline)
                canvasBitmapProvider = { viewModel.currentObjectImage.value }
                setOnOutlinePickerListener(object : OutlinePickerView.OnOutlinePickerListener {
                    override fun onOutlineSizeChanged(width: Float) =
                        viewModel.applyOutlineSilent(outline.copy(width = width).also { outline = it })
                    override fun onOutlineColorChanged(colorId: String, customColor: Int) =
                        viewModel.applyOutlineSilent(
                            outline.copy(colorId = colorId, customColor = customColor).also { outline = it }
                        )
                    override fun onOutlineReset() {
                        outline = OutlineStyle()
                        viewModel.applyOutline(null)
                    }
                    override fun onOutlineCommit() = viewModel.applyOutline(outline)
                })
            }
            // Opacity is kept as 0..1 and shown as 0..100.
            Commands.ALIAS_COMMAND_SET_OPACITY -> slider(0, 100, (sceneObject.opacity * 100).toInt()) {
                // Opening truncates, so 0.375 shows as 37 and committing it writes 0.37.
                viewModel.applyOpacity(it / 100f)
            }
            // Blur is shown in whole steps: a stored 7.6 opens at 7, and anything above 25 is
            // clamped into range by slider.
            Commands.ALIAS_COMMAND_SET_BLUR -> slider(0, 25, sceneObject.blur.toInt()) {
                viewModel.applyBlur(it.toFloat())
            }
            Commands.ALIAS_COMMAND_SET_GLASS -> GlassPickerView(context).apply {
                // The glass being edited lives in a fragment field rather than a local, and the
                // fragment itself is handed to GlassTintRequestListener. With no stored glass, the
                // first change starts from a default GlassStyle.
                pendingGlass = sceneObject.glass
                setGlassStyle(sceneObject.glass)
                // The tint is passed to the picker separately from the style.
                sceneObject.glass?.tintColor?.let { setTintColor(it) }
                setOnGlassPickerListener(object : GlassPickerView.OnGlassPickerListener {
                    override fun onGlassTypeChanged(type: GlassType) =
                        notifyGlassPreview((pendingGlass ?: GlassStyle()).copy(type = type).also { pendingGlass = it })
                    override fun onGlassIntensityChanged(intensity: Float) =
                        notifyGlassPreview((pendingGlass ?: GlassStyle()).copy(value = intensity).also { pendingGlass = it })
                    // Reset clears the pending style, so the next change starts from the default
                    // again.
                    override fun onGlassReset() {
                        pendingGlass = null
                        viewModel.applyGlass(null)
                    }
                    override fun onGlassTintRequested() {
                        LetoColorPickerDialog.show(
                            requireContext(),
                            initialColor = pendingGlass?.tintColor,
                            onColorSelected = GlassTintRequestListener(this@LayerEditorFragment)
                        )
                    }
                    override fun onGlassCommit() = commitPendingGlass()
                })
            }
            Commands.ALIAS_COMMAND_SET_COMPOSITION_FILTER -> BlendModePickerView(context).apply {
                setBlendMode(sceneObject.blendModeType)
                setOnBlendModePickerListener(object : BlendModePickerView.OnBlendModePickerListener {
                    override fun onBlendModeChanged(mode: BlendModeType?) = viewModel.applyBlendMode(mode)
                    // Each pick is applied at once through applyBlendMode; commit only closes the
                    // tool, with no further write.
                    override fun onBlendModeCommit() = closeTool()
                })
            }
            Commands.ALIAS_COMMAND_SET_NOISE -> NoisePickerView(context).apply {
                // Reset writes null but keeps the local noise, so the next change still builds on
                // the earlier type and intensity.
                var noise = sceneObject.noise ?: NoiseStyle()
                setNoiseStyle(sceneObject.noise)
                setOnNoisePickerListener(object : NoisePickerView.OnNoisePickerListener {
                    override fun onNoiseTypeChanged(type: NoiseType) =
                        viewModel.applyNoiseSilent(noise.copy(type = type).also { noise = it })
                    override fun onNoiseIntensityChanged(intensity: Float) =
                        viewModel.applyNoiseSilent(noise.copy(intensity = intensity).also { noise = it })
                    override fun onNoiseReset() = viewModel.applyNoise(null)
                    override fun onNoiseCommit() = viewModel.applyNoise(noise)
                })
            }
            Commands.ALIAS_COMMAND_SET_FILTER -> FilterPickerView(context).apply {
                // As with noise, reset leaves the local filter in place. The picker gets the
                // stored value, null included.
                var filter = sceneObject.photoFilter ?: PhotoFilterStyle()
                setFilterStyle(sceneObject.photoFilter)
                setOnFilterPickerListener(object : FilterPickerView.OnFilterPickerListener {
                    override fun onFilterTypeChanged(type: PhotoFilterType) =
                        viewModel.applyFilterSilent(filter.copy(type = type).also { filter = it })
                    override fun onFilterValueChanged(value: Float) =
                        viewModel.applyFilterSilent(filter.copy(value = value).also { filter = it })
                    override fun onFilterCommit() = viewModel.applyFilter(filter)
                    override fun onFilterReset() = viewModel.applyFilter(null)
                })
            }
            Commands.ALIAS_COMMAND_SET_MASK -> MaskPickerView(context).apply {
                var mask = sceneObject.mask ?: MaskStyle()
                setMaskStyle(sceneObject.mask)
                // The first sticker pack returned, if any, fills the picker's shapes.
                viewModel.loadStickerPacksForMask { packs -> packs.firstOrNull()?.let { loadFromPack(it) } }
                setOnMaskPickerListener(object : MaskPickerView.OnMaskPickerListener {
                    override fun onMaskSelected(stickerPath: String) =
                        viewModel.applyMaskSilent(mask.copy(stickerPath = stickerPath).also { mask = it })
                    override fun onMaskInvertChanged(isInverted: Boolean) =
                        viewModel.applyMaskSilent(mask.copy(isInverted = isInverted).also { mask = it })
                    override fun onMaskReset() {
                        // The invert button keeps its state; only the shape is cleared.
                        mask = mask.copy(stickerPath = "")
                        viewModel.applyMask(null)
                    }
                    override fun onMaskCommit() = viewModel.applyMask(mask)
                    override fun onBackToPackList() {
                        // The content list shows the sticker packs while maskPicker stays set, so
                        // a pack picked there comes back into this picker through
                        // onContentClicked.
                        viewModel.loadStickerPacksForMask { packs -> contentAdapter?.setItems(packs) }
                        showPanel(binding.stateViewContent.root)
                    }
                })
            }
            Commands.ALIAS_COMMAND_SET_CORNERS -> CornerRadiusPickerView(context).apply {
                setCornerRadiusPercent(sceneObject.cornerRadiusPercent)
                setOnCornerRadiusListener(object : CornerRadiusPickerView.OnCornerRadiusListener {
                    override fun onCornerRadiusChanged(percent: Float) = viewModel.applyCornersSilent(percent)
                    override fun onCornerRadiusCommit(percent: Float) = viewModel.applyCorners(percent)
                })
            }
            Commands.ALIAS_COMMAND_SET_FONT -> UnifiedFontPickerView(context).apply {
                setDownloadService(fileDownloaderApi)
                setContentStorage(contentStorage)
                // Read once, when the picker is built.
                setPremiumActive(SubscriptionManager.isPro)
                setOnFontPickerEventListener(object : OnUnifiedFontPickerEventListener {
                    override fun onFontClick(font: BaseContent) = viewModel.applyFontChange(font, requireContext())
                    // Hides the keyboard for the picker view itself.
                    override fun hideKeyboard() = CommonAppUtil.hideKeyboard(this@apply)
                })
                // Fonts reach the picker through FontPickerFontsListener.
                viewModel.loadFontsForPicker(FontPickerFontsListener(this))
            }
            // Both a static and a calligraphy update go to the view model. The start value prefers
            // calligraphy metadata, then static, then 0, and slider clamps it to -100..100.
            Commands.ALIAS_COMMAND_SET_LETTER_SPACING -> slider(-100, 100, letterDistance()) {
                viewModel.applyTextMetadataChange(
                    requireContext(), StaticFontLetterSpacingUpdate(it), CalligraphyFontLetterSpacingUpdate(it)
                )
            }
            Commands.ALIAS_COMMAND_SET_LINE_SPACING -> slider(-100, 100, lineDistance()) {
                viewModel.applyTextMetadataChange(
                    requireContext(), StaticFontLineSpacingUpdate(it), CalligraphyFontLineSpacingUpdate(it)
                )
            }
            // Labels are the enum names, and the highlighted choice is the current value's
            // ordinal, or none when neither metadata has one. The picked index maps back through
            // the same values() order.
            Commands.ALIAS_COMMAND_SET_TEXT_CASE -> choiceRow(
                TextCase.values().map { it.name },
                (viewModel.getCalligraphyFontMetadata()?.textCase ?: viewModel.getStaticFontMetadata()?.textCase)?.ordinal
            ) { index ->
                val textCase = TextCase.values()[index]
                viewModel.applyTextMetadataChange(
                    requireContext(), StaticTextCaseFunction(textCase), CalligraphyTextCaseFunction(textCase)
                )
            }
            Commands.ALIAS_COMMAND_SET_ALIGNMENT -> choiceRow(
                TextAlignment.values().map { it.name },
                (viewModel.getCalligraphyFontMetadata()?.alignment ?: viewModel.getStaticFontMetadata()?.alignment)?.ordinal
            ) { index ->
                val alignment = TextAlignment.values()[index]
                viewModel.applyTextMetadataChange(
                    requireContext(), StaticFontAlignmentUpdate(alignment), CalligraphyFontAlignmentUpdate(alignment)
                )
            }
            // This row never highlights a choice. The first choice writes a reset. The second
            // opens a colour picker and writes only when a colour is chosen, with an empty colour
            // id.
            Commands.ALIAS_COMMAND_SET_MARKER -> choiceRow(listOf("NONE", "COLOR"), null) { index ->
                if (index == 0) {
                    viewModel.applyTextMetadataChange(requireContext(), StaticFontMarkerResetUpdate, MarkerResetFunction)
                } else {
                    LetoColorPickerDialog.show(requireContext()) { color ->
                        viewModel.applyTextMetadataChange(
                            requireContext(),
                            StaticFontMarkerColorUpdate("", color),
                            CalligraphyFontMarkerColorUpdate("", color)
                        )
                    }
                }
            }
            Commands.ALIAS_COMMAND_SET_ARC -> ArcPickerView(context).apply {
                setPathInfo(viewModel.getCalligraphyFontMetadata()?.pathInfo ?: viewModel.getStaticFontMetadata()?.pathInfo)
                setOnArcPickerListener(object : ArcPickerView.OnArcPickerListener {
                    // Dragging sends the path with isPreview set; commit sends the same updates
                    // without it.
                    override fun onArcPathChanged(pathInfo: PathInfo) = viewModel.applyTextMetadataChange(
                        requireContext(), StaticFontPathInfoUpdate(pathInfo), CalligraphyFontPathInfoUpdate(pathInfo), isPreview = true
                    )
                    override fun onArcPathCommit(pathInfo: PathInfo) = viewModel.applyTextMetadataChange(
                        requireContext(), StaticFontPathInfoUpdate(pathInfo), CalligraphyFontPathInfoUpdate(pathInfo)
                    )
                })
            }
            else -> null
        }
    }

    /**
     * Calligraphy metadata wins over static, and the result is 0 when neither exists.
     */
    private fun letterDistance() =
        viewModel.getCalligraphyFontMetadata()?.letterDistance ?: viewModel.getStaticFontMetadata()?.letterDistance ?: 0

    private fun lineDistance() =
        viewModel.getCalligraphyFontMetadata()?.lineDistance ?: viewModel.getStaticFontMetadata()?.lineDistance ?: 0

    /**
     * A slider tool: dragging only records the value, the check button writes it.
     */
    private fun slider(min: Int, max: Int, start: Int, onCommit: (Int) -> Unit) =
        SliderToolView(requireContext()).apply {
            // start is clamped first, so 150 in -100..100 opens at 100.
            var current = start.coerceIn(min, max)
            setRange(min, max)
            setValue(current)
            setOnSliderListener(object : SliderToolView.OnSliderListener {
                override fun onValueChanged(value: Int) {
                    current = value
                }

                // If the slider was never dragged, commit writes the starting value.
                override fun onCommit() = onCommit(current)
            })
        }

    /**
     * A row of labelled choices for the text tools that pick one value of an enum.
     */
    private fun choiceRow(labels: List<String>, selected: Int?, onPick: (Int) -> Unit) =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            labels.forEachIndexed { index, label ->
                addView(TextView(context).apply {
                    // "CENTER" becomes "Center", and "UPPER_CASE" becomes "Upper_case".
                    text = label.lowercase().replaceFirstChar { it.uppercase() }
                    gravity = Gravity.CENTER
                    // The padding is 24 pixels on each side.
                    setPadding(24, 24, 24, 24)
                    // The selected choice gets black text on the selected tag background and the
                    // others get white text on the plain one; a null selection leaves all plain.
                    setTextColor(ContextCompat.getColor(context, if (index == selected) R.color.black else R.color.white))
                    setBackgroundResource(if (index == selected) R.drawable.background_tag_selected else R.drawable.background_tag)
                    setOnClickListener { onPick(index) }
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }

    fun notifyGlassPreview(glass: GlassStyle?) {
        // The tint is pushed only when the style has one and the current tool view is a
        // GlassPickerView. A null style skips the tint step, and null is still passed to
        // applyGlassSilent.
        glass?.tintColor?.let { (binding.stateEditTool.toolContainer.getCurrentToolView() as? GlassPickerView)?.setTintColor(it) }
        viewModel.applyGlassSilent(glass)
    }

    fun commitPendingGlass() {
        // Writes whatever is pending, which is null when nothing was picked or after a reset.
        viewModel.applyGlass(pendingGlass)
    }
}
