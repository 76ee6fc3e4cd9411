package com.peltalia.leto.features.editor.presentation.resize

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneCanvasSize
import com.peltalia.leto.features.editor.presentation.EditorScreen
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.Constants
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command

/** J15: a preset resizes the project's canvas and the screen goes back to the editor. */
@RunWith(RobolectricTestRunner::class)
class EditorResizeViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val commands = mutableListOf<Command>()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun resizeToAPresetAndBack() {
        val source = ProjectSource(ResourceProviderImpl(context))
        val projectEditInteractor = ProjectEditInteractor(source, Gson())
        val projectId = ProjectsInteractor(source, Gson()).createProject("Resize", "root").blockingGet()
        val router = AppRouter()
        Cicerone.create(router).navigatorHolder.setNavigator { commands += it }
        val viewModel = EditorResizeViewModel(router, AppSettings(context, Gson()), projectEditInteractor, EditorResizeParams(projectId))
        fun stored() = projectEditInteractor.getProjectCanvas(projectId).blockingGet().canvasSize

        assertEquals(SceneCanvasSize(1080, 1920, "Story"), stored())

        viewModel.processFrameProfile(Constants.ResizerEditor.FRAME_PRESETS.first { it.name == "Square" })
        viewModel.saveResolution()
        assertEquals(SceneCanvasSize(1080, 1080, "Square"), stored())

        viewModel.processFrameProfile(Constants.ResizerEditor.STORY_DEFAULT_PRESET)
        viewModel.saveResolution()
        assertEquals(SceneCanvasSize(1080, 1920, "Story"), stored())

        assertEquals(2, commands.size)
        assertTrue(commands.all { it is BackTo && it.screen is EditorScreen })
    }
}
