package com.peltalia.leto.features.fonts.presentation

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.editor.presentation.EditorFragment
import com.peltalia.leto.features.fonts.presentation.adapters.view.MainSmallCalligraphyView
import com.peltalia.leto.features.main.LetoMainActivity
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentFragment
import com.peltalia.leto.features.tabs.presentation.TabsFragment
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the tabs screen with the stand-in content server: the calligraphy tab lists the
 * server's two text fonts (the paid one marked premium), search narrows the list, a downloaded
 * font can be made a favourite, an unpaid "add font" opens the paywall, and opening a font makes a
 * draft project and shows the editor.
 */
@RunWith(RobolectricTestRunner::class)
class FontsCatalogStartTest : ServedTest() {

    private lateinit var timer: TestScheduler

    @Before
    fun holdTimers() {
        timer = StartSupport.holdTimers()
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    /** A fresh storage reads what the screens stored (each injection gets its own instance). */
    private fun storage() = ContentStorage(StartSupport.app(), ApiModule.provideGson(), ResourceProviderImpl(StartSupport.app()))

    /** Starts the app past the onboarding and returns the calligraphy tab once its list shows [listed] rows. */
    private fun openCalligraphyTab(listed: Int = 2): Pair<LetoMainActivity, FontsFragment> {
        StartSupport.settings().onboardingPassed = true
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }
        val tabs = StartSupport.screen(activity) as TabsFragment
        StartSupport.waitUntil { tabs.childFragmentManager.findFragmentById(R.id.container) is FontsFragment }
        val fonts = tabs.childFragmentManager.findFragmentById(R.id.container) as FontsFragment
        StartSupport.waitUntil { list(fonts).adapter?.itemCount == listed }
        return activity to fonts
    }

    private fun list(fonts: FontsFragment) = fonts.requireView().findViewById<RecyclerView>(R.id.content_list)!!

    private fun rows(fonts: FontsFragment): List<MainSmallCalligraphyView> {
        val list = list(fonts)
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<MainSmallCalligraphyView>()
    }

    @Test
    fun calligraphyTabListsTheServerFontsAndFiltersAndFavourites() {
        val (activity, fonts) = openCalligraphyTab()

        // The list draws its rows inside the window.
        StartSupport.waitUntil { list(fonts).childCount > 0 }
        val window = activity.window.decorView
        assertTrue(Rect().let { list(fonts).getGlobalVisibleRect(it) && Rect(0, 0, window.width, window.height).contains(it) })

        // One of the two is not free: it carries the premium mark for an unpaid user.
        StartSupport.waitUntil { rows(fonts).size == 2 }
        assertEquals(1, rows(fonts).count { it.findViewById<View>(R.id.iconPro)!!.visibility == View.VISIBLE })

        // Search by name keeps only the matching font.
        fonts.requireView().findViewById<View>(R.id.searchToggleBtn)!!.performClick()
        fonts.requireView().findViewById<EditText>(R.id.searchEditText)!!.setText("bold")
        StartSupport.waitUntil { list(fonts).adapter?.itemCount == 1 }
        fonts.requireView().findViewById<EditText>(R.id.searchEditText)!!.setText("")
        StartSupport.waitUntil { list(fonts).adapter?.itemCount == 2 }

        // The rows fetch their font files; a downloaded one offers the favourite button.
        StartSupport.waitUntil { rows(fonts).any { it.findViewById<View>(R.id.favoriteBtn)!!.visibility == View.VISIBLE } }
        val row = rows(fonts).first { it.findViewById<View>(R.id.favoriteBtn)!!.visibility == View.VISIBLE }
        val shown = fonts.viewModel.items.value!!.first
        assertTrue(shown.none { storage().isContentFavorite(it) })
        row.findViewById<View>(R.id.favoriteBtn)!!.performClick()
        assertEquals(1, shown.count { storage().isContentFavorite(it) })
    }

    @Test
    fun unpaidAddFontOpensThePaywall() {
        val (activity, fonts) = openCalligraphyTab()

        fonts.requireView().findViewById<View>(R.id.addFontBtn)!!.performClick()

        StartSupport.waitUntil { StartSupport.screen(activity) is PaywallSegmentFragment }
    }

    @Test
    fun openingAFontMakesADraftProjectAndShowsTheEditor() {
        val (activity, fonts) = openCalligraphyTab()

        StartSupport.waitUntil { rows(fonts).any { it.findViewById<View>(R.id.favoriteBtn)!!.visibility == View.VISIBLE } }
        // The row's layout root takes the tap.
        rows(fonts).first { it.findViewById<View>(R.id.favoriteBtn)!!.visibility == View.VISIBLE }.getChildAt(0).performClick()

        StartSupport.waitUntil { StartSupport.screen(activity) is EditorFragment }
        assertNotNull(StartSupport.settings().getDraftProjectId())
    }

    @Test
    fun aStoredFontFileThatCannotBeReadDropsOnlyThatFont() {
        // A cut-off stored plist for one font leaves the other font listed.
        ContentInteractor.contentCache.clear()
        storage().getFileContent("DejaVuMonoBold", StartSupport.app().getString(TypeContentScreen.TEXT_FONT.nameRes))
            .apply { parentFile!!.mkdirs() }.writeText("<?xml version=\"1.0\"?><plist><dict><key>id</key>")
        openCalligraphyTab(listed = 1)
        // The one-font list is not left in the shared cache for the other cases.
        ContentInteractor.contentCache.clear()
    }
}
