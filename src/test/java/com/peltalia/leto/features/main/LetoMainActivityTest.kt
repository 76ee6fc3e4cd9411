/*
 * Runs the main activity under Robolectric, mostly through StartSupport, to check what the user
 * sees after start. The checks cover the device-limit notice, back-to-exit, the projects list and
 * its popups, a project's preview after the editor, the empty favourites tab, moving a selected
 * folder, and a dialog across re-creation. Before each test onboarding is marked passed and
 * holdTimers supplies a TestScheduler, which startPastSplash receives; releaseTimers runs after
 * the test. Project data is created through ProjectsInteractor and ProjectEditInteractor on a
 * ProjectSource before the screens open, and clicks are separated by StartSupport.waitUntil. Two
 * tests build a view model or an activity directly instead.
 */
package com.peltalia.leto.features.main

import org.junit.Assert.assertTrue
import com.peltalia.leto.features.subscription.presentation.OnboardingOffer
import com.peltalia.leto.features.projects.presentation.ProjectsFragment
import com.peltalia.leto.features.projects.domain.ProjectsInteractor
import com.peltalia.leto.features.projects.data.ProjectSource
import com.peltalia.leto.features.projects.domain.model.ProjectItem
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import com.google.gson.Gson
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.presentation.EditorFragment
import java.io.File
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltalia.leto.R
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.tabs.presentation.TabsFragment
import com.peltalia.leto.features.core.dialog.domain.model.DialogRequest
import com.peltalia.leto.features.core.dialog.presentation.LETO_DIALOG_TAG
import com.peltalia.leto.features.core.dialog.presentation.LetoDialogFragment
import com.peltalia.leto.features.tabs.presentation.TabsState
import com.peltalia.leto.features.tabs.presentation.TabsViewModel
import com.peltalia.leto.features.tabs.presentation.TypeTabsScreens
import com.peltalia.leto.features.tabs.presentation.model.TabScreenParams
import com.peltalia.leto.features.fonts.presentation.FontsScreen
import com.peltalia.leto.features.core.presentation.navigation.AppRouter
import com.peltalia.leto.features.core.presentation.navigation.LocalRouter
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The tab shell's in-app toast reaches the activity's message card; back twice leaves the app; empty
 * favourites draw their texts apart. Projects list their rows and a project's popup; a project left in the
 * editor shows its picture.
 */
@RunWith(RobolectricTestRunner::class)
class LetoMainActivityTest : ServedTest() {

    /**
     * Set in holdTimers before every test and handed to startPastSplash.
     */
    private lateinit var timer: TestScheduler

    @Before
    fun holdTimers() {
        timer = StartSupport.holdTimers()
        // Set before any activity starts, so each start reads onboarding as already done.
        StartSupport.settings().onboardingPassed = true
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    @Test
    fun deviceLimitNoticeShowsInMessageCard() {
        val settings = StartSupport.settings()
        // Raised before the activity starts; the test expects the notice to show and the flag to
        // be consumed.
        settings.pendingDeviceLimitWarning = true
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }

        // The card is found only by waiting on its visibility, since it shows some time after the
        // tabs appear.
        StartSupport.waitUntil { activity.findViewById<View>(R.id.toastMessageContainer)!!.visibility == View.VISIBLE }
        assertEquals(
            activity.getString(R.string.device_limit_exceeded_warning),
            activity.findViewById<TextView>(R.id.messageText)!!.text.toString()
        )
        // The flag is cleared once the notice has shown, so a later start does not show it again.
        assertFalse(settings.pendingDeviceLimitWarning)
    }

