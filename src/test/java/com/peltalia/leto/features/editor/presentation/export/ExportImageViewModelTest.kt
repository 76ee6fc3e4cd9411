/*
 * Tests ExportImageViewModel on a fresh project per test. It checks the rendered PNG's size for
 * unpaid and MAX plans, how many free exports of premium content are granted, where a layer lands
 * in the exported image, and that the export sheet's save reaches the paywall. setUp hands the
 * shared AppSettings to SubscriptionManager and creates the project. viewModel() builds a new view
 * model over that project and collects its router's commands. The two activity tests start
 * LetoMainActivity with timers held, store a scene, request the editor, then release the timers;
 * results are awaited with StartSupport.waitUntil.
 */
package com.peltalia.leto.features.editor.presentation.export

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.adapty.models.AdaptyProfile
import com.peltalia.leto.R
import com.peltalia.leto.StartSupport
import com.peltalia.leto.StartSupport.waitUntil
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.presentation.EditorFragment
import com.peltalia.leto.features.editor.presentation.EditorParams
import com.peltalia.leto.features.editor.presentation.EditorScreen
import com.peltalia.leto.features.fonts.data.ContentApi
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.main.LetoMainActivity
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentFragment
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.features.splash.presentation.SplashFragment
import com.peltalia.leto.features.subscription.presentation.SubscribeScreen
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.SubscriptionManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward

