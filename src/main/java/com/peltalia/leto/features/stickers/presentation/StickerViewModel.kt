/*
 * Drives the sticker pack screen. It loads the pack's sticker file paths into StickersState, keeps
 * the favourite icon in sync with ContentStorage, and adds a chosen sticker to a project as a new
 * scene layer. Adding a layer can be blocked by the layer-count premium check. It also routes to
 * export, subscription, video guide and effect picker screens. All UI-visible data goes through
 * updateState, and processPack must run before the stickers list holds anything.
 */
package com.peltalia.leto.features.stickers.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.peltalia.leto.R
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.editor.domain.EditObject
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.EditorModifiedOptions
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.presentation.EditorParams
import com.peltalia.leto.features.editor.presentation.EditorScreen
import com.peltalia.leto.features.export.presentation.ContentExportScreen
import com.peltalia.leto.features.export.presentation.ContentExportScreenParams
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.data.model.ContentModifier
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.fonts.domain.model.StickersContent
import com.peltalia.leto.features.stickers.domain.model.StickerEditorProperty
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerScreen
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerScreenParams
import com.peltalia.leto.features.stickers.presentation.model.StickersScreenParams
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.subscription.presentation.CallPath
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.features.subscription.presentation.SubscribeScreen
import com.peltalia.leto.features.videoguide.presentation.VideoGuideParams
import com.peltalia.leto.features.videoguide.presentation.VideoGuidePath
import com.peltalia.leto.features.videoguide.presentation.VideoGuideScreen
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.GraphicsUtils
import com.peltalia.leto.utils.PremiumFeature
import com.peltalia.leto.utils.SubscriptionManager
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.safeRecycle
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

/**
 * State starts from initParams with an empty stickers list, so the screen shows nothing until
 * processPack completes.
 */
class StickerViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings,
    private val contentStorage: ContentStorage,
    internal val projectEditInteractor: ProjectEditInteractor,
    internal val initParams: StickersScreenParams
) : BaseViewModel<StickersState>(
    initialState = StickersState(
        operation = initParams.operation,
        stickerPack = initParams.stickerPack,
        stickers = emptyList()
    ),
    router = router
) {

    /**
     * Возвращает иконку добавления в избранные.
     */
    private fun isFavorite(item: StickerItem): Int {
        return when {
            // Asks storage on every call, so the icon reflects the current favourite status and
            // nothing is cached here.
            contentStorage.isContentFavorite(item) -> R.drawable.ic_favorite
            else -> R.drawable.ic_favorite_uncheck
        }
    }

    /**
     * Maps each path to a result path, one emission per input in the same order. With null
     * properties the path passes through unchanged. Otherwise the image is blended with the
     * palette colour, saved as a full-quality PNG in dstFolderResult and the new path is emitted.
     * Any exception for one image is recorded and that image's original path is emitted, so one
     * bad file never fails the stream.
     */
    private fun processEditorProperty(
        images: List<String>,
        properties: StickerEditorProperty?,
        dstFolderResult: File
    ): Observable<String> {
        return Observable.fromIterable(images).map { path ->
            try {
                if (properties != null) {
                    // If no palette entry matches colorId, the first resource colour is used.
                    val color = ColorPallet.resourceColors.find { it.id == properties.colorId }
                    val image = BitmapFactory.decodeFile(path)
                    val editImage = GraphicsUtils.applyBlendModeOnImageWithMask(
                        image,
                        properties.blendMode,
                        color ?: ColorPallet.resourceColors[0]
                    )
                    if (!image.isRecycled) image.recycle()
                    // The output keeps the source file's name, placed in the destination folder.
                    val result = File(dstFolderResult.absolutePath, File(path).name)
                    if (!result.exists()) result.createNewFile()
                    // use closes the stream even if compress throws, and the catch below then
                    // emits the original path.
                    FileOutputStream(result).use { fos ->
                        editImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    }
                    editImage.safeRecycle()
                    image.safeRecycle()
                    result.absolutePath
                } else path
            } catch (e: Exception) {
                // Falls back to the unedited path instead of propagating the error.
                recordCrash(e)
                path
            }
        }
    }

    /**
     * Shows LOADING, chooses which sticker paths to display, then collects them into one list and
     * stores it as IDLE, or switches to ERROR on failure. The subscription is added to disposables
     * so it ends with the ViewModel.
     */
    fun processPack(context: Context) {
        updateState { it.copy(screenState = StickerScreenState.LOADING) }
        // Определяем список стикеров для отрисовки.
        val stickersList = when (state.operation.operation) {
            // CREATE and EDIT share one rule: a downloaded pack uses cleanSticker, otherwise the
            // ORIGINAL content stickers are used. Any other operation shows modifiedStickers.
            ContentEditorOperation.CREATE -> {
                if (state.stickerPack.isPackDownloaded(true)) state.stickerPack.cleanSticker
                else state.stickerPack.getStickers(StickersContent.ORIGINAL)
            }
            ContentEditorOperation.EDIT -> {
                if (state.stickerPack.isPackDownloaded(true)) state.stickerPack.cleanSticker
                else state.stickerPack.getStickers(StickersContent.ORIGINAL)
            }
            else -> state.stickerPack.modifiedStickers
        }
        // Null properties make processEditorProperty emit every path unchanged, and toList turns
        // those emissions into the single list the state needs.
        execute(
            processEditorProperty(stickersList, null, CommonAppUtil.getTempCacheFolder(context))
                .toList(),
            onComplete = { stickerList ->
                updateState { it.copy(stickers = stickerList, screenState = StickerScreenState.IDLE) }
            },
            onError = { updateState { it.copy(screenState = StickerScreenState.ERROR) } }
        ).addTo(disposables)
    }

    /**
     * Добавляем или удаляем кейс в избранные и меняем соответствующую иконку.
     */
    fun setFavorite() {
        // The boolean returned by makeItemFavorite picks the icon: true gives the filled icon,
        // false gives the unchecked one.
        updateState { it.copy(favoriteIconRes = if (contentStorage.makeItemFavorite(initParams.stickerPack)) R.drawable.ic_favorite else R.drawable.ic_favorite_uncheck) }
    }

    /**
     * Re-reads the stored favourite status for the pack so the icon matches storage when the
     * screen opens.
     */
    fun isStickerPackFavorite() {
        updateState { it.copy(favoriteIconRes = isFavorite(initParams.stickerPack)) }
    }

    /**
     * Only CREATE does anything; every other operation is ignored. The sticker's width is a
     * fraction of the canvas and its height keeps the bitmap's aspect ratio. For example, width
     * 0.3 on a 200×100 image gives height 0.3·100/200 = 0.15 and a centred position of ((1−0.3)/2,
     * (1−0.15)/2) = (0.35, 0.425).
     */
    fun createOrEditObject(
        operation: EditObject,
        selectedStickerPath: String,
        position: Int,
        width: Double = 0.3
    ) {
        // The bitmap is decoded only to read its width and height for the layer's size and
        // position.
        val image = BitmapFactory.decodeFile(selectedStickerPath)
        when (operation.operation) {
            ContentEditorOperation.CREATE -> {
                // Wrapped in a lambda so the asset copy and layer insert run only after the
                // layer-count check below decides to allow them. The asset is copied into the
                // project first, and the layer stores the copied file's name, not the source path.
                val action = {
                    execute(
                        projectEditInteractor.copyProjectAsset(
                            state.operation.projectId,
                            selectedStickerPath
                        ).flatMap { path ->
                            projectEditInteractor.updateLayerInProject(
                                state.operation.projectId,
                                SceneObject().copy(
                                    objectType = SceneObjectType.STICKERS,
                                    assetPath = File(path).name,
                                    size = Pair(width, image.height * width / image.width),
                                    position = Pair(
                                        (1 - width) / 2,
                                        (1 - (image.height * width / image.width)) / 2
                                    ),
                                    packageInfo = ContentPackageInfo(
                                        objectType = SceneObjectType.STICKERS,
                                        localName = state.stickerPack.localeName,
                                        packageId = state.stickerPack.getCorrectId(state.stickerPack.id),
                                        packageAssetName = state.stickerPack.stickers[position],
                                        limitation = if (initParams.stickerPack.free) {
                                            // The limitation comes from the pack's free flag in
                                            // initParams, not from the individual sticker.
                                            ContentLimitation.FREE
                                        } else {
                                            ContentLimitation.PREMIUM
                                        }
                                    )
                                )
                            )
                        },
                        onComplete = {
                            backTo(
                                EditorScreen(
                                    EditorParams(
                                        projectId = state.operation.projectId,
                                        transacted = true,
                                        modifiedOption = EditorModifiedOptions.LAYER
                                    )
                                )
                            )
                        },
                        onError = { updateState { it.copy(screenState = StickerScreenState.ERROR) } }
                    )
                }
                // Reads the project canvas to count layers before adding one.
                execute(
                    projectEditInteractor.getProjectCanvas(state.operation.projectId),
                    onComplete = {
                        if (!SubscriptionManager.hasAccess(PremiumFeature.EXPORT_OVER_5_LAYERS) && it.layers.size >= 5) {
                            // Without the EXPORT_OVER_5_LAYERS feature, a project that already has
                            // 5 or more layers sends the user to subscription and no layer is
                            // added. For example, 4 existing layers still proceed.
                            navigateToSubscription()
                        } else {
                            // The layer is also added when the canvas cannot be read, because
                            // onError invokes the same action.
                            action.invoke()
                        }
                    },
                    onError = {
                        action.invoke()
                    }
                )
            }
            else -> {}
        }
    }

    /**
     * Answers through the callback at once, checking in order: subscription access, then a free
     * content flag, then the app settings flag for premium export.
     */
    fun checkSaveAction(content: BaseContent, result: (isAvailable: Boolean) -> Unit) {
        when {
            SubscriptionManager.hasAccess(PremiumFeature.EXPORT_PREMIUM_CONTENT) -> result.invoke(true)
            content.free -> result.invoke(true)
            else -> result.invoke(appSettings.isPremiumContentExportIsAvalable)
        }
    }

    /**
     * Opens export as a bottom sheet. The modifier may be null and is passed on as is.
     */
    fun navigateToContentExport(filePath: String, modifier: ContentModifier?) {
        router.navigateToBottomSheet(
            ContentExportScreen(
                ContentExportScreenParams(filePath = filePath, contentModifier = modifier)
            )
        )
    }

    /**
     * Переход к подписки.
     */
    fun navigateToSubscription() {
        // Cloud payment is offered when settings allow it, otherwise Google Play. The call path is
        // always SETTINGS from this screen.
        router.navigateTo(
            SubscribeScreen(
                SubscribeParams(
                    subscriptionType = when {
                        appSettings.isCloudPaymentAvailable -> SubscriptionType.CLOUDPAYMENT
                        else -> SubscriptionType.GOOGLEPLAY
                    },
                    callPath = CallPath.SETTINGS
                )
            )
        )
    }

    /**
     * Переход к видеоинструкции по экспорту проекта.
     */
    fun navigateToExportGuide() {
        // Opens the video guide fixed to the export guide path.
        router.navigateTo(VideoGuideScreen(VideoGuideParams(path = VideoGuidePath.VIDEO_EXPORT_GUIDE)))
    }

    /**
     * Passes the current pack and operation from state. The sticker position defaults to null when
     * no position is given.
     */
    fun navigateToEffectPicker(position: Int? = null) {
        router.navigateTo(
            StickerEffectPickerScreen(
                StickerEffectPickerScreenParams(
                    stickerPack = state.stickerPack,
                    operation = state.operation,
                    stickerPosition = position,
                )
            )
        )
    }
}
