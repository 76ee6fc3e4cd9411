/*
 * Captures the intent that VideoActivity.startHowToActivity launches, builds the activity from it
 * and checks that the video view was given the app's raw how-to clip.
 */
package com.peltalia.leto.ui

import com.peltalia.leto.R
import com.peltalia.leto.StartSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The how-to screen loads the app's how-to clip into its video view. */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    @Test
    fun howToClipLoads() {
        // Building the activity from the intent the screen itself produces covers the extras its
        // start method puts in.
        val intent = OldUiContent.startedIntent { VideoActivity.startHowToActivity(StartSupport.app()) }
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        assertEquals(
            "android.resource://${activity.packageName}/${R.raw.how_to}",
            shadowOf(activity.binding.video).videoURIString
        )
    }
}
