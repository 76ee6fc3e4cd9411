/*
 * Drives the image editor: it loads or creates a project, rewrites the project's stored scene
 * through ProjectEditInteractor, and opens the content, layer-tool, subscription and export
 * screens. Many edits go through editProject, which reads the canvas, may store an undo snapshot
 * in UndoRedoManager, applies a Scene transform, saves, reads the scene again and passes it to a
 * requestRender callback. Flags shared across methods coordinate undo: undoRedoInProgress blocks
 * edits and the debounced objectChangesPool while an undo or redo is applied, and the gesture
 * flags limit a drag to one snapshot. Adding layers and exporting both check the layer count
 * against MAX_NUM_FREE_LAYERS, and a blocked user is sent to the subscription screen.
 */
package com.peltalia.leto.features.editor.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import androidx.lifecycle.MutableLiveData
import com.peltalia.leto.R
import com.peltalia.leto.features.backgrounds.presentation.BackgroundsScreen
import com.peltalia.leto.features.backgrounds.presentation.models.BackgroundScreenParams
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.cutback.presentation.CutBackScreen
import com.peltalia.leto.features.cutback.presentation.CutBackScreenParams
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.editor.domain.EditObject
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.UndoRedoManager
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.LayerGroup
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.presentation.export.ExportImageParams
import com.peltalia.leto.features.editor.presentation.export.ExportImageScreen
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorParams
import com.peltalia.leto.features.editor.presentation.layer.LayerEditorScreen
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeParams
import com.peltalia.leto.features.editor.presentation.resize.EditorResizeScreen
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorParams
import com.peltalia.leto.features.fonts.presentation.editors.calligraphy.CalligraphyEditorScreen
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorParams
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorScreen
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.features.stickers.presentation.StickersScreen
import com.peltalia.leto.features.stickers.presentation.model.StickersScreenParams
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import com.peltalia.leto.features.subscription.presentation.CallPath
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import com.peltalia.leto.features.subscription.presentation.SubscribeScreen
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.PremiumFeature
import com.peltalia.leto.utils.SubscriptionManager
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.toTypeContentScreen
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Starts with an EditorState that holds the project id from EditorParams (empty when none was
 * passed), a 0 by 0 canvas size and two empty lists; settingViewSize in init fills in the id and
 * the size. Methods read state.projectId when they are called, so for a new project they depend on
 * the creation started in settingViewSize having finished.
 */
