/*
 * Edits one layer of a project's scene (a sticker, photo, text layer or the backdrop) and keeps it
 * in step with the stored project. On creation it finds the layer by id among the canvas layers,
 * then checks the backdrop. It publishes the layer through editableObject and its decoded picture
 * through currentObjectImage. Each edit builds a changed copy of the layer, writes it through
 * ProjectEditInteractor, and publishes it only after the write succeeds. Preview ("silent") writes
 * remember the layer from before the first preview in layerBeforePreview, so a tool left without
 * its commit can write that layer back. Recolouring first resolves an uncoloured source bitmap
 * (pack picture, original asset or user asset), tints it, stores it as a new asset and points the
 * layer at it; text layers are re-rendered from their metadata instead.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Point
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.cutback.presentation.CutBackScreen
import com.peltalia.leto.features.cutback.presentation.CutBackScreenParams
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.editor.domain.EditObject
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.project.scene.BlendModeType
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.GlassStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.MaskStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.NoiseStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.OutlineStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.PhotoFilterStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle
import com.peltalia.leto.features.editor.presentation.TextLayerRenderer
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.data.model.ContentModifier
import com.peltalia.leto.features.fonts.data.model.ModifierColor
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.BaseFont
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorParams
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorScreen
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorParams
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorScreen
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.OverlayColor
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.GraphicsUtils
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.safeDispose
import com.peltalia.leto.utils.toEffectMode
import com.peltalia.leto.utils.toSceneObjectType
import com.peltalia.leto.utils.toTypeContentScreen
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The state starts with only the project id; every other field comes from the state class's
 * defaults until the init block and the screen methods fill it in.
 */
class LayerEditorViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings,
    internal val initParams: LayerEditorParams,
    internal val contentInteractor: ContentInteractor,
    private val contentStorage: ContentStorage,
    internal val projectEditInteractor: ProjectEditInteractor,
    private val resourceProvider: ResourceProvider,
    internal val projectInteractor: ProjectsInteractor,

    ) : BaseViewModel<LayerEditorState>(
    LayerEditorState(projectId = initParams.projectId),
    router
) {

    /**
     * The layer being edited. It stays null until the init load finds the layer, and it becomes
     * null again after clearBackdrop. Many methods write it, with value or with postValue;
     * postValue is used by the preview writes so they can complete off the main thread.
     */
    internal val _editableObject: MutableLiveData<SceneObject?> = MutableLiveData()
    val editableObject: LiveData<SceneObject?> = _editableObject
    /**
     * The bitmap decoded from the layer's current asset. Only the init block and updateObjectImage
     * replace it, and the recolour fallback copies it.
     */
    private val _currentObjectImage: MutableLiveData<Bitmap?> = MutableLiveData(null)
    val currentObjectImage: LiveData<Bitmap?> = _currentObjectImage
    /**
     * The project-relative path that currentObjectImage was decoded from. updateObjectImage tests
     * new paths against it to decide whether a new decode is needed.
     */
    private var currentObjectImagePath: String? = null
    /**
     * The layer's uncoloured picture, filled by updateClearAssetImage; it is set to null when no
     * source exists or the load fails.
     */
    val _currentObjectClearImage: MutableLiveData<Bitmap?> = MutableLiveData(null)
    val currentObjectClearImage: LiveData<Bitmap?> = _currentObjectClearImage
    /**
     * Holds the running recolour chain, which is disposed before a new one starts, so a quick run
     * of colour picks ends with only the last one applied.
     */
    private var applyRecolorDispose: Disposable? = null
    /**
     * Plays the same part for editSceneObject: a newer bitmap edit cancels one still copying or
     * writing.
     */
    private var editSceneObjectDispose: Disposable? = null

    init {
        // The load runs once for the view model's life. If no layer matches the id, nothing is
        // published and isObjectLoaded stays false.
        projectEditInteractor.getProjectCanvas(initParams.projectId)
            .map { scene ->
                val sceneObject = scene.layers.firstOrNull { it.id == initParams.objectId }
                    ?: if (scene.backdrop?.id == initParams.objectId) {
                        scene.backdrop
                    } else {
                        null
                    }
                // The result is wrapped in an Optional because an RxJava Single cannot emit null.
                Optional.ofNullable(sceneObject)
            }
            .execute(
                onSuccess = { sceneObjectOptional ->
                    if (sceneObjectOptional.isPresent) {
                        // The normalized layer may carry a filled-in originalAssetPath. It is
                        // written back without waiting, and a failed write only records a crash;
                        // the normalized copy is published either way.
                        val loadedObject = sceneObjectOptional.get().let(::normalizeLegacyLayerSource)
                        // A write happens only when normalization returned a different layer; an
                        // unchanged layer costs no project write.
                        if (loadedObject != sceneObjectOptional.get()) {
                            projectEditInteractor.updateLayerInProject(
                                initParams.projectId,
                                loadedObject
                            ).execute(
                                onSuccess = {},
                                onError = { it.recordCrash() }
                            )
                        }
                        // The layer is published before its path is read back, because the path is
                        // taken from editableObject.
                        _editableObject.value = loadedObject
                        // The stored path is project-relative; updateObjectImage compares new
                        // paths against it.
                        currentObjectImagePath = editableObject.value?.assetPath
                        // A layer with no asset path leaves the image null.
                        // BitmapFactory.decodeFile returns null for a missing or unreadable file,
                        // so the image can also end up null.
                        currentObjectImagePath?.let { path ->
                            val bitmap =
                                BitmapFactory.decodeFile(projectInteractor.getProjectAssetPath(initParams.projectId, path))
                            _currentObjectImage.value = bitmap
                        }
                        // This is a one-shot flag: the screen reacts to it and then calls
                        // onObjectLoaded to clear it.
                        updateState { it.copy(isObjectLoaded = true) }
                    }
                },
                onError = {
                    if (initParams.objectId != null)
                        debugConsole("LayerEditor init object error")
                }
            )
    }

    /**
     * Gives sticker and photo layers a usable source file for recolour and cut-back. When the
     * original path is blank, or names a file that no longer exists, the current asset becomes the
     * original. Example: assetPath "a.png" with originalAssetPath "" becomes originalAssetPath
     * "a.png". With "o.png" whose file is gone, it also becomes "a.png".
     */
    private fun normalizeLegacyLayerSource(layer: SceneObject): SceneObject {
        // Text layers, backdrops and the other types keep their paths as stored.
        if (layer.objectType != SceneObjectType.STICKERS && layer.objectType != SceneObjectType.PHOTO) {
            return layer
        }
        // With no current asset there is nothing to promote to the original.
        if (layer.assetPath.isBlank()) {
            return layer
        }

        // The file check resolves the relative name inside the project's asset directory. A blank
        // path counts as not existing.
        val originalAssetExists = layer.originalAssetPath
            .takeIf { it.isNotBlank() }
            ?.let { source ->
                File(projectInteractor.getProjectAssetPath(initParams.projectId, source)).exists()
            }
            ?: false

        // A real, present original is the one case that is left untouched.
        if (layer.originalAssetPath.isNotBlank() && originalAssetExists) {
            return layer
        }

        return layer.copy(originalAssetPath = layer.assetPath)
    }

    /**
     * Returns an absolute path to an existing file: the current (possibly coloured) asset first,
     * then the original. It returns null when no layer is loaded or neither file exists on disk.
     */
    fun resolveCurrentObjectAssetPath(): String? {
        val currentObject = editableObject.value ?: return null
        currentObject.assetPath
            .takeIf { it.isNotBlank() }
            ?.let { projectInteractor.getProjectAssetPath(initParams.projectId, it) }
            ?.takeIf { File(it).exists() }
            ?.let { return it }

        // This is reached only when the current asset is blank or its file is missing.
        return currentObject.originalAssetPath
            .takeIf { it.isNotBlank() }
            ?.let { projectInteractor.getProjectAssetPath(initParams.projectId, it) }
            ?.takeIf { File(it).exists() }
    }

    /**
     * Takes the opposite order from resolveCurrentObjectAssetPath: the uncoloured original is
     * tried first, so background removal works on the source instead of a tinted copy. The current
     * asset is the fallback.
     */
    fun resolveCurrentObjectAssetPathForRemoveBackground(): String? {
        val currentObject = editableObject.value ?: return null
        currentObject.originalAssetPath
            .takeIf { it.isNotBlank() }
            ?.let { projectInteractor.getProjectAssetPath(initParams.projectId, it) }
            ?.takeIf { File(it).exists() }
            ?.let { return it }

        return currentObject.assetPath
            .takeIf { it.isNotBlank() }
            ?.let { projectInteractor.getProjectAssetPath(initParams.projectId, it) }
            ?.takeIf { File(it).exists() }
    }

    /**
     * Loads the catalogue for this screen's content type and puts favourites first. Either font
     * type loads both static and text fonts, so a font picker always lists both kinds.
     */
    private fun requestContent(): Single<List<BaseContent>> {
        return (
            if (initParams.contentType == TypeContentScreen.TEXT_FONT ||
                initParams.contentType == TypeContentScreen.STATIC_FONT
            ) {
                // zip waits for both requests, and the whole Single fails if either one fails.
                // Static fonts come first in the joined list.
                Single.zip(
                    contentInteractor.requestContent(TypeContentScreen.STATIC_FONT, false),
                    contentInteractor.requestContent(TypeContentScreen.TEXT_FONT, false)
                ) { staticFonts, calligraphyFonts ->
                    staticFonts + calligraphyFonts
                }
            } else {
                contentInteractor.requestContent(initParams.contentType, false)
            }
        )
            .map { contents -> contents.distinctBy { it.id } }
            .map { content ->
                val (favorites, others) = content.partition {
                    contentStorage.isContentFavorite(it)
                }
                // partition keeps each group's order. Example: [A, B*, C, D*], with * marking a
                // favourite, becomes [B, D, A, C]. Duplicate ids were dropped before this step,
                // keeping their first occurrence.
                val sortedList = mutableListOf<BaseContent>()
                    .apply {
                        addAll(favorites)
                        addAll(others)
                    }

                sortedList
            }
    }


    /**
     * A committed edit. The new layer is published only after the write succeeds, so after a
     * failure editableObject still holds the old layer. A null layer is allowed; clearBackdrop
     * uses it.
     */
    fun editSceneLayer(
        newLayer: SceneObject?,
    ) {
        // A written edit (a tool's commit) ends the open tool's preview.
        layerBeforePreview = null
        // layerBeforePreview is cleared before the write starts, not after it ends, so a cancel
        // during the write finds no preview to restore.
        writeSceneLayer(newLayer)
            .execute(
                onSuccess = {
                    _editableObject.value = newLayer
                },
                onError = { it.recordCrash() }
            )
    }

    /**
     * Only BACKGROUND screens write the backdrop slot; STICKER and every other type update the
     * layer list.
     */
    private fun writeSceneLayer(newLayer: SceneObject?) =
        if (initParams.contentType == TypeContentScreen.STICKER) {
            projectEditInteractor.updateLayerInProject(initParams.projectId, newLayer)
        } else if (initParams.contentType == TypeContentScreen.BACKGROUND) {
            projectEditInteractor.updateBackgroundInProject(initParams.projectId, newLayer)
        } else {
            projectEditInteractor.updateLayerInProject(initParams.projectId, newLayer)
        }

    /**
     * Writes null through the same path. On a BACKGROUND screen this goes to
     * updateBackgroundInProject with null, and on success editableObject becomes null.
     */
    fun clearBackdrop() {
        editSceneLayer(null)
    }

    /**
     * The layer as it was before the open tool's first silent preview write; null when the tool
     * has written nothing since it opened or since its last commit.
     */
    private var layerBeforePreview: SceneObject? = null

    /** A tool left without its commit: the layer as it was before the previews is written back, and its image. */
    fun cancelToolPreview() {
        // Does nothing when no preview was written. The image is swapped right away from the old
        // asset path, while the layer write itself completes later through editSceneLayer, which
        // also clears layerBeforePreview.
        layerBeforePreview?.let { editSceneLayer(it); updateObjectImage(it.assetPath) }
    }

    /**
     * The same when the sheet closes: written at once, as this view model goes with the sheet.
     * Returns the layer written back, or null when there was no preview.
     */
    fun cancelToolPreviewOnClose(): SceneObject? = layerBeforePreview?.also {
        layerBeforePreview = null
        writeSceneLayer(it).blockingGet()
    }

    /**
     * Clears the one-shot flag set at the end of the init load.
     */
    fun onObjectLoaded() {
        updateState { it.copy(isObjectLoaded = false) }
    }

    /**
     * Opens the matching font editor to create a new text object in this project. Static fonts
     * also receive the layer frame as a width-height pair. Any other content type does nothing.
     */
    fun navigateToContentViewer(
        content: BaseContent,
        frameSize: Point
    ) {
        if (content is StaticFontItem) {
            val params = StaticFontEditorParams(
                content,
                EditObject(
                    state.projectId,
                    operation = ContentEditorOperation.CREATE
                ),
                layersEditorFrame = frameSize.let {
                    it.x to it.y
                }
            )
            navigateTo(StaticFontEditorScreen(params))
        } else if (content is TextFontItem) {
            val params = CalligraphyEditorParams(
                content,
                EditObject(
                    state.projectId,
                    operation = ContentEditorOperation.CREATE
                )
            )
            navigateTo(CalligraphyEditorScreen(params))
        }
    }

    /**
     *
     *   Tags processing
     *
     */

    fun requestTags() {
        // Builds the tag list for this screen. Both font types merge the tags of static and text
        // fonts, drop the generic "all content" tag, and put the special tags first. Stickers, and
        // any type not listed, use sticker tags.
        val tagsObservable: Observable<List<TagItem>> = when (initParams.contentType) {
            TypeContentScreen.STICKER -> {
                contentInteractor.requestTags(TypeContentScreen.STICKER, false)
            }

            TypeContentScreen.BACKGROUND -> {
                contentInteractor.requestTags(initParams.contentType, false)
            }

            TypeContentScreen.TEXT_FONT -> {
                Observable.zip(
                    contentInteractor.requestTags(TypeContentScreen.STATIC_FONT, false),
                    contentInteractor.requestTags(TypeContentScreen.TEXT_FONT, false)
                ) { first, second ->
                    mutableListOf<TagItem>().apply {
                        addAll(first)
                        addAll(second)
                        // The "all content" tag can come from both lists, so it is removed from
                        // the merged list in one pass.
                        removeAll { it.tag == Constants.Tags.DEFAULT_TAG_ALL_CONTENT }
                        // Inserting at index 0 keeps the special tags in their own order, ahead of
                        // every catalogue tag.
                        addAll(0, Constants.Tags.getSpecialTags(resourceProvider))
                    }
                }
            }

            TypeContentScreen.STATIC_FONT -> {
                Observable.zip(
                    contentInteractor.requestTags(TypeContentScreen.STATIC_FONT, false),
                    contentInteractor.requestTags(TypeContentScreen.TEXT_FONT, false)
                ) { first, second ->
                    mutableListOf<TagItem>().apply {
                        addAll(first)
                        addAll(second)
                        removeAll { it.tag == Constants.Tags.DEFAULT_TAG_ALL_CONTENT }
                        addAll(0, Constants.Tags.getSpecialTags(resourceProvider))
                    }
                }
            }

            else -> {
                contentInteractor.requestTags(TypeContentScreen.STICKER, false)
            }
        }

        // The subscription is added to disposables rather than run through execute. A failed load
        // shows an empty tag list instead of recording a crash.
        tagsObservable
            .subscribe(
                { tags ->
                    updateState { it.copy(tags = tags) }
                },
                {
                    updateState { it.copy(tags = emptyList()) }
                }
            ).addTo(disposables)
    }


    /**
     * Clears the one-shot flag once the screen has handled it.
     */
    fun onColorFontTagChanged() {
        updateState { it.copy(isColorFontTagChanged = false) }
    }


    /**
     * Runs a search over the catalogue and stores both the query and the results. A null argument
     * keeps the previous value, so a call with no arguments repeats the last search and marks it
     * active.
     */
    fun sendSearchRequest(
        request: String? = null,
        tag: TagItem? = null
    ) {
        // The merged query is built before loading, so the state can store exactly the query that
        // produced the results.
        val newSearchRequestState = state.searchRequest.copy(
            textRequest = request ?: state.searchRequest.textRequest,
            selectedTag = tag ?: state.searchRequest.selectedTag,
            isActive = true
        )
        requestContent()
            .map { contents ->
                val text = newSearchRequestState.textRequest
                // A blank text means no text filter. Otherwise the match is a case-insensitive
                // substring test on localeName, and items with no localeName are dropped.
                if (text.isNullOrBlank()) {
                    contents
                } else {
                    contents.filter { it.localeName?.contains(text, ignoreCase = true) == true }
                }
            }
            .map(TagFilter(newSearchRequestState))
            .execute(
                onSuccess = { foundContent ->
                    updateState {
                        it.copy(
                            searchRequest = newSearchRequestState,
                            searchResult = foundContent,
                            isSearchRequestChanged = true
                        )
                    }
                },
                onError = { it.recordCrash() }
            )
    }

    /**
     * Clears the one-shot flag after the screen shows the new results.
     */
    fun onSearchRequestChanged() {
        updateState { it.copy(isSearchRequestChanged = false) }
    }


    /**
     * Clears the one-shot flag after the screen switches views.
     */
    fun onScreenStateChanged() {
        updateState { it.copy(isScreenStateChanged = false) }
    }


    /**
     * Sticker content processing
     */

    fun showSelectedPack(content: BaseContent) {
        showScreen(ScreenStateLayerEditor.VIEW_PACK)
        val savedModifier: ContentModifier? = contentStorage.getModifier(
            content.id,
            content.contentType
        )

        // The colour is kept as the pair of palette colour id and blend mode, the same form
        // applyRecolor takes.
        var savedColor: Pair<String, BlendMode>? = null
        savedModifier?.let {
            savedColor = Pair(it.color.colorId, it.blendMode)
        }
        updateState { currentState ->
            currentState.copy(
                selectedPack = currentState.selectedPack.copy(
                    contentPack = content,
                    selectedColor = savedColor
                ),
                isSelectedPackChanged = true
            )
        }
    }

    fun onSelectedPackChanged() {
        updateState { it.copy(isSelectedPackChanged = false) }
    }

    fun onCloseDialog() {
        updateState { it.copy(isDialogShown = false) }
    }


    /**
     * Every call raises isScreenStateChanged, even when the screen does not change.
     */
    fun showScreen(
        screen: ScreenStateLayerEditor
    ) {
        updateState {
            it.copy(
                screenState = screen,
                isScreenStateChanged = true
            )
        }
    }


    /**
     * Adds a new sticker layer centred in the frame. width is a fraction of the frame width, and
     * the height keeps the image's aspect. Example: width 0.3 with a 200×100 image gives size
     * (0.3, 0.15) and position (0.35, 0.425). isObjectCreated is raised 500 ms after the write.
     */
    @Deprecated("not actual")
    fun createStickerObject(
        selectedStickerPath: String,
        position: Int,
        width: Double = 0.3
    ) {
        // The cast assumes the selected pack is a sticker pack; the chosen file name is taken from
        // that pack's list by position.
        val stickerItem = state.selectedPack.contentPack as StickerItem
        val scaledImage = BitmapFactory.decodeFile(selectedStickerPath)
        projectEditInteractor.copyProjectAsset(initParams.projectId, selectedStickerPath)
            .flatMap {
                projectEditInteractor.updateLayerInProject(
                    initParams.projectId,
                    SceneObject().copy(
                        objectType = SceneObjectType.STICKERS,
                        assetPath = File(
                            it
                        ).name,
                        position = (1.0 - width) / 2 to (1.0 - scaledImage.height * width / scaledImage.width) / 2,
                        size = width to scaledImage.height * width / scaledImage.width,
                        packageInfo = ContentPackageInfo(
                            objectType = SceneObjectType.STICKERS,
                            localName = stickerItem.localeName,
                            packageId = stickerItem.getCorrectId(stickerItem.id),
                            packageAssetName = stickerItem.stickers[position],
                            limitation = if (stickerItem.free) ContentLimitation.FREE else ContentLimitation.PREMIUM
                        )
                    )
                )
            }
            .delay(500, TimeUnit.MILLISECONDS)
            .execute(
                onSuccess = {
                    updateState {
                        it.copy(isObjectCreated = true)
                    }
                },
                onError = { it.recordCrash() }
            )
    }

    /**
     * Swaps the current layer's picture for another sticker and re-centres it with the same
     * arithmetic as createStickerObject, written in doubles. Example: width 0.3 with a 300×150
     * image gives size (0.3, 0.15) and position (0.35, 0.425). Every other field of the layer is
     * kept.
     */
    @Deprecated("not actual")
    fun editStickerObject(
        selectedStickerPath: String,
        position: Int,
        width: Double = 0.3
    ) {
        val stickerItem = state.selectedPack.contentPack as StickerItem
        val scaledImage = BitmapFactory.decodeFile(selectedStickerPath)
        projectEditInteractor.copyProjectAsset(initParams.projectId, selectedStickerPath)
            .flatMap {
                projectEditInteractor.updateLayerInProject(
                    initParams.projectId,
                    editableObject.value!!.copy(
                        objectType = SceneObjectType.STICKERS,
                        assetPath = File(it).name,
                        position = 0.5 - width * 0.5 to 0.5 - ((scaledImage.height.toDouble() / scaledImage.width.toDouble()) * width * 0.5),
                        size = width to width * (scaledImage.height.toDouble() / scaledImage.width.toDouble()),
                        packageInfo = ContentPackageInfo(
                            objectType = SceneObjectType.STICKERS,
                            localName = stickerItem.localeName,
                            packageId = stickerItem.getCorrectId(stickerItem.id),
                            packageAssetName = stickerItem.stickers[position],
                            limitation = if (stickerItem.free) ContentLimitation.FREE else ContentLimitation.PREMIUM
                        )
                    )
                )
            }
            .delay(500, TimeUnit.MILLISECONDS)
            .execute(
                onSuccess = {},
                onError = { it.recordCrash() }
            )
    }

    /**
     * Does nothing without a loaded layer. The width is kept, and the height follows from the
     * layer's stored size.
     */
    fun replacePhotoBitmap(bitmap: Bitmap) {
        val current = editableObject.value ?: return
        editSceneObject(
            info = current.packageInfo,
            bm = bitmap,
            width = current.size.first,
            // The new photo, with no colour on it, is the layer's own source (as the editor's replace makes it):
            // a later colour or cut-back starts from it, not from the photo it replaced.
            colorMode = null,
            inputObject = current.copy(originalAssetPath = "")
        )
    }

    /**
     * Copies an external file into the project and points the layer's current and original paths
     * at the copy. The image is updated before the layer is published, so observers see the new
     * picture together with the new layer.
     */
    fun replacePhotoAssetPath(
        sourceAssetPath: String,
        normalizeAlpha: Boolean = false
    ) {
        val current = editableObject.value ?: return
        debugConsole(
            "LAYER_REPLACE_ASSET start objectId=${current.id} source=$sourceAssetPath"
        )
        // With normalizeAlpha, the file is decoded and stored again as a bitmap; see
        // copyAssetForLayerReplace.
        copyAssetForLayerReplace(
            sourceAssetPath = sourceAssetPath,
            normalizeAlpha = normalizeAlpha
        )
            .flatMap { copiedPath ->
                // The layer keeps the copied file's name, also as its source (as the editor's cut-back makes it),
                // so a later colour starts from the cut-out; the project gives the directory.
                val assetPath = File(copiedPath).name
                // The chain emits the layer that was written, not the interactor's own result.
                projectEditInteractor.updateLayerInProject(
                    initParams.projectId,
                    current.copy(assetPath = assetPath, originalAssetPath = assetPath)
                ).map {
                    current.copy(assetPath = assetPath, originalAssetPath = assetPath)
                }
            }
            .execute(
                onSuccess = { updatedObject ->
                    debugConsole(
                        "LAYER_REPLACE_ASSET done objectId=${updatedObject.id} asset=${updatedObject.assetPath}"
                    )
                    updateObjectImage(updatedObject.assetPath)
                    _editableObject.value = updatedObject
                },
                onError = { error ->
                    debugConsole(
                        "LAYER_REPLACE_ASSET error objectId=${current.id}"
                    )
                    error.recordCrash()
                }
            )
    }

    /**
     * Does nothing unless a layer with an id is loaded. The cut-back screen is told to replace
     * this layer, and resultRequestKey is passed so the caller can pick up the result.
     */
    fun openCutBackForCurrentObject(
        photoFilePath: String,
        resultRequestKey: String
    ) {
        val currentObject = editableObject.value ?: return
        val objectId = currentObject.id ?: return
        navigateTo(
            CutBackScreen(
                CutBackScreenParams(
                    photoFilePath = photoFilePath,
                    resultMode = CutBackScreenParams.ResultMode.REPLACE_LAYER,
                    resultRequestKey = resultRequestKey,
                    targetObjectId = objectId
                )
            )
        )
    }

    /**
     * Stores a new bitmap as the layer's asset and writes the layer into the backdrop slot or the
     * layer list, by its type. When editStickerLayer builds no layer, because no layer is loaded,
     * the copied name is emitted, nothing is written, and onSuccess publishes null as the layer.
     */
    @Deprecated("not actual will remove")
    private fun editSceneObject(
        info: ContentPackageInfo?,
        bm: Bitmap,
        width: Double = 0.3,
        colorMode: Pair<String, BlendMode>?,
        inputObject: SceneObject?
    ) {
        // The built layer is kept outside the chain because the chain's result is the write's
        // value, while onSuccess needs the layer.
        var newPhotoObject: SceneObject? = null
        editSceneObjectDispose.safeDispose()
        editSceneObjectDispose = projectEditInteractor.copyProjectAsset(initParams.projectId, bm, false)
            .flatMap { assetName ->
                newPhotoObject = if (inputObject?.objectType == SceneObjectType.BACKDROP ||
                    info?.objectType == SceneObjectType.BACKDROP
                ) {
                    editBackdropLayer(inputObject, assetName, info, colorMode)
                } else {
                    editStickerLayer(inputObject, bm, assetName, width, info, colorMode)
                }
                val newObject = newPhotoObject
                when {
                    // The branch is chosen by the built layer's own type, so a backdrop never
                    // reaches the layer list.
                    newObject == null -> Single.just(assetName)
                    newObject.objectType == SceneObjectType.BACKDROP ->
                        projectEditInteractor.updateBackgroundInProject(initParams.projectId, newObject)
                    else -> projectEditInteractor.updateLayerInProject(initParams.projectId, newObject)
                }
            }
            .execute(
                onSuccess = {
                    updateObjectImage(newPhotoObject?.assetPath)
                    _editableObject.value = newPhotoObject
                },
                onError = { it.recordCrash() }
            )
    }

    /**
     * Returns the first decodable picture among the original asset and the current asset, in that
     * order. A linked set keeps that order and collapses the two into one entry when both paths
     * are equal. The Optional is empty when both paths are blank or neither file decodes.
     */
    fun getClearUserAssetImage(): Single<Optional<Bitmap>> {
        return Single.create { emitter ->
            try {
                val candidates = linkedSetOf<String>()
                // The original is tried first because it carries no colour.
                editableObject.value?.originalAssetPath?.takeIf { it.isNotBlank() }?.let(candidates::add)
                editableObject.value?.assetPath?.takeIf { it.isNotBlank() }?.let(candidates::add)

                if (candidates.isEmpty()) {
                    emitter.onSuccess(Optional.empty())
                    return@create
                }

                // A file that fails to decode is skipped instead of ending the search.
                for (candidate in candidates) {
                    val resolvedPath = projectInteractor.getProjectAssetPath(initParams.projectId, candidate)
                    val bitmap = BitmapFactory.decodeFile(resolvedPath)
                    if (bitmap != null) {
                        emitter.onSuccess(Optional.ofNullable(bitmap))
                        return@create
                    }
                }

                emitter.onSuccess(Optional.ofNullable(null))
            } catch (error: Exception) {
                emitter.onError(error)
            }
        }
    }

    /**
     * Reads only the original asset, with no fallback. The Optional is empty when the path is
     * blank or the file does not decode.
     */
    private fun getOriginalProjectAssetImage(): Single<Optional<Bitmap>> {
        return Single.create { emitter ->
            try {
                val relativePath = editableObject.value?.originalAssetPath?.takeIf { it.isNotBlank() }
                if (relativePath == null) {
                    emitter.onSuccess(Optional.empty())
                    return@create
                }
                val resolvedPath = projectInteractor.getProjectAssetPath(initParams.projectId, relativePath)
                val bitmap = BitmapFactory.decodeFile(resolvedPath)
                emitter.onSuccess(Optional.ofNullable(bitmap))
            } catch (error: Exception) {
                emitter.onError(error)
            }
        }
    }

    /**
     * Loads the untouched picture from the content pack the layer came from. The pack is matched
     * by corrected id, fonts are skipped, and packageAssetName is resolved inside the pack's
     * content folder.
     */
    fun getClearImageFromContentPackageInfo(
        packageInfo: ContentPackageInfo?,
        scaleFactor: Int
    ): Single<Optional<Bitmap>> {
        // With no package info the sticker catalogue is searched.
        val screen = packageInfo?.objectType?.toTypeContentScreen() ?: TypeContentScreen.STICKER
        return contentInteractor.requestContent(screen, false)
            .map { contents ->
                contents.filter { it.getCorrectId(it.id) == packageInfo?.packageId }
            }
            .map { contents ->
                // The asset name is a file of the pack's content folder; a font's name there names no picture.
                Optional.ofNullable(contents.firstOrNull { it !is BaseFont }?.rootContentFolder?.resolve(packageInfo?.packageAssetName.orEmpty())?.path)
            }
            .flatMap { picturePath ->
                Single.fromCallable {
                    // inSampleSize shrinks each side by the factor, which Android rounds down to a
                    // power of two. Example: a 2048×2048 picture with factor 4 decodes at 512×512.
                    // A missing pack or file gives an empty Optional.
                    if (picturePath.isPresent) {
                        // scaleFactor is used as the decoder sample size
                        val options = BitmapFactory.Options().apply { inSampleSize = scaleFactor }
                        Optional.ofNullable(BitmapFactory.decodeFile(picturePath.get(), options))
                    } else {
                        Optional.empty<Bitmap>()
                    }
                }
            }
    }

    /**
     * Chooses the source of the uncoloured picture. User content always uses its own assets. Pack
     * content uses the pack picture, shrunk four times for backdrops. A layer with neither is
     * cleared at once, with no request.
     */
    fun updateClearAssetImage() {
        val info = editableObject.value?.packageInfo
        val isUserContent = editableObject.value?.isUserContent == true
        val clearAssetRequest = if (info == null) {
            if (isUserContent) {
                getClearUserAssetImage()
            } else {
                _currentObjectClearImage.value = null
                return
            }
        } else {
            if (isUserContent) {
                getClearUserAssetImage()
            } else {
                getClearImageFromContentPackageInfo(info, getScaleFactorByObjectType())
            }
        }
        clearAssetRequest
            .execute(
                onSuccess = {
                    _currentObjectClearImage.value = if (it.isPresent) {
                        it.get()
                    } else {
                        null
                    }
                },
                onError = { error ->
                    error.recordCrash()
                    _currentObjectClearImage.value = null
                }
            )
    }

    /**
     * Builds the recoloured bitmap. The uncoloured source is resolved first, then it is either
     * returned as-is (no colour) or tinted. When no source file can be found, a copy of the
     * on-screen bitmap is used instead.
     */
    private fun setObjectColorMode(
        info: ContentPackageInfo?,
        newPair: Pair<ColorEffect, BlendMode>?
    ): Single<Optional<Bitmap>> {
        val clearSourceRequest = resolveClearSourceForRecolor(info)
        return clearSourceRequest.map {
            val baseBitmap =
                if (it.isPresent) {
                    it
                } else {
                    Optional.ofNullable(cloneCurrentLayerBitmapForRecolor())
                }
            // A null colour means "remove the colour": the clean source itself becomes the new
            // asset.
            if (newPair == null) {
                baseBitmap
            } else {
                if (baseBitmap.isPresent) {

                    val outputImage =
                        if (!getContentPackBlendMode()) {
                            GraphicsUtils.applyTintColor(
                                baseBitmap.get(),
                                newPair.first
                            )
                        } else {
                            GraphicsUtils.applyBlendModeOnImageWithMask(
                                baseBitmap.get(),
                                newPair.second,
                                newPair.first
                            )
                        }
                    Optional.ofNullable(outputImage)
                } else {
                    Optional.empty<Bitmap>()
                }
            }
        }
    }

    /**
     * Pack stickers that are not user content try the full-size pack picture first and fall back
     * to the original or user asset when the pack has no picture. Every other layer goes straight
     * to that fallback.
     */
    private fun resolveClearSourceForRecolor(packageInfo: ContentPackageInfo?): Single<Optional<Bitmap>> {
        val currentObject = _editableObject.value
        return if (
            currentObject?.objectType == SceneObjectType.STICKERS &&
            !currentObject.isUserContent &&
            packageInfo != null
        ) {
            getClearImageFromContentPackageInfo(
                packageInfo = packageInfo,
                scaleFactor = 1
            ).flatMap { packSource ->
                if (packSource.isPresent) {
                    Single.just(packSource)
                } else {
                    resolveOriginalOrUserSource(currentObject, packageInfo)
                }
            }
        } else {
            resolveOriginalOrUserSource(currentObject, packageInfo)
        }
    }

    /**
     * Precedence: a stored original, then user content, then photos, then the pack picture, then
     * the user asset. A stored original that fails to decode gives an empty Optional instead of
     * trying the next case, and setObjectColorMode then copies the on-screen bitmap.
     */
    private fun resolveOriginalOrUserSource(
        currentObject: SceneObject?,
        info: ContentPackageInfo?
    ): Single<Optional<Bitmap>> {
        val originalAssetPath = currentObject?.originalAssetPath
        return when {
            !originalAssetPath.isNullOrBlank() -> {
                getOriginalProjectAssetImage()
            }
            currentObject?.isUserContent == true -> {
                getClearUserAssetImage()
            }
            currentObject?.objectType == SceneObjectType.PHOTO -> {
                getClearUserAssetImage()
            }
            info != null -> {
                getClearImageFromContentPackageInfo(
                    packageInfo = info,
                    scaleFactor = 1
                )
            }
            else -> {
                getClearUserAssetImage()
            }
        }
    }

    /**
     * Without normalizeAlpha the file is copied as it is. With it, the file is decoded and copied
     * as a bitmap, and any failure in decoding or copying falls back to the plain file copy, so
     * the replace still goes through.
     */
    private fun copyAssetForLayerReplace(
        sourceAssetPath: String,
        normalizeAlpha: Boolean
    ): Single<String> {
        if (!normalizeAlpha) {
            return projectEditInteractor.copyProjectAsset(initParams.projectId, sourceAssetPath)
        }

        return Single.fromCallable {
            BitmapFactory.decodeFile(sourceAssetPath)
                ?: throw IllegalArgumentException("Unable to decode layer replace asset: $sourceAssetPath")
        }.flatMap { bitmap ->
            projectEditInteractor.copyProjectAsset(initParams.projectId, bitmap, true)
        }.onErrorResumeNext { _ ->
            projectEditInteractor.copyProjectAsset(initParams.projectId, sourceAssetPath)
        }
    }

    /**
     * Backdrops are decoded at a quarter of their side length, everything else at full size.
     * Before a layer loads, the screen's content type decides.
     */
    private fun getScaleFactorByObjectType(): Int {
        val objectType = editableObject.value?.objectType
            ?: initParams.contentType.toSceneObjectType()
        return if (objectType == SceneObjectType.BACKDROP) 4 else 1
    }

    /**
     * A mutable copy is needed so tinting never draws into the bitmap on screen. Bitmap.config can
     * be null, in which case ARGB_8888 is used.
     */
    private fun cloneCurrentLayerBitmapForRecolor(): Bitmap? {
        val currentBitmap = _currentObjectImage.value ?: return null
        val bitmapConfig = currentBitmap.config ?: Bitmap.Config.ARGB_8888
        return currentBitmap.copy(bitmapConfig, true)
    }


    /**
     * Text layers are re-rendered with the new colour. Other layers get a recoloured bitmap that
     * is stored as a new asset through editSceneObjectAsync. With no base bitmap the chain fails
     * with NotFoundException, which is recorded as a crash.
     */
    fun applyRecolor(newColor: Pair<String, BlendMode>?, context: Context) {
        val current = editableObject.value ?: return
        if (current.objectType == SceneObjectType.CALLIGRAPHY ||
            current.objectType == SceneObjectType.FONTS
        ) {
            applyTextRecolor(newColor, context)
            return
        }
        val loadedInfo = current.packageInfo
        // The colour id and mode are turned into an effect using the context; a null colour stays
        // null and removes the colour.
        val newPair = newColor.toEffectMode(context)
        applyRecolorDispose?.safeDispose()
        applyRecolorDispose = setObjectColorMode(loadedInfo, newPair)
            .flatMap { newImageOptional ->
                if (newImageOptional.isPresent) {
                    editSceneObjectAsync(
                        info = loadedInfo,
                        bm = newImageOptional.get(),
                        colorMode = newColor,
                        inputObject = editableObject.value
                    )
                } else {
                    Single.error<Optional<SceneObject>>(
                        Resources.NotFoundException("Base image for recolor is missing")
                    )
                }
            }
            .execute(
                onSuccess = {
                    debugConsole("XCQ processed setObjectColorMode")
                    if (it.isPresent) {
                        // The image path is updated before the layer is published, as in the other
                        // asset-changing paths.
                        updateObjectImage(it.get().assetPath)
                        _editableObject.value = it.get()
                    }
                },
                onError = { it.recordCrash() }
            ).also {
                debugConsole("XCQ end color apply")
            }
    }

    /**
     * Only calligraphy and static-font layers are handled here; applyRecolor checks the type
     * before calling.
     */
    private fun applyTextRecolor(newColor: Pair<String, BlendMode>?, context: Context) {
        val current = _editableObject.value ?: return
        when (current.objectType) {
            SceneObjectType.CALLIGRAPHY -> applyCalligraphyTextRecolor(current, newColor, context)
            SceneObjectType.FONTS -> applyStaticTextRecolor(current, newColor, context)
            else -> Unit
        }
    }

    /**
     * Re-renders a calligraphy layer with the new overlay colour. A layer with no text or metadata
     * is left alone. `first` throws when the font is no longer in the catalogue, and that arrives
     * in onError.
     */
    private fun applyCalligraphyTextRecolor(
        current: SceneObject,
        newColor: Pair<String, BlendMode>?,
        context: Context
    ) {
        val calligraphyContent = current.objectData as? SceneObjectContent.CalligraphyFont ?: return
        val sourceText = calligraphyContent.text ?: return
        val metadata = calligraphyContent.metadata ?: return
        val updatedMetadata = metadata.copy(color = newColor.toOverlayColor())
        val updatedObject = current.copy(
            objectData = calligraphyContent.copy(metadata = updatedMetadata)
        )
        // Renders at the whole frame width, kept at 1 or more so a zero frame still renders;
        // saveRenderedTextLayer keeps the layer's own width.
        val targetWidth = initParams.frameSize.first.coerceAtLeast(1)
        contentInteractor.requestContent(TypeContentScreen.TEXT_FONT, false)
            .map { contents ->
                contents.filterIsInstance<TextFontItem>().first {
                    it.getCorrectId(it.id) == updatedObject.packageInfo?.packageId
                }
            }
            .execute(
                onSuccess = {
                    saveRenderedTextLayer(
                        updatedObject,
                        TextLayerRenderer.renderCalligraphy(
                            context,
                            sourceText,
                            updatedMetadata,
                            it.typeface,
                            targetWidth
                        )
                    )
                },
                onError = { it.recordCrash() }
            )
    }

    /**
     * Re-renders a static-font layer with the new colour. When its font is missing from the
     * catalogue, the new metadata is only published: nothing is rendered or written to the
     * project.
     */
    private fun applyStaticTextRecolor(
        current: SceneObject,
        newColor: Pair<String, BlendMode>?,
        context: Context
    ) {
        val staticContent = current.objectData as? SceneObjectContent.StaticFont ?: return
        val sourceText = staticContent.text ?: return
        val metadata = staticContent.metadata ?: return
        // A static font's glyph is drawn over the colour fill (GraphicsUtils), where the picker's
        // mode would keep the glyph's own colour: DST_ATOP lays the colour on it, as inline editing does.
        val updatedMetadata = metadata.copy(color = newColor?.let { it.first to BlendMode.DST_ATOP }.toOverlayColor())
        val updatedObject = current.copy(
            objectData = staticContent.copy(metadata = updatedMetadata)
        )
        val targetWidth = initParams.frameSize.first.coerceAtLeast(1)
        contentInteractor.requestContent(TypeContentScreen.STATIC_FONT, false)
            .execute(
                onSuccess = font@{ contents ->
                    val fontItem = contents.filterIsInstance<StaticFontItem>().firstOrNull {
                        it.getCorrectId(it.id) == updatedObject.packageInfo?.packageId
                    }
                    if (fontItem == null) {
                        _editableObject.value = updatedObject
                        return@font
                    }
                    saveRenderedTextLayer(
                        updatedObject,
                        TextLayerRenderer.renderStaticFont(
                            context,
                            sourceText,
                            updatedMetadata,
                            fontItem,
                            targetWidth,
                            true
                        )
                    )
                },
                onError = { it.recordCrash() }
            )
    }

    /**
     * Turns a colour id and mode into the overlay colour stored in text metadata. A null pair
     * clears the colour.
     */
    private fun Pair<String, BlendMode>?.toOverlayColor(): OverlayColor? {
        if (this == null) {
            return null
        }
        val colorEffect = ColorPallet.findColorGlobal(first, appSettings)
        // Only linear colours carry a single colour int; for any other effect the stored int is 0
        // and the colour id identifies it.
        val resolvedColor = (colorEffect as? LinearColor)?.color ?: 0
        return OverlayColor(
            second,
            ModifierColor(
                first,
                resolvedColor
            )
        )
    }

    /**
     * Stores a rendered text bitmap as the layer's asset. The layer's width is kept and its height
     * follows the bitmap's aspect. Example: width 0.5 with an 800×200 render gives height 0.125.
     * The result is always written to the layer list, and the image and layer are published after
     * the write.
     */
    internal fun saveRenderedTextLayer(updatedObject: SceneObject, bitmap: Bitmap) {
        projectEditInteractor.copyProjectAsset(initParams.projectId, bitmap)
            .flatMap { assetPath ->
                val renderedObject = updatedObject.copy(
                    assetPath = File(assetPath).name,
                    size = updatedObject.size.first to updatedObject.size.first * bitmap.height / bitmap.width
                )
                projectEditInteractor.updateLayerInProject(initParams.projectId, renderedObject)
                    .map { renderedObject }
            }
            .execute(
                onSuccess = { renderedObject ->
                    updateObjectImage(renderedObject.assetPath)
                    _editableObject.value = renderedObject
                },
                onError = { it.recordCrash() }
            )
    }

    /**
     * Applies a change to calligraphy metadata and re-renders. The render width in pixels is the
     * layer's width fraction times the frame width: 0.4 × 1080 gives 432. Both values are kept at
     * 1 or more.
     */
    fun applyCalligraphyFontMetadataChange(
        context: Context,
        updater: (CalligraphyFontMetadata) -> CalligraphyFontMetadata
    ) {
        val current = _editableObject.value ?: return
        val calligraphyContent = current.objectData as? SceneObjectContent.CalligraphyFont ?: return
        val sourceText = calligraphyContent.text ?: return
        val metadata = calligraphyContent.metadata ?: return
        val updatedMetadata = updater(metadata)
        val updatedObject = current.copy(
            objectData = calligraphyContent.copy(metadata = updatedMetadata)
        )
        val frameWidth = initParams.frameSize.first.coerceAtLeast(1)
        val targetWidth = (current.size.first * frameWidth).toInt().coerceAtLeast(1)
        contentInteractor.requestContent(TypeContentScreen.TEXT_FONT, false)
            .map { contents ->
                contents.filterIsInstance<TextFontItem>().first {
                    it.getCorrectId(it.id) == updatedObject.packageInfo?.packageId
                }
            }
            .execute(
                onSuccess = {
                    saveRenderedTextLayer(
                        updatedObject,
                        TextLayerRenderer.renderCalligraphy(
                            context,
                            sourceText,
                            updatedMetadata,
                            it.typeface,
                            targetWidth
                        )
                    )
                },
                onError = { it.recordCrash() }
            )
    }

    /**
     * The static-font version of the method above. A missing font publishes the changed metadata
     * without rendering or writing it.
     */
    fun applyStaticFontMetadataChange(
        context: Context,
        updater: (StaticFontMetadata) -> StaticFontMetadata
    ) {
        val current = _editableObject.value ?: return
        val staticContent = current.objectData as? SceneObjectContent.StaticFont ?: return
        val sourceText = staticContent.text ?: return
        val metadata = staticContent.metadata ?: return
        val updatedMetadata = updater(metadata)
        val updatedObject = current.copy(
            objectData = staticContent.copy(metadata = updatedMetadata)
        )
        val frameWidth = initParams.frameSize.first.coerceAtLeast(1)
        val targetWidth = (current.size.first * frameWidth).toInt().coerceAtLeast(1)
        contentInteractor.requestContent(TypeContentScreen.STATIC_FONT, false)
            .execute(
                onSuccess = font@{ contents ->
                    val fontItem = contents.filterIsInstance<StaticFontItem>().firstOrNull {
                        it.getCorrectId(it.id) == updatedObject.packageInfo?.packageId
                    }
                    if (fontItem == null) {
                        _editableObject.value = updatedObject
                        return@font
                    }
                    saveRenderedTextLayer(
                        updatedObject,
                        TextLayerRenderer.renderStaticFont(
                            context,
                            sourceText,
                            updatedMetadata,
                            fontItem,
                            targetWidth,
                            true
                        )
                    )
                },
                onError = { it.recordCrash() }
            )
    }

    /**
     * Routes a text change to the matching renderer; an updater for the other text type is
     * ignored. A preview only marks where the tool started. The render and write that follow run
     * the same way for previews and commits.
     */
    fun applyTextMetadataChange(
        context: Context,
        staticUpdater: ((StaticFontMetadata) -> StaticFontMetadata)?,
        calligraphyUpdater: ((CalligraphyFontMetadata) -> CalligraphyFontMetadata)?,
        isPreview: Boolean = false
    ) {
        val current = _editableObject.value ?: return
        // A preview keeps the layer from before the tool's first preview (for cancelToolPreview); a commit ends it.
        layerBeforePreview = if (isPreview) layerBeforePreview ?: current else null
        when (current.objectType) {
            SceneObjectType.CALLIGRAPHY -> {
                if (calligraphyUpdater != null) {
                    applyCalligraphyFontMetadataChange(context, calligraphyUpdater)
                }
            }
            SceneObjectType.FONTS -> {
                if (staticUpdater != null) {
                    applyStaticFontMetadataChange(context, staticUpdater)
                }
            }
            else -> Unit
        }
    }

    /**
     * Re-renders a text layer in a new font with its current text and metadata. A font of the
     * wrong kind for the layer does nothing. The render width is the layer width in frame pixels,
     * as in the metadata changes.
     */
    fun applyFontChange(newFont: BaseContent, context: Context) {
        val current = _editableObject.value ?: return
        val frameWidth = initParams.frameSize.first.coerceAtLeast(1)
        val targetWidth = (current.size.first * frameWidth).toInt().coerceAtLeast(1)
        // The new font's free flag decides the stored limitation, so moving to a paid font marks
        // the layer as premium content.
        val limitation = if (newFont.free) ContentLimitation.FREE else ContentLimitation.PREMIUM
        when (current.objectType) {
            SceneObjectType.CALLIGRAPHY -> {
                val fontItem = newFont as? TextFontItem ?: return
                val calligraphyContent = current.objectData as? SceneObjectContent.CalligraphyFont ?: return
                val sourceText = calligraphyContent.text ?: return
                val metadata = calligraphyContent.metadata ?: return
                // For text layers, the font name is stored as both localName and packageAssetName.
                val packageInfo = current.packageInfo?.copy(
                    localName = fontItem.name,
                    packageId = fontItem.getCorrectId(fontItem.id),
                    packageAssetName = fontItem.name,
                    limitation = limitation
                ) ?: ContentPackageInfo(
                    localName = fontItem.name,
                    packageId = fontItem.getCorrectId(fontItem.id),
                    packageAssetName = fontItem.name,
                    limitation = limitation
                )
                // Package info is rebuilt before saving, so the layer names its new font even
                // though the text metadata itself is unchanged.
                saveRenderedTextLayer(
                    current.copy(packageInfo = packageInfo),
                    TextLayerRenderer.renderCalligraphy(
                        context,
                        sourceText,
                        metadata,
                        fontItem.typeface,
                        targetWidth
                    )
                )
            }
            SceneObjectType.FONTS -> {
                val fontItem = newFont as? StaticFontItem ?: return
                val staticContent = current.objectData as? SceneObjectContent.StaticFont ?: return
                val sourceText = staticContent.text ?: return
                val metadata = staticContent.metadata ?: return
                // Same naming rule as the calligraphy branch: the font name is stored as both the
                // local name and the asset name.
                val packageInfo = current.packageInfo?.copy(
                    localName = fontItem.name,
                    packageId = fontItem.getCorrectId(fontItem.id),
                    packageAssetName = fontItem.name,
                    limitation = limitation
                ) ?: ContentPackageInfo(
                    localName = fontItem.name,
                    packageId = fontItem.getCorrectId(fontItem.id),
                    packageAssetName = fontItem.name,
                    limitation = limitation
                )
                saveRenderedTextLayer(
                    current.copy(packageInfo = packageInfo),
                    TextLayerRenderer.renderStaticFont(
                        context,
                        sourceText,
                        metadata,
                        fontItem,
                        targetWidth,
                        true
                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * Null when no layer is loaded or the layer is not a calligraphy text.
     */
    fun getCalligraphyFontMetadata(): CalligraphyFontMetadata? {
        val current = _editableObject.value ?: return null
        return (current.objectData as? SceneObjectContent.CalligraphyFont)?.metadata
    }

    /**
     * Null when no layer is loaded or the layer is not a static-font text.
     */
    fun getStaticFontMetadata(): StaticFontMetadata? {
        val current = _editableObject.value ?: return null
        return (current.objectData as? SceneObjectContent.StaticFont)?.metadata
    }

    /**
     * Adds a new sticker layer from a bitmap, centred, with the bitmap's aspect and the given
     * colour mode. isObjectCreated is raised 500 ms after the write, or set false when it fails.
     */
    private fun createStickerObject(
        info: ContentPackageInfo?,
        bm: Bitmap,
        width: Double = 0.3,
        colorMode: Pair<String, BlendMode>?
    ) : Disposable {
        return projectEditInteractor.copyProjectAsset(initParams.projectId, bm)
            .flatMap {
                projectEditInteractor.updateLayerInProject(
                    initParams.projectId,
                    SceneObject().copy(
                        objectType = SceneObjectType.STICKERS,
                        assetPath = File(
                            it
                        ).name,
                        position = (1.0 - width) / 2 to (1.0 - bm.height * width / bm.width) / 2,
                        size = width to bm.height * width / bm.width,
                        packageInfo = info
                    ).setColorMode(colorMode)
                )
            }
            .delay(500, TimeUnit.MILLISECONDS)
            .execute(
                onSuccess = {
                    updateState {
                        it.copy(isObjectCreated = true)
                    }
                },
                onError = {
                    updateState { currentState ->
                        currentState.copy(isObjectCreated = false)
                    }
                    it.recordCrash()
                }
            )
    }

    /**
     * The same building and writing as editSceneObject, returned as a Single with no side effects,
     * so the caller decides what to publish. An empty Optional means no layer was built and
     * nothing was written.
     */
    private fun editSceneObjectAsync(
        info: ContentPackageInfo?,
        bm: Bitmap,
        width: Double = 0.3,
        colorMode: Pair<String, BlendMode>?,
        inputObject: SceneObject?
    ) : Single<Optional<SceneObject>>{
        return projectEditInteractor.copyProjectAsset(initParams.projectId, bm, false)
            .flatMap { assetName ->
                val newObject = if (inputObject?.objectType == SceneObjectType.BACKDROP ||
                    info?.objectType == SceneObjectType.BACKDROP
                ) {
                    editBackdropLayer(inputObject, assetName, info, colorMode)
                } else {
                    editStickerLayer(inputObject, bm, assetName, width, info, colorMode)
                }
                when {
                    newObject == null -> Single.just(Optional.empty<SceneObject>())
                    newObject.objectType == SceneObjectType.BACKDROP ->
                        projectEditInteractor.updateBackgroundInProject(initParams.projectId, newObject)
                            .map { Optional.ofNullable(newObject) }
                    else -> projectEditInteractor.updateLayerInProject(initParams.projectId, newObject)
                        .map { Optional.ofNullable(newObject) }
                }
            }
    }

    /**
     * Only the file name of the copied asset is stored, because layers keep paths relative to the
     * project. An existing backdrop keeps all its other fields; a null info removes its package
     * info.
     */
    internal fun editBackdropLayer(
        currentObject: SceneObject?,
        assetName: String,
        info: ContentPackageInfo?,
        colorMode: Pair<String, BlendMode>?
    ) : SceneObject {

        // With no current layer a fresh backdrop is built; the colour mode is applied to either
        // result.
        val backdropObject = (if (currentObject == null)
            SceneObject().copy(
                objectType = SceneObjectType.BACKDROP,
                assetPath = File(assetName).name,
                packageInfo = info
            )
            else {
                currentObject.copy(
                    assetPath = File(assetName).name,
                    packageInfo = info
                )
            }).setColorMode(colorMode)
        return backdropObject
    }

    /**
     * Returns null when no layer is loaded; callers then write nothing. The layer keeps its size.
     * The bitmap's aspect is used only for a missing height: a 400×200 bitmap at width 0.3 gives
     * 0.15. A zero-width bitmap falls back to the width.
     */
    internal fun editStickerLayer(
        currentObject: SceneObject?,
        bm: Bitmap,
        assetName: String,
        width: Double,
        info: ContentPackageInfo?,
        colorMode: Pair<String, BlendMode>?
    ) : SceneObject? {
        val newWidth = currentObject?.size?.first ?: width
        val newHeight = currentObject?.size?.second
            ?: if (bm.width > 0)
                bm.height * newWidth / bm.width
            else
                width

        // Picks the uncoloured source to keep. An existing original stays. Otherwise, when a
        // colour is being applied, the current uncoloured asset becomes the original. Example:
        // original "", asset "p.png", colour set gives original "p.png" and a new tinted asset, so
        // later colours start from p.png.
        val originalAsset = if (currentObject == null)
            ""
        else
            (if (currentObject.originalAssetPath.isNotBlank()) {
                currentObject.originalAssetPath
            }
            else if (colorMode != null && currentObject.assetPath.isNotBlank()) {
                currentObject.assetPath
            }
            else {
                currentObject.originalAssetPath
            }).orEmpty()

        // A null info keeps the layer's current package info, unlike editBackdropLayer, which
        // clears it.
        return currentObject?.copy(
            assetPath = File(assetName).name,
            originalAssetPath = originalAsset,
            position = currentObject.position,
            size = newWidth to newHeight,
            packageInfo = info ?: currentObject.packageInfo,
            absolutePosition = currentObject.absolutePosition
        )?.setColorMode(colorMode)
    }

    /**
     * CREATE adds a new sticker, but only when package info is given. EDIT replaces the current
     * layer's picture and keeps its width. Other operations do nothing.
     */
    fun changeSceneObject(
        info: ContentPackageInfo?,
        bm: Bitmap,
        width: Double = 0.3,
        colorMode: Pair<String, BlendMode>?
    ) {
        when (initParams.operation) {
            ContentEditorOperation.CREATE -> { if (info != null)
                createStickerObject(
                    info,
                    bm,
                    width,
                    colorMode
                )

            }
            ContentEditorOperation.EDIT -> {
                editSceneObject(
                    info = info,
                    bm = bm,
                    width = editableObject.value?.size?.first ?: width,
                    colorMode = colorMode,
                    inputObject = editableObject.value
                )
            }
            else -> Unit
        }
    }

    /**
     * Blocks until the sticker catalogue loads. It reports false only when the layer's pack
     * explicitly says false. No package, no matching pack, a null flag or any error all count as
     * true.
     */
    fun getContentPackBlendMode(): Boolean {
        val packageId = editableObject.value?.packageInfo?.packageId ?: return true
        return try {
            val contents = contentInteractor.requestContent(TypeContentScreen.STICKER, false)
                .blockingGet()
            when (contents
                ?.firstOrNull { it.getCorrectId(it.id) == packageId }?.blendMode){
                false -> false
                true -> true
                else -> true
            }
        } catch (e: Exception) {
            true
        }
    }

    internal fun updateObjectImage(
        assetPath: String?
    ) {
        // The image is swapped when no path is known yet or the old path does not contain
        // the new one. With no image loaded at init, the first path given here is decoded.
        // The old bitmap is not recycled: the Colour tool's previews
        // may still be rendering it.
        val newAssetPath = assetPath ?: return
        currentObjectImagePath.let {
            // Example: no path yet gives a decode; old "a.png" with new "a.png" gives no decode,
            // because the old path contains the new one.
            if (it?.contains(newAssetPath) != true) {
                currentObjectImagePath = newAssetPath
                _currentObjectImage.value = BitmapFactory.decodeFile(projectInteractor.getProjectAssetPath(initParams.projectId, newAssetPath))
            }
        }
    }


    /**
     * Looks for the pack by corrected id, then raw id, then locale name. The first hit hides the
     * edit picker and opens the pack; no hit, or a failed load, shows the edit picker instead.
     */
    fun autoSelectPack(
        packageId: String,
    ) {
        contentInteractor.requestContent(
            initParams.contentType,
            false
        )
            .execute(
                onSuccess = { loadedList ->
                    loadedList.find { it.getCorrectId(it.id) == packageId }
                        ?.let {
                            updateState { currentState -> currentState.copy(isEditPickerShown = false) }
                            showSelectedPack(it)
                        }
                        ?: loadedList.find { it.id == packageId }
                            ?.let {
                                updateState { currentState -> currentState.copy(isEditPickerShown = false) }
                                showSelectedPack(it)
                            }
                        ?: loadedList.find { it.localeName == packageId }
                            ?.let {
                                updateState { currentState -> currentState.copy(isEditPickerShown = false) }
                                showSelectedPack(it)
                            }
                        ?: showEditPicker()
                },
                onError = {
                    showEditPicker()
                }
            )

    }

    /**
     * Call once when the screen opens: it loads tags, marks the screen initialized and chooses the
     * first view from the operation and content type.
     */
    fun initScreenState() {
        requestTags()
        requestContent()
        updateState { it.copy(isInitialized = true) }
        when (initParams.operation) {
            ContentEditorOperation.CREATE -> showScreen(ScreenStateLayerEditor.VIEW_CONTENT)
            ContentEditorOperation.EDIT -> {
                when (initParams.contentType) {
                    // When editing a sticker, its pack is opened directly if it is still in the
                    // catalogue, otherwise the content grid is shown. A layer with no pack (photo,
                    // user sticker, drawing) keeps its command row.
                    TypeContentScreen.STICKER -> {
                        // The pack lookup runs after the layer may have loaded, and it reads
                        // editableObject when the result arrives. A layer with no package info
                        // leaves the screen as it is.
                        requestContent()
                            .execute(
                                onSuccess = { contents ->
                                    val stickerItem = contents.filterIsInstance<StickerItem>().firstOrNull {
                                        it.getCorrectId(it.id) == editableObject.value?.packageInfo?.packageId
                                    }
                                    if (stickerItem != null) {
                                        showSelectedPack(stickerItem)
                                    } else if (editableObject.value?.packageInfo != null) {
                                        showScreen(ScreenStateLayerEditor.VIEW_CONTENT)
                                    }
                                },
                                onError = { it.recordCrash() }
                            )
                    }
                    // Backdrop edits always start on the content grid.
                    TypeContentScreen.BACKGROUND -> showScreen(ScreenStateLayerEditor.VIEW_CONTENT)
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    /**
     * Loads text fonts only. The callback receives, in order, all fonts, the favourite fonts, the
     * catalogue tags and the special tags. A failed tag load still calls back with no tags; a
     * failed font load never calls back.
     */
    fun loadFontsForPicker(
        callback: (List<BaseContent>, List<BaseContent>, List<TagItem>, List<TagItem>) -> Unit
    ) {
        contentInteractor.requestContent(TypeContentScreen.TEXT_FONT, false)
            .execute(
                onSuccess = { calligraphyFonts ->
                    contentInteractor.requestTags(TypeContentScreen.TEXT_FONT, false)
                        .execute(
                            { tags ->
                                callback(
                                    calligraphyFonts,
                                    calligraphyFonts.filter { contentStorage.isContentFavorite(it) },
                                    tags,
                                    Constants.Tags.getSpecialTags(resourceProvider)
                                )
                            },
                            {
                                callback(
                                    calligraphyFonts,
                                    calligraphyFonts.filter { contentStorage.isContentFavorite(it) },
                                    emptyList(),
                                    Constants.Tags.getSpecialTags(resourceProvider)
                                )
                            },
                            {}
                        )
                },
                onError = { it.recordCrash() }
            )
    }

    /**
     * Keeps only sticker packs from the catalogue; a failed load records a crash and never calls
     * back.
     */
    fun loadStickerPacksForMask(
        callback: (List<StickerItem>) -> Unit
    ) {
        contentInteractor.requestContent(TypeContentScreen.STICKER, false)
            .execute(
                onSuccess = { rawData ->
                    val filtered = rawData
                        .filterIsInstance<StickerItem>()

                    callback(filtered)
                },
                onError = { it.recordCrash() }
            )
    }


    /*
    Tools
     */

    /*
    Filters
    */

    fun applyFilter(filter: PhotoFilterStyle?) {
        // A committed filter change: it goes through editSceneLayer, so it also ends any open
        // preview.
        editableObject.value
             ?.let {
                 it.copy(
                     photoFilter = filter
                 )
             }
            ?.also {
                 editSceneLayer(
                     newLayer = it
                 )
            }
    }

    /**
     * Raised so the screen redraws the tool panel; onToolAppearanceApplied lowers it.
     */
    fun updateToolAppearance() {
        updateState { it.copy(isToolAppearanceChanged = true) }
    }

    fun onToolAppearanceApplied() {
        updateState { it.copy(isToolAppearanceChanged = false) }
    }

    /**
     * Committed edits with no range checks; a null mode removes the blend mode.
     */
    fun applyBlendMode(mode: BlendModeType?) {
        val currentObject = editableObject.value ?: return
        editSceneLayer(currentObject.copy(blendModeType = mode))
    }

    fun applyOpacity(opacity: Float) {
        val currentObject = editableObject.value ?: return
        editSceneLayer(currentObject.copy(opacity = opacity))
    }

    fun applyBlur(blur: Float) {
        val currentObject = editableObject.value ?: return
        editSceneLayer(currentObject.copy(blur = blur))
    }

    /**
     * The percentage is clamped to 0..100: 130 becomes 100 and -5 becomes 0.
     */
    fun applyCorners(cornerRadiusPercent: Float) {
        val currentObject = editableObject.value ?: return
        editSceneLayer(
            currentObject.copy(
                cornerRadiusPercent = cornerRadiusPercent.coerceIn(0f, 100f)
            )
        )
    }

    /**
     * Preview write: it records the starting layer if no preview has been recorded yet, writes
     * without clearing that record, and posts the result. Unlike editSceneLayer, a failed write
     * leaves the shown layer unchanged.
     */
    fun applyCornersSilent(cornerRadiusPercent: Float) {
        layerBeforePreview = layerBeforePreview ?: editableObject.value
        editableObject.value
            ?.let {
                it.copy(
                    cornerRadiusPercent = cornerRadiusPercent.coerceIn(0f, 100f)
                )
            }?.also { newObject ->
                (when (initParams.contentType) {
                    TypeContentScreen.BACKGROUND -> projectEditInteractor.updateBackgroundInProject(initParams.projectId, newObject)
                    else -> projectEditInteractor.updateLayerInProject(initParams.projectId, newObject)
                })
                    .execute(
                        onSuccess = {
                            _editableObject.postValue(newObject)
                        },
                        onError = { it.recordCrash() }
                    )
            }
    }

    /**
     * Filter preview; it follows the same rules as applyCornersSilent.
     */
    fun applyFilterSilent(filter: PhotoFilterStyle?) {
        layerBeforePreview = layerBeforePreview ?: editableObject.value
        editableObject.value
            ?.let {
                it.copy(
                    photoFilter = filter
                )
            }?.also { newObject ->
                (when (initParams.contentType) {
                    TypeContentScreen.BACKGROUND -> projectEditInteractor.updateBackgroundInProject(initParams.projectId, newObject)
                    else -> projectEditInteractor.updateLayerInProject(initParams.projectId, newObject)
                })
                    .execute(
                        onSuccess = {
                            _editableObject.postValue(newObject)
                        },
                        onError = { it.recordCrash() }
                    )
            }
    }

    /**
     * Committed mask change through editSceneLayer.
     */
    fun applyMask(mask: MaskStyle?) {
        editableObject.value
            ?.let {
                it.copy(
                    mask = mask
                )
            }
            ?.also {
                editSceneLayer(it)
            }
    }

    /**
     * Mask preview, with the same rules as the other silent writes.
     */
    fun applyMaskSilent(mask: MaskStyle?) {
        layerBeforePreview = layerBeforePreview ?: editableObject.value
        editableObject.value
            ?.let {
                it.copy(
                    mask = mask
                )
            }?.also { newObject ->
                (when (initParams.contentType) {
                    TypeContentScreen.BACKGROUND -> projectEditInteractor.updateBackgroundInProject(initParams.projectId, newObject)
                    else -> projectEditInteractor.updateLayerInProject(initParams.projectId, newObject)
                })
                    .execute(
                        onSuccess = {
                            _editableObject.postValue(newObject)
                        },
                        onError = { it.recordCrash() }
                    )
            }
    }

    /**
     * Outline preview, with the same rules as the other silent writes.
     */
    fun applyOutlineSilent(outline: OutlineStyle?) {
        layerBeforePreview = layerBeforePreview ?: editableObject.value
        editableObject.value
            ?.let {
                it.copy(
                    outline = outline
                )
            }?.also { newObject ->
                (when (initParams.contentType) {
                    TypeContentScreen.BACKGROUND -> projectEditInteractor.updateBackgroundInProject(initParams.projectId, newObject)
                    else -> projectEditInteractor.updateLayerInProject(initParams.projectId, newObject)
                })
                    .execute(
                        onSuccess = {
                            _editableObject.postValue(newObject)
                        },
                        onError = { it.recordCrash() }
                    )
            }
    }

    /**
     * Committed outline change through editSceneLayer.
     */
    fun applyOutline(outline: OutlineStyle?) {
        editableObject.value
            ?.let {
                it.copy(
                    outline = outline
                )
            }
            ?.also {
                editSceneLayer(it)
            }
    }

    /**
     * Glass preview, with the same rules as the other silent writes.
     */
    fun applyGlassSilent(glass: GlassStyle?) {
        layerBeforePreview = layerBeforePreview ?: editableObject.value
        editableObject.value
            ?.let {
                it.copy(
                    glass = glass
                )
            }?.also { newObject ->
                (when (initParams.contentType) {
                    TypeContentScreen.BACKGROUND -> projectEditInteractor.updateBackgroundInProject(initParams.projectId, newObject)
                    else -> projectEditInteractor.updateLayerInProject(initParams.projectId, newObject)
                })
                    .execute(
                        onSuccess = {
                            _editableObject.postValue(newObject)
                        },
                        onError = { it.recordCrash() }
                    )
            }
    }

    /**
     * Committed glass change through editSceneLayer.
     */
    fun applyGlass(glass: GlassStyle?) {
        editableObject.value
            ?.let {
                it.copy(
                    glass = glass
                )
            }
            ?.also {
                editSceneLayer(it)
            }
    }

    /**
     * Committed noise change through editSceneLayer.
     */
    fun applyNoise(noise: NoiseStyle?) {
        editableObject.value
            ?.let {
                it.copy(
                    noise = noise
                )
            }
            ?.also {
                editSceneLayer(it)
            }
    }

    /**
     * Shadow preview, with the same rules as the other silent writes.
     */
    fun applyShadowSilent(shadow: ShadowStyle?) {
        layerBeforePreview = layerBeforePreview ?: editableObject.value
        editableObject.value
            ?.let {
                it.copy(
                    shadow = shadow
                )
            }?.also { newObject ->
                (when (initParams.contentType) {
                    TypeContentScreen.BACKGROUND -> projectEditInteractor.updateBackgroundInProject(initParams.projectId, newObject)
                    else -> projectEditInteractor.updateLayerInProject(initParams.projectId, newObject)
                })
                    .execute(
                        onSuccess = {
                            _editableObject.postValue(newObject)
                        },
                        onError = { it.recordCrash() }
                    )
            }
    }

    /**
     * Committed shadow change through editSceneLayer.
     */
    fun applyShadow(shadow: ShadowStyle?) {
        editableObject.value
            ?.let {
                it.copy(
                    shadow = shadow
                )
            }
            ?.also {
                editSceneLayer(it)
            }
    }

    /**
     * Noise preview, with the same rules as the other silent writes.
     */
    fun applyNoiseSilent(noise: NoiseStyle?) {
        layerBeforePreview = layerBeforePreview ?: editableObject.value
        editableObject.value
            ?.let {
                it.copy(
                    noise = noise
                )
            }?.also { newObject ->
                (when (initParams.contentType) {
                    TypeContentScreen.BACKGROUND -> projectEditInteractor.updateBackgroundInProject(initParams.projectId, newObject)
                    else -> projectEditInteractor.updateLayerInProject(initParams.projectId, newObject)
                })
                    .execute(
                        onSuccess = {
                            _editableObject.postValue(newObject)
                        },
                        onError = { it.recordCrash() }
                    )
            }
    }

    /**
     * Raises the flag that shows the edit picker; autoSelectPack falls back to it.
     */
    fun showEditPicker() {
        updateState { it.copy(isEditPickerShown = true) }
    }

    fun showEditTools() {
        updateState { it.copy(isEditToolsShown = true) }
    }

    /**
     * Paints the colour effect on a 540×540 square and stores it as the backdrop asset. The
     * current layer keeps its other fields but loses its package info; with no layer, a fresh
     * backdrop is made. The write always goes to the backdrop slot.
     */
    fun setBackdropFromColor(colorEffect: ColorEffect) {
        val colorBitmap = Bitmap.createBitmap(
            540, 540, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(colorBitmap)
        val drawable = colorEffect.toDrawable()
        drawable.setBounds(0, 0, 540, 540)
        drawable.draw(canvas)

        projectEditInteractor.copyProjectAsset(initParams.projectId, colorBitmap, true)
            .flatMap { assetFile ->
                val newBackdrop = _editableObject.value?.copy(
                    assetPath = File(assetFile).name,
                    packageInfo = null
                ) ?: SceneObject().copy(
                    objectType = SceneObjectType.BACKDROP,
                    assetPath = File(assetFile).name
                )
                projectEditInteractor.updateBackgroundInProject(
                    initParams.projectId,
                    newBackdrop
                )
                    .map {
                        newBackdrop
                    }
            }
            .execute(
                onSuccess = {
                    updateObjectImage(it.assetPath)
                    _editableObject.postValue(it)
                },
                onError = { it.recordCrash() }
            )
    }
}
