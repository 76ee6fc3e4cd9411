/*
 * The two states the background preview can be in: loading or idle.
 */
package com.peltalia.leto.features.backgrounds.presentation.effect

enum class BackgroundPreviewState {
    LOADING,
    IDLE
}
