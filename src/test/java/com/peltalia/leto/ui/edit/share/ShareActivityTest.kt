package com.peltalia.leto.ui.edit.share

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.peltalia.leto.StartSupport
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.ui.OldUiContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A downloaded backdrop pack opens in the share screen, one page per backdrop; its share dialog's buttons say what they do. */
@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {

    @Test
    fun backdropPackShowsItsBackdrops() {
        OldUiContent.copy("backgrounds", "Forest", "1.png")
        val intent = OldUiContent.startedIntent {
            ShareActivity.startActivity(StartSupport.app(), "Forest", ContentType.BACKGROUND, 0, "Forest")
        }
        val activity = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
        assertEquals(1, activity.binding.previewsViewpager.adapter!!.count)
        StartSupport.waitUntil { StartSupport.liesInWindow(activity.binding.previewsViewpager) }
        assertEquals("Forest", activity.binding.title)

        // Its share dialog names each button in a word
        activity.binding.header.shareBtn.performClick()
        val dialog = activity.dialog.binding
        assertEquals(listOf("Share", "Instagram", "Save"), listOf(dialog.shareBtn, dialog.instagramBtn, dialog.saveBtn)
            .map { (it.root.parent as ViewGroup).children.filterIsInstance<TextView>().single().text.toString() })
    }
}
