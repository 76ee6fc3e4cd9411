/*
 * Starts the app past its splash with onboarding marked done, gets past the onboarding offer to
 * the fonts tab, then opens the export video guide through the fonts view model. It checks that
 * the guide's VideoView is given the raw export clip and shows a progress bar until the player
 * reports ready, which the test fires by hand through Robolectric's shadow; playback then starts
 * and the bar is hidden.
 */
package com.peltalia.leto.features.videoguide.presentation

import android.view.View
import android.widget.VideoView
import com.peltalia.leto.R
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.fonts.presentation.FontsFragment
import com.peltalia.leto.features.subscription.presentation.OnboardingOffer
import com.peltalia.leto.features.tabs.presentation.TabsFragment
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

/** The export video guide plays the app's raw video once it is prepared. */
@RunWith(RobolectricTestRunner::class)
class VideoGuideStartTest : ServedTest() {

    private lateinit var timer: TestScheduler

    @Before
    fun holdTimers() {
        timer = StartSupport.holdTimers()
        // Marking onboarding done before the start sends the app to the tabs instead of the
        // onboarding screens.
        StartSupport.settings().onboardingPassed = true
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    @Test
    fun guidePlaysItsRawVideo() {
        val activity = StartSupport.startPastSplash(timer)
        // Without a subscription the offer covers the tabs; it has to be closed before the fonts
        // tab can be reached.
        OnboardingOffer.pass(activity)
        val tabs = StartSupport.screen(activity) as TabsFragment
        // The tabs load their content fragment into their own container, so it is looked up in the
        // child fragment manager once it is there.
        StartSupport.waitUntil { tabs.childFragmentManager.findFragmentById(R.id.container) is FontsFragment }
        val fonts = tabs.childFragmentManager.findFragmentById(R.id.container) as FontsFragment

        // Navigation goes through the fonts view model, the same route a tap in that screen would
        // take.
        fonts.viewModel.navigateTo(VideoGuideScreen(VideoGuideParams(VideoGuidePath.VIDEO_EXPORT_GUIDE)))
        StartSupport.waitUntil { StartSupport.screen(activity) is VideoGuideFragment }
        val view = StartSupport.screen(activity)!!.requireView()
        val video = shadowOf(view.requireViewById<VideoView>(R.id.video))
        StartSupport.waitUntil {
            StartSupport.liesInWindow(view.requireViewById(R.id.video)) && StartSupport.liesInWindow(view.requireViewById(R.id.back_btn))
        }

        // The clip comes from the app's raw resources, addressed by resource id in an
        // android.resource URI.
        assertEquals(
            "android.resource://${activity.packageName}/${R.raw.generate_video_export_guide}",
            video.videoURIString
        )
        // Before the player is prepared, the progress bar is showing.
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.progress_bar).visibility)

        // Robolectric never prepares media, so the test calls the registered listener itself; the
        // listener ignores its player argument here.
        video.onPreparedListener.onPrepared(null)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.progress_bar).visibility)
    }
}
