/*
 * Creates a project, connects an AppRouter to a Cicerone navigator that records every command, and
 * drives an EditorResizeViewModel through two preset saves. Each save is expected to write the
 * preset's canvas size and send one BackTo to the EditorScreen, so the count of recorded commands
 * also signals that a save has finished. The new project starts at 1080 by 1920 "Story", so the
 * second save brings it back to the size it started with.
 */
package com.peltalia.leto.features.editor.presentation.resize

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.peltalia.leto.StartSupport.waitUntil
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneCanvasSize
import com.peltalia.leto.features.editor.presentation.EditorScreen
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command

/** A preset resizes the project's canvas and the screen goes back to the editor. */
@RunWith(RobolectricTestRunner::class)
class EditorResizeViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Filled by the navigator set in the test; each save is awaited on its size.
     */
    private val commands = mutableListOf<Command>()

    @Test
    fun resizeToAPresetAndBack() {
        val gson = ApiModule.provideGson()
        val source = ProjectSource(ResourceProviderImpl(context))
        val projectEditInteractor = ProjectEditInteractor(source, gson)
        val projectId = ProjectsInteractor(source, gson).createProject("Resize", "root").blockingGet()
        val router = AppRouter()
        // Setting this navigator on the holder makes each router command land in commands.
        Cicerone.create(router).navigatorHolder.setNavigator { commands += it }
        val viewModel = EditorResizeViewModel(router, AppSettings(context, gson), projectEditInteractor, EditorResizeParams(projectId))
        // Rereads the stored canvas size on each call instead of relying on the view model's
        // state.
        fun stored() = projectEditInteractor.getProjectCanvas(projectId).blockingGet().canvasSize

        assertEquals(SceneCanvasSize(1080, 1920, "Story"), stored())
        // The screen reads the canvas size off the main thread; an aspect-ratio preset starts from it.
        waitUntil { viewModel.state.currentCanvasSize.width == 1080 }

        // The Square preset, applied to the 1080-wide canvas read above, is expected to store 1080
        // by 1080.
        viewModel.processFrameProfile(Constants.ResizerEditor.FRAME_PRESETS.first { it.name == "Square" })
        viewModel.saveResolution()
        waitUntil { commands.size == 1 }
        assertEquals(SceneCanvasSize(1080, 1080, "Square"), stored())

        viewModel.processFrameProfile(Constants.ResizerEditor.STORY_DEFAULT_PRESET)
        viewModel.saveResolution()
        waitUntil { commands.size == 2 }
        assertEquals(SceneCanvasSize(1080, 1920, "Story"), stored())

        // Exactly two commands, one back-navigation per save, and both must lead to the editor
        // screen.
        assertEquals(2, commands.size)
        assertTrue(commands.all { it is BackTo && it.screen is EditorScreen })
    }
}
