package com.peltalia.leto.features.backgrounds.presentation

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerFragment
import com.peltalia.leto.features.export.presentation.ContentExportFragment
import com.peltalia.leto.features.fonts.presentation.FontsFragment
import com.peltalia.leto.features.fonts.presentation.adapters.view.MainSmallBackdropView
import com.peltalia.leto.features.main.LetoMainActivity
import com.peltalia.leto.features.subscription.presentation.OnboardingOffer
import com.peltalia.leto.features.tabs.presentation.TabsFragment
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowUiAutomation

/**
 * From the backdrops tab with the stand-in content server: tapping a backdrop of a free pack
 * downloads the pack and opens the backdrop pack screen, whose effect picker recolours the backdrop
 * and whose share button opens the content export sheet with that effect.
 */
@RunWith(RobolectricTestRunner::class)
class BackdropPackStartTest : ServedTest() {

    private lateinit var timer: TestScheduler

    @Before
    fun holdTimers() {
        timer = StartSupport.holdTimers()
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    private fun rows(fonts: FontsFragment): List<MainSmallBackdropView> {
        val list = fonts.view?.findViewById<RecyclerView>(R.id.content_list) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<MainSmallBackdropView>()
    }

    /** From the start past the offer to the backdrops tab, whose first row's first backdrop is tapped. */
    private fun tapFirstBackdrop(): LetoMainActivity {
        StartSupport.settings().onboardingPassed = true
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }
        OnboardingOffer.pass(activity)
        // Past the offer the app's timers may run: the downloads scale on the computation scheduler.
        StartSupport.releaseTimers()
        val tabs = StartSupport.screen(activity) as TabsFragment
        tabs.requireView().findViewById<View>(R.id.tabBackdrops)!!.performClick()
        StartSupport.waitUntil {
            (tabs.childFragmentManager.findFragmentById(R.id.container) as? FontsFragment)
                ?.let { it.view?.findViewById<RecyclerView>(R.id.content_list)?.adapter?.itemCount == 4 && rows(it).isNotEmpty() } == true
        }
        val previews = firstPreviews(tabs)
        StartSupport.waitUntil { previews.childCount > 0 }
        previews.getChildAt(0).performClick()
        return activity
    }

    private fun firstPreviews(tabs: TabsFragment) =
        rows(tabs.childFragmentManager.findFragmentById(R.id.container) as FontsFragment).first().findViewById<RecyclerView>(R.id.preview_list)!!

    @Test
    fun freeBackdropOpensItsPackAndTheExportSheet() {
        // The server's first pack is free; its first backdrop is tapped.
        val activity = tapFirstBackdrop()
        StartSupport.waitUntil { StartSupport.screen(activity) is BackgroundsFragment }
        // The pack's grid draws its backdrops inside the window.
        val grid = StartSupport.screen(activity)!!.requireView().findViewById<RecyclerView>(R.id.list)!!
        StartSupport.waitUntil { grid.childCount > 0 }
        assertTrue(insideWindow(grid, activity.window.decorView))

        // A tap on the colour button's label, routed as the screen routes touches, opens the effect
        // picker: a picked colour shows its blend row, and back on the pack, the export gets that effect.
        val label = (StartSupport.screen(activity)!!.requireView().findViewById<ViewGroup>(R.id.buttonColorPicker)!!).getChildAt(1)
        StartSupport.waitUntil { StartSupport.liesInWindow(label) }
        val at = IntArray(2).also { label.getLocationOnScreen(it) }
        val (x, y) = at[0] + label.width / 2f to at[1] + label.height / 2f
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, x, y, 0))
        }
        StartSupport.waitUntil { StartSupport.screen(activity) is BackgroundEffectPickerFragment }
        val picker = StartSupport.screen(activity)!!.requireView()
        val colours = picker.findViewById<RecyclerView>(R.id.palletList)!!
        StartSupport.waitUntil { colours.childCount > 2 }
        colours.getChildAt(2).performClick()
        StartSupport.waitUntil { picker.findViewById<RecyclerView>(R.id.previewEffectList)!!.childCount > 0 }
        picker.findViewById<View>(R.id.closeEffectPicker)!!.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity)?.view?.findViewById<RecyclerView>(R.id.list)?.childCount ?: 0 > 0 }

        StartSupport.screen(activity)!!.requireView().findViewById<View>(R.id.share_btn)!!.performClick()
        StartSupport.waitUntil {
            activity.supportFragmentManager.fragments.any { it is ContentExportFragment }
        }
        // The sheet's buttons lie inside the sheet.
        val sheet = activity.supportFragmentManager.fragments.first { it is ContentExportFragment } as ContentExportFragment
        StartSupport.waitUntil { sheet.view?.findViewById<View>(R.id.btnSaveGallery)?.isShown == true }
        val sheetRect = Rect().also { sheet.requireView().findViewById<View>(R.id.roundedRoot)!!.getGlobalVisibleRect(it) }
        val button = Rect().also { sheet.requireView().findViewById<View>(R.id.btnSaveGallery)!!.getGlobalVisibleRect(it) }
        assertTrue("$button in $sheetRect", sheetRect.contains(button))
        assertNotNull(sheet.initParams.contentModifier)
    }

    /** With no other favourite, a backdrop made a favourite on its row shows in the favourites tab's strip. */
    @Test
    fun aFavouriteBackdropAloneShowsOnTheFavouritesTab() {
        val activity = tapFirstBackdrop()
        StartSupport.waitUntil { StartSupport.screen(activity) is BackgroundsFragment }
        activity.onBackPressed()
        StartSupport.waitUntil { (StartSupport.screen(activity) as? TabsFragment)?.view != null }
        val tabs = StartSupport.screen(activity) as TabsFragment
        StartSupport.waitUntil { runCatching { firstPreviews(tabs).getChildAt(0).findViewById<View>(R.id.favoriteBtn)!!.isShown }.getOrDefault(false) }
        firstPreviews(tabs).getChildAt(0).findViewById<View>(R.id.favoriteBtn)!!.performClick()
        tabs.requireView().findViewById<View>(R.id.tabFavorites)!!.performClick()
        val strip = { (tabs.childFragmentManager.findFragmentById(R.id.container) as? FontsFragment)?.view?.findViewById<View>(R.id.favoritesBackdropContainer) }
        StartSupport.waitUntil { strip()?.let { StartSupport.liesInWindow(it) } == true }
        assertFalse(tabs.requireView().findViewById<View>(R.id.favoritesEmpty)!!.isShown)
    }

    private fun insideWindow(view: View, window: View): Boolean {
        val rect = Rect()
        return view.getGlobalVisibleRect(rect) && Rect(0, 0, window.width, window.height).contains(rect)
    }
}
