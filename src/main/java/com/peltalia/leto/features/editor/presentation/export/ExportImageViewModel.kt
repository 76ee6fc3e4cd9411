/*
 * Drives the image export screen. It loads the project's scene, checks whether the current
 * subscription allows sharing it, and renders the layers into a bitmap, optionally scaled so the
 * long side is 3840 px. The bitmap is saved to the temp folder and its path is published through
 * state. toggle4kMode flips the render mode and reruns exportImage. Project archive export runs
 * separately: loadExportProject raises isExportProject, and onProjectExported clears it again.
 */
package com.peltalia.leto.features.editor.presentation.export

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.editor.domain.ExportEditorImage
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.export.model.ExportImageScreenState
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.main.models.ToastRichMessage
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.subscription.presentation.CallPath
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.features.subscription.presentation.SubscribeScreen
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.DateTimeUtils
import com.peltalia.leto.utils.PremiumFeature
import com.peltalia.leto.utils.SubscriptionManager
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.saveToFile
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

/**
 * isPremium is read once from EXPORT_4K access when the view model is built, and nothing in this
 * class updates it later.
 */
class ExportImageViewModel @Inject constructor(
    private val router: AppRouter,
    val appSettings: AppSettings,
    private val projectInteractor: ProjectsInteractor,
    private val initParams: ExportImageParams,
    private val projectEditInteractor: ProjectEditInteractor,
    private val activityInteractionAssistant: ActivityInteractionAssistant,
    private val contentInteractor: ContentInteractor,
    private val context: Context,
) : BaseViewModel<ExportImageState>(
    ExportImageState(projectId = initParams.projectId, isPremium = SubscriptionManager.hasAccess(PremiumFeature.EXPORT_4K)),
    router
) {
    /**
     * Holds the last scene loaded by exportImage, taken before any 4K upscaling.
     */
    private var cachedScene: Scene? = null

    // Maps the font package ids used by calligraphy layers to their loaded typefaces.
    private fun buildFontResolver(scene: Scene): (String) -> Typeface? {
        // Only calligraphy layers that carry packageInfo contribute, and distinct keeps each
        // package from being looked up twice.
        val calligraphyPackageIds = scene.sortedLayers
            .filter { it.objectType == SceneObjectType.CALLIGRAPHY }
            .mapNotNull { it.packageInfo?.packageId }
            .distinct()

        // When no calligraphy layer names a package, this returns a resolver that always yields
        // null and skips the blocking content request entirely.
        if (calligraphyPackageIds.isEmpty()) return { null }

        val map = mutableMapOf<String, Typeface?>()
        try {
            // blockingGet waits on the calling thread for the font list. If the request fails, the
            // map stays empty and every lookup yields null.
            val fontItems = contentInteractor
                .requestContent(TypeContentScreen.TEXT_FONT, false)
                .blockingGet()
            calligraphyPackageIds.forEach { pid ->
                val item = fontItems.firstOrNull { it.getCorrectId(it.id) == pid }
                    as? TextFontItem
                if (item != null) {
                    try {
                        // A typeface that fails to load leaves its package out of the map, so the
                        // resolver returns null for it, the same as for an unknown id.
                        map[pid] = item.getTypeface()
                    } catch (e: Exception) { }
                }
            }
        } catch (e: Exception) { }

        // The lambda captures the map, which is filled once per call.
        return { packageId -> map[packageId] }
    }

    // Scales the canvas up so that its longer side is 3840 px.
    private fun upscaleSceneTo4k(scene: Scene): Scene {
        val w = scene.canvasSize.width
        val h = scene.canvasSize.height
        val maxSide = maxOf(w, h)
        // A canvas whose long side is already at least 3840 px is returned unchanged, so this
        // never shrinks a scene. For 1080x1920, factor is 2.0 and the result is 2160x3840. For
        // 1000x1500, factor is 2.56 and the result is 2560x3840.
        if (maxSide >= 3840) return scene
        val factor = 3840.0 / maxSide
        val newW = (w * factor).toInt()
        val newH = (h * factor).toInt()
        return scene.copy(
            canvasSize = scene.canvasSize.copy(width = newW, height = newH)
        )
    }

    /**
     * The checks run in the order written. A user-added font or too many layers blocks sharing
     * without the matching access. Premium packages alone defer to
     * appSettings.isPremiumContentExportIsAvalable. If the scene fails to load, the result falls
     * back to SubscriptionManager.isPro.
     */
    fun canPerformShareExportAction(onResult: (Boolean) -> Unit) {
        projectEditInteractor.getProjectCanvas(state.projectId).execute(
            onSuccess = { scene ->
                val hasPremiumContent = with(scene) {
                    // Premium content means any layer, the backdrop, or any user backdrop has
                    // PREMIUM limitation. A null backdrop or null packageInfo counts as not
                    // premium.
                    layers.any { it.packageInfo?.limitation == ContentLimitation.PREMIUM } ||
                    backdrop?.packageInfo?.limitation == ContentLimitation.PREMIUM ||
                    userBackdrops.any { it.packageInfo?.limitation == ContentLimitation.PREMIUM }
                }

                val hasUserAddedFont = scene.layers.any { layer ->
                    val content = layer.objectData
                    // A calligraphy layer with a userFontAssetPath counts as a user-added font. It
                    // is gated by the same EXPORT_PREMIUM_CONTENT access as premium packages.
                    content is SceneObjectContent.CalligraphyFont && 
                    content.userFontAssetPath != null
                }

                val exceedsLayerLimit = scene.layers.size > MAX_NUM_FREE_LAYERS

                when {
                    hasUserAddedFont && !SubscriptionManager.hasAccess(PremiumFeature.EXPORT_PREMIUM_CONTENT) -> {
                        onResult(false)
                    }
                    exceedsLayerLimit && !SubscriptionManager.hasAccess(PremiumFeature.EXPORT_OVER_5_LAYERS) -> {
                        onResult(false)
                    }
                    hasPremiumContent && !SubscriptionManager.hasAccess(PremiumFeature.EXPORT_PREMIUM_CONTENT) -> {
                        onResult(appSettings.isPremiumContentExportIsAvalable)
                    }
                    else -> onResult(true)
                }
            },
            onError = { onResult(SubscriptionManager.isPro) }
        )
    }

    fun exportImage(successCallback: (Bitmap) -> Unit, onBitmapGenerateError: () -> Unit) {
        // The first map stores the raw scene and its size. projectImageSize therefore shows the
        // unscaled canvas even when the render is upscaled to 4K.
        val sceneSingle = projectEditInteractor.getProjectCanvas(state.projectId)
            .map { scene ->
                cachedScene = scene
                updateState {
                    it.copy(
                        projectImageSize = Pair(scene.canvasSize.width, scene.canvasSize.height)
                    )
                }
                scene
            }
            .map { scene ->
                val effectiveScene = if (state.is4kMode) upscaleSceneTo4k(scene) else scene
                val fontResolver = buildFontResolver(effectiveScene)
                // Rendering takes the project's asset folder and the font resolver, so calligraphy
                // layers draw with their loaded typefaces.
                val image = ExportEditorImage.mergeLayersToImage(
                    effectiveScene,
                    projectInteractor.getProjectAssetPath(state.projectId),
                    context,
                    fontResolver,
                )

                val dir = projectInteractor.getTempFolder().absolutePath
                val imagePath = "$dir${File.separator}${DateTimeUtils.generateImageName()}"

                return@map Pair(image, imagePath)
            }

        // onSuccess saves the bitmap under a fresh name in the temp folder and stores that path in
        // state before passing the bitmap to the caller. A failure while loading or rendering is
        // recorded and reported through onBitmapGenerateError.
        sceneSingle.execute(
            onSuccess = { value ->
                val dir = projectInteractor.getTempFolder().absolutePath
                val exportImagePath = "$dir${File.separator}${DateTimeUtils.generateImageName()}"
                value.first.saveToFile(exportImagePath)
                updateState {
                    it.copy(
                        exportImagePath = exportImagePath,
                    )
                }

                successCallback(value.first)
            },
            onError = {
                recordCrash(it)
                onBitmapGenerateError()
            },
            scheduler = Schedulers.newThread()
        )
    }

    /**
     * On failure isExportProject is still set to true, with a null path, so observers see the
     * attempt finish either way.
     */
    fun loadExportProject() {
        // The error branch writes state first and records the crash afterwards, so observers are
        // updated even though the export failed.
        projectInteractor.exportProject(state.projectId)
            .subscribe(
                { exported ->
                    updateState {
                        it.copy(
                            exportProjectPath = exported.absolutePath,
                            isExportProject = true,
                        )
                    }
                },
                {
                    updateState {
                        it.copy(
                            exportProjectPath = null,
                            isExportProject = true,
                        )
                    }
                    recordCrash(it)
                }
            ).addTo(disposables)
    }

    fun navigateToSubscription() {
        // Cloud payment is used when appSettings enables it; otherwise Google Play is used.
        val params = SubscribeParams(
            subscriptionType = if (appSettings.isCloudPaymentAvailable) SubscriptionType.CLOUDPAYMENT else SubscriptionType.GOOGLEPLAY,
            callPath = CallPath.SETTINGS,
        )
        router.navigateTo(SubscribeScreen(params))
    }

    /**
     * Clears the flag that loadExportProject sets on success or failure, so a later export raises
     * it again.
     */
    fun onProjectExported() {
        updateState {
            it.copy(
                isExportProject = false,
            )
        }
    }

    fun showMessage(text: ToastRichMessage) = activityInteractionAssistant.showToastMessage(text)

    fun showScreen(screen: ExportImageScreenState) = updateState {
        it.copy(
            screenState = screen,
        )
    }

    fun toggle4kMode(callback: (Bitmap) -> Unit, onError: () -> Unit) {
        // Without 4K access this returns without changing state or calling either callback.
        // Otherwise it flips the mode, shows LOADING, and re-renders so the callback receives a
        // bitmap at the new size.
        if (!state.isPremium) return
        val newMode = !state.is4kMode
        updateState { 
            it.copy(
                is4kMode = newMode
            ) 
        }
        showScreen(ExportImageScreenState.LOADING)
        exportImage(callback, onError)
    }

    companion object {
        /**
         * The comparison with the layer count is strict: more than this number requires
         * EXPORT_OVER_5_LAYERS access.
         */
        private const val MAX_NUM_FREE_LAYERS = 5
    }
}
