package com.peltalia.leto.ui.main

import com.peltalia.leto.StartSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J36: the old main screen's first tab lists the static fonts of the content server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun fontsTabListsServerContent() {
        val server = StartSupport.serve()
        try {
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
        } finally {
            StartSupport.stop(server)
        }
    }
}
