/*
 * Lists the available guide videos; each needs a branch in VideoGuideFragment.getLink.
 */
package com.peltalia.leto.features.videoguide.presentation

enum class VideoGuidePath {
    VIDEO_EXPORT_GUIDE
}