class EditorViewModel @Inject constructor(
    private val router: AppRouter,
    internal val appSettings: AppSettings,
    internal val projectInteractor : ProjectsInteractor,
    internal val projectEditInteractor: ProjectEditInteractor,
    internal val contentInteractor : ContentInteractor,
    private val initParams: EditorParams,
    private val gson: Gson,
    private val resourceProvider: ResourceProvider,
    private val activityInteractionAssistant : ActivityInteractionAssistant,
) : BaseViewModel<EditorState>(
    EditorState(initParams.projectId.orEmpty(), Pair(0, 0), emptyList(), emptyList()),
    router
    ){

    /**
     * Undo/Redo Manager instance
     */
    val undoRedoManager = UndoRedoManager(gson)

    /**
     * LiveData for undo/redo button states
     */
    val undoRedoState = MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))

    @Volatile
    var undoRedoInProgress = false

    /**
     * Suppresses saving new undo entries for edits while set.
     */
    @Volatile
    var suppressUndoSaves = false
    /**
     * True between beginGesture and endGesture. editProject copies it into gestureUndoSaved, so
     * only the first edit of a drag takes a snapshot: beginGesture, edit (snapshot, flag set),
     * edit (no snapshot), endGesture (both flags cleared).
     */
    private var isGestureActive = false
    /**
     * Becomes true once an edit inside the current gesture has taken its snapshot. Outside a
     * gesture it stays false, because editProject copies the false isGestureActive into it. Edits
     * made with skipUndo or suppressUndoSaves leave it unchanged.
     */
    private var gestureUndoSaved = false

    /**
     * Carries objects from updateObjectAsync to the debounced write set up in init; as a
     * BehaviorSubject it also keeps the last object pushed.
     */
    val objectChangesPool = BehaviorSubject.create<SceneObject>()
    /**
     * One-shot guard for autoCreateInitialTextLayer. Nothing in this class clears it again, so the
     * initial text layer is attempted at most once per view model.
     */
    private var initialFontHandled = false
    /**
     * exportProjectImage sets this only when an export is blocked, so it keeps the last blocking
     * reason and is not reset to NONE when a later export goes through.
     */
    var lastExportBlockReason: ExportBlockReason = ExportBlockReason.NONE

    /**
     * checkExportReason produces only NONE and OVER_5_LAYERS; exportProjectImage turns each
     * non-NONE value into a toast message.
     */
    enum class ExportBlockReason {
        NONE, USER_FONT, PREMIUM_CONTENT, OVER_5_LAYERS
    }

    /**
     * canAddLayers compares the layer count with MAX_NUM_FREE_LAYERS whenever the user lacks the
     * EXPORT_OVER_5_LAYERS feature.
     */
    companion object {
        const val MAX_NUM_FREE_LAYERS = 5 // Free version: up to 5 layers
    }

    /**
     * settingViewSize runs first, so loading or creating the project starts before anything else.
     * The pool reads state.projectId only when an object arrives, so it uses an id assigned later.
     * debounce passes only the latest object once 500 ms go by with no new one: if two different
     * objects are pushed within that window, only the second is written. The filter is checked
     * after the wait, so the write is dropped if an undo or redo has started in the meantime.
     * Writes on this path take no undo snapshot and request no render.
     */
    init {
        settingViewSize()
        objectChangesPool
            .debounce(500, TimeUnit.MILLISECONDS) // Delay 500ms for debounce
            .filter { !undoRedoInProgress }
            .flatMapSingle { changedSceneObjectItem ->
                projectEditInteractor.getProjectCanvas(state.projectId)
                    .map { canvas ->
                        canvas.copy(layers = canvas.layers.map {
                            // Only a layer whose id is already in the stored canvas is replaced.
                            // An object with an unknown id leaves the layers as they were, and the
                            // canvas is still saved.
                            if (it.id == changedSceneObjectItem.id) changedSceneObjectItem else it
                        })
                    }
                    .flatMap { updatedCanvas ->
                        projectEditInteractor.saveProjectCanvas(state.projectId, updatedCanvas)
                    }
                    .flatMap {
                        // The scene read back here is passed on, but the subscriber ignores it;
                        // errors are only logged.
                        projectEditInteractor.getProjectCanvas(state.projectId)
                    }
            }
            .subscribe(
                {},
                { Timber.e(it, "Failed to apply object change") },
                {}
            )
            .addTo(disposables)

    }

    /**
     * With no project id, this creates a project named by the current date. The map stores the new
     * id in state before the flatMap reads state.projectId, so the canvas read uses the new id. On
     * both paths the scene's canvas size goes into state and the project is remembered as the
     * active editor project. A failed create or load leaves the editor through onBackPressed,
     * which also clears the active flag.
     */
    fun settingViewSize() {
        if (state.projectId.isEmpty()) {
            // Generate project name based on current date
            val projectName = SimpleDateFormat("dd-MM-yyyy").format(Date())
            // Create new empty project
            execute(
                projectInteractor.createProject(projectName, "root")
                    .map { id -> updateState { it.copy(projectId = id) } }
                    .flatMap { projectEditInteractor.getProjectCanvas(state.projectId) },
                { scene ->
                    updateState { it.copy(canvasSize = Pair(scene.canvasSize.width, scene.canvasSize.height)) }
                    // The project is recorded as the active one only after its scene has loaded.
                    rememberEditorActive()
                },
                {
                    onBackPressed()
                }
            )
        } else {
            // Work with existing project – load its saved scene
            execute(
                projectEditInteractor.getProjectCanvas(state.projectId),
                { scene ->
                    updateState { it.copy(canvasSize = Pair(scene.canvasSize.width, scene.canvasSize.height)) }
                    rememberEditorActive()
                },
                {
                    onBackPressed()
                }
            )
        }
    }


    /**
     * The loaded project is the one the splash resumes while the editor stays open.
     */
    private fun rememberEditorActive() {
        // Both the project id and the active flag are stored. onBackPressed clears only the flag,
        // so the last project id stays stored.
        appSettings.setLastEditorProjectId(state.projectId)
        appSettings.setLastEditorActive(true)
    }

    /**
     * Clears the flag that rememberEditorActive set, before the normal back navigation runs.
     */
    override fun onBackPressed() {
        appSettings.setLastEditorActive(false)
        super.onBackPressed()
    }

    /**
     * Delivers the first package whose corrected id, from getCorrectId on the item's own id,
     * equals packageId. If nothing matches, result is never called; a failed request is only
     * logged.
     */
    fun getContentPackage(type: TypeContentScreen, packageId: String, result: (BaseContent) -> Unit) {
        execute(
            contentInteractor.requestContent(type, false),
            { content ->
                content.find { it.getCorrectId(it.id) == packageId }?.let(result)
            },
            { error ->
                Timber.e(error, "Error getting content package")
            }
        )
    }

    /**
     * The loaded list replaces state.contentItems; on failure the previous list stays. The
     * returned disposable is also added to disposables.
     */
    fun requestContentByType(type: TypeContentScreen) {
        val disposable = execute(
            contentInteractor.requestContent(type, false),
            { result ->
                updateState { state -> state.copy(contentItems = result) }
            },
            { throwable ->
                Timber.e(throwable, "Error load content for $type")
            }
        )
        disposable.addTo(disposables)
    }
    fun getProjectId(): String {
        return state.projectId
    }

    fun getProjectAssetsPath(fileName: String? = null): String {
        return projectInteractor.getProjectAssetPath(state.projectId, fileName)
    }
    fun getProjectThumbnailPath(): String {
        return projectInteractor.getProjectThumbnailPath(state.projectId)
    }
    /**
     * onResult receives the layer with this id from a fresh read. It receives null both when no
     * layer matches and when the read fails, so callers cannot tell the two cases apart.
     */
    fun getSceneObject(objectId: String, onResult: (SceneObject?) -> Unit) {
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { canvas ->
                onResult(canvas.layers.find { it.id == objectId })
            },
            { throwable ->
                Timber.e(throwable, "Error getting scene object")
                onResult(null)
            }
        )

    }

    /**
     * Posts the current undo/redo availability to [undoRedoState].
     */
    fun notifyUndoRedoState() {
        // postValue can be called from any thread. Observers get the pair (canUndo, canRedo) on
        // the main thread, and several posts made before delivery collapse into the last one.
        undoRedoState.postValue(Pair(undoRedoManager.canUndo(), undoRedoManager.canRedo()))
    }

    /**
     * Clearing gestureUndoSaved here means the first edit of a new gesture takes a snapshot even
     * if the previous gesture never reached endGesture.
     */
    fun beginGesture() {
        isGestureActive = true
        gestureUndoSaved = false
    }

    /**
     * After this, each edit again takes its own snapshot, and the undo buttons are refreshed once
     * for the whole gesture.
     */
    fun endGesture() {
        isGestureActive = false
        gestureUndoSaved = false
        notifyUndoRedoState()
    }

    fun isGestureInProgress(): Boolean = isGestureActive

    fun isInitialFontHandled(): Boolean = initialFontHandled

    /**
     * Returns true when the user has the premium feature, or when the layer count plus extraLayers
     * stays within the limit: 4 + 1 = 5 passes, 5 + 1 = 6 is blocked. checkExportReason passes 0
     * to test the current count, so 5 layers can be exported and 6 cannot.
     */
    private fun canAddLayers(scene: Scene, extraLayers: Int = 1): Boolean {
        return SubscriptionManager.hasAccess(PremiumFeature.EXPORT_OVER_5_LAYERS) ||
            scene.layers.size + extraLayers <= MAX_NUM_FREE_LAYERS
    }

    /**
     * Reads the current scene to count its layers; this count and the later add use separate
     * reads. When the limit blocks, the subscription screen opens, onBlocked runs and onAllowed
     * never does. When the read fails, the error is logged and onAllowed runs anyway, so a failed
     * count does not stop the add.
     */
    private fun runIfLayerLimitAllows(extraLayers: Int = 1, onAllowed: () -> Unit, onBlocked: (() -> Unit)? = null) {
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { scene ->
                if (canAddLayers(scene, extraLayers)) {
                    onAllowed()
                } else {
                    navigateToSubscription()
                    onBlocked?.invoke()
                }
            },
            { throwable ->
                Timber.e(throwable, "Failed to check layer limit")
                onAllowed()
            }
        )
    }

    internal fun debugCheckEffectLoss(tag: String, oldObj: SceneObject?, newObj: SceneObject) {}

    /**
     * Whether to take a snapshot is decided here, before the read: skipUndo and suppressUndoSaves
     * each prevent it, and inside a gesture only the first edit takes one. The snapshot itself is
     * taken inside the chain, from the scene as read and before callback changes it. requestRender
     * gets the scene read back after the save, followed by an undo-state post. A failure is only
     * logged, and requestRender is not called.
     */
    internal fun editProject(callback: (Scene) -> Scene, requestRender: (Scene) -> Unit = {}, skipUndo : Boolean = false) {
        // Ignore edits triggered by undo/redo UI operations
        if (undoRedoInProgress) return

        // This is computed before gestureUndoSaved is updated below, so the edit that opens a
        // gesture still takes its snapshot.
        val shouldSaveUndo = !skipUndo && !suppressUndoSaves && !gestureUndoSaved
        // Edits that skip the snapshot on purpose do not mark the gesture, so the next normal edit
        // in the same gesture still takes one.
        if (!skipUndo && !suppressUndoSaves) {
            gestureUndoSaved = isGestureActive
        }

        execute(
            projectEditInteractor.getProjectCanvas(state.projectId)
                .map { sceneObject ->
                    if (shouldSaveUndo) {
                        // The snapshot is the canvas as it was before callback runs, so undo
                        // returns to the scene from before this edit.
                        undoRedoManager.saveState(sceneObject)
                    }
                    // callback must return the whole scene, and whatever it returns is saved.
                    // Returning the argument unchanged, as the { it } callers do, saves the scene
                    // as read and only reloads and renders.
                    callback(sceneObject)
                }
                .flatMap { updatedScene -> projectEditInteractor.saveProjectCanvas(state.projectId, updatedScene) }
                .flatMap { projectEditInteractor.getProjectCanvas(state.projectId) },
            { newSceneObject ->
                requestRender(newSceneObject)
                notifyUndoRedoState()
            },
            { throwable ->
                Timber.e(throwable, "Failed to edit project")
            }
        )
    }

    /**
     * Reassigns z-indices so that members of linked groups stay contiguous,
     * keeping each block anchored at its first changed member.
     */
    internal fun applyLinkedGroupsAsBlock(scene: Scene, layers: List<SceneObject>, changedObjectIds: Set<String>): List<SceneObject> {
        // Only linked groups with two or more members move as blocks. When there are none, layers
        // are only sorted and keep their zLevel values. Otherwise zLevel is renumbered from 0 in
        // the result.
        val linkedGroups = scene.groups?.filter { it.isLinked && it.memberIds.size > 1 } ?: emptyList()
        if (linkedGroups.isEmpty()) {
            return layers.sortedBy { it.zLevel }
        }
        // orderedIds follows the new zLevel values of the merged layers, while sceneLayers keeps
        // the order from before the edit. Member order inside a block always comes from the
        // pre-edit scene.
        var orderedIds = layers.sortedBy { it.zLevel }.map { it.id }.toMutableList()
        val sceneLayers = scene.layers.sortedBy { it.zLevel }
        // Example: the pre-edit order is A,B,C,D,E with a linked group {B,C}, and B is moved to
        // the top, so the merged order is A,C,D,E,B and changedObjectIds is {B}. orderedMembers is
        // B,C; the anchor is B, with offset 0 and index 4. Removing the members leaves A,D,E. One
        // member (C) stood before the anchor, so the block goes in at 4 - 1 - 0 = 3, which gives
        // A,D,E,B,C. Groups are handled in list order, each working on the previous group's
        // result.
        for (group in linkedGroups) {
            val memberSet = group.memberIds.toSet()
            // Only ids present in the pre-edit scene become block members, so a group whose
            // members no longer exist can fall below two and is skipped.
            val orderedMembers = sceneLayers.map { it.id }.filter { it in memberSet }
            if (orderedMembers.size > 1) {
                // The anchor is the first member, in pre-edit order, that the caller passed as
                // changed. A group with no changed member stays where the new zLevel values put
                // it.
                val anchorId = orderedMembers.firstOrNull { it in changedObjectIds }
                if (anchorId != null) {
                    // Subtracting this offset places the block so that the anchor itself lands at
                    // the position it held among the non-members.
                    val anchorOffset = orderedMembers.indexOf(anchorId).coerceAtLeast(0)
                    val anchorIndex = orderedIds.indexOf(anchorId)
                    // If the anchor is not among the merged layers, this group keeps the order the
                    // new zLevel values gave it.
                    if (anchorIndex >= 0) {
                        val previousIds = orderedIds
                        orderedIds = previousIds.filter { it !in memberSet }.toMutableList()
                        // The members ahead of the anchor are removed above, so the anchor's index
                        // moves left by this count once they are gone.
                        val membersBeforeAnchor = previousIds.take(anchorIndex).count { it in memberSet }
                        // coerceIn keeps the insert index inside the shortened list. For example,
                        // an anchor at index 0 with an offset of 1 gives -1, which becomes 0.
                        orderedIds.addAll(
                            (anchorIndex - membersBeforeAnchor - anchorOffset).coerceIn(0, orderedIds.size),
                            orderedMembers
                        )
                    }
                }
            }
        }
        // Ids taken from the pre-edit scene that are no longer in layers find no entry here and
        // are dropped from the result.
        val layersById = layers.associateBy { it.id }
        // Each layer gets its position in the final order as its zLevel, so the result is numbered
        // 0..n-1.
        return orderedIds.mapIndexedNotNull { index, id -> layersById[id]?.copy(zLevel = index) }
    }


    /**
     * After the layer-limit check, the pack file is copied into the project assets and only the
     * copy's file name is stored on the new layer. The undo snapshot comes from the editProject
     * call that runs after the copy.
     */
    fun addStickerFromPack(stickerPack: StickerItem, stickerFileName: String, stickerIndex: Int, requestRender: (Scene) -> Unit) {
        runIfLayerLimitAllows(onAllowed = {
            execute(
                projectEditInteractor.copyProjectAsset(state.projectId, stickerFileName),
                { stickerPath ->
                    val newObject = SceneObject(
                        id = UUID.randomUUID().toString(),
                        objectType = SceneObjectType.STICKERS,
                        assetPath = File(stickerPath).name
                    )
                    editProject({ scene -> scene.copy(layers = scene.layers + newObject) }, requestRender)
                },
                { throwable -> Timber.e(throwable, "Failed to add sticker") }
            )
        })
    }


    /**
     * A null photo returns without calling onAfterResult. Otherwise onAfterResult runs on success,
     * on failure and when the layer limit blocks. The undo snapshot is taken from the read the new
     * layer is added to, so the closing editProject passes skipUndo = true and only reloads and
     * renders.
     */
    fun createStickerFromPhoto(photo: File?, requestRender: (Scene) -> Unit, onAfterResult: () -> Unit){
        if (photo == null) return

        runIfLayerLimitAllows(
            onAllowed = {
                execute(
                    projectEditInteractor.copyProjectAsset(state.projectId, photo.absolutePath ?: "")
                        .flatMap { stickerPath ->
                            val newObject = SceneObject(
                                id = UUID.randomUUID().toString(),
                                objectType = SceneObjectType.STICKERS,
                                isUserContent = true,
                                assetPath = File(stickerPath).name
                            )
                            // The canvas is read only after the copy has finished, and it is saved
                            // with the new user-content layer appended.
                            projectEditInteractor.getProjectCanvas(state.projectId)
                                .flatMap { canvas ->
                                    undoRedoManager.saveState(canvas)
                                    projectEditInteractor.saveProjectCanvas(
                                        state.projectId,
                                        canvas.copy(layers = canvas.layers + newObject)
                                    )
                                }
                        },
                    {
                        editProject({ it }, requestRender, true)
                        onAfterResult()
                    },
                    { throwable ->
                        Timber.e(throwable, "Failed to add sticker")
                        onAfterResult()
                    }
                )
            },
            onBlocked = { onAfterResult() }
        )
    }

    /**
     * Follows the same chain as createStickerFromPhoto, but the new layer is a DRAWING that is not
     * marked as user content, and there is no null guard because file cannot be null.
     * onAfterResult runs after success, after failure and when the layer limit blocks.
     */
    fun createDrawingFromBitmap(file: File, requestRender: (Scene) -> Unit, onAfterResult: () -> Unit){
        runIfLayerLimitAllows(
            onAllowed = {
                execute(
                    projectEditInteractor.copyProjectAsset(state.projectId, file.absolutePath)
                        .flatMap { assetPath ->
                            val newObject = SceneObject(
                                id = UUID.randomUUID().toString(),
                                objectType = SceneObjectType.DRAWING,
                                assetPath = File(assetPath).name
                            )
                            projectEditInteractor.getProjectCanvas(state.projectId)
                                .flatMap { canvas ->
                                    undoRedoManager.saveState(canvas)
                                    // The snapshot and the appended layer come from the same read,
                                    // so the undo entry is exactly the scene without the new
                                    // drawing.
                                    projectEditInteractor.saveProjectCanvas(
                                        state.projectId,
                                        canvas.copy(layers = canvas.layers + newObject)
                                    )
                                }
                        },
                    {
                        // skipUndo is true because the snapshot was already taken in the chain;
                        // this call only reads the scene again, renders it and posts the undo
                        // state.
                        editProject({ it }, requestRender, true)
                        onAfterResult()
                    },
                    { throwable ->
                        Timber.e(throwable, "Failed to add drawing")
                        onAfterResult()
                    }
                )
            },
            onBlocked = { onAfterResult() }
        )
    }


    /**
     * There is no layer-limit check; the backdrop is written with updateBackgroundInProject, not
     * added to scene.layers. The chain saves the undo snapshot before the write, so the closing
     * editProject skips its own.
     */
    fun createBackdropFromPhoto(photo: File, requestRender: (Scene) -> Unit, onAfterResult: () -> Unit) {
        // First, save current state to undo stack, in the same chain as the write
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId)
                .doOnSuccess { canvas -> undoRedoManager.saveState(canvas) }
                .flatMap { projectEditInteractor.copyProjectAsset(state.projectId, photo.absolutePath) }
                .flatMap { assetPath ->
                    projectEditInteractor.updateBackgroundInProject(
                        state.projectId,
                        SceneObject(
                            objectType = SceneObjectType.BACKDROP,
                            isUserContent = true,
                            assetPath = File(assetPath).name,
                            packageInfo = null
                        )
                    )
                },
            {
                editProject({ it }, requestRender, true)
                onAfterResult()
            },
            { throwable ->
                Timber.e(throwable, "Failed to add backdrop")
                onAfterResult()
            }
        )
    }

    /**
     * Follows the same order as createBackdropFromPhoto: snapshot, asset copy, background write,
     * then a reload without a new undo entry. Here a bitmap is written as a new asset and the pack
     * info is kept on the backdrop. Failures are only logged, and there is no completion callback.
     */
    fun applyBackdropFromPack(pack: ContentPackageInfo, bitmap: Bitmap, requestRender: (Scene) -> Unit){
        // First, save current state to undo stack, in the same chain as the write
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId)
                .doOnSuccess { canvas -> undoRedoManager.saveState(canvas) }
                .flatMap { projectEditInteractor.copyProjectAsset(state.projectId, bitmap, true) }
                .flatMap { assetPath ->
                    projectEditInteractor.updateBackgroundInProject(
                        state.projectId,
                        SceneObject(
                            objectType = SceneObjectType.BACKDROP,
                            assetPath = File(assetPath).name,
                            packageInfo = pack
                        )
                    )
                },
            {
                editProject({ it }, requestRender, true)
            },
            { throwable ->
                Timber.e(throwable, "EditorViewModel: failed to add backdrop.")
            }
        )
    }

    fun applyBackdropFromColor(colorEffect: ColorEffect, requestRender: (Scene) -> Unit) {
        // The color effect is drawn into a fixed 540 by 540 bitmap, which is then saved as the
        // backdrop asset, so the color reaches the project as an image file.
        val bitmap = Bitmap.createBitmap(540, 540, Bitmap.Config.ARGB_8888)
        // This Canvas only draws into the bitmap. The canvas parameter in the chain below is the
        // project scene and shadows this local.
        val canvas = Canvas(bitmap)
        val colorDrawable = colorEffect.toDrawable()
        colorDrawable.setBounds(0, 0, 540, 540)
        // Drawing happens on the calling thread before the chain starts, so the bitmap is complete
        // when copyProjectAsset receives it.
        colorDrawable.draw(canvas)

        // Save current state to undo stack, in the same chain as the write
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId)
                .doOnSuccess { canvas -> undoRedoManager.saveState(canvas) }
                .flatMap { projectEditInteractor.copyProjectAsset(state.projectId, bitmap, true) }
                .flatMap { assetPath ->
                    projectEditInteractor.updateBackgroundInProject(
                        state.projectId,
                        SceneObject(
                            objectType = SceneObjectType.BACKDROP,
                            assetPath = File(assetPath).name
                        )
                    )
                },
            {
                editProject({ it }, requestRender, true)
            },
            { throwable ->
                Timber.e(throwable, "EditorViewModel: failed to add backdrop.")
            }
        )
    }

    /**
     * Deletes through the interactor after a snapshot in the same chain. deleteBackdrop instead clears
     * backgroundLayer and rawFilters in one editProject call with its own undo entry.
     */
    fun clearBackdrop(requestRender: (Scene) -> Unit, onAfterResult: () -> Unit) {
        // First, save current state to undo stack, in the same chain as the write
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId)
                .doOnSuccess { canvas -> undoRedoManager.saveState(canvas) }
                .flatMap { projectEditInteractor.deleteBackgroundInProject(state.projectId) },
            {
                editProject({ it }, requestRender, true)
                onAfterResult()
            },
            { throwable ->
                Timber.e(throwable, "Failed to clear backdrop")
                onAfterResult()
            }
        )
    }

    /**
     * Opens the backgrounds screen at the backdrop's stored position in its pack, or at 0 when it
     * has no package info, after requesting the same snapshot that the content viewer uses.
     */
    fun editBackdrop(sceneObject: SceneObject, pack: BackgroundItem) {
        saveUndoBeforeContentViewer()
        navigateTo(
            BackgroundsScreen(
                BackgroundScreenParams(
                    pack,
                    sceneObject.packageInfo?.contentPosition ?: 0,
                    EditObject(
                        operation = ContentEditorOperation.CREATE,
                        projectId = state.projectId
                    )
                )
            )
        )
    }

    /**
     * Sets the scene's backdrop to null in a single editProject call, which gives it its own undo
     * snapshot; no asset file is removed here.
     */
    fun deleteBackdrop(requestRender: (Scene) -> Unit) {
        editProject(
            { scene -> scene.copy(backdrop = null) },
            { requestRender(it) }
        )
    }

    /**
     * Content and tags are requested one after the other. If the tags fail, onResult still gets
     * the content together with an empty tag list; if the content request fails, onResult is never
     * called.
     */
    fun loadCalligraphyFonts(onResult: (List<BaseContent>, List<TagItem>) -> Unit) {
        execute(
            contentInteractor.requestContent(TypeContentScreen.TEXT_FONT, false),
            { content ->
                execute(
                    contentInteractor.requestTags(
                        TypeContentScreen.TEXT_FONT,
                        false
                    ),
                    { tags -> onResult(content, tags) },
                    { e -> onResult(content, emptyList<TagItem>())
                        Timber.e(e, "Error load tags for fonts")
                    },
                    {}
                )
            },
            { throwable ->
                Timber.e(throwable, "Error load content for calligraphy fonts")
            }
        )
    }

    /**
     * Follows the same flow as loadCalligraphyFonts, for STATIC_FONT content.
     */
    fun loadStaticFonts(onResult: (List<BaseContent>, List<TagItem>) -> Unit) {
        execute(
            contentInteractor.requestContent(TypeContentScreen.STATIC_FONT, false),
            { content ->
                execute(
                    contentInteractor.requestTags(
                        TypeContentScreen.STATIC_FONT,
                        false
                    ),
                    { tags -> onResult(content, tags) },
                    { e -> onResult(content, emptyList<TagItem>())
                        Timber.e(e, "Error load tags for fonts")
                    },
                    {}
                )
            },
            { throwable ->
                Timber.e(throwable, "Error load content for static fonts")
            }
        )
    }

    /**
     * Runs the two loaders in sequence and calls onResult once with both results; if either
     * content request fails, onResult never fires. The arguments put both font lists first and
     * both tag lists after them.
     */
    fun loadAllFonts(onResult: (List<BaseContent>, List<BaseContent>, List<TagItem>, List<TagItem>) -> Unit) {
        loadCalligraphyFonts { calligraphyFonts, calligraphyTags ->
            loadStaticFonts { staticFonts, staticTags ->
                onResult(calligraphyFonts, staticFonts, calligraphyTags, staticTags)
            }
        }
    }

    /**
     * Unlike in the font loaders, the tag request is subscribed to directly rather than through
     * execute. A tag failure is not logged, and onResult gets an empty tag list.
     */
    fun loadBackdropContent(onResult: (List<BaseContent>, List<TagItem>) -> Unit) {
        execute(
            contentInteractor.requestContent(TypeContentScreen.BACKGROUND, false),
            { content ->
                contentInteractor.requestTags(TypeContentScreen.BACKGROUND, false)
                    .subscribe(
                        { tags -> onResult(content, tags) },
                        { onResult(content, emptyList()) }
                    )
                    .addTo(disposables)
            },
            { throwable ->
                Timber.e(throwable, "Error load content for backdrops")
            }
        )
    }

    /**
     * Follows the same flow as loadBackdropContent, for STICKER content.
     */
    fun loadStickerContent(onResult: (List<BaseContent>, List<TagItem>) -> Unit) {
        execute(
            contentInteractor.requestContent(TypeContentScreen.STICKER, false),
            { content ->
                contentInteractor.requestTags(TypeContentScreen.STICKER, false)
                    .subscribe(
                        { tags -> onResult(content, tags) },
                        { onResult(content, emptyList()) }
                    )
                    .addTo(disposables)
            },
            { throwable ->
                Timber.e(throwable, "Error load content for stickers")
            }
        )
    }

    /**
     * The undo snapshot is requested but not awaited before navigating. position is used only for
     * backgrounds and frameSize only for static fonts. Any other content type opens nothing,
     * although the snapshot is still requested.
     */
    fun navigateToContentViewer(content: BaseContent, position: Int, frameSize: Point) {
        saveUndoBeforeContentViewer()
        when(content) {
            is StickerItem -> {
                navigateTo(
                    StickersScreen(
                        StickersScreenParams(
                            content,
                            EditObject(
                                operation = ContentEditorOperation.CREATE,
                                projectId = state.projectId
                            )
                        )
                    )
                )
            }
            is StaticFontItem -> {
                navigateTo(
                    StaticFontEditorScreen(
                        StaticFontEditorParams(
                            content,
                            EditObject(
                                operation = ContentEditorOperation.CREATE,
                                projectId = state.projectId
                            ),
                            Pair(frameSize.x, frameSize.y)
                        )
                    )
                )
            }
            is BackgroundItem -> {
                navigateTo(
                    BackgroundsScreen(
                        BackgroundScreenParams(
                            content,
                            position,
                            EditObject(
                                operation = ContentEditorOperation.CREATE,
                                projectId = state.projectId
                            )
                        )
                    )
                )
            }
            is TextFontItem -> {
                navigateTo(
                    CalligraphyEditorScreen(
                        CalligraphyEditorParams(
                            content,
                            EditObject(
                                operation = ContentEditorOperation.CREATE,
                                projectId = state.projectId
                            )
                        )
                    )
                )
            }
        }
    }

    /** A viewer's save writes the layer or backdrop into the project itself: the scene goes on the undo stack before it opens. */
    private fun saveUndoBeforeContentViewer() = execute(
        projectEditInteractor.getProjectCanvas(state.projectId),
        { scene -> SaveSceneToUndo(this)(scene); notifyUndoRedoState() },
        IgnoreProjectCanvasError
    )

    /**
     * Unlike navigateToContentViewer, no undo snapshot is requested here. Both editors receive the
     * frame size and an extra true argument, and other content types open nothing.
     */
    fun navigateToFontEditor(font: BaseContent, frameSize: Point) {
        when (font) {
            is StaticFontItem -> {
                navigateTo(
                    StaticFontEditorScreen(
                        StaticFontEditorParams(
                            font,
                            EditObject(
                                operation = ContentEditorOperation.CREATE,
                                projectId = state.projectId
                            ),
                            Pair(frameSize.x, frameSize.y),
                            true
                        )
                    )
                )
            }
            is TextFontItem -> {
                navigateTo(
                    CalligraphyEditorScreen(
                        CalligraphyEditorParams(
                            font,
                            EditObject(
                                operation = ContentEditorOperation.CREATE,
                                projectId = state.projectId
                            ),
                            Pair(frameSize.x, frameSize.y),
                            true
                        )
                    )
                )
            }
        }
    }

    /**
     * The payment type depends on isCloudPaymentAvailable. callPath is SETTINGS for every caller,
     * including the layer-limit and export blocks.
     */
    fun navigateToSubscription() {
        router.navigateTo(
            SubscribeScreen(
                SubscribeParams(
                    subscriptionType = if (appSettings.isCloudPaymentAvailable()) SubscriptionType.CLOUDPAYMENT else SubscriptionType.GOOGLEPLAY,
                    callPath = CallPath.SETTINGS
                )
            )
        )
    }

    fun showPaywall() {
        navigateToSubscription()
    }

    /**
     * Opens the export sheet without any checks; exportProjectImage runs the layer-limit check
     * before it calls this.
     */
    fun navigateToExportImageDialog(){
        router.navigateToBottomSheet(
            ExportImageScreen(
                ExportImageParams(state.projectId)
            )
        )
    }

    fun navigateToResizer() {
        navigateTo(EditorResizeScreen(EditorResizeParams(state.projectId)))
    }

    /**
     * DeleteObjectFromGroups supplies the Scene transform, and editProject supplies the undo
     * snapshot, the save and the reload.
     */
    fun deleteObject(obj: SceneObject, requestRender: (Scene) -> Unit) {
        editProject(
            DeleteObjectFromGroups(obj),
            { requestRender(it) }
        )
    }

    /**
     * Looks up the layer in a fresh read and then deletes it through deleteObject, which reads the
     * scene again. An id that matches no layer deletes nothing.
     */
    fun deleteObjectById(objectId: String?, requestRender: (Scene) -> Unit) {
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { currentScene ->
                currentScene.layers.find { it.id == objectId }?.let { deleteObject(it, requestRender) }
            },
            { throwable -> Timber.e(throwable, "Failed to get scene for deletion") }
        )
    }

    /**
     * The copy gets a fresh id and a zLevel one above the current maximum: 4 when the highest is
     * 3, or 1 in an empty scene. It keeps the same assetPath, so both layers refer to one file.
     */
    fun duplicateObject(obj: SceneObject, requestRender: (Scene) -> Unit) {
        // The copy counts as one more layer, so with five layers and no premium access the
        // subscription screen opens instead.
        runIfLayerLimitAllows(onAllowed = {
            editProject({ scene ->
                val newItem = obj.copy(
                    id = UUID.randomUUID().toString(),
                    zLevel = (scene.layers.maxOfOrNull { it.zLevel } ?: 0) + 1
                )
                scene.copy(layers = scene.layers + newItem)
            }, requestRender)
        })
    }

    /**
     * Each text or image layer type opens its own editor in EDIT mode for this layer id; other
     * types do nothing.
     */
    fun editObject(obj: SceneObject, frameSize: Point) {
        when (obj.objectType) {
            SceneObjectType.CALLIGRAPHY -> {
                // first throws when no calligraphy font matches the layer's package id. The error
                // handler then logs it and no editor opens.
                execute(
                    contentInteractor.requestContent(TypeContentScreen.TEXT_FONT, false)
                        .map { fonts ->
                            fonts.filterIsInstance<TextFontItem>()
                                .first { it.getCorrectId(it.id) == obj.packageInfo?.packageId }
                        },
                    { item ->
                        navigateTo(
                            CalligraphyEditorScreen(
                                CalligraphyEditorParams(
                                    item,
                                    EditObject(
                                        state.projectId,
                                        obj.id,
                                        ContentEditorOperation.EDIT
                                    )
                                )
                            )
                        )
                    },
                    { throwable -> Timber.e(throwable, "Failed to open calligraphy editor") }
                )
            }

            SceneObjectType.FONTS -> {
                // firstOrNull with a bare return: a missing static font opens nothing and logs
                // nothing.
                execute(
                    contentInteractor.requestContent(TypeContentScreen.STATIC_FONT, false),
                    { content ->
                        val info = content.filterIsInstance<StaticFontItem>()
                            .firstOrNull { it.getCorrectId(it.id) == obj.packageInfo?.packageId }
                            ?: return@execute
                        navigateTo(
                            StaticFontEditorScreen(
                                StaticFontEditorParams(
                                    info,
                                    EditObject(
                                        state.projectId,
                                        obj.id,
                                        ContentEditorOperation.EDIT
                                    ),
                                    Pair(frameSize.x, frameSize.y)
                                )
                            )
                        )
                    },
                    { throwable -> Timber.e(throwable, "Failed to open static font editor") }
                )
            }
            // The snapshot request and the opening of the sheet are not chained, so the sheet
            // opens without waiting for the snapshot. All three types open the layer editor with
            // the STICKER content type.
            SceneObjectType.STICKERS, SceneObjectType.PHOTO, SceneObjectType.DRAWING -> {
                // First, save current state to undo stack
                execute(
                    projectEditInteractor.getProjectCanvas(state.projectId),
                    { scene ->
                        undoRedoManager.saveState(scene)
                        notifyUndoRedoState()
                    },
                    { throwable ->
                        Timber.e(throwable, "Failed to save undo state before editing layer")
                    }
                )

                router.navigateToBottomSheet(
                    LayerEditorScreen(
                        LayerEditorParams(
                            TypeContentScreen.STICKER,
                            ContentEditorOperation.EDIT,
                            state.projectId, obj.isUserContent, obj.id, Pair(frameSize.x, frameSize.y)
                        )
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * A null or unknown id finds no layer and opens nothing.
     */
    fun editObjectById(objectId: String?, frameSize: Point) {
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { scene ->
                scene.layers.find { it.id == objectId }?.let { editObject(it, frameSize) }
            },
            { throwable -> Timber.e(throwable, "Failed to edit object") }
        )
    }

    /**
     * Replaces the layer that has the same id as a whole, following editProject's undo rules. If
     * no layer has that id, nothing changes, but the scene is still saved. redraw = false keeps
     * the save and skips the render callback.
     */
    fun updateObject(obj: SceneObject, requestRender: (Scene) -> Unit, redraw: Boolean = true) {
        editProject({
            val updatedObjects = it.layers.map { layer ->
                if (layer.id == obj.id) obj else layer
            }
            it.copy(layers = updatedObjects)
        }, if (redraw) requestRender else { _: Scene -> })
    }

    /**
     * transform receives the layer from this first read; updateObject then reads again and writes
     * the result over that layer. onComplete ignores the scene.
     */
    fun updateObjectProperty(objectId: String, transform: (SceneObject) -> SceneObject, onComplete: () -> Unit) {
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { scene ->
                val obj = scene.layers.find { it.id == objectId } ?: return@execute
                updateObject(transform(obj), { onComplete() })
            },
            { throwable -> Timber.e(throwable, "Failed to update object property") }
        )
    }

    /**
     * Update multiple objects at once.
     * Objects are matched by id and replaced with new versions,
     * keeping members of linked groups together.
     */
    fun updateObjects(objects: List<SceneObject>, editorCanvasWidth: Int = 0, requestRender: (Scene) -> Unit) {
        // UpdateObjectsAction stores the editor's canvas width (the export scales by it) and keeps
        // the layers' effect fields where the given objects carry none.
        editProject(UpdateObjectsAction(objects, this, editorCanvasWidth), requestRender)
    }

    // region Group editing functions

    /**
     * Blocks the calling thread on the canvas read, so the title is there when it returns; a
     * failed read gives null.
     */
    fun getGroupTitle(groupId: String): String? {
        var title: String? = null
        try {
            // blockingGet rethrows the read's error, and the catch below turns it into a null
            // title.
            val scene = projectEditInteractor.getProjectCanvas(state.projectId).blockingGet()
            title = scene.groups?.find { it.id == groupId }?.title
        } catch (throwable: Exception) {
            Timber.e(throwable, "Failed to get group title")
        }
        return title
    }

    /**
     * Create a group from selected layer objects.
     * Reorders layers so that all group members are contiguous in z-order,
     * then creates a LayerGroup entry referencing them.
     */
    fun createGroup(layerIds: List<String>, title: String = resourceProvider.getString(R.string.group_default_title), requestRender: (Scene) -> Unit) {
        // Example: with order A,B,C,D,E and selection {D,B}, the members are B,D in their current
        // order and the rest are A,C,E. The members go in at B's old index 1, giving A,B,D,C,E
        // with zLevel 0..4. Ids with no layer are ignored. An empty selection gives index -1,
        // which is clamped to 0, and adds a group with no members.
        editProject({ scene ->
            val idSet = layerIds.toSet()
            // Sorting by zLevel first means that both the member order and the insert index follow
            // the stacking order rather than the stored list order.
            val sorted = scene.layers.sortedBy { it.zLevel }

            // Separate members (in their current relative order) from non-members
            val members = sorted.filter { it.id in idSet }

            // Reorder: place all members at the position of the first member
            val firstMemberIndex = sorted.indexOfFirst { it.id in idSet }
            val withoutMembers = sorted.filter { it.id !in idSet }
            val reordered = withoutMembers.toMutableList()
            reordered.addAll(firstMemberIndex.coerceIn(0, reordered.size), members)

            // Assign z-indices based on new order
            val updatedLayers = reordered.mapIndexed { index, obj ->
                obj.copy(zLevel = index)
            }

            // Create group
            val newGroup = LayerGroup(
                id = UUID.randomUUID().toString(),
                title = title,
                memberIds = members.map { it.id }
            )

            // A null group list becomes a list that holds only the new group.
            scene.copy(
                layers = updatedLayers,
                groups = (scene.groups ?: emptyList()) + newGroup
            )
        }, requestRender)
    }

    /**
     * Duplicate a group entry under a new id with a copy suffix in its title.
     */
    fun duplicateGroup(groupId: String, requestRender: (Scene) -> Unit) {
        // Only the group entry is copied. The new entry lists the same member ids, so those layers
        // belong to both entries and no layer is duplicated. An unknown id or a null group list
        // returns the scene unchanged, yet editProject still saves it.
        editProject({ scene ->
            val groups = scene.groups ?: return@editProject scene
            val originalGroup = groups.find { it.id == groupId } ?: return@editProject scene
            val newGroup = originalGroup.copy(
                id = UUID.randomUUID().toString(),
                title = originalGroup.title + resourceProvider.getString(R.string.group_copy_suffix)
            )
            val updatedGroups = scene.groups?.toMutableList() ?: mutableListOf()
            updatedGroups.add(newGroup)
            scene.copy(groups = updatedGroups)
        }, requestRender)
    }

    /**
     * Rename a group.
     */
    fun renameGroup(groupId: String, title: String, requestRender: (Scene) -> Unit) {
        // A null group list stays null, and an unknown id changes nothing.
        editProject({ scene ->
            val updatedGroups = scene.groups?.map { group ->
                if (group.id == groupId) group.copy(title = title) else group
            }
            scene.copy(groups = updatedGroups)
        }, requestRender)
    }

    /**
     * Toggle expand/collapse of a group in the layers panel.
     */
    fun toggleGroupExpand(groupId: String, requestRender: (Scene) -> Unit) {
        // skipUndo is true, so expanding or collapsing a group is saved but never becomes an undo
        // step.
        editProject({ scene ->
            val updatedGroups = scene.groups?.map { group ->
                if (group.id == groupId) group.copy(isExpanded = !group.isExpanded) else group
            }
            scene.copy(groups = updatedGroups)
        }, requestRender, true)
    }

    /**
     * Toggle visibility of all objects in a group.
     */
    fun hideGroup(groupId: String, isVisible: Boolean, requestRender: (Scene) -> Unit) {
        // The group's isHidden flag is stored too: the layer list's eye asks for its inverse.
        editProject({ scene -> HideGroupTransform(isVisible, groupId)(scene) }, requestRender)
    }

    /**
     * Lock/unlock all objects in a group.
     */
    fun lockGroup(groupId: String, isLocked: Boolean, requestRender: (Scene) -> Unit) {
        editProject(LockGroupTransform(isLocked, groupId), requestRender)
    }

    /**
     * Link/unlink a group so that its members move as one block.
     */
    fun linkGroup(groupId: String, isLinked: Boolean, requestRender: (Scene) -> Unit) {
        // applyLinkedGroupsAsBlock treats a group as a block only while isLinked is true and the
        // group has two or more members.
        editProject({ scene ->
            val updatedGroups = scene.groups?.map { group ->
                if (group.id == groupId) group.copy(isLinked = isLinked) else group
            }
            scene.copy(groups = updatedGroups)
        }, requestRender)
    }

    /**
     * Ungroup: remove the group entry.
     */
    fun ungroupLayers(groupId: String, requestRender: (Scene) -> Unit) {
        // Layers keep their zLevel, visibility and lock state; only the group entry is removed.
        editProject({ scene ->
            scene.copy(
                groups = scene.groups?.filter { it.id != groupId }
            )
        }, requestRender)
    }

    /**
     * Delete a group, optionally with all its objects.
     */
    fun deleteGroup(groupId: String, deleteContents: Boolean, requestRender: (Scene) -> Unit) {
        // With deleteContents false only the entry is removed and the layers stay. With true,
        // every member layer is removed as well. An unknown id returns the scene unchanged.
        editProject({ scene ->
            val group = scene.groups?.find { it.id == groupId } ?: return@editProject scene
            val memberSet = group.memberIds.toSet()
            scene.copy(
                layers = if (deleteContents) scene.layers.filter { it.id !in memberSet } else scene.layers,
                groups = scene.groups?.filter { it.id != groupId }
            )
        }, requestRender)
    }

    /**
     * Add a layer to an existing group.
     */
    fun addLayerToGroup(layerId: String, groupId: String, requestRender: (Scene) -> Unit) {
        // The id is appended to memberIds without moving the layer, so the layer keeps its zLevel;
        // its membership in other groups is not changed.
        editProject({ scene ->
            val group = scene.groups?.find { it.id == groupId } ?: return@editProject scene
            if (layerId in group.memberIds) return@editProject scene // already in group

            val updatedGroups = scene.groups?.map { g ->
                if (g.id == groupId) g.copy(memberIds = g.memberIds + layerId) else g
            }
            scene.copy(groups = updatedGroups)
        }, requestRender)
    }

    // endregion
    fun updateObjectAsync(obj: SceneObject) {
        // The write happens later, in the debounced pipeline set up in init. It takes no undo
        // snapshot and does no render, and it is dropped if an undo or redo is in progress when
        // the wait ends.
        objectChangesPool.onNext(obj)
    }
    
    /**
     * Uses the same transform and render choice as updateObject.
     */
    fun updateObjectDirect(obj: SceneObject, requestRender: (Scene) -> Unit, redraw: Boolean = true) {
        editProject({
            val updatedObjects = it.layers.map { layer ->
                if (layer.id == obj.id) obj else layer
            }
            it.copy(layers = updatedObjects)
        }, if (redraw) requestRender else { _: Scene -> })
    }
    
    /**
     * Update multiple objects at once.
     * Objects are matched by id and replaced with new versions.
     */
    fun updateObjectsDirect(objects: List<SceneObject>) {
        // skipUndo is true and the render callback is empty, so the layers are saved with no undo
        // step and no redraw. associateBy keeps the last object when ids repeat, and ids not found
        // in the scene are ignored.
        editProject({
            val itemsById = objects.associateBy { obj -> obj.id }
            val updatedObjects = it.layers.map { obj ->
                itemsById[obj.id] ?: obj
            }
            it.copy(layers = updatedObjects)
        }, {}, true)
    }

    /**
     * Each of these openers passes a fixed command string to openLayerToolForObject, which opens
     * the layer editor sheet with that string as its initial command.
     */
    fun openColorForObject(objectId: String?, frameSize: Point) {
        openLayerToolForObject(objectId, "set_edit_color_pack", frameSize)
    }

    fun openGlassForObject(objectId: String?, frameSize: Point) {
        openLayerToolForObject(objectId, "set_glass", frameSize)
    }

    fun openBlendModeForObject(objectId: String?, frameSize: Point) {
        openLayerToolForObject(objectId, "set_composition_filter", frameSize)
    }

    fun openFilterForObject(objectId: String?, frameSize: Point) {
        openLayerToolForObject(objectId, "set_filter", frameSize)
    }

    fun openNoiseForObject(objectId: String?, frameSize: Point) {
        openLayerToolForObject(objectId, "set_noise", frameSize)
    }

    fun openMaskForObject(objectId: String?, frameSize: Point) {
        openLayerToolForObject(objectId, "set_mask", frameSize)
    }

    fun openShadowForObject(objectId: String?, frameSize: Point) {
        openLayerToolForObject(objectId, "set_edit_shadow", frameSize)
    }

    fun openOutlineForObject(objectId: String?, frameSize: Point) {
        openLayerToolForObject(objectId, "set_outline", frameSize)
    }

    /**
     * Opens the cut-back screen in REPLACE_LAYER mode for this object. Unlike the layer-tool
     * openers, no undo snapshot is taken here.
     */
    fun openCutBackForObject(photoFilePath: String, objectId: String, resultRequestKey: String) {
        navigateTo(
            CutBackScreen(
                CutBackScreenParams(
                    photoFilePath,
                    CutBackScreenParams.ResultMode.REPLACE_LAYER,
                    resultRequestKey,
                    objectId
                )
            )
        )
    }

    /**
     * Works like openLayerToolForObject with the set_crop command, except that the content type
     * always follows the layer's object type.
     */
    fun openCropForObject(objectId: String?, frameSize: Point) {
        if (objectId == null) return
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { scene ->
                undoRedoManager.saveState(scene)
                val item = scene.layers.find { it.id == objectId } ?: return@execute
                val typeScreen = toTypeContentScreen(item.objectType)
                router.navigateToBottomSheet(
                    LayerEditorScreen(
                        LayerEditorParams(
                            typeScreen,
                            ContentEditorOperation.EDIT,
                            state.projectId,
                            item.isUserContent,
                            item.id,
                            Pair(frameSize.x, frameSize.y),
                            "set_crop"
                        )
                    )
                )
            },
            {
                Timber.e(it, "Failed to open crop")
            }
        )
    }

    /**
     * The snapshot comes from the same read that finds the layer and is saved before the sheet
     * opens; the undo state is not posted here. set_mask opens with the STICKER content type
     * whatever the layer is, and every other command uses the type derived from the layer.
     */
    fun openLayerToolForObject(objectId: String?, initialCommand: String, frameSize: Point) {
        if (objectId == null) return
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { scene ->
                undoRedoManager.saveState(scene)
                val item = scene.layers.find { it.id == objectId } ?: return@execute
                val typeScreen =
                    if (initialCommand == "set_mask") TypeContentScreen.STICKER
                    else toTypeContentScreen(item.objectType)
                router.navigateToBottomSheet(
                    LayerEditorScreen(
                        LayerEditorParams(
                            typeScreen,
                            ContentEditorOperation.EDIT,
                            state.projectId,
                            item.isUserContent,
                            item.id,
                            Pair(frameSize.x, frameSize.y),
                            initialCommand
                        )
                    )
                )
            },
            {
                Timber.e(it, "Failed to open layer tool for $initialCommand")
            }
        )
    }

    /**
     * Flips the lock flag of the stored layer, so the lock value on the passed obj is ignored.
     * Calling this twice restores the original state.
     */
    fun lockObject(obj: SceneObject, requestRender: (Scene) -> Unit){
        editProject({
            val updatedObjects = it.layers.map { layer ->
                if (layer.id == obj.id) {
                    val updatedItem = layer.copy(lock = !layer.lock)
                    updatedItem
                } else layer
            }
            it.copy(layers = updatedObjects)
        }, { requestRender(it) })
    }

    /**
     * onResult runs only for calligraphy or static-font layers, and the metadata argument for the
     * other kind is always null. A null or unknown id, other content or a failed read produces no
     * callback.
     */
    fun getTextMetadata(objectId: String?, onResult: (SceneObject, CalligraphyFontMetadata?, StaticFontMetadata?) -> Unit) {
        if (objectId == null) return
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { scene ->
                val item = scene.layers.find { it.id == objectId }
                if (item != null) {
                    when (val content = item.objectData) {
                        is SceneObjectContent.CalligraphyFont -> onResult(item, content.metadata, null)
                        is SceneObjectContent.StaticFont -> onResult(item, null, content.metadata)
                        else -> {}
                    }
                }
            },
            { throwable ->
                Timber.e(throwable, "Failed to get text metadata")
            }
        )
    }

    /**
     * onResult is called exactly once on every path: false for a null id, a failed read or a
     * non-text layer, and true for CALLIGRAPHY and FONTS layers.
     */
    fun isTextLayer(objectId: String?, onResult: (Boolean) -> Unit) {
        if (objectId == null) {
            onResult(false)
            return
        }
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { scene ->
                val item = scene.layers.find { it.id == objectId }
                onResult(item?.objectType == SceneObjectType.CALLIGRAPHY || item?.objectType == SceneObjectType.FONTS)
            },
            { throwable ->
                Timber.e(throwable, "Failed to check if text layer")
                onResult(false)
            }
        )
    }

    /**
     * Calls onResult once on every path, with the font or with null. Null comes for a non-text
     * type, a failed request or a missing font; for calligraphy a missing font is an error thrown
     * by first, which reaches the null branch. The static lookup uses find over all the returned
     * content.
     */
    fun resolveTextFont(obj: SceneObject, onResult: (BaseContent?) -> Unit) {
        when (obj.objectType) {
            SceneObjectType.CALLIGRAPHY -> {
                execute(
                    contentInteractor.requestContent(TypeContentScreen.TEXT_FONT, false)
                        .map { fonts ->
                            fonts.filterIsInstance<TextFontItem>()
                                .first { it.getCorrectId(it.id) == obj.packageInfo?.packageId }
                        },
                    { onResult(it) },
                    { onResult(null) }
                )
            }
            SceneObjectType.FONTS -> {
                execute(
                    contentInteractor.requestContent(TypeContentScreen.STATIC_FONT, false),
                    { fonts ->
                        onResult(fonts.find { it.getCorrectId(it.id) == obj.packageInfo?.packageId })
                    },
                    { onResult(null) }
                )
            }
            else -> onResult(null)
        }
    }

    /**
     * Nothing is called for a null or unknown id or a failed read. A layer for which the renderer
     * finds no color gets Color.WHITE.
     */
    fun getTextLayerColor(objectId: String?, onResult: (SceneObject, Int) -> Unit) {
        if (objectId == null) return
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { scene ->
                val item = scene.layers.find { it.id == objectId }
                if (item != null) {
                    val color = TextLayerRenderer.getCurrentTextColor(item) ?: Color.WHITE
                    onResult(item, color)
                }
            },
            { throwable ->
                Timber.e(throwable, "Failed to get text color")
            }
        )
    }

    /**
     * The stored metadata goes to transformCalligraphy or to transformStatic, depending on the
     * layer's content. The result is rendered again to a bitmap and saved. A layer with null
     * metadata or non-text content is left alone.
     */
    fun changeTextProperty(
        context: Context,
        objectId: String?,
        canvasWidth: Int,
        requestRender: (Scene) -> Unit,
        transformCalligraphy: (CalligraphyFontMetadata) -> CalligraphyFontMetadata,
        transformStatic: (StaticFontMetadata) -> StaticFontMetadata
    ) {
        if (objectId == null) return
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { scene ->
                val item = scene.layers.find { it.id == objectId } ?: return@execute
                when (val content = item.objectData) {
                    is SceneObjectContent.CalligraphyFont -> renderCalligraphyLayer(
                        context, item, content.text.orEmpty(), transformCalligraphy(content.metadata ?: return@execute), canvasWidth, requestRender
                    )
                    is SceneObjectContent.StaticFont -> renderStaticFontLayer(
                        context, item, content.text.orEmpty(), transformStatic(content.metadata ?: return@execute), canvasWidth, requestRender
                    )
                    else -> {}
                }
            },
            { throwable ->
                Timber.e(throwable, "Failed to change text property")
            }
        )
    }

    /**
     * The new package id is written to packageInfo as the corrected id, while the metadata takes
     * the font's raw id. The font and the layer must be of the same kind; a mismatch is logged and
     * nothing changes. A layer without packageInfo keeps it null.
     */
    fun changeTextFont(context: Context, objectId: String?, newFontItem: BaseContent, canvasWidth: Int, requestRender: (Scene) -> Unit) {
        if (objectId == null) return
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { scene ->
                val item = scene.layers.find { it.id == objectId } ?: return@execute
                val updatedItem = item.copy(
                    packageInfo = item.packageInfo?.copy(packageId = newFontItem.getCorrectId(newFontItem.id))
                )
                val content = item.objectData
                when {
                    newFontItem is TextFontItem && content is SceneObjectContent.CalligraphyFont -> renderCalligraphyLayer(
                        context, updatedItem, content.text.orEmpty(), content.metadata?.copy(id = newFontItem.id) ?: return@execute, canvasWidth, requestRender
                    )
                    // renderStaticFontLayer looks up the font by updatedItem's
                    // packageInfo.packageId, so updating that id first is what makes the new font
                    // be used.
                    newFontItem is StaticFontItem && content is SceneObjectContent.StaticFont -> renderStaticFontLayer(
                        context, updatedItem, content.text.orEmpty(), content.metadata?.copy(id = newFontItem.id) ?: return@execute, canvasWidth, requestRender
                    )
                    else -> Timber.e("EditorVM: Incompatible font type change")
                }
            },
            { throwable ->
                Timber.e(throwable, "Failed to change text font")
            }
        )
    }

    /**
     * Chooses the recolor path by object type; other types are ignored.
     */
    fun changeTextColor(context: Context, objectId: String?, color: Int, canvasWidth: Int, requestRender: (Scene) -> Unit) {
        if (objectId == null) return
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { scene ->
                val item = scene.layers.find { it.id == objectId } ?: return@execute
                when (item.objectType) {
                    SceneObjectType.CALLIGRAPHY -> changeCalligraphyColor(context, item, color, canvasWidth, requestRender)
                    SceneObjectType.FONTS -> changeStaticFontColor(context, item, color, canvasWidth, requestRender)
                    else -> {}
                }
            },
            { throwable ->
                Timber.e(throwable, "Failed to change text color")
            }
        )
    }

    /**
     * The font list is loaded, and the layer's font must be in it: otherwise first throws and the
     * error is only logged. The recolor and the render happen only after that lookup succeeds.
     */
    private fun changeCalligraphyColor(context: Context, obj: SceneObject, color: Int, canvasWidth: Int, requestRender: (Scene) -> Unit) {
        execute(
            contentInteractor.requestContent(TypeContentScreen.TEXT_FONT, false)
                .map { fonts ->
                    fonts.filterIsInstance<TextFontItem>()
                        .first { it.getCorrectId(it.id) == obj.packageInfo?.packageId }
                },
            { _ ->
                val recolored = TextLayerRenderer.updateMetadataColor(obj, color)
                // The recolored object must still hold calligraphy content with metadata, or
                // nothing is rendered.
                val content = recolored.objectData as? SceneObjectContent.CalligraphyFont ?: return@execute
                renderCalligraphyLayer(context, recolored, content.text.orEmpty(), content.metadata ?: return@execute, canvasWidth, requestRender)
            },
            { throwable -> Timber.e(throwable, "Failed to change calligraphy color") }
        )
    }

    private fun changeStaticFontColor(context: Context, obj: SceneObject, color: Int, canvasWidth: Int, requestRender: (Scene) -> Unit) {
        execute(
            contentInteractor.requestContent(TypeContentScreen.STATIC_FONT, false),
            { _ ->
                val recolored = TextLayerRenderer.updateMetadataColor(obj, color)
                // Returns without rendering if the recolored layer no longer holds static-font
                // content or has no metadata.
                val content = recolored.objectData as? SceneObjectContent.StaticFont ?: return@execute
                renderStaticFontLayer(context, recolored, content.text.orEmpty(), content.metadata ?: return@execute, canvasWidth, requestRender)
            },
            { throwable -> Timber.e(throwable, "Failed to change static font color") }
        )
    }

    internal fun renderCalligraphyLayer(
        context: Context,
        updatedObj: SceneObject,
        text: String,
        metadata: CalligraphyFontMetadata,
        canvasWidth: Int,
        requestRender: (Scene) -> Unit
    ) {
        // Text is laid out 20 dp narrower than the canvas. For example, canvasWidth 1080 at
        // density 2.75 gives 1080 - 55 = 1025 px. The
        // floor of 1 keeps Bitmap.createBitmap from getting a zero or negative width.
        val maxTextWidth = (canvasWidth - (20 * context.resources.displayMetrics.density).toInt()).coerceAtLeast(1)
        execute(
            contentInteractor.requestContent(TypeContentScreen.TEXT_FONT, false)
                .map(CalligraphyFontLookup(updatedObj, this)),
            { font ->
                val bitmap = TextLayerRenderer.renderCalligraphy(context, text, metadata, font.getTypeface(), maxTextWidth)
                // The saved copy carries the new text and metadata; saveRenderedTextLayer then
                // sets its asset name and height.
                saveRenderedTextLayer(
                    updatedObj.copy(objectData = SceneObjectContent.CalligraphyFont(text = text, metadata = metadata)),
                    bitmap,
                    requestRender
                )
            },
            { throwable -> Timber.e(throwable, "Failed to render calligraphy layer") }
        )
    }

    /**
     * Uses the same width rule as renderCalligraphyLayer. The font is matched by updatedObj's
     * package id, and a missing font returns without rendering or logging.
     */
    internal fun renderStaticFontLayer(
        context: Context,
        updatedObj: SceneObject,
        text: String,
        metadata: StaticFontMetadata,
        canvasWidth: Int,
        requestRender: (Scene) -> Unit
    ) {
        execute(
            contentInteractor.requestContent(TypeContentScreen.STATIC_FONT, false),
            { fonts ->
                val font = fonts.filterIsInstance<StaticFontItem>()
                    .firstOrNull { it.getCorrectId(it.id) == updatedObj.packageInfo?.packageId }
                    ?: return@execute
                val maxTextWidth = (canvasWidth - (20 * context.resources.displayMetrics.density).toInt()).coerceAtLeast(1)
                val bitmap = TextLayerRenderer.renderStaticFont(context, text, metadata, font, maxTextWidth)
                saveRenderedTextLayer(
                    updatedObj.copy(objectData = SceneObjectContent.StaticFont(text = text, metadata = metadata)),
                    bitmap,
                    requestRender
                )
            },
            { throwable -> Timber.e(throwable, "Failed to render static font layer") }
        )
    }

    /**
     * Writes the bitmap as a new asset, updates only this layer through updateLayerInProject and
     * reads the scene again for requestRender. No undo snapshot is taken here.
     */
    internal fun saveRenderedTextLayer(updatedObj: SceneObject, bitmap: Bitmap, requestRender: (Scene) -> Unit) {
        // Example: a layer 0.3 wide with a 600 by 200 bitmap gets a height of 0.3 * 200 / 600 =
        // 0.1.
        execute(
            projectEditInteractor.copyProjectAsset(state.projectId, bitmap)
                .flatMap { assetPath ->
                    // The layer keeps its width; its height follows the picture's proportions.
                    projectEditInteractor.updateLayerInProject(
                        state.projectId,
                        updatedObj.copy(
                            assetPath = File(assetPath).name,
                            size = updatedObj.size.first to updatedObj.size.first * bitmap.height / bitmap.width
                        )
                    ).flatMap { projectEditInteractor.getProjectCanvas(state.projectId) }
                },
            { scene ->
                requestRender(scene)
                notifyUndoRedoState()
            },
            { throwable -> Timber.e(throwable, "Failed to save rendered text layer") }
        )
    }

    /**
     * Saves the caller's bitmap through saveRenderedTextLayer; onComplete ignores the scene.
     */
    fun saveInlineTextEdit(updatedObj: SceneObject, bitmap: Bitmap, onComplete: () -> Unit) {
        saveRenderedTextLayer(updatedObj, bitmap) { onComplete() }
    }

    /**
     * The guard is set before the font request, so a missing font or a failed request still counts
     * as handled and is never tried again. The layer is 0.85 of the canvas wide, and it still has
     * to pass the layer-limit check.
     */
    fun autoCreateInitialTextLayer(fontId: String, fontType: TypeContentScreen, onCreated: (SceneObject) -> Unit) {
        if (initialFontHandled) return
        initialFontHandled = true
        execute(
            contentInteractor.requestContent(fontType, false),
            { contents ->
                contents.firstOrNull { it.getCorrectId(it.id) == fontId }?.let { font ->
                    createInlineTextLayer(
                        font,
                        onCreated,
                        { Timber.e(it, "Failed to create initial text layer") },
                        0.85
                    )
                }
            },
            { throwable -> Timber.e(throwable, "Failed to load initial font") }
        )
    }

    /**
     * When the limit blocks, the subscription screen opens and neither onCreated nor onError is
     * called.
     */
    fun createInlineTextLayer(
        font: BaseContent,
        onCreated: (SceneObject) -> Unit,
        onError: (Throwable) -> Unit = { Timber.e(it, "Failed to create inline text layer") },
        customWidthRatio: Double? = null
    ) {
        runIfLayerLimitAllows(onAllowed = {
            createInlineTextLayerInternal(font, onCreated, onError, customWidthRatio)
        })
    }

    // Persists the layer with a placeholder asset
    internal fun createDraftAssetAndPersist(
        onCreated: (SceneObject) -> Unit,
        onError: (Throwable) -> Unit,
        newObject: SceneObject
    ) {
        // DraftAssetCopier receives the canvas read together with this 8 by 8 bitmap. The file
        // name of the path it yields becomes the layer's assetPath before DraftObjectUpdater
        // persists the layer.
        val placeholderBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId)
                .flatMap(DraftAssetCopier(this, placeholderBitmap))
                .map { path ->
                    val fileName = File(path).name
                    newObject.copy(assetPath = fileName)
                }
                .flatMap(DraftObjectUpdater(this)),
            { onCreated(it) },
            { throwable ->
                recordCrash(throwable)
                // Failures are recorded with recordCrash before onError runs, unlike most paths
                // here, which only log.
                onError(throwable)
            }
        )
    }

    private fun createInlineTextLayerInternal(
        font: BaseContent,
        onCreated: (SceneObject) -> Unit,
        onError: (Throwable) -> Unit,
        customWidthRatio: Double? = null
    ) {
        // This local function shadows the member with the same name and fixes onCreated and
        // onError, so each branch passes only the new object.
        fun createDraftAssetAndPersist(newObject: SceneObject) =
            this@EditorViewModel.createDraftAssetAndPersist(onCreated, onError, newObject)

        // Example: the default ratio of 0.3 gives an offset of (1 - 0.3) / 2 = 0.35, and the 0.85
        // from autoCreateInitialTextLayer gives 0.075. The same value is used for x and y, and the
        // size is square.
        val widthRatio = customWidthRatio ?: 0.3
        val newId = UUID.randomUUID().toString()
        // Free fonts mark the layer FREE and all others PREMIUM. The package info gets the
        // corrected id, while the metadata keeps the raw font id.
        val contentLimit = if (font.free) ContentLimitation.FREE else ContentLimitation.PREMIUM
        val resolvedContentId = font.getCorrectId(font.id)
        when (font) {
            is TextFontItem -> {
                val metadata = CalligraphyFontMetadata(
                    font.id,
                    ContentEditType.CALLIGRAPHY,
                    "",
                    TextAlignment.CENTER,
                    0,
                    0,
                    TextCase.DEFAULT
                )
                val horizontalOffset = (1.0 - widthRatio) / 2
                val newItem = SceneObject(
                    id = newId,
                    objectType = SceneObjectType.CALLIGRAPHY,
                    position = Pair(horizontalOffset, horizontalOffset),
                    size = Pair(widthRatio, widthRatio),
                    packageInfo = ContentPackageInfo(
                        SceneObjectType.CALLIGRAPHY,
                        font.name,
                        font.englishName,
                        resolvedContentId,
                        packageAssetName = "",
                        limitation = contentLimit
                    ),
                    objectData = SceneObjectContent.CalligraphyFont(text = "", metadata = metadata)
                )

                // For a user font, the font file is copied into the project first; if that copy
                // fails, onError runs and no layer is created. Other calligraphy fonts go straight
                // on.
                val fontAssetSingle = if (font.isUserFont) {
                    Single.just(font.getFontFilePath())
                        .flatMap {
                            projectEditInteractor.copyProjectAsset(
                                state.projectId,
                                it
                            )
                        }
                        .map { File(it).name }
                } else {
                    Single.just("")
                }

                execute(fontAssetSingle,
                    {
                        createDraftAssetAndPersist(newItem)
                    },
                    { onError(it) }
                )

            }

            is StaticFontItem -> {
                val metadata = StaticFontMetadata(
                    font.id,
                    ContentEditType.STATIC_FONT,
                    TextAlignment.CENTER,
                    0,
                    0,
                    TextCase.DEFAULT
                )
                val horizontalOffset = (1.0 - widthRatio) / 2
                val newItem = SceneObject(
                    id = newId,
                    objectType = SceneObjectType.FONTS,
                    position = Pair(horizontalOffset, horizontalOffset),
                    size = Pair(widthRatio, widthRatio),
                    packageInfo = ContentPackageInfo(
                        SceneObjectType.FONTS,
                        font.name,
                        font.englishName,
                        resolvedContentId,
                        packageAssetName = "",
                        limitation = contentLimit
                    ),
                    objectData = SceneObjectContent.StaticFont(text = "", metadata = metadata)
                )

                // Static fonts need no font copy, so the layer is persisted at once.
                createDraftAssetAndPersist(newItem)
            }
            else -> onError(IllegalArgumentException("Unsupported font type for inline text layer: ${font.javaClass.simpleName}"))
        }
    }

    /**
     * A failed read yields NONE, so export is allowed when the scene cannot be read. Only NONE and
     * OVER_5_LAYERS come from here.
     */
    fun checkExportReason(onResult: (ExportBlockReason) -> Unit) {
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { canvas ->
                val reason = if (canAddLayers(canvas, 0)) ExportBlockReason.NONE else ExportBlockReason.OVER_5_LAYERS
                onResult(reason)
            },
            { throwable ->
                Timber.e(throwable, "Failed to check export limitations")
                onResult(ExportBlockReason.NONE)
            }
        )
    }

    fun checkIfCanExport(onResult: (Boolean) -> Unit) {
        checkExportReason { reason ->
            onResult(reason == ExportBlockReason.NONE)
        }
    }

    /**
     * While the review dialog is due, this call only raises showAboutAuthorDialog and exports
     * nothing; onDialogAuthorShow lowers the flag again. Otherwise, a blocked export stores the
     * reason, shows a toast chosen from it and opens the subscription screen.
     */
    fun exportProjectImage() {
        val showReview = !appSettings.isReviewPassed && appSettings.showReview
        updateState { it.copy(showAboutAuthorDialog = showReview) }
        if (!showReview) {
            checkExportReason { reason ->
                if (reason == ExportBlockReason.NONE) {
                    navigateToExportImageDialog()
                } else {
                    lastExportBlockReason = reason
                    val messageRes = when (reason) {
                        ExportBlockReason.USER_FONT -> R.string.export_blocked_user_font
                        ExportBlockReason.OVER_5_LAYERS -> R.string.export_blocked_over_5_layers
                        else -> R.string.export_blocked_premium_content
                    }
                    activityInteractionAssistant.showToastMessage(
                        Constants.Toast.getDefaultMessage(resourceProvider.getString(messageRes), R.drawable.ic_sub_fail)
                    )
                    navigateToSubscription()
                }
            }
        }
    }

    /**
     * Passes the stored scene to onResult; failures are only logged.
     */
    fun startRender(onResult: (Scene) -> Unit) {
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { onResult(it) },
            { throwable -> Timber.e(throwable, "Failed to load scene for render") }
        )
    }

    /**
     * BACKGROUND opens in EDIT mode and every other type in CREATE. The snapshot request runs
     * alongside the opening of the sheet and is not awaited.
     */
    fun showAddLayerSlide(contentType: TypeContentScreen, frameSize: Point, objectId: String? = null) {
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId),
            { scene ->
                undoRedoManager.saveState(scene)
                notifyUndoRedoState()
            },
            { throwable ->
                Timber.e(throwable, "Failed to save undo state before adding layer")
            }
        )

        router.navigateToBottomSheet(
            LayerEditorScreen(
                LayerEditorParams(
                contentType,
                if (contentType == TypeContentScreen.BACKGROUND) ContentEditorOperation.EDIT else ContentEditorOperation.CREATE,
                state.projectId,
                objectId = objectId,
                frameSize = Pair(frameSize.x, frameSize.y))
            )
        )
    }

    fun onDialogAuthorShow() {
        updateState { state ->
            state.copy(showAboutAuthorDialog = false)
        }
    }

    /**
     * A failed tag request sets state.tags to an empty list instead of keeping the old tags.
     */
    fun updateTags(type: TypeContentScreen) {
        contentInteractor.requestTags(type, false)
            .subscribe(
                { tags ->
                    updateState { state -> state.copy(tags = tags) }
                },
                { _ ->
                    updateState { state -> state.copy(tags = emptyList()) }
                }
            )
            .addTo(disposables)
    }

    /**
     * Without normalizeAlpha the file is copied by path. With it, the file is decoded and saved as
     * a bitmap, and a failed decode or bitmap copy falls back to the plain path copy, so the only
     * error that can remain comes from that copy.
     */
    private fun copyAssetForReplace(sourceAssetPath: String, normalizeAlpha: Boolean): Single<String> {
        if (!normalizeAlpha) {
            return projectEditInteractor.copyProjectAsset(state.projectId, sourceAssetPath)
        }
        return Single.fromCallable {
            BitmapFactory.decodeFile(sourceAssetPath)
                ?: throw IllegalArgumentException("Unable to decode replace asset: $sourceAssetPath")
        }.flatMap { bitmap ->
            projectEditInteractor.copyProjectAsset(state.projectId, bitmap, true)
        }.onErrorResumeNext { throwable: Throwable ->
            Timber.e(throwable, "REPLACE_ASSET bitmap decode failed, fallback to path copy")
            projectEditInteractor.copyProjectAsset(state.projectId, sourceAssetPath)
        }
    }

    /**
     * Replaces the asset of an object with the given bitmap.
     */
    fun replaceBitmapForObject(
        objectId: String,
        bitmap: Bitmap,
        requestRender: (Scene) -> Unit,
        replaceOriginalAsset: Boolean = true
    ) {
        // The snapshot is saved inside the chain, from the read that looks up the layer; an
        // unknown id becomes an error that is only logged. BACKDROP objects are written through
        // updateBackgroundInProject and all others through updateLayerInProject.
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId)
                .flatMap { currentCanvas ->
                    undoRedoManager.saveState(currentCanvas)

                    val targetLayer = currentCanvas.layers.find { it.id == objectId }
                        ?: return@flatMap Single.error<SceneObject>(IllegalArgumentException("Object not found: $objectId"))

                    projectEditInteractor.copyProjectAsset(state.projectId, bitmap, false)
                        .map { assetPath ->
                            val assetName = File(assetPath).name
                            // replaceOriginalAsset = true points originalAssetPath at the new file
                            // as well; false keeps the earlier value.
                            val updatedObject = targetLayer.copy(
                                assetPath = assetName,
                                originalAssetPath = if (replaceOriginalAsset) assetName else targetLayer.originalAssetPath
                            )
                            updatedObject
                        }
                }
                .flatMap { updatedObject ->
                    when (updatedObject.objectType) {
                        SceneObjectType.BACKDROP -> projectEditInteractor.updateBackgroundInProject(state.projectId, updatedObject)
                        else -> projectEditInteractor.updateLayerInProject(state.projectId, updatedObject)
                    }
                }
                .flatMap { projectEditInteractor.getProjectCanvas(state.projectId) },
            { updatedScene -> requestRender(updatedScene) },
            { throwable ->
                Timber.e(throwable, "REPLACE_BITMAP error for objectId=$objectId")
            }
        )
    }

    /**
     * Works like replaceBitmapForObject, but the new asset comes from a file through
     * copyAssetForReplace, and onObjectUpdated receives the written object before the scene is
     * rendered and the undo state is posted.
     */
    fun replaceAssetForObject(
        objectId: String,
        sourceAssetPath: String,
        requestRender: (Scene) -> Unit,
        replaceOriginalAsset: Boolean = true,
        normalizeAlpha: Boolean = false,
        requestFullSceneRefresh: Boolean = true,
        adjustSizeToNewAsset: Boolean = false,
        onObjectUpdated: (SceneObject) -> Unit = {}
    ) {
        debugConsole("REPLACE_ASSET start objectId=$objectId source=$sourceAssetPath replaceOriginal=$replaceOriginalAsset")

        execute(
            projectEditInteractor.getProjectCanvas(state.projectId)
                .flatMap { currentCanvas ->
                    // Save current state to undo stack before making changes
                    undoRedoManager.saveState(currentCanvas)

                    val targetLayer = currentCanvas.layers.find { it.id == objectId }
                        ?: return@flatMap Single.error<SceneObject>(
                            IllegalArgumentException(
                                "Object not found: $objectId sceneIds=${currentCanvas.layers.map { it.id }}"
                            )
                        )

                    copyAssetForReplace(sourceAssetPath, normalizeAlpha)
                        .map { assetPath ->
                            val assetFileName = File(assetPath).name
                            targetLayer.copy(
                                assetPath = assetFileName,
                                originalAssetPath = if (replaceOriginalAsset) {
                                    assetFileName
                                } else {
                                    targetLayer.originalAssetPath
                                }
                            )
                        }
                }
                .flatMap { updatedObject ->
                    debugConsole("REPLACE_ASSET update objectId=${updatedObject.id} asset=${updatedObject.assetPath} original=${updatedObject.originalAssetPath}")
                    when (updatedObject.objectType) {
                        SceneObjectType.BACKDROP -> projectEditInteractor.updateBackgroundInProject(state.projectId, updatedObject)
                        else -> projectEditInteractor.updateLayerInProject(state.projectId, updatedObject)
                    }.flatMap {
                        // The written object is paired with the scene read back after the write,
                        // so the success handler gets both.
                        projectEditInteractor.getProjectCanvas(state.projectId).map { updatedScene ->
                            Pair(updatedObject, updatedScene)
                        }
                    }
                },
            { (updatedSceneObject, updatedScene) ->
                debugConsole("REPLACE_ASSET done objectId=$objectId")
                onObjectUpdated(updatedSceneObject)
                requestRender(updatedScene)
                notifyUndoRedoState()
            },
            { throwable ->
                Timber.e(throwable, "REPLACE_ASSET error for objectId=$objectId")
            }
        )
    }

    //region undo redo functions

    fun redo(requestRender: (Scene) -> Unit) {
        // With nothing to redo, this returns before setting the flag and nothing is read.
        // Otherwise the flag set next stays true after a successful redo until resetUndoRedoFlag
        // runs; only the error path below clears it. The restored scene is saved directly rather
        // than through editProject, which would return early while the flag is set.
        if (!undoRedoManager.canRedo()) return
        // Prevent subscriber from reacting to our internal update during redo/undo
        undoRedoInProgress = true
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId)
                .map { currentCanvas ->
                    // Execute redo in undo manager; the canvas size (the resizer's, kept outside the history) stays
                    val redoScene = (undoRedoManager.redo(currentCanvas) ?: currentCanvas).copy(canvasSize = currentCanvas.canvasSize)
                    // If the manager returns null, the current canvas is saved again unchanged,
                    // and the render and undo-state updates still happen.
                    redoScene
                }
                .flatMap { redoScene ->
                    // Save updated canvas to database
                    projectEditInteractor.saveProjectCanvas(state.projectId, redoScene)
                }
                .flatMap {
                    // Return the updated canvas
                    projectEditInteractor.getProjectCanvas(state.projectId)
                },
            { updatedScene ->
                requestRender(updatedScene)
                notifyUndoRedoState()
            },
            { throwable ->
                undoRedoInProgress = false
                // Clearing the flag here lets editing resume after the redo chain fails.
                Timber.e(throwable, "UNDO: redo error")
            }
        )
    }

    /**
     * Releases the "undo/redo in progress" flag.
     */
    fun resetUndoRedoFlag() {
        // Until this runs after a successful undo or redo, every editProject call returns at once
        // and the object pool drops its writes.
        undoRedoInProgress = false
    }

    fun undo(requestRender: (Scene) -> Unit) {
        // Mirrors redo: with nothing to undo no flag is set, and after success the flag waits for
        // resetUndoRedoFlag.
        if (!undoRedoManager.canUndo()) return
        // Prevent subscriber from reacting to our internal update during redo/undo
        undoRedoInProgress = true
        execute(
            projectEditInteractor.getProjectCanvas(state.projectId)
                .map { currentCanvas ->
                    // Execute undo in undo manager; the canvas size (the resizer's, kept outside the history) stays
                    val undoScene = (undoRedoManager.undo(currentCanvas) ?: currentCanvas).copy(canvasSize = currentCanvas.canvasSize)
                    // A null result from the manager writes the current canvas back unchanged;
                    // only canvasSize is carried over from the current canvas in every case.
                    undoScene
                }
                .flatMap { undoScene ->
                    // Save updated canvas to database
                    projectEditInteractor.saveProjectCanvas(state.projectId, undoScene)
                }
                .flatMap {
                    // Return the updated canvas
                    projectEditInteractor.getProjectCanvas(state.projectId)
                },
            { updatedScene ->
                requestRender(updatedScene)
                notifyUndoRedoState()
            },
            { throwable ->
                undoRedoInProgress = false
                // Clearing the flag here lets editing resume after the undo chain fails.
                Timber.e(throwable, "UNDO: undo error")
            }
        )
    }

    // endregion

}
