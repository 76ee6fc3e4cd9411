/*
 * Identifies which of the three share dialog buttons the user pressed.
 */
package com.peltalia.leto.features.share.presentation

enum class ShareActionButton {
    SHARE,
    SHARE_IG,
    SAVE
}
