/*
 * Backs a calligraphy text editor that either adds a new font layer to a project canvas or
 * rewrites an existing one. The state holds the operation: its mode, project id and object id.
 * Every canvas call reads it, and the edit-only methods return early in any other mode. Initial
 * text and metadata come from the stored layer, and each metadata change goes both to the content
 * editor interactor and to state. Font lists and tags reach state through requestFonts, which
 * loadAllFonts reads afterwards. Saving copies any user font file and then the bitmap into project
 * assets, builds or updates the scene, and goes back to the editor screen.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap

import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.EditorModifiedOptions
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle
import com.peltalia.leto.features.editor.presentation.EditorParams
import com.peltalia.leto.features.editor.presentation.EditorScreen
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorParams
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorScreen
import com.peltalia.leto.features.fonts.domain.ContentEditorInteractor
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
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
import com.peltalia.leto.utils.toTypeContentScreen

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

class CalligraphyEditorViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings,
    private val contentEditorInteractor: ContentEditorInteractor,
    internal val contentInteractor: ContentInteractor,
    internal val projectEditInteractor: ProjectEditInteractor,
    internal val initParams: CalligraphyEditorParams
) : BaseViewModel<CalligraphyEditorState>(CalligraphyEditorState(operation = initParams.operation), router) {

    /** The font the layer is saved with: the one opened, then the one picked in the editor. */
    var content: TextFontItem = initParams.content

    /**
     * The unchecked cast requires the interactor to return a non-null CalligraphyFontMetadata for
     * the calligraphy type. Any other result throws instead of returning.
     */
    fun getMetadata(id: String) = contentEditorInteractor.getMetadata(id, ContentEditType.CALLIGRAPHY) as CalligraphyFontMetadata

    fun saveMetadata(metadata: CalligraphyFontMetadata) {
        contentEditorInteractor.putMetaData(metadata)
    }

    /**
     * Loads the canvas and looks for the layer whose id matches the object id in the params. The
     * callback runs only when that layer exists and holds calligraphy data. If there is no match
     * or the data is of another kind, onText is never called. The state's operation is built from
     * the same params, so this reads the same ids as the other methods.
     */
    fun initOnEditObject(
        onText: (text: String) -> Unit
    ) {
        execute(
            single = projectEditInteractor.getProjectCanvas(initParams.operation.projectId),
            onSuccess = { scene ->
                val objectForEdit = scene.layers.find { it.id == initParams.operation.objectId }
                (objectForEdit?.objectData as? SceneObjectContent.CalligraphyFont)?.let { font ->
                    // Stored as the font's metadata too, which the tools read.
                    font.metadata?.let { updateMetadata(it) }
                    // A layer saved without text is shown as an empty string.
                    onText(font.text ?: "")
                }
            },
            onError = {
                it.printStackTrace()
            }
        )
    }

    /**
     * Every path calls onResult exactly once: the early return, both success branches and the
     * error branch. A caller can therefore rely on getting values.
     */
    fun getLayerEffects(
        onResult: (opacity: Float, blur: Float, shadow: ShadowStyle?) -> Unit
    ) {
        // Outside edit mode there is no layer to read, so the callback gets fixed defaults:
        // opacity 1, blur 0 and no shadow. The same defaults are used when the layer is
        // missing or the canvas fails to load.
        if (state.operation.operation != ContentEditorOperation.EDIT) {
            onResult(1f, 0f, null)
            return
        }
        execute(
            single = projectEditInteractor.getProjectCanvas(state.operation.projectId),
            onSuccess = { scene ->
                val layer = scene.layers.firstOrNull { it.id == state.operation.objectId }
                if (layer != null) {
                    onResult(layer.opacity, layer.blur, layer.shadow)
                } else {
                    onResult(1f, 0f, null)
                }
            },
            onError = {
                onResult(1f, 0f, null)
            }
        )
    }

    /**
     * Loads the scene, applies transform only to the layer with the edited id, and saves the whole
     * scene back in the same chain. The save therefore writes over the scene just read. If no
     * layer matches, the scene is saved unchanged. Outside edit mode nothing is read or written.
     */
    fun updateLayerEffect(
        transform: SceneObject.() -> SceneObject
    ) {
        if (state.operation.operation != ContentEditorOperation.EDIT) return

        val single = projectEditInteractor.getProjectCanvas(state.operation.projectId).flatMap { scene ->
            val layers = scene.layers.map { if (it.id == state.operation.objectId) it.transform() else it }
            projectEditInteractor.saveProjectCanvas(state.operation.projectId, scene.copy(layers = layers))
        }

        execute(
            single = single,
            onSuccess = { },
            onError = { it.printStackTrace() }
        )
    }

    /**
     * Открывает редактор тени слоя (только в режиме редактирования)
     * */
    fun openShadowEditor(frameSize: Pair<Int, Int>) {
        if (state.operation.operation != ContentEditorOperation.EDIT) return

        execute(
            single = projectEditInteractor.getProjectCanvas(state.operation.projectId),
            onSuccess = { scene ->
                val layer = scene.layers.firstOrNull { it.id == state.operation.objectId } ?: return@execute

                router.navigateToBottomSheet(
                    LayerEditorScreen(
                        LayerEditorParams(
                            layer.objectType.toTypeContentScreen(),
                            ContentEditorOperation.EDIT,
                            state.operation.projectId,
                            layer.isUserContent,
                            layer.id,
                            frameSize,
                            "set_edit_shadow",
                        )
                    )
                )
            },
            onError = { it.printStackTrace() }
        )
    }

    /**
     * Tags and fonts are requested independently. A tag failure clears the tags to an empty list.
     * An empty font list keeps the previous fontList, and a font error is only printed.
     */
    fun requestFonts() {
        contentInteractor.requestTags(TypeContentScreen.TEXT_FONT, false).subscribe({ tags ->
            updateState {
                it.copy(tags = tags)
            }
        }, {
            updateState {
                it.copy(tags = emptyList())
            }
        }).addTo(disposables)

        execute(
            single = contentInteractor.requestContent(TypeContentScreen.TEXT_FONT, false),
            onSuccess = {
                if (it.isNotEmpty()) {
                    updateState { state ->
                        state.copy(fontList = it)
                    }
                }
            },
            onError = { it.printStackTrace() }
        )
    }

    /**
     * Only cFonts and mFontTags are fetched fresh. mFonts and cTags are read from state, so they
     * stay empty unless requestFonts has filled them first. If the tag request fails, everything
     * except cFonts is passed as empty. If the font request fails, onResult never runs.
     */
    fun loadAllFonts(onResult: (
        cFonts: List<BaseContent>,
        mFonts: List<BaseContent>,
        cTags: List<TagItem>,
        mFontTags: List<TagItem>) -> Unit
    ) {
        execute(
            single = contentInteractor.requestContent(TypeContentScreen.TEXT_FONT, false),
            onSuccess = { cFonts ->
                contentInteractor.requestTags(TypeContentScreen.TEXT_FONT, false).subscribe({ mFontTags ->
                    onResult(cFonts, state.fontList.orEmpty(), state.tags.orEmpty(), mFontTags)
                }, {
                    onResult(cFonts, emptyList(), emptyList(), emptyList())
                }).addTo(disposables)
            },
            onError = { it.printStackTrace() }
        )
    }

    fun navigateToExportGuide() {
        router.navigateTo(VideoGuideScreen(VideoGuideParams(VideoGuidePath.VIDEO_EXPORT_GUIDE)))
    }

    /**
     * The checks run in order: subscription access, then whether the content is free, then the app
     * setting. For example, paid content without a subscription gets exactly the value of
     * isPremiumContentExportIsAvalable.
     */
    fun checkSaveAction(
        content: BaseContent,
        result: (isAvailable: Boolean) -> Unit
    ) {
        if (SubscriptionManager.hasAccess(PremiumFeature.EXPORT_PREMIUM_CONTENT)) {
            result(true)
            return
        }
        if (content.free) {
            result(true)
            return
        }
        result(appSettings.isPremiumContentExportIsAvalable)
    }


    /**
     * The payment type follows the cloud payment flag, and the call path is SETTINGS in every
     * case.
     */
    fun navigateToSubscription() {
        val params = SubscribeParams(
            if (appSettings.isCloudPaymentAvailable) SubscriptionType.CLOUDPAYMENT else SubscriptionType.GOOGLEPLAY,
            CallPath.SETTINGS
        )
        router.navigateTo(SubscribeScreen(params))
    }

    /**
     * Persists the metadata first and then publishes it in state, so the tools and the stored
     * metadata see the same value.
     */
    fun updateMetadata(metadata: CalligraphyFontMetadata) {
        saveMetadata(metadata)
        updateState {
            it.copy(metadata = metadata)
        }
    }

    fun createOrEditObject(
        bm: Bitmap,
        height: Double,
        width: Double,
        text: String
    ) {
        // Only CREATE and EDIT do anything; any other operation leaves the project untouched.
        when (state.operation.operation) {
            ContentEditorOperation.CREATE -> {
                // A new layer is built only if the layer limit check lets it through; otherwise
                // the subscription screen opens.
                runIfLayerLimitAllows {
                    // The copies run in sequence, so the bitmap asset is written only after the
                    // font copy succeeds. Their two paths are then paired, bitmap path first.
                    copyUserFontIfNeeded()
                        .flatMap { userFontAssetPath ->
                            projectEditInteractor.copyProjectAsset(state.operation.projectId, bm)
                                .map { bitmapPath -> bitmapPath to userFontAssetPath }
                        }
                        .flatMap(FontLayerCreator(this, width, bm, text))
                        .let {
                            // On success the flow returns to the editor screen with a layer
                            // modification flag; on failure it only prints the error.
                            execute(
                                single = it,
                                onSuccess = {
                                    backTo(EditorScreen(EditorParams(
                                        state.operation.projectId,
                                        true,
                                        EditorModifiedOptions.LAYER,
                                    )))
                                },
                                onError = { it.printStackTrace() }
                            )
                        }
                }
            }
            ContentEditorOperation.EDIT -> {
                // The edited layer keeps its id and position; a layer no longer in the scene is
                // added anew.
                copyUserFontIfNeeded().flatMap { userFontAssetPath ->
                    projectEditInteractor.getProjectCanvas(state.operation.projectId)
                        .flatMap(FontSceneUpdater(this, bm, width, height, text, userFontAssetPath))
                }.let {
                    execute(
                        single = it,
                        onSuccess = { backTo(EditorScreen(EditorParams(
                            state.operation.projectId,
                            true,
                            EditorModifiedOptions.LAYER,
                        ))) },
                        onError = { it.printStackTrace() }
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * The limit is strict. With a limit of 10, a scene with 9 layers may add one, while 10 layers
     * routes to subscription. If the canvas fails to load, the action proceeds unchecked.
     */
    private fun runIfLayerLimitAllows(onAllowed: () -> Unit) {
        execute(
            single = projectEditInteractor.getProjectCanvas(state.operation.projectId),
            onSuccess = { scene ->
                if (scene.layers.size < appSettings.layersLimit) {
                    onAllowed()
                } else {
                    navigateToSubscription()
                }
            },
            onError = { onAllowed() }
        )
    }

    // Пользовательский шрифт копируется в ассеты проекта, иначе путь пустой
    private fun copyUserFontIfNeeded(): Single<String> {
        val content = this.content as? TextFontItem
        return if (content?.isUserFont == true) {
            // This is the same asset copy call used for the bitmap in createOrEditObject, here
            // given the font file path.
            projectEditInteractor.copyProjectAsset(
                state.operation.projectId,
                content.fontFilePath
            )
        } else {
            Single.just("")
        }
    }
}