    /** From the start past the offer, the tabs' projects button opens the projects list. */
    private fun openProjects(): Pair<LetoMainActivity, RecyclerView> {
        // Starts past the splash and the onboarding offer, then returns the activity together with
        // the projects list.
        val activity = StartSupport.startPastSplash(timer)
        OnboardingOffer.pass(activity)
        val tabs = StartSupport.screen(activity) as TabsFragment
        // The tabs' child screen must have its projects button before the click below, whose !!
        // would fail otherwise; a second wait then covers the switch to the projects screen.
        StartSupport.waitUntil { tabs.childFragmentManager.findFragmentById(R.id.container)?.view?.findViewById<View>(R.id.projectsBtn) != null }
        tabs.childFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<View>(R.id.projectsBtn)!!.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is ProjectsFragment }
        return activity to activity.findViewById(R.id.projectsList)!!
    }

    @Test
    fun projectsOpenFromTheTabsAndListTheirRows() {
        // Data is created before openProjects, so the list loads it on its first show.
        val projects = ProjectsInteractor(ProjectSource(ResourceProviderImpl(StartSupport.app())), Gson())
        projects.createFolder("Trips", "root").blockingGet()
        projects.createProject("Summer", "root").blockingGet()
        val (activity, list) = openProjects()
        // The folder and the project each draw a row, inside the window with the create button.
        StartSupport.waitUntil { list.childCount == 2 && StartSupport.liesInWindow(list) }
        assertTrue(StartSupport.liesInWindow(activity.findViewById(R.id.createNewProject)!!))

        // The project's popup words rename and delete without calling the project a folder.
        list.getChildAt(1).performLongClick()
        // Row 1 is the project, listed after the folder. The long press opens a popup window that
        // is read through the app's shadow.
        val popup = shadowOf(StartSupport.app()).latestPopupWindow.contentView
        // findViewsWithText matches case-insensitive substrings, so Rename also matches Rename
        // folder. The separate negative checks on the longer words tell the two popups apart.
        fun shows(words: String) = ArrayList<View>().also { popup.findViewsWithText(it, words, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        assertTrue(shows("Rename") && shows("Delete") && !shows("Rename folder") && !shows("Delete folder"))
    }

    /**
     * Native graphics mode, so the pixel read back at the end comes from a drawn bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aProjectLeftInTheEditorShowsItsPictureInTheList() {
        val source = ProjectSource(ResourceProviderImpl(StartSupport.app()))
        val edit = ProjectEditInteractor(source, Gson())
        val id = ProjectsInteractor(source, Gson()).createProject("Red", "root").blockingGet()
        // A 10x10 red PNG written to the cache folder, then copied into the project as its asset.
        val red = File(StartSupport.app().cacheDir, "red.png").apply {
            outputStream().use { Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The layer covers the middle half of the canvas, 0.25 to 0.75 on each axis; only the
        // copied file's name is stored.
        val layer = SceneObject(objectType = SceneObjectType.STICKERS, isUserContent = true, position = 0.25 to 0.25, size = 0.5 to 0.5,
            assetPath = File(edit.copyProjectAsset(id, red.absolutePath).blockingGet()).name)
        edit.saveProjectCanvas(id, edit.getProjectCanvas(id).blockingGet().copy(layers = listOf(layer))).blockingGet()
        val (activity, list) = openProjects()
        StartSupport.waitUntil { list.childCount == 1 }
        // Opened from its row and left by the editor's back arrow: the row shows the project's picture
        list.getChildAt(0).performClick()
        // One child in rootCanvas means the editor has placed the layer before it is left.
        StartSupport.waitUntil { (StartSupport.screen(activity) as? EditorFragment)?.view?.findViewById<ViewGroup>(R.id.rootCanvas)?.childCount == 1 }
        StartSupport.screen(activity)!!.requireView().findViewById<View>(R.id.btnEditorBack)!!.performClick()
        fun preview() = activity.findViewById<RecyclerView>(R.id.projectsList)?.getChildAt(0)?.findViewById<ImageView>(R.id.previewProject)
        // The preview is polled until shown, because the list is shown again only after the return
        // to the projects screen.
        StartSupport.waitUntil { StartSupport.screen(activity) is ProjectsFragment && preview()?.isShown == true }
        val picture = (preview()!!.drawable as BitmapDrawable).bitmap
        // Sampled at half the width and a third of the height. A third (about 0.33) lies between
        // 0.25 and 0.75, so the pixel falls on the red layer.
        assertEquals(Color.RED, picture.getPixel(picture.width / 2, picture.height / 3))
    }

    @Test
    fun emptyFavouritesDrawTheirTwoTextsApart() {
        val activity = StartSupport.startPastSplash(timer)
        OnboardingOffer.pass(activity)
        // Released inside this test before the tab switch; @After calls releaseTimers again.
        StartSupport.releaseTimers()
        val tabs = StartSupport.screen(activity) as TabsFragment
        tabs.requireView().findViewById<View>(R.id.tabFavorites)!!.performClick()
        // Returns the view only while it is shown, so the wait below needs both texts displayed
        // and not just inflated.
        fun shown(id: Int) = tabs.childFragmentManager.findFragmentById(R.id.container)?.view?.findViewById<View>(id)?.takeIf { it.isShown }
        StartSupport.waitUntil { shown(R.id.emptyContentList) != null && shown(R.id.favoritesEmpty) != null }
        // Global visible rects of the two texts; the assertion message prints both when they
        // overlap.
        val (nothing, none) = listOf(R.id.emptyContentList, R.id.favoritesEmpty).map { Rect().also { r -> shown(it)!!.getGlobalVisibleRect(r) } }
        assertFalse("$nothing and $none", Rect.intersects(nothing, none))
    }

    @Test
    fun backTwiceExits() {
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }

        // The first back only warns with a toast and keeps the activity open.
        activity.onBackPressed()
        StartSupport.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.double_click_for_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // A second back finishes the activity.
        activity.onBackPressed()
        StartSupport.waitUntil { activity.isFinishing }
    }

    @Test
    fun aSelectedFolderIsNotOfferedAsTheFolderToMoveInto() {
        val projects = ProjectsInteractor(ProjectSource(ResourceProviderImpl(StartSupport.app())), Gson())
        projects.createFolder("Trips", "root").blockingGet()
        // Books is kept for its id, which the final assertion expects to be the only item left in
        // the root.
        val books = projects.createFolder("Books", "root").blockingGet()
        val (activity, list) = openProjects()
        StartSupport.waitUntil { list.childCount == 2 }
        // findViewsWithText matches substrings, so the exact-text filter picks the view reading
        // exactly these words; first throws when none does.
        fun viewWithText(root: View, words: String) =
            ArrayList<View>().also { root.findViewsWithText(it, words, View.FIND_VIEWS_WITH_TEXT) }.first { (it as TextView).text == words }

        // "Select" in the more menu, then Trips is picked and moved
        activity.findViewById<View>(R.id.moreBtn)!!.performClick()
        (viewWithText(shadowOf(StartSupport.app()).latestPopupWindow.contentView, "Select").parent as View).performClick()
        // Selection mode is on once the first row shows its selection indicator.
        StartSupport.waitUntil { list.getChildAt(0).requireViewById<View>(R.id.selectionIndicator).isShown }
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> runCatching { viewWithText(row, "Trips") }.isSuccess }.performClick()
        // This button brings up the move dialog that is read just below.
        activity.findViewById<View>(R.id.cancelEditBtn3)!!.performClick()

        // Only the other folder is offered: Trips goes into Books and the root keeps Books alone
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Trips, the folder being moved, is left out of the choices, so only Books is offered.
        assertEquals(listOf("Books"), (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() })
        // Choosing Books moves Trips into it, so the root list drops from two rows to one.
        dialog.listView.performItemClick(dialog.listView.adapter.getView(0, null, dialog.listView), 0, 0)
        StartSupport.waitUntil { list.childCount == 1 }
        // The root now holds Books alone; the cast would fail on any project item left there.
        assertEquals(listOf(books.id), projects.getItemsByParentId("root").blockingGet().map { (it as ProjectItem.Folder).id })
    }

    /** A tab shell restored with the stickers tab selected opens the stickers screen, without the add-font control. */
    @Test
    fun aRestoredTabShellOpensTheTabItsMenuShows() {
        // A LocalRouter wired to a Cicerone navigator that only records commands, so navigation is
        // observed without any screen.
        val router = LocalRouter()
        val commands = mutableListOf<Command>()
        Cicerone.create(router).navigatorHolder.setNavigator { commands += it }
        // Constructing the view model with the stickers item selected is enough to navigate; no
        // further call follows.
        val tabs = TabsViewModel(TabsState(selectedItem = R.id.navigation_stickers), TabScreenParams(TypeTabsScreens.CALLIGRAPHY),
            router, AppRouter(), StartSupport.settings(), ActivityInteractionAssistant())
        // single() requires exactly one command, and it must be a BackTo the stickers screen.
        assertTrue((commands.single() as BackTo).screen is FontsScreen.StickersScreen)
        // The add-font control stays hidden when the stickers tab is open.
        assertFalse(tabs.state.isAddFontVisible)
    }

    /** A dialog shown while the screen turns: the re-created screen goes on without it (its listeners are not kept). */
    @Test
    fun aDialogShownWhenTheScreenTurnsIsClosed() {
        // Frames run, so the re-created window attaches.
        StartSupport.releaseTimers()
        // Built with Robolectric directly rather than through StartSupport, and taken through
        // setup to a resumed activity.
        val main = Robolectric.buildActivity(LetoMainActivity::class.java).setup()
        // Shown under the tag the app uses for its dialogs, which the wait below looks up again.
        LetoDialogFragment(DialogRequest(message = "Turn")).show(main.get().supportFragmentManager, LETO_DIALOG_TAG)
        StartSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // After re-creation the tagged fragment must be gone and the earlier dialog no longer
        // showing.
        main.recreate()
        StartSupport.waitUntil { main.get().supportFragmentManager.findFragmentByTag(LETO_DIALOG_TAG) == null && !ShadowDialog.getLatestDialog().isShowing }
    }
}
