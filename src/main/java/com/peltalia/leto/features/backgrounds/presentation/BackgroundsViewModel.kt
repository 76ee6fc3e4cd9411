/*
 * Drives a screen for one background pack, with its starting state built from the screen params'
 * operation and pack. Picking a background first copies the asset into the project and then sets
 * it as the project's backdrop, returning to the editor on success. Favorite actions read and
 * write the pack through content storage and keep the result in state as an icon resource. Other
 * methods gate saving on subscription or settings, open the export, effect, guide and subscription
 * screens, and forward toasts.
 */
package com.peltalia.leto.features.backgrounds.presentation

import com.peltalia.leto.R
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerParams
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerScreen
import com.peltalia.leto.features.backgrounds.presentation.models.BackgroundScreenParams
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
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
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.main.models.ToastRichMessage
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
import java.io.File
import javax.inject.Inject

/**
 * The starting state takes its operation and pack from initParams. Later reads mostly go through
 * state, but the favorite methods, effect navigation and the free flag read
 * initParams.backgroundsPack directly.
 */
class BackgroundsViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings,
    private val initParams: BackgroundScreenParams,
    private val contentStorage: ContentStorage,
    private val projectEditInteractor: ProjectEditInteractor,
    private val activityInteractionAssistant: ActivityInteractionAssistant
) : BaseViewModel<BackgroundsState>(
    BackgroundsState(
        operation = initParams.operation,
        backgroundPack = initParams.backgroundsPack
    ),
    router
) {

    /**
     * Runs once the base class holds the starting state, so the export button begins in IDLE.
     */
    init {
        this.updateState {
            it.copy(
                exportButtonState = ExportButtonState.IDLE
            )
        }
    }

    /**
     * Maps the stored favorite flag to the drawable that state shows: the filled icon when
     * favorite, the unchecked icon otherwise.
     */
    private fun isFavorite(item: BackgroundItem): Int {
        return if (contentStorage.isContentFavorite(item)) R.drawable.ic_favorite
        else R.drawable.ic_favorite_uncheck
    }

    /**
     * Only the CREATE and EDIT operations act; any other operation returns without changes. The
     * asset copy must finish before the project update, because the update uses the path the copy
     * returns.
     */
    fun createOrEditBackground(filePath: String, position: Int) {
        when (state.operation.operation) {
            ContentEditorOperation.CREATE, ContentEditorOperation.EDIT -> {
                // The copied file's name, not the picked path, becomes assetPath: a copy returned
                // as /files/p/bg.png stores bg.png. position fills contentPosition and also
                // indexes the pack's backgrounds list, so it must be a valid index. The limitation
                // comes from initParams' pack, while the name and id come from the state's pack.
                val createObservable = projectEditInteractor.copyProjectAsset(
                    state.operation.projectId,
                    filePath
                )
                    .flatMap { path ->
                        projectEditInteractor.updateBackgroundInProject(
                            state.operation.projectId,
                            SceneObject().copy(
                                objectType = SceneObjectType.BACKDROP,
                                assetPath = File(path).name,
                                packageInfo = ContentPackageInfo(
                                    objectType = SceneObjectType.BACKDROP,
                                    localName = state.backgroundPack.localeName,
                                    packageId = state.backgroundPack.getCorrectId(state.backgroundPack.id),
                                    contentPosition = position,
                                    packageAssetName = state.backgroundPack.backgrounds[position],
                                    limitation = if (initParams.backgroundsPack.free) ContentLimitation.FREE else ContentLimitation.PREMIUM
                                )
                            )
                        )
                    }
                // On success, goes back to the editor for the same project with the LAYER option.
                execute(createObservable, {
                    backTo(EditorScreen(EditorParams(state.operation.projectId, true, EditorModifiedOptions.LAYER)))
                }) {
                    // errors are ignored
                }
            }
            else -> {}
        }
    }

    /**
     * Answers through the callback rather than a return value, calling it exactly once after three
     * checks in order. Premium export access gives true; otherwise free content gives true;
     * otherwise the app setting decides. For example, a non-free item without access yields
     * whatever isPremiumContentExportIsAvalable returns.
     */
    fun checkSaveAction(content: BaseContent, result: (result: Boolean) -> Unit) {
        if (SubscriptionManager.hasAccess(PremiumFeature.EXPORT_PREMIUM_CONTENT)) {
            result.invoke(true)
            return
        } else {
            if (content.free) {
                result.invoke(true)
                return
            }
            result.invoke(appSettings.isPremiumContentExportIsAvalable())
        }
    }

    /**
     * Returns nothing; it refreshes favoriteIconRes in state from storage, so call it to sync the
     * icon with the stored favorite status.
     */
    fun isBackgroundPackFavorite() {
        updateState {
            it.copy(
                favoriteIconRes = isFavorite(initParams.backgroundsPack)
            )
        }
    }

    /**
     * Opens export as a bottom sheet, unlike the other navigations; the modifier may be null.
     */
    fun navigateToContentExport(filePath: String, modifier: ContentModifier?) {
        router.navigateToBottomSheet(
            ContentExportScreen(
                ContentExportScreenParams(
                    exportFilePath = filePath,
                    exportContentModifier = modifier
                )
            )
        )
    }

    fun navigateToEffectPicker(position: Int) {
        router.navigateTo(BackgroundEffectPickerScreen(BackgroundEffectPickerParams(initParams.backgroundsPack, position)))
    }

    fun navigateToGuide() {
        router.navigateTo(VideoGuideScreen(VideoGuideParams(VideoGuidePath.VIDEO_EXPORT_GUIDE)))
    }

    /**
     * Chooses cloud payment when settings allow it and Google Play otherwise; the call path is
     * SETTINGS either way.
     */
    fun navigateToSubscription() {
        router.navigateTo(
            SubscribeScreen(
                SubscribeParams(
                    if (appSettings.isCloudPaymentAvailable()) SubscriptionType.CLOUDPAYMENT
                    else SubscriptionType.GOOGLEPLAY,
                    CallPath.SETTINGS
                )
            )
        )
    }

    /**
     * The icon follows the Boolean that makeItemFavorite returns: true shows the filled icon,
     * false the unchecked one.
     */
    fun setFavorite() {
        updateState {
            it.copy(
                favoriteIconRes = if (contentStorage.makeItemFavorite(initParams.backgroundsPack)) R.drawable.ic_favorite
                else R.drawable.ic_favorite_uncheck
            )
        }
    }

    fun showMessage(text: ToastRichMessage) {
        activityInteractionAssistant.showToastMessage(text)
    }

}
