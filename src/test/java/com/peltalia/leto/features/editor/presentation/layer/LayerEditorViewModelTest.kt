/*
 * Builds a project in Robolectric's app storage with one sticker layer, opens a
 * LayerEditorViewModel on it, and checks that each tool call changes both the view model's
 * editableObject and the scene on disk. setUp must run first: it creates the project, reads its
 * canvas and saves it back with the single layer, so every viewModel() call can find that layer by
 * id. The view model loads and writes off the main thread, so each step polls with waitUntil
 * instead of asserting at once. storedLayer rereads the canvas on every call, so assertions see
 * what was actually saved.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.content.Context
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.peltalia.leto.StartSupport.waitUntil
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.project.scene.BlendModeType
import com.peltalia.leto.features.editor.domain.models.project.scene.GlassStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.GlassType
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle
import com.peltalia.leto.features.fonts.data.ContentApi
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.utils.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** The layer editor's tools write the edited layer into the project's scene. */
@RunWith(RobolectricTestRunner::class)
class LayerEditorViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val gson = ApiModule.provideGson()
    private lateinit var projectEditInteractor: ProjectEditInteractor
    private lateinit var projectId: String
    /**
     * One layer per test instance; its id is what the default edit params point at and what
     * storedLayer expects to find as the only layer.
     */
    private val layer = SceneObject(objectType = SceneObjectType.STICKERS, assetPath = "sticker.png")

    @Before
    fun setUp() {
        val resources = ResourceProviderImpl(context)
        val source = ProjectSource(resources)
        projectEditInteractor = ProjectEditInteractor(source, gson)
        // createProject returns the new project's id; blockingGet keeps setup in order, so the
        // canvas exists before the next line reads it.
        projectId = ProjectsInteractor(source, gson).createProject("Layers", "root").blockingGet()
        val scene = projectEditInteractor.getProjectCanvas(projectId).blockingGet()
        // Replacing the layers with a one-element list is what lets storedLayer call single(); a
        // second layer would make it throw.
        projectEditInteractor.saveProjectCanvas(projectId, scene.copy(layers = listOf(layer))).blockingGet()
    }

    /**
     * By default the params edit the sticker layer on a 1080 by 1920 frame; params with another or
     * no objectId skip the load wait below.
     */
    private fun viewModel(
        params: LayerEditorParams = LayerEditorParams(
            TypeContentScreen.STICKER, ContentEditorOperation.EDIT, projectId,
            objectId = layer.id, frameSize = 1080 to 1920
        )
    ): LayerEditorViewModel {
        val resources = ResourceProviderImpl(context)
        val contentStorage = ContentStorage(context, gson, resources)
        // No content is requested by these tools; the API points at this machine all the same.
        val contentApi = Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            .create(ContentApi::class.java)
        // Each call makes its own resources, storage and content interactor, but passes the test's
        // projectEditInteractor, so the view model's writes are read back through that same
        // interactor.
        val viewModel = LayerEditorViewModel(
            AppRouter(),
            AppSettings(context, gson),
            params,
            ContentInteractor(contentStorage, contentApi, resources),
            contentStorage,
            projectEditInteractor,
            resources,
            ProjectsInteractor(ProjectSource(resources), gson),
        )
        // The layer loads (and its normalized source is written back) off the main thread.
        if (params.objectId == layer.id) waitUntil { viewModel.editableObject.value.let { it != null && it == storedLayer() } }
        return viewModel
    }

    /**
     * Rereads the canvas on each call; single() throws if the scene does not hold exactly one
     * layer.
     */
    private fun storedLayer() = projectEditInteractor.getProjectCanvas(projectId).blockingGet().layers.single()

    @Test
    fun toolsChangeTheLayerInTheScene() {
        val viewModel = viewModel()
        assertEquals(layer.id, viewModel.editableObject.value?.id)

        // Each tool is awaited in the view model before the next one runs, so the three edits are
        // checked one after another and not against a half-finished write.
        viewModel.applyOpacity(0.4f)
        waitUntil { viewModel.editableObject.value?.opacity == 0.4f }
        viewModel.applyBlendMode(BlendModeType.MULTIPLY)
        waitUntil { viewModel.editableObject.value?.blendModeType == BlendModeType.MULTIPLY }
        viewModel.applyShadow(ShadowStyle(radius = 12f))
        waitUntil { viewModel.editableObject.value?.shadow != null }

        val stored = storedLayer()
        assertEquals(0.4f, stored.opacity)
        assertEquals(BlendModeType.MULTIPLY, stored.blendModeType)
        assertEquals(12f, stored.shadow?.radius)
        // The whole stored layer must equal the view model's value, not just the three fields
        // edited above.
        assertEquals(stored, viewModel.editableObject.value)
    }

    @Test
    fun cornerRadiusIsKeptBetweenZeroAndHundredPercent() {
        val viewModel = viewModel()

        fun corners() = viewModel.editableObject.value?.cornerRadiusPercent

        // 150 lies above the range and is expected to be stored as 100; -20 below it is expected
        // to become 0; 35 lies inside and is kept as is.
        viewModel.applyCorners(150f)
        waitUntil { corners() == 100f }
        assertEquals(100f, storedLayer().cornerRadiusPercent)
        // The silent variant is expected to store its clamped value too, as the assertion after
        // the wait shows.
        viewModel.applyCornersSilent(-20f)
        waitUntil { corners() == 0f }
        assertEquals(0f, storedLayer().cornerRadiusPercent)
        viewModel.applyCorners(35f)
        waitUntil { corners() == 35f }
        assertEquals(35f, storedLayer().cornerRadiusPercent)
    }
    /** A colour backdrop made where the project had none: its picture is what the sheet's tools work on. */
    @Test
    fun aColourBackdropMadeWhereThereWasNoneIsTheToolsImage() {
        // No objectId is given, so viewModel() skips its wait for the stored layer; the test waits
        // on the new backdrop instead.
        val viewModel = viewModel(
            LayerEditorParams(TypeContentScreen.BACKGROUND, ContentEditorOperation.EDIT, projectId, frameSize = 1080 to 1920)
        )
        viewModel.setBackdropFromColor(LinearColor(color = Color.RED))
        waitUntil { viewModel.editableObject.value != null }
        assertNotNull(viewModel.currentObjectImage.value)
    }

    @Test
    fun aToolLeftWithoutItsCommitLeavesTheLayerAsItWas() {
        val viewModel = viewModel()
        // The silent glass call is expected to write its preview into the stored layer before
        // anything commits it.
        viewModel.applyGlassSilent(GlassStyle(type = GlassType.FROSTED))
        waitUntil { storedLayer().glass != null }

        // The preview's own (posted) view-model value may come after its write, so the stored layer is waited for.
        viewModel.cancelToolPreview()
        waitUntil { storedLayer().glass == null }
    }
}