/** The export sheet renders the canvas to a PNG, 4K for a MAX plan, and gates premium content. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real PNG encoding, read back by BitmapFactory
class ExportImageViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val gson = ApiModule.provideGson()
    private val appSettings = AppSettings(context, gson)
    /**
     * Collects every command from every view model built in one test, so its last entry is the
     * latest navigation.
     */
    private val commands = mutableListOf<Command>()
    private lateinit var projectEditInteractor: ProjectEditInteractor
    private lateinit var projectsInteractor: ProjectsInteractor
    private lateinit var projectId: String

    @Before
    fun setUp() {
        // SubscriptionManager gets this AppSettings before any view model exists; the 4K test
        // later changes the subscription on this same instance.
        SubscriptionManager.setAppSettings(appSettings)
        val source = ProjectSource(ResourceProviderImpl(context))
        projectEditInteractor = ProjectEditInteractor(source, gson)
        projectsInteractor = ProjectsInteractor(source, gson)
        // Each test works on its own newly created project; blockingGet yields its id.
        projectId = projectsInteractor.createProject("Export", "root").blockingGet()
    }

    private fun viewModel(): ExportImageViewModel {
        val resources = ResourceProviderImpl(context)
        val contentStorage = ContentStorage(context, gson, resources)
        val contentApi = Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            .create(ContentApi::class.java)
        val router = AppRouter()
        // Every batch of router commands is appended to commands, whichever view model sent it.
        Cicerone.create(router).navigatorHolder.setNavigator { commands += it }
        return ExportImageViewModel(
            router, appSettings, projectsInteractor, ExportImageParams(projectId), projectEditInteractor,
            ActivityInteractionAssistant(), ContentInteractor(contentStorage, contentApi, resources), context
        )
    }

    /**
     * Waits for the export path, then reads only the PNG header: with inJustDecodeBounds,
     * decodeFile allocates no pixels but fills outWidth, outHeight and outMimeType. Returns width
     * to height, for example 1080 to 1920 for the default canvas.
     */
    private fun exportedSize(viewModel: ExportImageViewModel): Pair<Int, Int> {
        // The image is rendered and written off the main thread.
        waitUntil { viewModel.state.exportImagePath != null }
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(viewModel.state.exportImagePath, options)
        assertEquals("image/png", options.outMimeType)
        return options.outWidth to options.outHeight
    }

    @Test
    fun exportWritesThePngOfTheCanvasAndFourKDoublesAStoryCanvas() {
        val unpaid = viewModel()
        unpaid.exportImage({}, {})
        // Without a subscription, the export is 1080x1920, the same as the project's own image
        // size.
        assertEquals(1080 to 1920, exportedSize(unpaid))
        assertEquals(1080 to 1920, unpaid.state.projectImageSize)
        // Turning on 4K without a plan leaves is4kMode false.
        unpaid.toggle4kMode({}, {})
        assertEquals(false, unpaid.state.is4kMode)

        // An active access level with product one_year_max is stored before the second view model
        // is built. That view model then accepts 4K, and each side doubles: 1080*2 = 2160 and
        // 1920*2 = 3840.
        appSettings.googlePlaySubscription =
            AdaptyProfile.AccessLevel("premium", true, "one_year_max", "2020-01-01", "2020-01-01", null)
        val max = viewModel()
        max.toggle4kMode({}, {})
        assertTrue(max.state.is4kMode)
        assertEquals(2160 to 3840, exportedSize(max))
    }

    @Test
    fun unpaidExportOfPremiumContentIsRefusedWithThePaywallOnceTheFreeExportsAreUsed() {
        val scene = projectEditInteractor.getProjectCanvas(projectId).blockingGet()
        // A sticker whose package is limited to PREMIUM is the scene's only layer, which makes the
        // export premium content.
        val premiumSticker = SceneObject(
            objectType = SceneObjectType.STICKERS,
            packageInfo = ContentPackageInfo(localName = "pack", packageId = "pack", packageAssetName = "pack.global", limitation = ContentLimitation.PREMIUM)
        )
        projectEditInteractor.saveProjectCanvas(projectId, scene.copy(layers = listOf(premiumSticker))).blockingGet()
        val viewModel = viewModel()

        // Six checks in a row, each awaited before the next starts; five are granted and the sixth
        // is refused.
        val granted = (1..6).map {
            var result: Boolean? = null
            viewModel.canPerformShareExportAction { result = it }
            waitUntil { result != null }
            result
        }
        assertEquals(listOf(true, true, true, true, true, false), granted)

        // navigateToSubscription must forward to SubscribeScreen.
        viewModel.navigateToSubscription()
        assertTrue((commands.last() as Forward).screen is SubscribeScreen)
    }
    @Test
    fun theExportedImageHasALayerWhereTheEditorShowsIt() {
        // Timers are held before the activity is built and released only after the scene is stored
        // and the editor has been requested.
        StartSupport.holdTimers()
        val activity = Robolectric.buildActivity(LetoMainActivity::class.java).setup().get()
        waitUntil { StartSupport.screen(activity) is SplashFragment }
        // A red layer a quarter of the canvas width wide, its top-left at (0.375, 0.25) of the canvas.
        val red = File(context.cacheDir, "red.png").apply {
            outputStream().use { Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val layer = SceneObject(
            objectType = SceneObjectType.STICKERS, isUserContent = true, position = 0.375 to 0.25, size = 0.25 to 0.25,
            assetPath = File(projectEditInteractor.copyProjectAsset(projectId, red.absolutePath).blockingGet()).name
        )
        val scene = projectEditInteractor.getProjectCanvas(projectId).blockingGet()
        projectEditInteractor.saveProjectCanvas(projectId, scene.copy(layers = listOf(layer))).blockingGet()
        activity.viewModel.navigateTo(EditorScreen(EditorParams(projectId)))
        StartSupport.releaseTimers()
        // One child in rootCanvas means the single stored layer has been drawn.
        waitUntil { (StartSupport.screen(activity) as? EditorFragment)?.view?.findViewById<ViewGroup>(R.id.rootCanvas)?.childCount == 1 }

        // Export from the editor writes where the layer is drawn.
        StartSupport.screen(activity)!!.requireView().findViewById<View>(R.id.btnExportResult)!!.performClick()
        // The wait ends once the stored absolute position differs from the one built here; only
        // then does a separate view model export the stored scene.
        waitUntil { projectEditInteractor.getProjectCanvas(projectId).blockingGet().layers.single().absolutePosition != layer.absolutePosition }
        val export = viewModel()
        export.exportImage({}, {})
        assertEquals(1080 to 1920, exportedSize(export))
        val image = BitmapFactory.decodeFile(export.state.exportImagePath)
        // The editor draws the layer over x 405..675 and y 480..750 (its height too is a fraction of the width).
        assertEquals(Color.RED, image.getPixel(540, 615))
        assertEquals(0, Color.alpha(image.getPixel(540, 300)))
        assertEquals(0, Color.alpha(image.getPixel(540, 900)))
    }

    @Test
    fun saveOnTheSheetOpensThePaywallOnceTheFreeExportsAreUsed() {
        StartSupport.holdTimers()
        val activity = Robolectric.buildActivity(LetoMainActivity::class.java).setup().get()
        waitUntil { StartSupport.screen(activity) is SplashFragment }
        val premiumSticker = SceneObject(
            objectType = SceneObjectType.STICKERS,
            packageInfo = ContentPackageInfo(localName = "pack", packageId = "pack", packageAssetName = "pack.global", limitation = ContentLimitation.PREMIUM)
        )
        val scene = projectEditInteractor.getProjectCanvas(projectId).blockingGet()
        projectEditInteractor.saveProjectCanvas(projectId, scene.copy(layers = listOf(premiumSticker))).blockingGet()
        // Calls appSettings.isPremiumContentExportIsAvalable five times before the editor opens,
        // matching the five grants seen in the test above, so the first save on the sheet is
        // expected to end on the paywall.
        repeat(5) { appSettings.isPremiumContentExportIsAvalable() }
        activity.viewModel.navigateTo(EditorScreen(EditorParams(projectId)))
        StartSupport.releaseTimers()
        waitUntil { StartSupport.screen(activity) is EditorFragment && StartSupport.screen(activity)!!.view != null }

        StartSupport.screen(activity)!!.requireView().findViewById<View>(R.id.btnExportResult)!!.performClick()
        // Waits until the sheet's own view model has written the image, so the save tap has a file
        // to act on.
        waitUntil { (activity.supportFragmentManager.fragments.firstOrNull { it is ExportImageFragment } as? ExportImageFragment)?.viewModel?.state?.exportImagePath != null }
        val sheet = activity.supportFragmentManager.fragments.first { it is ExportImageFragment }
        sheet.requireView().findViewById<View>(R.id.btnSaveGallery)!!.performClick()
        // The paywall is reached as PaywallSegmentFragment becoming the current screen.
        waitUntil { StartSupport.screen(activity) is PaywallSegmentFragment }
    }
}
