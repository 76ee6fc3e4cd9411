/*
 * Turns text set in a bitmap font into a picture layer of a project scene. It either adds a new
 * layer or rewrites an existing one, depending on the operation in the start params. Most methods
 * read the project canvas, find the layer by the operation's object id, and write changes back
 * with updateLayerInProject, handing the reactive chain to execute. The font list, tags and
 * metadata come from the content interactors and land in the screen state or in callbacks. The
 * content field and state.metadata are read when a layer is saved, so the picked font and metadata
 * must be set before createOrEditObject runs.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.graphics.Bitmap
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.EditorModifiedOptions
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle
import com.peltalia.leto.features.editor.presentation.EditorParams
import com.peltalia.leto.features.editor.presentation.EditorScreen
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorParams
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorScreen
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.subscription.presentation.CallPath
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.features.subscription.presentation.SubscribeScreen
import com.peltalia.leto.features.videoguide.presentation.VideoGuideParams
import com.peltalia.leto.features.videoguide.presentation.VideoGuidePath
import com.peltalia.leto.features.videoguide.presentation.VideoGuideScreen
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.PremiumFeature
import com.peltalia.leto.utils.SubscriptionManager
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.toTypeContentScreen
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.io.File
import javax.inject.Inject

/**
 * State starts from the operation in initParams, and no updateState call in this class replaces
 * it, so the create or edit mode stays fixed for the screen's life.
 */
class StaticFontEditorViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings,
    private val contentEditorInteractor: ContentEditorInteractor,
    private val contentInteractor: ContentInteractor,
    private val projectEditInteractor: ProjectEditInteractor,
    private val initParams: StaticFontEditorParams
) : BaseViewModel<StaticFontEditorState>(StaticFontEditorState(operation = initParams.operation), router) {

    /** The font the layer is saved with: the one opened, then the one picked in the editor. */
    var content: StaticFontItem = initParams.content

    /**
     * Width and position are fractions where 1.0 spans the canvas, as the centring formula shows,
     * and height follows the bitmap's aspect ratio. For example, a 200x100 bitmap at width 0.5
     * gives height 100*0.5/200 = 0.25, so a new layer is centred at ((1-0.5)/2, (1-0.25)/2) =
     * (0.25, 0.375).
     */
    fun createOrEditObject(bm: Bitmap, height: Double, width: Double, text: String) {
        // Any other operation value does nothing.
        when (state.operation.operation) {
            ContentEditorOperation.CREATE -> {
                // The layer count is checked before anything else, so no asset is copied when the
                // subscription screen opens instead.
                runIfLayerLimitAllows {
                    // The bitmap is written into the project's assets, and the layer keeps only
                    // the file name of the returned path; unlike edit, packageAssetName is left
                    // empty here.
                    projectEditInteractor.copyProjectAsset(state.operation.projectId, bm)
                        .flatMap { path ->
                            projectEditInteractor.updateLayerInProject(
                                state.operation.projectId,
                                SceneObject().copy(
                                    objectType = SceneObjectType.FONTS,
                                    assetPath = File(path).name,
                                    position = Pair(
                                        (1.0 - width) / 2.0,
                                        (1.0 - bm.height * width / bm.width) / 2.0
                                    ),
                                    size = Pair(width, bm.height * width / bm.width),
                                    packageInfo = ContentPackageInfo(
                                        objectType = SceneObjectType.FONTS,
                                        localName = content.localeName,
                                        packageId = content.getCorrectId(content.id),
                                        packageAssetName = "",
                                        limitation = if (content.free) ContentLimitation.FREE else ContentLimitation.PREMIUM
                                    ),
                                    objectData = SceneObjectContent.StaticFont(
                                        text = text,
                                        metadata = state.metadata
                                    )
                                )
                            )
                        }
                        .let { editorSingle ->
                            execute(
                                editorSingle,
                                nextAction = {
                                    backTo(
                                        EditorScreen(
                                            EditorParams(
                                                projectId = state.operation.projectId,
                                                reloadScene = true,
                                            openBottomMenu = EditorModifiedOptions.LAYER
                                            )
                                        )
                                    )
                                },
                                onError = {

                                }
                            )
                        }
                }
            }

            // The existing layer keeps its position, opacity, blur and shadow. Only the name,
            // size, package font and limitation, asset path and text data are replaced, so a new width
            // resizes the layer from its stored top-left corner.
            ContentEditorOperation.EDIT -> {
                // The canvas is read before the asset is copied so that the stored layer can be
                // found by the operation's object id. The rebuilt layer is then written, and the
                // screen goes back to the editor with the scene reloaded and the layer menu open.
                projectEditInteractor.getProjectCanvas(state.operation.projectId)
                    .flatMap { scene ->
                        projectEditInteractor.copyProjectAsset(state.operation.projectId, bm)
                            .map { path ->
                                val editLayer = scene.layers.find { it.id == state.operation.objectId }
                                    ?: SceneObject().copy(
                                        objectType = SceneObjectType.FONTS,
                                        assetPath = File(path).name,
                                        position = Pair(
                                            (1.0 - width) / 2.0,
                                            (1.0 - bm.height * width / bm.width) / 2.0
                                        ),
                                        size = Pair(width, bm.height * width / bm.width),
                                        packageInfo = ContentPackageInfo(
                                            objectType = SceneObjectType.FONTS,
                                            localName = content.localeName,
                                            packageId = content.getCorrectId(content.id),
                                            packageAssetName = ""
                                        ),
                                        objectData = SceneObjectContent.StaticFont(
                                            text = text,
                                            metadata = state.metadata
                                        )
                                    )
                                // The fallback layer built above is copied the same way. If the
                                // stored layer has no packageInfo, it stays null, since the copy
                                // only runs through the safe call; otherwise packageAssetName
                                // becomes the new asset file name.
                                return@map editLayer.copy(
                                    assetPath = File(path).name,
                                    size = Pair(width, bm.height * width / bm.width),
                                    packageInfo = editLayer.packageInfo?.copy(
                                        localName = content.localeName,
                                        packageId = content.getCorrectId(content.id),
                                        packageAssetName = File(path).name,
                                        limitation = if (content.free) ContentLimitation.FREE else ContentLimitation.PREMIUM,
                                    ),
                                    objectData = SceneObjectContent.StaticFont(
                                        text = text,
                                        metadata = state.metadata
                                    )
                                )
                            }
                    }
                    .flatMap { editLayer ->
                        projectEditInteractor.updateLayerInProject(
                            state.operation.projectId,
                            editLayer
                        )
                    }
                    .let { editorSingle ->
                        execute(
                            editorSingle,
                            nextAction = {
                                backTo(
                                    EditorScreen(
                                        EditorParams(
                                            projectId = state.operation.projectId,
                                            reloadScene = true,
                                            openBottomMenu = EditorModifiedOptions.LAYER
                                        )
                                    )
                                )
                            },
                            onError = {

                            }
                        )
                    }
            }
            else -> Unit
        }
    }

    /**
     * The interactor returns general metadata for the id, and the cast throws ClassCastException
     * when it is not StaticFontMetadata.
     */
    fun getMetadata(id: String): StaticFontMetadata {
        val metadata = contentEditorInteractor.getMetadata(
            id = id,
            type = ContentEditType.STATIC_FONT
        ) as StaticFontMetadata
        return metadata
    }

    /**
     * Persists through the content editor interactor only and leaves screen state untouched;
     * updateMetadata does both.
     */
    fun saveMetadata(metadata: StaticFontMetadata) {
        contentEditorInteractor.putMetaData(metadata)
    }

    /**
     * Reads the layer named by initParams rather than state. Callbacks fire only when that layer
     * exists and holds static font data, and a null text is passed on as an empty string.
     */
    fun initOnEditObject(onText: (text: String) -> Unit) {
        execute(
            projectEditInteractor.getProjectCanvas(initParams.operation.projectId),
            nextAction = { scene ->
                val layer = scene.layers.find { it.id == initParams.operation.objectId }

                when (layer?.objectData) {
                    is SceneObjectContent.StaticFont -> {
                        // The smart cast on layer.objectData is what makes metadata and text
                        // reachable here. Stored as the font's metadata too, which the tools read.
                        layer.objectData.metadata?.let { updateMetadata(it) }

                        onText(layer.objectData.text ?: "")
                    }

                    else -> Unit
                }
            },
            onError = {
            }
        )
    }

    /**
     * A failed tag request sets an empty tag list, while font failures are only recorded.
     */
    fun requestFonts() {
        contentInteractor
            .requestTags(TypeContentScreen.STATIC_FONT, isNeedUpdateData = false)
            .subscribe(
                { tags -> updateState { it.copy(tags = tags) } },
                { updateState { it.copy(tags = emptyList()) } }
            )
            .addTo(disposables)

        execute(
            contentInteractor.requestContent(TypeContentScreen.STATIC_FONT, isNeedUpdateData = false),
            nextAction = { contentList ->
                if (contentList.isNotEmpty()) {
                    // An empty result is ignored, so a list loaded earlier is not replaced by
                    // nothing.
                    updateState { it.copy(fontList = contentList) }
                }
            },
            onError = { throwable ->
                recordCrash(throwable)
            }
        )
    }

    /**
     * Runs four requests strictly in sequence (text fonts, text tags, static fonts, static tags)
     * and calls onResult once with all four. A failed font request is only recorded, and then
     * onResult is never called.
     */
    fun loadAllFonts(onResult: (cFonts: List<BaseContent>, sFonts: List<BaseContent>, cTags: List<TagItem>, sTags: List<TagItem>) -> Unit) {
        execute(
            contentInteractor.requestContent(TypeContentScreen.TEXT_FONT, isNeedUpdateData = false),
            nextAction = { cFonts ->
                contentInteractor
                    .requestTags(TypeContentScreen.TEXT_FONT, isNeedUpdateData = false)
                    .subscribe(
                        { cTags ->
                            execute(
                                contentInteractor.requestContent(
                                    TypeContentScreen.STATIC_FONT,
                                    isNeedUpdateData = false
                                ),
                                nextAction = { sFonts ->
                                    contentInteractor
                                        .requestTags(
                                            TypeContentScreen.STATIC_FONT,
                                            isNeedUpdateData = false
                                        )
                                        .subscribe(
                                            { sTags ->
                                                onResult.invoke(cFonts, sFonts, cTags, sTags)
                                            },
                                            {
                                                // Only the static tags are lost here; both font
                                                // lists and the text tags are still reported.
                                                onResult.invoke(cFonts, sFonts, cTags, emptyList())
                                            }
                                        )
                                        .addTo(disposables)
                                },
                                onError = { throwable ->
                                    recordCrash(throwable)
                                }
                            )
                        },
                        {
                            // Static fonts are never requested on this branch, so everything
                            // except the text fonts is reported empty.
                            onResult.invoke(cFonts, emptyList(), emptyList(), emptyList())
                        }
                    )
                    .addTo(disposables)
            },
            onError = { throwable -> recordCrash(throwable) }
        )
    }

    /**
     * Reports opacity, blur and shadow of the edited layer. Create mode, a missing layer or a
     * failed read all give the neutral 1, 0 and no shadow.
     */
    fun getLayerEffects(onResult: (Float, Float, ShadowStyle?) -> Unit) {
        // Only edit mode has a stored layer to read.
        if (state.operation.operation != ContentEditorOperation.EDIT) {
            onResult.invoke(1f, 0f, null)
            return
        }
        execute(
            projectEditInteractor.getProjectCanvas(state.operation.projectId),
            nextAction = { scene ->
                val layer = scene.layers.find { it.id == state.operation.objectId }
                onResult.invoke(
                    layer?.opacity ?: 1f,
                    layer?.blur ?: 0f,
                    layer?.shadow
                )
            },
            onError = { onResult.invoke(1f, 0f, null) }
        )
    }

    /**
     * The caller's transform receives the layer as stored, and its result replaces it. When the
     * layer id is not in the scene, the chain ends with the unchanged scene and nothing is
     * written; errors are only recorded. Does nothing in create mode.
     */
    fun updateLayerEffect(transform: (SceneObject) -> SceneObject) {
        if (state.operation.operation != ContentEditorOperation.EDIT) return
        projectEditInteractor.getProjectCanvas(state.operation.projectId)
            .flatMap { scene ->
                val layer = scene.layers.find { it.id == state.operation.objectId }
                    ?: return@flatMap Single.just(scene)
                projectEditInteractor.updateLayerInProject(
                    state.operation.projectId,
                    transform(layer)
                )
            }
            .let { single ->
                execute(single, nextAction = {}, onError = { recordCrash(it) })
            }
    }

    /**
     * Opens the shared layer editor as a bottom sheet in edit mode with the initial command
     * set_edit_shadow, passing the layer's own type and user-content flag. In create mode, or when
     * the layer is gone, nothing opens.
     */
    fun openShadowEditor(frameSize: Pair<Int, Int>) {
        if (state.operation.operation != ContentEditorOperation.EDIT) return
        execute(
            projectEditInteractor.getProjectCanvas(state.operation.projectId),
            nextAction = { scene ->
                val layer = scene.layers.find { it.id == state.operation.objectId }
                if (layer != null) {
                    router.navigateToBottomSheet(
                        LayerEditorScreen(
                            LayerEditorParams(
                                contentType = layer.objectType.toTypeContentScreen(),
                                operation = ContentEditorOperation.EDIT,
                                projectId = state.operation.projectId,
                                isUserContent = layer.isUserContent,
                                objectId = layer.id,
                                frameSize = frameSize,
                                initialCommand = "set_edit_shadow"
                            )
                        )
                    )
                }
            },
            onError = { recordCrash(it) }
        )
    }

    /**
     * Saving first and then updating state keeps the stored metadata in step with the
     * state.metadata that createOrEditObject reads.
     */
    fun updateMetadata(metadata: StaticFontMetadata) {
        saveMetadata(metadata)
        updateState { it.copy(metadata = metadata) }
    }

    /**
     * Checks the passed content, not the content field. Access to premium export allows saving at
     * once, a free item is allowed next, and otherwise the app setting decides; for example, a
     * premium font without that access can be saved only when the setting is true.
     */
    fun checkSaveAction(content: BaseContent, result: (Boolean) -> Unit) {
        val canSave = if (SubscriptionManager.hasAccess(PremiumFeature.EXPORT_PREMIUM_CONTENT)) true
        else if (content.free) true else appSettings.isPremiumContentExportIsAvalable

        result.invoke(canSave)
    }

    /**
     * Allowed characters are the current font's letters plus newline, so line breaks never count
     * as unsupported. Every offending character is appended each time it occurs: with letters
     * "ab", the text "aXbX" gives "XX". The return value is true when something is unsupported,
     * and the dialog flag is set to the same value, so clean text clears it.
     */
    fun checkTextCharacters(text: String, letterSize: Int, onError: (lettersError: String) -> Unit): Boolean {
        val letters = (content.letters + "\n").toSet()
        val illegal = StringBuilder()
        var hasIllegalCharacter = false

        for (ch in text) {
            if (ch !in letters) {
                hasIllegalCharacter = true
                illegal.append(ch)
            }
        }

        updateState { it.copy(showNotSupportCharDialog = hasIllegalCharacter) }
        if (hasIllegalCharacter) onError.invoke(illegal.toString())

        return hasIllegalCharacter
    }

    /**
     * Opens the video guide screen on the export guide.
     */
    fun navigateToExportGuide() {
        router.navigateTo(
            VideoGuideScreen(
                VideoGuideParams(
                    path = VideoGuidePath.VIDEO_EXPORT_GUIDE
                )
            )
        )
    }

    /**
     * Clears only the dialog flag; the unsupported characters were already passed to the caller.
     */
    fun hideDialog() {
        updateState { it.copy(showNotSupportCharDialog = false) }
    }

    /**
     * The payment type follows the cloud payment setting, and the call path is always SETTINGS
     * from this screen.
     */
    fun navigateToSubscription() {
        router.navigateTo(
            SubscribeScreen(
                SubscribeParams(
                    if (appSettings.isCloudPaymentAvailable) SubscriptionType.CLOUDPAYMENT else SubscriptionType.GOOGLEPLAY,
                    CallPath.SETTINGS
                )
            )
        )
    }

    /**
     * Only mirrors the visibility into state for the screen to react to.
     */
    fun onKeyboardVisibleChanged(isVisible: Boolean) {
        updateState { it.copy(isKeyboardVisible = isVisible) }
    }

    /**
     * Counts the layers already in the scene. With five or more and no access to the
     * over-five-layers feature, the subscription screen opens and onAllowed is skipped, while four
     * layers pass. If the canvas cannot be read, the action runs anyway.
     */
    private fun runIfLayerLimitAllows(onAllowed: () -> Unit) {
        execute(
            projectEditInteractor.getProjectCanvas(state.operation.projectId),
            nextAction = { scene ->
                // Adding a layer past five requires the premium feature
                if (!SubscriptionManager.hasAccess(PremiumFeature.EXPORT_OVER_5_LAYERS) && scene.layers.size >= 5) {
                    navigateToSubscription()
                } else {
                    onAllowed()
                }
            },
            onError = { onAllowed() }
        )
    }

}
