/*
 * Walks from launch to a sticker pack screen and checks download, favourite, the colour effect and
 * export, and also tests StickerAdapter's selection frame on its own. openFirstPack passes
 * onboarding and the offer, then releases the timers. It opens the stickers tab, waits for four
 * rows, and taps the first row twice, once to download and once to open. Checks go through
 * storage(), built again for every read. The last test needs no app start: it builds a
 * RecyclerView by hand and lays it out at 500 by 500 px.
 */
package com.peltalia.leto.features.stickers.presentation

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.core.resource.ResourceProviderImpl
import com.peltalia.leto.features.export.presentation.ContentExportFragment
import com.peltalia.leto.features.fonts.data.ContentStorage
import com.peltalia.leto.features.fonts.presentation.FontsFragment
import com.peltalia.leto.features.fonts.presentation.adapters.view.MainSmallStickerView
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.main.LetoMainActivity
import com.peltalia.leto.features.subscription.presentation.OnboardingOffer
import com.peltalia.leto.features.tabs.presentation.TabsFragment
import io.reactivex.schedulers.TestScheduler
import com.peltalia.leto.features.stickers.presentation.effect.StickerEffectPickerFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the stickers tab with the stand-in content server: a pack is downloaded from its row,
 * opened in the sticker pack screen, and the screen's favourite button stores it as a favourite.
 */
@RunWith(RobolectricTestRunner::class)
class StickerPackStartTest : ServedTest() {

    /**
     * The TestScheduler held for one test. openFirstPack releases it early, once the offer is
     * passed.
     */
    private lateinit var timer: TestScheduler

