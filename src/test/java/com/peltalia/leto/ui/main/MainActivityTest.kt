package com.peltalia.leto.ui.main

import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.peltalia.leto.R
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.tools.ContentProvider
import com.peltalia.leto.ui.main.content.view.BackgroundAdapter
import com.peltalia.leto.ui.main.content.view.ContentView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** The old main screen's first tab lists the static fonts of the content server, each row whole and readable. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest : ServedTest() {

    /** The favourites tab, once it lists a sticker pack and a static font marked favourite, with its three tags. */
    private fun favouritesOfAStickerAndAFont(
        main: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    ): () -> MainFragment.FavoritesFragment {
        val activity = main.get()
        ContentProvider.changeFavorite(activity, "Circles", ContentType.STICKER)
        ContentProvider.changeFavorite(activity, "BlockLetters", ContentType.STATIC_FONT)
        val favourites = { activity.supportFragmentManager.fragments.filterIsInstance<MainFragment.FavoritesFragment>().first() }
        StartSupport.waitUntil { favourites().originalItems.size == 2 && favourites().binding.categoryList.childCount == 3 }
        return favourites
    }

    /** Taps the favourites' tag of that name, once its row is laid out (again, after the last pick). */
    private fun tapTag(favourites: MainFragment.FavoritesFragment, name: String) {
        val tags = favourites.binding.categoryList
        val tag = { (0 until tags.childCount).map { tags.getChildAt(it) }.firstOrNull { it.requireViewById<TextView>(R.id.emojiTag).text == name } }
        StartSupport.waitUntil { (tag()?.let { tags.getChildAdapterPosition(it) } ?: -1) >= 0 }
        tag()!!.requireViewById<View>(R.id.rootTag).performClick()
    }

    @Test
    fun fontsTabListsServerContent() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartSupport.waitUntil {
            runCatching {
                activity.supportFragmentManager.fragments.filterIsInstance<MainFragment.StaticFontsFragment>()
                    .first().binding.contentList.adapter!!.itemCount
            }.getOrDefault(0) > 0
        }
        val fonts = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment.StaticFontsFragment>().first()
        // The list draws its rows inside the window, the tags above it
        StartSupport.waitUntil { fonts.binding.contentList.childCount > 0 && StartSupport.liesInWindow(fonts.binding.contentList) }
        assertTrue(fonts.originalItems.isNotEmpty())
        // A row shows its preview and author button whole, on a light card
        val row = fonts.binding.contentList.getChildAt(0) as ContentView
        assertTrue(listOf(row.binding.font.textSamplePreview, row.binding.author).all { Rect().let { r -> it.getGlobalVisibleRect(r) && r.height() == it.height } })
        assertTrue(Color.luminance((row.binding.root as MaterialCardView).cardBackgroundColor.defaultColor) > 0.5f)
    }

    @Test
    fun searchWithNoMatchShowsTheEmptySign() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fonts = { activity.supportFragmentManager.fragments.filterIsInstance<MainFragment.StaticFontsFragment>().firstOrNull() }
        StartSupport.waitUntil { fonts()?.originalItems?.isNotEmpty() == true && fonts()!!.binding.categoryList.adapter != null }
        fonts()!!.binding.searchEditText.setText("no font is called this")
        assertEquals(0, fonts()!!.binding.contentList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fonts()!!.binding.emptyContentList.visibility)
    }

    @Test
    fun favouritesKeepEveryItemAfterATagIsPickedDuringASearch() {
        val favourites = favouritesOfAStickerAndAFont()
        fun tapTag(name: String) = tapTag(favourites(), name)

        // A search, a tag picked while it stands, the search cleared and "All" picked: every favourite shows again
        favourites().binding.searchEditText.setText("Circles")
        tapTag("Stickers")
        assertEquals(1, favourites().binding.contentList.adapter!!.itemCount)
        favourites().binding.searchEditText.setText("")
        tapTag("All")
        assertEquals(2, favourites().binding.contentList.adapter!!.itemCount)
    }

    @Test
    fun aTagTappedBeforeTheTagRowRedrawsIsPicked() {
        val favourites = favouritesOfAStickerAndAFont()
        val tags = favourites().binding.categoryList
        fun tag(name: String) = (0 until tags.childCount).map { tags.getChildAt(it) }.first { it.requireViewById<TextView>(R.id.emojiTag).text == name }
        // The second tap comes before the row lays out again after the first
        val fontsTag = tag("Fonts")
        tag("Stickers").requireViewById<View>(R.id.rootTag).performClick()
        fontsTag.requireViewById<View>(R.id.rootTag).performClick()
        assertEquals(listOf(ContentType.STATIC_FONT.ordinal), favourites().binding.contentList.adapter!!.let { a -> (0 until a.itemCount).map { a.getItemViewType(it) } })
    }

    @Test
    fun favouritesKeepEveryItemAfterAReturnAndATag() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val favourites = favouritesOfAStickerAndAFont(main)
        // Back from an item: the screen resumes and redraws its list
        main.pause().stop().start().resume()
        tapTag(favourites(), "Fonts")
        assertEquals(1, favourites().binding.contentList.adapter!!.itemCount)
        tapTag(favourites(), "All")
        assertEquals(2, favourites().binding.contentList.adapter!!.itemCount)
    }

    @Test
    fun aSidewaysSwipeKeepsThePage() {
        val pager = Robolectric.buildActivity(MainActivity::class.java).setup().get().binding.fragmentContainer
        val (y, from, to) = Triple(pager.height / 2f, pager.width * 0.9f, pager.width * 0.1f)
        // A drag from right to left across the page, as a swipe on a row
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to from - 50, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)
            .forEachIndexed { i, (action, x) -> pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 100L, action, x, y, 0)) }
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun favouritesFilteredBeforeAReturnKeepEveryItem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val favourites = favouritesOfAStickerAndAFont(main)
        // A tag picked, then back from an item (the screen resumes and redraws the filtered list), then "All"
        tapTag(favourites(), "Fonts")
        main.pause().stop().start().resume()
        tapTag(favourites(), "All")
        assertEquals(2, favourites().binding.contentList.adapter!!.itemCount)
    }

    @Test
    fun noFavouritesShowTheEmptySignsWordsAndPicture() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val favourites = { activity.supportFragmentManager.fragments.filterIsInstance<MainFragment.FavoritesFragment>().firstOrNull() }
        StartSupport.waitUntil { favourites()?.binding?.favoritesEmpty?.root?.visibility == View.VISIBLE }
        val empty = favourites()!!.binding.favoritesEmpty
        assertEquals(activity.getString(R.string.catalog_no_favorites), empty.title.text.toString())
        assertNotNull(empty.image.drawable)
    }

    @Test
    fun favouritesListTheRestWhenOneCannotBeRead() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A favourite font whose stored description is not a plist, then a readable sticker pack
        File(Content.getPlist(activity, "Broken", ContentType.STATIC_FONT, false)).apply { parentFile!!.mkdirs() }.writeText("broken")
        ContentProvider.changeFavorite(activity, "Broken", ContentType.STATIC_FONT)
        ContentProvider.changeFavorite(activity, "Circles", ContentType.STICKER)
        val favourites = { activity.supportFragmentManager.fragments.filterIsInstance<MainFragment.FavoritesFragment>().first() }
        StartSupport.waitUntil { favourites().originalItems.isNotEmpty() }
        assertEquals(listOf("Circles"), favourites().originalItems.map { it.id })
    }

    @Test
    fun backgroundsListedAgainWithAPreviewFurtherDownKeepItAll() {
        val adapter = BackgroundAdapter {}
        adapter.updateContent(listOf("Pack" to "a.png"))
        adapter.updateContent(listOf("Pack" to "b.png", "Pack" to "c.png", "Pack" to "a.png"))
        assertEquals(3, adapter.itemCount)
    }

    /** With the first preview gone from the list, a tap on the row now first shares that row's preview. */
    @Test
    fun aBackgroundTappedAfterTheListChangedSharesItsOwnPreview() {
        val taps = mutableListOf<Int>()
        val list = RecyclerView(Robolectric.buildActivity(MainActivity::class.java).setup().get()).apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            adapter = BackgroundAdapter { taps += it }.apply { updateContent(listOf("Pack" to "a.png", "Pack" to "b.png")) }
        }
        val size = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY)
        fun layOut() = list.run { measure(size, size); layout(0, 0, 500, 500) }
        layOut()
        (list.adapter as BackgroundAdapter).updateContent(listOf("Pack" to "b.png"))
        layOut()
        list.getChildAt(0).performClick()
        assertEquals(listOf(0), taps)
    }
}
