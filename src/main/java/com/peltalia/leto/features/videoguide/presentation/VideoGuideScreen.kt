/*
 * Navigation target that builds a new VideoGuideFragment carrying the given parameters each time
 * it is opened.
 */
package com.peltalia.leto.features.videoguide.presentation

import ru.terrakok.cicerone.android.support.SupportAppScreen

class VideoGuideScreen(private val subscribeParams: VideoGuideParams) : SupportAppScreen() {
    override fun getFragment(): VideoGuideFragment {
        return VideoGuideFragment.newInstance(subscribeParams)
    }
}