    @Before
    fun holdTimers() {
        // Timers are held until openFirstPack releases them.
        timer = StartSupport.holdTimers()
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    /** A fresh storage reads what the screens stored (each injection gets its own instance). */
    private fun storage() = ContentStorage(StartSupport.app(), ApiModule.provideGson(), ResourceProviderImpl(StartSupport.app()))

    /**
     * Only the RecyclerView's current children are checked. A fragment with no view gives an empty
     * list, so a wait on the row count keeps retrying.
     */
    private fun rows(fonts: FontsFragment): List<MainSmallStickerView> {
        val list = fonts.view?.findViewById<RecyclerView>(R.id.content_list) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<MainSmallStickerView>()
    }

    /**
     * A row counts as downloaded once its favorite_btn is VISIBLE.
     */
    private fun isDownloaded(row: MainSmallStickerView) =
        row.findViewById<View>(R.id.favorite_btn)!!.visibility == View.VISIBLE

    /** From the start to the stickers tab; the first pack's first tap downloads it, the next one opens it. */
    private fun openFirstPack(): LetoMainActivity {
        // Stored before launch so the start lands on the tabs.
        StartSupport.settings().onboardingPassed = true
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) is TabsFragment }
        OnboardingOffer.pass(activity)
        // Past the offer the app's timers may run: the downloads scale on the computation scheduler.
        StartSupport.releaseTimers()
        val tabs = StartSupport.screen(activity) as TabsFragment
        tabs.requireView().findViewById<View>(R.id.tabStickers)!!.performClick()
        // Waits until the container holds FontsFragment with exactly four sticker rows bound.
        StartSupport.waitUntil {
            (tabs.childFragmentManager.findFragmentById(R.id.container) as? FontsFragment)
                ?.let { rows(it).size == 4 } == true
        }
        val fonts = tabs.childFragmentManager.findFragmentById(R.id.container) as FontsFragment
        // A lambda rather than a value, so each tap reaches child 0 of whatever the first row is
        // at that moment.
        val rowRoot = { (rows(fonts).first() as ViewGroup).getChildAt(0) }
        rowRoot().performClick()
        StartSupport.waitUntil { isDownloaded(rows(fonts).first()) }
        rowRoot().performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is StickersFragment }
        return activity
    }

    @Test
    fun downloadedPackOpensAndBecomesFavourite() {
        val activity = openFirstPack()
        // The pack's grid draws its stickers inside the window.
        val grid = StartSupport.screen(activity)!!.requireView().findViewById<RecyclerView>(R.id.list)!!
        // The grid must have drawn at least one sticker before its bounds are checked.
        StartSupport.waitUntil { grid.childCount > 0 }
        val window = activity.window.decorView
        // The grid's visible rectangle must lie wholly within the window, from 0 to its width and
        // 0 to its height.
        assertTrue(Rect().let { grid.getGlobalVisibleRect(it) && Rect(0, 0, window.width, window.height).contains(it) })

        val pack = (StartSupport.screen(activity) as StickersFragment).initParams.stickerPack
        // A single tap on favorite_btn must turn the pack from not favourite to favourite, with no
        // wait in between.
        assertFalse(storage().isContentFavorite(pack))
        StartSupport.screen(activity)!!.requireView().findViewById<View>(R.id.favorite_btn)!!.performClick()
        assertTrue(storage().isContentFavorite(pack))

        // The colour button opens the effect picker, whose row of stickers draws: its cells show
        // their sticker with room for it.
        StartSupport.screen(activity)!!.requireView().findViewById<View>(R.id.buttonColorPicker)!!.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is StickerEffectPickerFragment }
        val previews = StartSupport.screen(activity)!!.requireView().findViewById<RecyclerView>(R.id.previewEffectList)!!
        // The first preview cell's image must have a drawable and be wider than its left plus
        // right padding. A cell with no room would have a width no larger than its padding.
        StartSupport.waitUntil {
            previews.getChildAt(0)?.findViewById<ImageView>(R.id.image)
                ?.let { it.drawable != null && it.width > it.paddingLeft + it.paddingRight } == true
        }

        // A colour picked on the palette stores the pack's effect; opened again, the picker shows
        // the stored effect for a moment, and it stays stored.
        val picker = StartSupport.screen(activity)!!.requireView()
        val colours = picker.findViewById<RecyclerView>(R.id.palletList)!!
        StartSupport.waitUntil { colours.childCount > 2 }
        // Taps the third palette cell (index 2), which is why more than two cells must exist
        // first.
        colours.getChildAt(2).performClick()
        StartSupport.waitUntil { storage().getModifier(pack.id, TypeContentScreen.STICKER) != null }
        picker.findViewById<View>(R.id.closeEffectPicker)!!.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is StickersFragment }
        StartSupport.screen(activity)!!.requireView().findViewById<View>(R.id.buttonColorPicker)!!.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is StickerEffectPickerFragment }
        // Waits three seconds of wall-clock time with the picker reopened. The stored modifier
        // must still be there at the end.
        val end = System.currentTimeMillis() + 3_000
        StartSupport.waitUntil { System.currentTimeMillis() > end }
        assertNotNull(storage().getModifier(pack.id, TypeContentScreen.STICKER))
    }

    @Test
    fun exportAfterAColourIsPickedCarriesTheColour() {
        val activity = openFirstPack()
        // The null-safe chain falls back to 0, so the wait keeps going while the screen or its
        // view is not ready.
        StartSupport.waitUntil { StartSupport.screen(activity)?.view?.findViewById<RecyclerView>(R.id.list)?.childCount ?: 0 > 0 }
        // Export sheets are looked for among the activity's own fragments.
        val sheets = { activity.supportFragmentManager.fragments.filterIsInstance<ContentExportFragment>() }

        // A first export with no colour, closed; then a colour is picked and the pack exported again.
        StartSupport.screen(activity)!!.requireView().findViewById<View>(R.id.share_btn)!!.performClick()
        // The first export happens with no colour picked and is closed until no sheet is left.
        StartSupport.waitUntil { sheets().singleOrNull()?.view != null }
        sheets().single().requireView().findViewById<View>(R.id.btnCloseExport)!!.performClick()
        StartSupport.waitUntil { sheets().isEmpty() }
        StartSupport.screen(activity)!!.requireView().findViewById<View>(R.id.buttonColorPicker)!!.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is StickerEffectPickerFragment }
        val picker = StartSupport.screen(activity)!!.requireView()
        // The pack is taken from the picker's initParams so the stored modifier can be looked up
        // by its id.
        val pack = (StartSupport.screen(activity) as StickerEffectPickerFragment).initParams.stickerPack
        val colours = picker.findViewById<RecyclerView>(R.id.palletList)!!
        StartSupport.waitUntil { colours.childCount > 2 }
        colours.getChildAt(2).performClick()
        StartSupport.waitUntil { storage().getModifier(pack.id, TypeContentScreen.STICKER) != null }
        picker.findViewById<View>(R.id.closeEffectPicker)!!.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is StickersFragment && StartSupport.screen(activity)!!.view != null }
        // The second export must carry a contentModifier, which the first one was opened without.
        StartSupport.screen(activity)!!.requireView().findViewById<View>(R.id.share_btn)!!.performClick()
        StartSupport.waitUntil { sheets().isNotEmpty() }
        assertNotNull(sheets().single().initParams.contentModifier)
    }

    /** A row picked, then another selected from code: the frame leaves the first row. */
    @Test
    fun aSelectionSetFromCodeLeavesTheRowPickedBefore() {
        // A standalone list with two items and a click listener that does nothing. itemAnimator is
        // null, so changes take effect on the next layout pass.
        val list = RecyclerView(StartSupport.app()).apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            adapter = StickerAdapter({ _, _ -> }, arrayListOf("a.png", "b.png"))
        }
        // Both dimensions use an EXACTLY 500 px spec. layOut runs after each change so the
        // children are rebound and reflect the adapter's current selection.
        val size = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY)
        fun layOut() = list.run { measure(size, size); layout(0, 0, 500, 500) }
        layOut()
        list.getChildAt(0).performClick()
        layOut()
        (list.adapter as StickerAdapter).setSelection(1)
        layOut()
        // The row picked before must be back to a ColorDrawable background. The row selected from
        // code must carry a different background.
        assertTrue(list.getChildAt(0).background is ColorDrawable)
        assertFalse(list.getChildAt(1).background is ColorDrawable)
    }
}
