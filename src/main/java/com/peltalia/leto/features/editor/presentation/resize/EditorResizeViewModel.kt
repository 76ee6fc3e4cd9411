/*
 * Backs the canvas-resize screen. On creation it loads the project's scene canvas into state, and
 * choosing a frame profile rewrites the editable width, height and preset name. On save it
 * compares the edited size with the stored canvas: a changed size is written through the
 * interactor and the router returns to the editor flagged with canvas-size changes, while an
 * unchanged size or any error returns to the editor without those flags.
 */
package com.peltalia.leto.features.editor.presentation.resize

import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.errors.EditorErrors
import com.peltalia.leto.features.editor.domain.models.EditableCanvasSize
import com.peltalia.leto.features.editor.domain.models.EditorModifiedOptions
import com.peltalia.leto.features.editor.domain.models.FrameProfile
import com.peltalia.leto.features.editor.domain.models.FrameSize
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneCanvasSize
import com.peltalia.leto.features.editor.presentation.EditorParams
import com.peltalia.leto.features.editor.presentation.EditorScreen
import com.peltalia.leto.utils.AppSettings

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import timber.log.Timber

class EditorResizeViewModel @Inject constructor(
    private val router: AppRouter,
    private val appSettings: AppSettings,
    private val projectEditInteractor: ProjectEditInteractor,
    private val initParams: EditorResizeParams,
) : BaseViewModel<EditorResizeState>(
    initialState = EditorResizeState(projectId = initParams.projectId),
    router = router,
) {
    init {
        // If the canvas cannot be loaded the screen closes through onBackPressed, so the user
        // never edits a size that has no starting values.
        execute(
            action = projectEditInteractor.getProjectCanvas(state.projectId),
            onSuccess = { scene ->
                updateState {
                    it.copy(
                        currentCanvasSize = mapCanvasSize(scene)
                    )
                }
            },
            onError = {
                onBackPressed()
            }
        )
    }


    /**
     * Copies the scene canvas field for field, so a 1920 by 1080 canvas with profile name "HD"
     * becomes an editable size of 1920 by 1080 with preset "HD".
     */
    fun mapCanvasSize(scene: Scene): EditableCanvasSize {
        return EditableCanvasSize(
            height = scene.canvasSize.height,
            width = scene.canvasSize.width,
            presetName = scene.canvasSize.frameProfileName
        )
    }

    private fun recalculateSceneSize(profile: FrameProfile) {
        updateState {
            // Frame types other than AspectRatio and FixedSize return the current state unchanged,
            // so the size and preset stay as they were.
            when (val profileSize = profile.frame) {
                is FrameSize.AspectRatio -> {
                    // Worked example: current width 1000 and widthRatio 0.5 give height 500.0,
                    // then heightRatio 2 gives width 1000.0, and both are truncated toward zero by
                    // toInt.
                    val height = state.currentCanvasSize.width * profileSize.widthRatio
                    val width = profileSize.heightRatio * height
                    state.copy(
                        currentCanvasSize = EditableCanvasSize(
                            width = width.toInt(),
                            height = height.toInt(),
                            presetName = profile.name
                        )
                    )
                }
                is FrameSize.FixedSize -> state.copy(
                    currentCanvasSize = EditableCanvasSize(
                        height = profileSize.height,
                        width = profileSize.width,
                        presetName = profile.name
                    )
                )
                else -> state
            }
        }
    }

    fun processFrameProfile(profile: FrameProfile) {
        recalculateSceneSize(profile)
    }

    fun saveResolution() {
        // The canvas is fetched again rather than taken from state, so the comparison runs against
        // what is stored now; the subscription is added to disposables.
        projectEditInteractor.getProjectCanvas(state.projectId).map {
            if (SceneCanvasSize(
                    height = state.currentCanvasSize.height,
                    width = state.currentCanvasSize.width,
                    frameProfileName = state.currentCanvasSize.presetName
                ) == it.canvasSize
            ) {
                // An unchanged size yields a null scene, which the flatMap below turns into a
                // SizeHasNoChanges error so nothing is saved.
                return@map false to null
            }
            val newScene = it.copy(
                canvasSize = SceneCanvasSize(
                    height = state.currentCanvasSize.height,
                    width = state.currentCanvasSize.width,
                    frameProfileName = state.currentCanvasSize.presetName
                )
            )
            // Only the second element of the pair is read downstream; it decides between saving
            // and the no-change error.
            false to newScene
        }.flatMap { changesScene ->
            changesScene.second?.let {
                projectEditInteractor.saveProjectCanvas(
                    state.projectId,
                    it
                )
            }
                ?: Single.create {
                    // Emitting an error here sends the unchanged case down the same error branch
                    // as real failures.
                    it.onError(EditorErrors.SizeHasNoChanges())
                }
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Reached only after a successful save; the editor is told the canvas size
                // changed.
                router.backTo(
                    EditorScreen(
                        EditorParams(
                            projectId = state.projectId,
                            primaryChanges = true,
                            modifiedOptions = EditorModifiedOptions.CANVAS_SIZE,
                        )
                    )
                )
            }, {
                // SizeHasNoChanges is an expected outcome, so only other errors are logged; every
                // error returns to the editor without change flags.
                if (it !is EditorErrors.SizeHasNoChanges) Timber.e(it)
                router.backTo(
                    EditorScreen(
                        EditorParams(
                            projectId = state.projectId,
                        )
                    )
                )
            }).addTo(disposables)
    }

    /**
     * Only stores the flag in state; nothing in this class reads it when recalculating sizes.
     */
    fun setProportionEnabled(isOn: Boolean) {
        updateState { it.copy(isProportionEnabled = isOn) }
    }
}
